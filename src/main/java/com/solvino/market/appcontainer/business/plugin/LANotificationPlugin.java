/*
 * Shows native dialogs, toasts and a bottom option picker for the page under the "notification"
 * plugin. alert and confirm read a title, a message and a buttons list, and pick a one-button or
 * two-button dialog by the list's size. Each click sends a SelectItemResultInfo with the button's
 * index, and the button text as message, under the command's callbackId. toast maps a numeric type
 * to one of three ToastUtil styles. actionSheet fills options1Items from the buttons and reports
 * the index the user picks.
 */
package com.solvino.market.appcontainer.business.plugin;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.solvino.market.appcommon.view.ToastUtil;
import com.solvino.market.appcommon.view.dialog.BtnOneDialog;
import com.solvino.market.appcommon.view.dialog.BtnTwoDialog;
import com.solvino.market.appcommon.view.dialog.DialogManager;
import com.solvino.market.appcommon.view.pickerview.OptionsPopupWindow;
import com.solvino.market.appcontainer.annotation.PluginClassAnnotation;
import com.solvino.market.appcontainer.business.LABasePlugin;
import com.solvino.market.appcontainer.business.jsondata.LACommandInfo;
import com.solvino.market.appcontainer.business.jsondata.plugininfo.SelectItemResultInfo;
import com.solvino.market.appcontainer.util.JsonHelper;
import com.solvino.market.appcontainer.util.LAHelper;

import java.util.ArrayList;
import java.util.List;

@PluginClassAnnotation("notification")
public class LANotificationPlugin extends LABasePlugin {

    @PluginAnnotation(handName = "alert")
    public void alert(final LACommandInfo command)
    {
        String title = JsonHelper.getStringFromJsonElem(command.responseData, "title");
        String message = JsonHelper.getStringFromJsonElem(command.responseData, "message");
        // The list is raw and its entries are cast to String when the dialog is built, so a
        // non-string entry throws ClassCastException.
        final List buttons = JsonHelper.getListFromJsonElem(command.responseData, "buttons");

        // With no buttons, a one-button dialog gets a fixed label, and a click reports index 0
        // with that label as the message.
        if (buttons.size() == 0) {
            DialogManager.get(mActivity, BtnOneDialog.class).show(title, message, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                LAHelper.executeNotifyPluginResult(mWebParent.getWebView(), LAHelper.getPluginResultInfoJson(command.callbackId, 0, new SelectItemResultInfo(0), "确定"));
                }
            }, "确定");
        }else if (buttons.size() == 1) {
            // With one button, its text is the label and a click reports index 0.
            DialogManager.get(mActivity, BtnOneDialog.class).show(title, message, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                LAHelper.executeNotifyPluginResult(mWebParent.getWebView(), LAHelper.getPluginResultInfoJson(command.callbackId, 0, new SelectItemResultInfo(0), (String) buttons.get(0)));
                }
            }, (String) buttons.get(0));
        } else if (buttons.size() == 2) {
            // buttons.get(1) fills the first label and listener slot and buttons.get(0) the
            // second; the first listener reports 1 and the second 0, so each reported index
            // matches the entry's position in the list.
            DialogManager.get(mActivity, BtnTwoDialog.class).show(title, message, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                // With buttons ["Cancel","OK"], clicking OK sends index 1 with message "OK".
                LAHelper.executeNotifyPluginResult(mWebParent.getWebView(), LAHelper.getPluginResultInfoJson(command.callbackId, 0, new SelectItemResultInfo(1), (String)buttons.get(1)));
                }
            }, (String) buttons.get(1), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                LAHelper.executeNotifyPluginResult(mWebParent.getWebView(), LAHelper.getPluginResultInfoJson(command.callbackId, 0, new SelectItemResultInfo(0), (String)buttons.get(0)));
                }
            }, (String) buttons.get(0));
        } else if (buttons.size() >= 3) {
            // Only the first two entries are shown and wired as in the two-button case; entries
            // from index 2 onward never appear.
            DialogManager.get(mActivity, BtnTwoDialog.class).show(title, message, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                LAHelper.executeNotifyPluginResult(mWebParent.getWebView(), LAHelper.getPluginResultInfoJson(command.callbackId, 0, new SelectItemResultInfo(1),(String)buttons.get(1)));
                }
            }, (String) buttons.get(1), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                LAHelper.executeNotifyPluginResult(mWebParent.getWebView(), LAHelper.getPluginResultInfoJson(command.callbackId, 0, new SelectItemResultInfo(0), (String)buttons.get(0)));
                }
            }, (String) buttons.get(0));
        }
    }
    @PluginAnnotation(handName = "toast")
    public void toast(LACommandInfo command)
    {
        // type has 0 passed as its default. 0 shows the success style, 1 or 2 the notice style,
        // anything else the plain toast; type 2, for example, goes to showNoticeToast.
        int type = JsonHelper.getIntFromJsonElem(command.responseData, "type", 0);
        String message = JsonHelper.getStringFromJsonElem(command.responseData, "message");
        boolean center = JsonHelper.getBoolFromJsonElem(command.responseData, "center", false);
        JsonHelper.getIntFromJsonElem(command.responseData, "offSet", 0);

        // A null or empty message shows nothing.
        if(!TextUtils.isEmpty(message))
        {
            if(center)
            {
                if(type == 0)
                {
                    ToastUtil.showOperateSuccess(this.mActivity.getApplicationContext(), message);
                }else if ((type == 1)|| (type == 2)){
                    ToastUtil.showNoticeToast(this.mActivity.getApplicationContext(), message);
                }else{
                    ToastUtil.show(this.mActivity.getApplicationContext(), message);
                }
            }
            else
            {
                if(type == 0)
                {
                    ToastUtil.showOperateSuccess(this.mActivity.getApplicationContext(), message);
                }else if ((type == 1) || (type == 2)){
                    ToastUtil.showNoticeToast(this.mActivity.getApplicationContext(), message);
                }else
                {
                    ToastUtil.show(this.mActivity.getApplicationContext(), message);
                }
            }
        }
    }
    /**
     * Reads the same fields and builds the same dialogs as alert, with the same index reporting.
     */
    @PluginAnnotation(handName = "confirm")
    public void confirm(final LACommandInfo command)
    {
        String title = JsonHelper.getStringFromJsonElem(command.responseData, "title");
        String message = JsonHelper.getStringFromJsonElem(command.responseData, "message");
        final List buttons = JsonHelper.getListFromJsonElem(command.responseData, "buttons");

        // An empty list gets the fixed one-button label and reports index 0.
        if (buttons.size() == 0) {
            DialogManager.get(mActivity, BtnOneDialog.class).show(title, message, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LAHelper.executeNotifyPluginResult(mWebParent.getWebView(), LAHelper.getPluginResultInfoJson(command.callbackId, 0, new SelectItemResultInfo(0), "确定"));
                }
            }, "确定");
        }else if (buttons.size() == 1) {
            DialogManager.get(mActivity, BtnOneDialog.class).show(title, message, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LAHelper.executeNotifyPluginResult(mWebParent.getWebView(), LAHelper.getPluginResultInfoJson(command.callbackId, 0, new SelectItemResultInfo(0), (String) buttons.get(0)));
                }
            }, (String) buttons.get(0));
        } else if (buttons.size() == 2) {
            // The slot order is reversed as in alert: the second entry fills the first slot and
            // reports 1.
            DialogManager.get(mActivity, BtnTwoDialog.class).show(title, message, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LAHelper.executeNotifyPluginResult(mWebParent.getWebView(), LAHelper.getPluginResultInfoJson(command.callbackId, 0, new SelectItemResultInfo(1), (String)buttons.get(1)));
                }
            }, (String) buttons.get(1), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LAHelper.executeNotifyPluginResult(mWebParent.getWebView(), LAHelper.getPluginResultInfoJson(command.callbackId, 0, new SelectItemResultInfo(0), (String)buttons.get(0)));
                }
            }, (String) buttons.get(0));
        } else if (buttons.size() >= 3) {
            // Entries after the second are not shown.
            DialogManager.get(mActivity, BtnTwoDialog.class).show(title, message, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LAHelper.executeNotifyPluginResult(mWebParent.getWebView(), LAHelper.getPluginResultInfoJson(command.callbackId, 0, new SelectItemResultInfo(1),(String)buttons.get(1)));
                }
            }, (String) buttons.get(1), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LAHelper.executeNotifyPluginResult(mWebParent.getWebView(), LAHelper.getPluginResultInfoJson(command.callbackId, 0, new SelectItemResultInfo(0), (String)buttons.get(0)));
                }
            }, (String) buttons.get(0));
        }
    }
    /**
     * Replaced on each actionSheet call; it holds the picker's first-column items from the latest
     * call.
     */
    ArrayList<String> options1Items;
    @PluginAnnotation(handName = "actionSheet")
    public void actionSheet(final LACommandInfo command)
    {
        JsonHelper.getStringFromJsonElem(command.responseData, "title");
        final List<String> buttons = JsonHelper.getListFromJsonElem(command.responseData, "buttons");

        OptionsPopupWindow pwOptions = new OptionsPopupWindow(mActivity);
        options1Items = new ArrayList<>();
        // The buttons are copied into a fresh ArrayList on each call, so items from an earlier
        // sheet are not reused.
        options1Items.addAll(buttons);
        // null is passed for the second and third item lists, so only options1 is meaningful in
        // the callback.
        pwOptions.setPicker( options1Items, null, null,  true);
        // Preselects the first entry of each column.
        pwOptions.setSelectOptions(0,0, 0);
        // Shown at the bottom of the web parent's content root with no offset.
        pwOptions.showAtLocation(mWebParent.getContentRoot(), Gravity.BOTTOM, 0, 0);
        pwOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 is the index into buttons, so choosing the third entry sends
                // SelectItemResultInfo(2).
                LAHelper.executeNotifyPluginResult(mWebParent.getWebView(), LAHelper.getPluginResultInfoJson(command.callbackId, 0, new SelectItemResultInfo(options1), "operation success"));
            }
        });
    }

    @Override
    protected void onCommand(LACommandInfo command) {

    }
}
