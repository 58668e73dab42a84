/*
 * A multi-line variant of MKEditText: after the parent parses the UI it turns off single-line
 * mode, puts text at the top, and never registers a return-key event.
 */
package com.obrorio.yylc.monykit.ui.views;

import android.view.Gravity;
import android.widget.EditText;

import com.solvino.market.appcontainer.anno.MKViewAnnotation;
import com.obrorio.yylc.monykit.ui.manager.MKPageContext;
import com.google.gson.JsonElement;

@MKViewAnnotation(typeName = "edit")
public class MKEditBox extends MKEditText {

    public MKEditBox(MKPageContext mkPageContext) {
        super(mkPageContext);
    }

    @Override
    public void parseUIWith(JsonElement obj) {
        super.parseUIWith(obj);
        ((EditText) view).setSingleLine(false);
        ((EditText) view).setGravity(Gravity.TOP);
    }

    /**
     * Returning false makes bindEventWith pass false even when the view declares a "return" event.
     */
    @Override
    protected boolean needRegisterReturnEvent() {
        return false;
    }

}
