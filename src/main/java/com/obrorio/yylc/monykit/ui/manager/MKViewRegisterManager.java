/*
 * Registry mapping UI type names to the AMKView classes that MKViewManager instantiates.
 * registerView reads the names from a class's MKViewAnnotation; classes without the annotation are
 * ignored. getViewClass returns null for a name that was never registered.
 */
package com.obrorio.yylc.monykit.ui.manager;

import androidx.collection.ArrayMap;

import com.solvino.market.appcontainer.anno.MKViewAnnotation;
import com.obrorio.yylc.monykit.ui.views.AMKView;

import org.apache.commons.lang3.StringUtils;

public final class MKViewRegisterManager {

    private static MKViewRegisterManager sManager;
    /**
     * The map is static, so registrations are shared by every instance and last for the process.
     * Registering the same name again replaces the earlier class.
     */
    private static final ArrayMap<String, Class<? extends AMKView>> mRegisterViews = new ArrayMap<>();


    private MKViewRegisterManager() {

    }

    public static MKViewRegisterManager getInstance() {
        if (sManager == null) {
            sManager = new MKViewRegisterManager();
        }
        return sManager;
    }

    /**
     * 注册MKView
     */
    public void registerView(Class<? extends AMKView> clazz) {
        if (clazz == null || !clazz.isAnnotationPresent(MKViewAnnotation.class)) {
            return;
        }

        MKViewAnnotation viewTypeClz = clazz.getAnnotation(MKViewAnnotation.class);
        String typeName = viewTypeClz.typeName();


        String[] typeNames;
        // A comma list registers each part as written, without trimming. "text,label" gives the
        // keys text and label, while "text, label" gives text and " label".
        if (StringUtils.contains(typeName, ",")) {
             typeNames = typeName.split(",");
        } else {
            mRegisterViews.put(typeName, clazz);
            return;
        }

        for (int i = 0; i < typeNames.length; i++) {
            mRegisterViews.put(typeNames[i], clazz);
        }

    }

    public Class<? extends AMKView> getViewClass(String typeName) {
        return mRegisterViews.get(typeName);
    }

}
