/*
 * applyPermission puts the request into a PermissionFragment and adds it with commitNow. The
 * fragment's onCreate splits the permissions into already granted ones (only with onlyDenied) and
 * ones to ask, then either finishes at once or calls requestPermissions. The result callback
 * builds one PermissionGrantInfo per asked permission. finish then merges these with the granted
 * ones, clears the listener, removes the fragment and reports.
 */
package com.solvino.market.appcommon.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solvino.market.appcommon.permission.info.PermissionGrantInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks and requests. A request goes through a view-less fragment added to
 * the given FragmentManager, which reports the answer and removes itself.
 */
public class PermissionManager {

    private static final String FRAGMENT_TAG = "PermissionManager.request";

    public interface OnPermissionListener {
        /**
         * @param grantInfoList      one entry per requested permission
         * @param continuePermission true when every permission is granted, so the caller can go on
         */
        void onFinish(List<PermissionGrantInfo> grantInfoList, boolean continuePermission);
    }

    public static boolean isApplyPermission(Context context, String permission) {
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks the user for permissions. With onlyDenied, the permissions already granted are not
     * asked again and are reported as granted. A null FragmentManager reports the current state
     * without asking.
     */
    public static void applyPermission(FragmentManager fragmentManager, int requestCode,
                                       OnPermissionListener listener, boolean onlyDenied,
                                       String... permissions) {
        // With no manager, or one whose state is already saved, nothing is asked. The listener
        // still gets one call, with an empty list and false.
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            if (listener != null) {
                listener.onFinish(new ArrayList<PermissionGrantInfo>(), false);
            }
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.requestCode = requestCode;
        fragment.listener = listener;
        fragment.onlyDenied = onlyDenied;
        fragment.permissions = permissions;
        // commitNow brings the fragment up to its host's state before returning. So when nothing
        // needs asking, the listener may be called before applyPermission returns.
        fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
    }

    public static class PermissionFragment extends Fragment {

        int requestCode;
        OnPermissionListener listener;
        boolean onlyDenied;
        String[] permissions = new String[0];
        /**
         * Permissions found granted in onCreate; they are added ahead of the asked ones in the
         * final report.
         */
        private final List<PermissionGrantInfo> granted = new ArrayList<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                // Recreated by the system without its request: nothing to ask.
                remove();
                return;
            }
            List<String> toAsk = new ArrayList<>();
            for (String permission : permissions) {
                // Without onlyDenied every permission is asked, even one that is already granted.
                if (onlyDenied && isApplyPermission(requireContext(), permission)) {
                    granted.add(new PermissionGrantInfo(permission, true));
                } else {
                    toAsk.add(permission);
                }
            }
            if (toAsk.isEmpty()) {
                // Empty results, because everything to report is already in granted.
                finish(new ArrayList<PermissionGrantInfo>());
            } else {
                requestPermissions(toAsk.toArray(new String[0]), requestCode);
            }
        }

        @Override
        public void onRequestPermissionsResult(int code, @NonNull String[] asked, @NonNull int[] grantResults) {
            // Results for other request codes belong to someone else and are ignored.
            if (code != requestCode) {
                return;
            }
            List<PermissionGrantInfo> results = new ArrayList<>();
            for (int i = 0; i < asked.length; i++) {
                // An entry with no grant result, for example when the request is interrupted and
                // empty arrays arrive, counts as denied.
                boolean ok = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                results.add(new PermissionGrantInfo(asked[i], ok));
            }
            finish(results);
        }

        private void finish(List<PermissionGrantInfo> results) {
            List<PermissionGrantInfo> all = new ArrayList<>(granted);
            all.addAll(results);
            // An empty list counts as not granted, so calling with zero permissions reports false.
            boolean allGranted = !all.isEmpty();
            for (PermissionGrantInfo info : all) {
                allGranted &= info.granted;
            }
            OnPermissionListener l = listener;
            // The listener is cleared before it is called, so any later finish call reports
            // nothing and the listener hears once per request.
            listener = null;
            remove();
            if (l != null) {
                l.onFinish(all, allGranted);
            }
        }

        private void remove() {
            FragmentManager fm = getParentFragmentManager();
            fm.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
