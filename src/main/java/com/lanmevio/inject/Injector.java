/*
 * Copies fields marked with InjectData between an object and an Android Bundle, keyed by the bare
 * field name. save and the public onRestore each walk the object's runtime class and then every
 * superclass up to Object, passing each class's declared fields to a private worker. onSave picks
 * a Bundle put method by the value's runtime type, while the private onRestore writes back
 * whatever the Bundle holds under that name. Because keys are only field names, same-named
 * annotated fields in a class and its superclass share one Bundle entry.
 */
package com.lanmevio.inject;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

// Bundle负责注入的工具
public final class Injector {

    static final String TAG = "Injector";

    private static final void onSave(Field[] fields, Object instance, Bundle state) {
        if (fields == null || fields.length == 0) {
            return;
        }

        try {
            Object ins = null;
            // A null field value matches no instanceof test, so nothing is stored for it.
            for (Field f : fields) {
                if (f.isAnnotationPresent(InjectData.class)) {

                    f.setAccessible(true);

                    ins = f.get(instance);

                    // String and Integer are tested before Serializable because both implement it;
                    // reordering would send them to putSerializable instead.
                    if (ins instanceof String) {
                        state.putString(f.getName(), (String) ins);
                    } else if (ins instanceof Integer) {
                        state.putInt(f.getName(), (Integer) ins);
                    } else if (ins instanceof Parcelable) {
                        state.putParcelable(f.getName(), (Parcelable) ins);
                    } else if (ins instanceof Serializable) {
                        state.putSerializable(f.getName(), (Serializable) ins);
                    } else if (ins instanceof Float) {
                        state.putFloat(f.getName(), (Float) ins);
                    } else if (ins instanceof Double) {
                        state.putDouble(f.getName(), (Double) ins);
                    } else if (ins instanceof String[]) {
                        state.putStringArray(f.getName(), (String[]) ins);
                    } else if (ins instanceof Boolean) {
                        state.putBoolean(f.getName(), (Boolean) ins);
                    } else if (ins instanceof ArrayList) {
                        ArrayList list = (ArrayList) ins;
                        if (!list.isEmpty()) {
                            Object e = list.get(0);
                            if (e instanceof String) {
                                state.putStringArrayList(f.getName(), (ArrayList<String>) ins);
                            } else if (e instanceof Parcelable) {
                                state.putParcelableArrayList(f.getName(), (ArrayList<? extends Parcelable>) ins);
                            }
                        }

                    }

                    f.setAccessible(false);
                }
            }
        } catch (Exception ex) {
            // Any exception ends the loop for this class's remaining fields and leaves the failing
            // field accessible; it is only printed, so save still goes on to the superclass.
            ex.printStackTrace();
        }
    }

    public static final void save(Object instance, Bundle state) {
        Field[] fields = instance.getClass().getDeclaredFields();
        onSave(fields, instance, state);

        // Superclasses are handled after the subclass, so for a duplicate field name the
        // superclass value is the one left in the Bundle.
        Class<?> clazz = instance.getClass().getSuperclass();
        while (clazz != null) {
            fields = clazz.getDeclaredFields();
            onSave(fields, instance, state);
            clazz = clazz.getSuperclass();
        }
    }

    private static final void onRestore(Field[] fields, Object instance, Bundle state) {
        if (fields == null || fields.length == 0) {
            return;
        }

        try {
            Object ins = null;
            for (Field f : fields) {
                if (f.isAnnotationPresent(InjectData.class)) {
                    // A missing key gives null; setting null on a primitive field throws, and the
                    // catch then skips the rest of this class's fields.
                    ins = state.get(f.getName());
                    f.setAccessible(true);
                    f.set(instance, ins);
                    f.setAccessible(false);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static final void onRestore(Object instance, Bundle state) {
        Field[] fields = instance.getClass().getDeclaredFields();
        onRestore(fields, instance, state);

        // Same walk order as save, so every field name maps back to the key it was saved under.
        Class<?> clazz = instance.getClass().getSuperclass();
        while (clazz != null) {
            fields = clazz.getDeclaredFields();
            onRestore(fields, instance, state);
            clazz = clazz.getSuperclass();
        }
    }


}
