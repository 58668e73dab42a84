// Stand-in for Sophix's SophixApplication: hands the process over to the application class named by a nested @SophixEntry.
package com.taobao.sophix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class SophixApplication extends Application {
    private Application realApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Class<? extends Application> entry = null;
        for (Class<?> declared : getClass().getDeclaredClasses()) {
            SophixEntry annotation = declared.getAnnotation(SophixEntry.class);
            if (annotation != null) {
                entry = annotation.value();
                break;
            }
        }
        if (entry == null) {
            throw new IllegalStateException("no @SophixEntry class declared in " + getClass().getName());
        }
        try {
            realApplication = entry.getDeclaredConstructor().newInstance();
            // Application.attach is hidden: it calls attachBaseContext and records the package info.
            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
            attach.setAccessible(true);
            attach.invoke(realApplication, base);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot start " + entry.getName(), e);
        }
        installRealApplication();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The runtime records this stub as the application after attachBaseContext, so the
        // records are replaced again before the real application starts.
        installRealApplication();
        registerActivityLifecycleCallbacks(new RealApplicationHandover());
        realApplication.onCreate();
    }

    /**
     * Makes the real application the one the process's records return: the package info of the
     * base context (what getApplicationContext() returns) and ActivityThread's initial
     * application and application list.
     */
    private void installRealApplication() {
        try {
            setPackageApplication(getBaseContext());
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            if (thread != null) {
                writeField(thread, "mInitialApplication", realApplication);
                Object all = readField(thread, "mAllApplications");
                if (all instanceof List) {
                    @SuppressWarnings("unchecked")
                    List<Object> applications = (List<Object>) all;
                    int index = applications.indexOf(this);
                    if (index >= 0) {
                        applications.set(index, realApplication);
                    } else if (!applications.contains(realApplication)) {
                        applications.add(realApplication);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot install " + realApplication.getClass().getName(), e);
        }
    }

    private void setPackageApplication(Context context) throws ReflectiveOperationException {
        Object packageInfo = readField(context, "mPackageInfo");
        if (packageInfo != null) {
            writeField(packageInfo, "mApplication", realApplication);
        }
    }

    /**
     * An activity a host still attached to this stub is handed the real application before its
     * onCreate runs, so getApplication() and the lifecycle callbacks reach the real one.
     */
    private class RealApplicationHandover implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
            try {
                writeField(activity, "mApplication", realApplication);
                setPackageApplication(activity.getBaseContext());
                installRealApplication();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot hand " + activity + " to the application", e);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    private static Field findField(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(type.getName() + "." + name);
    }

    private static Object readField(Object target, String name) throws ReflectiveOperationException {
        return findField(target.getClass(), name).get(target);
    }

    private static void writeField(Object target, String name, Object value) throws ReflectiveOperationException {
        findField(target.getClass(), name).set(target, value);
    }
}
