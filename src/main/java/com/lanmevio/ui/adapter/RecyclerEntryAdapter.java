/*
 * Builds every data row by reflection from one view class and lets the header adapter bind it.
 */
package com.lanmevio.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmevio.entry.widget.Selectable;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class RecyclerEntryAdapter<T> extends HeaderRecyclerAdapter<T> {
    public static final int V_CS_ITEM = 2;

    private Class<?> viewClass;

    private int viewType;

    public RecyclerEntryAdapter(List<T> list, Class viewClass) {
        super(list);
        this.viewClass = viewClass;
    }

    public RecyclerEntryAdapter(Class<?> viewClass) {
        this.viewClass = viewClass;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = createView(parent.getContext());
        // The adapter's current selection listener is handed to each new view that implements
        // Selectable, so it must be set before rows are created.
        if (null != view && view instanceof Selectable) {
            ((Selectable) view).setSelectionListener(mCallbackListener);
        }
        return new BaseHolder(view);
    }

    private View createView(Context context) {
        try {
            // The view class needs a public constructor taking only a Context; any reflection
            // failure is printed and null is returned.
            return (View) viewClass.getConstructor(Context.class).newInstance(context);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

}
