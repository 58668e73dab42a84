/*
 * Registers the "pinterestView" type through the annotation and reuses MKGridView unchanged,
 * except that getType reports the same name.
 */
package com.obrorio.yylc.monykit.ui.views.recyclerview;

import com.solvino.market.appcontainer.anno.MKViewAnnotation;
import com.obrorio.yylc.monykit.ui.manager.MKPageContext;

@MKViewAnnotation(typeName = "pinterestView")
public class MKStaggeredGridView extends MKGridView {

    public MKStaggeredGridView(MKPageContext pageContext) {
        super(pageContext);
    }

    @Override
    protected String getType() {
        return "pinterestView";
    }
}
