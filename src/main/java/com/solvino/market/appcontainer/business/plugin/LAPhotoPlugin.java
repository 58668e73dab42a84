/*
 * Starts photo capture or gallery selection for the "photo" plugin. The command's JSON is parsed
 * into PhotoParamsInfo and bundled with the callbackId in a PickPhotoInfo. That bundle is posted
 * on the default EventBus and stored on the web parent through setPhotoInfo, so a later result can
 * be matched to the page's callback. This method itself sends no result to the page.
 */
package com.solvino.market.appcontainer.business.plugin;

import com.google.gson.Gson;
import com.solvino.market.appcommon.utils.LogUtil;
import com.solvino.market.appcommon.utils.PhotoHelper;
import com.solvino.market.appcontainer.annotation.PluginClassAnnotation;
import com.solvino.market.appcontainer.business.LABasePlugin;
import com.solvino.market.appcontainer.business.jsondata.LACommandInfo;
import com.solvino.market.appcontainer.business.jsondata.plugininfo.PhotoParamsInfo;
import com.solvino.market.appcontainer.business.jsondata.plugininfo.PickPhotoInfo;
import com.solvino.market.appcontainer.event.PhotoPluginEvent;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.EventBus;

@PluginClassAnnotation("photo")
public class LAPhotoPlugin extends LABasePlugin {

    @PluginAnnotation(handName = "pickPhotoes")
    public void pickPhotoes(LACommandInfo command) {
        PhotoParamsInfo photoParamsInfo = new Gson().fromJson(command.responseData, PhotoParamsInfo.class);
        // A null parse result is only logged; no picker starts and the page gets no reply.
        if (photoParamsInfo != null) {

            PickPhotoInfo pickPhotoInfo = new PickPhotoInfo();
            pickPhotoInfo.photoParamsInfo = photoParamsInfo;
            pickPhotoInfo.callbackId = command.callbackId;

            // Posted before the capture starts and before takePhotoPath is set below.
            EventBus.getDefault().post(new PhotoPluginEvent(pickPhotoInfo));

            // camera true takes a photo with request code 11. Otherwise the picker opens, limited
            // to maxCanPicked, with the camera tile and GIFs hidden and preview on, under
            // PhotoPicker.REQUEST_CODE.
            if (photoParamsInfo.camera) {
                //拍照
                String takePhotoPath = PhotoHelper.startTakePhotoActivity(mActivity, 11);
                // The returned path is kept on pickPhotoInfo so it reaches the web parent through
                // setPhotoInfo below.
                pickPhotoInfo.takePhotoPath = takePhotoPath;
            } else {
                //选中
                PhotoPicker.builder().setPhotoCount(photoParamsInfo.maxCanPicked)
                        .setShowCamera(false)
                        .setShowGif(false)
                        .setPreviewEnabled(true)
                        .start(mActivity, PhotoPicker.REQUEST_CODE);

            }

            // Set after the path is filled in, so the web parent holds the complete info,
            // including takePhotoPath.
            mWebParent.setPhotoInfo(pickPhotoInfo);
        } else {
            LogUtil.e("PhotoParamsInfo object is null.");
        }
    }

    @Override
    protected void onCommand(LACommandInfo command) {

    }
}
