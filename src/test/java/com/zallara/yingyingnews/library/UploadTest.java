/*
 * Runs an avatar change end to end on the profile screen against the test backend. After logging
 * in and granting camera and storage permissions, a tap on the head row starts a picker for a
 * result. The test answers that request first with no data and then with a JPEG it writes to the
 * cache directory. Success is judged by the toast, the avatar URL stored in TokenManager, the same
 * URL in the backend's my.info reply, and an HTTP fetch of that URL that decodes to the picked
 * image's size.
 */
package com.zallara.yingyingnews.library;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.zalbemex.base.utils.TokenManager;
import com.zalbemex.network.api.ServiceManager;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.mine.act.UserInformationAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Uploads through QnUploadHelper and the Qiniu SDK to the backend's upload host: a new avatar picked
 * on the profile screen is stored, and the public URL the screen builds serves that file.
 */
public class UploadTest extends AppTestBase {

    @Test
    public void pickedAvatarIsUploadedAndServedFromItsPublicUrl() throws Exception {
        login("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInformationAct profile = launch(UserInformationAct.class, new Intent(app(), UserInformationAct.class));
        // The avatar URL before any pick, compared later to show the empty result changed nothing
        // and the real one did.
        String before = TokenManager.getInstance().getUserInfoBean().getUser().getUserImgUrl();

        profile.findViewById(R.id.ll_head).performClick();
        runLooper();
        // The intent started for a result, kept so receiveResult can answer that same request.
        Intent gallery = shadowOf(profile).getNextStartedActivityForResult().intent;
        File picked = new File(profile.getCacheDir(), "avatar.jpg");
        // A 240 by 240 solid image; its size is what the fetched file must decode back to.
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // nothing picked: nothing is uploaded
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent());
        settle();
        assertEquals(before, TokenManager.getInstance().getUserInfoBean().getUser().getUserImgUrl());

        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Waits for the success toast instead of a fixed number of looper runs.
        waitFor(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));

        String avatar = TokenManager.getInstance().getUserInfoBean().getUser().getUserImgUrl();
        assertTrue(avatar, avatar.startsWith("http://images.example/upload/user/img") && !avatar.equals(before));
        JsonObject user = gateway("my.info").getAsJsonObject("data");
        assertTrue(user.toString(), user.toString().contains(avatar));
        // The URL goes through ServiceManager.toServer before the fetch; try-with-resources closes
        // the response.
        try (Response file = new OkHttpClient().newCall(new Request.Builder().url(ServiceManager.toServer(avatar)).build()).execute()) {
            assertEquals(200, file.code());
            byte[] served = file.body().bytes();
            Bitmap image = BitmapFactory.decodeByteArray(served, 0, served.length);
            // JPEG encoding is lossy, so pixels may differ, and only width and height are
            // compared.
            assertEquals(240, image.getWidth());
            assertEquals(240, image.getHeight());
        }
    }
}
