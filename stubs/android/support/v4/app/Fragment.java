// Stand-in for the support library's Fragment, the type arouter-api 1.5.2 and its route compiler look up (Jetifier maps it to androidx's).
package android.support.v4.app;

public class Fragment extends androidx.fragment.app.Fragment {
}
