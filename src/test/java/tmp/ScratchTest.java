package tmp;

import android.app.Activity;
import android.content.Intent;

import com.zalbemex.base.app.RouterUtils;
import com.zallara.yingyingnews.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

public class ScratchTest extends AppTestBase {

    Activity open(String url) throws Exception {
        RouterUtils.goAct(RuntimeEnvironment.getApplication(), url, "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("### " + url + " -> " + (intent == null ? null : intent.getComponent()));
        Activity a = launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        settle();
        System.out.println(texts(a));
        lists(a.getWindow().getDecorView());
        return a;
    }

    static void lists(android.view.View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView.Adapter ad = ((androidx.recyclerview.widget.RecyclerView) v).getAdapter();
            System.out.println("  [list " + (ad == null ? null : ad.getClass().getSimpleName() + " n=" + ad.getItemCount()) + " vis=" + v.isShown() + "]");
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                lists(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
    }

    @Test
    public void all() throws Exception {
        ShadowLog.stream = System.out;
        String[] urls = System.getProperty("urls", "qutanlu://page/topic?topicId=tp1").split(" ");
        for (String u : urls) {
            try {
                open(u);
            } catch (Throwable t) {
                t.printStackTrace(System.out);
            }
        }
    }
}
