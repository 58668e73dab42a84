package com.solvino.market.appcommon.view.dialog;

import android.app.Activity;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * One dialog per activity and dialog class: get returns the same instance for the same pair, so
 * a dialog shown through get can be dismissed through get. Entries of finished activities are
 * dropped.
 */
public class DialogManager {

    private static final Map<Activity, Map<Class<?>, BaseDialog>> sDialogs = new HashMap<>();

    /**
     * The dialog of this class for activity, built with its (Activity) constructor on first use.
     *
     * @throws IllegalArgumentException when the class has no public (Activity) constructor
     */
    public static synchronized <T extends BaseDialog> T get(Activity activity, Class<T> dialogClass) {
        purge();
        Map<Class<?>, BaseDialog> dialogs = sDialogs.get(activity);
        if (dialogs == null) {
            dialogs = new HashMap<>();
            sDialogs.put(activity, dialogs);
        }
        BaseDialog dialog = dialogs.get(dialogClass);
        if (dialog == null) {
            try {
                Constructor<T> constructor = dialogClass.getConstructor(Activity.class);
                dialog = constructor.newInstance(activity);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot create " + dialogClass.getName(), e);
            }
            dialogs.put(dialogClass, dialog);
        }
        return dialogClass.cast(dialog);
    }

    private static void purge() {
        Iterator<Map.Entry<Activity, Map<Class<?>, BaseDialog>>> it = sDialogs.entrySet().iterator();
        while (it.hasNext()) {
            Activity activity = it.next().getKey();
            if (activity.isFinishing() || activity.isDestroyed()) {
                it.remove();
            }
        }
    }
}
