/*
 * Edits the logged-in user's profile through its screens and reads each result back from the
 * backend with the my.info gateway action. Gender is set through a wheel dialog, the region
 * through a list screen, and the avatar through a picker result fed a generated PNG. The nickname
 * editor rejects three inputs before saving a fourth, and the signature editor saves once. pending
 * reads a private field of the profile screen by reflection to tell when the region request has
 * been answered.
 */
package com.zallara.yingyingnews.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.Screens;
import com.zallara.yingyingnews.ui.mine.act.EditNickNameAct;
import com.zallara.yingyingnews.ui.mine.act.EditSignAct;
import com.zallara.yingyingnews.ui.mine.act.UserInformationAct;
import com.zalbemex.common.utils.whileview.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import static com.zallara.yingyingnews.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen and its name and signature editors. */
public class ProfileTest extends AppTestBase {

    @Test
    public void genderRegionAndAvatarAreSaved() throws Exception {
        login("13800000002");
        UserInformationAct info = launch(UserInformationAct.class, new Intent());
        // The seeded account starts as male; wheel item 1 is then picked, and the backend must
        // hold the code W.
        assertEquals("男", ((TextView) info.findViewById(R.id.tv_sex)).getText().toString());

        info.findViewById(R.id.tv_sex).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.wv)).setCurrentItem(1);
        wheel.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("W", mine("gender"));

        info.findViewById(R.id.tv_addr).performClick();
        // The address row opens the region list, and next returns the activity that click started.
        Activity region = next(info);
        waitFor(() -> Screens.find(region.getWindow().getDecorView(), "英国") != null);
        tap(region.getWindow().getDecorView(), "英国");
        // Waiting until the field is empty makes the toast and saved-value checks below run after
        // the answer.
        waitFor(() -> pending(info).isEmpty());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("英国", mine("country"));
        // Choosing a country alone must leave province and city both empty; joining them makes one
        // check of the two.
        assertEquals("", mine("province") + mine("city"));
        assertEquals("英国", ((TextView) info.findViewById(R.id.tv_addr)).getText().toString());

        // Camera and storage permissions are granted first so the avatar row goes straight to the
        // picker.
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        info.findViewById(R.id.ll_head).performClick();
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        File photo = new File(app().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A 40x40 PNG written to the cache directory is handed back as the picker's result by its
        // file URI, which sets off the upload.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String url = mine("userImgUrl");
        // The stored avatar URL must point into the user image upload path.
        assertTrue(url, url.contains("upload/user/img"));
    }

    @Test
    public void nicknameIsCheckedThenSaved() throws Exception {
        login("13800000002");
        EditNickNameAct edit = launch(EditNickNameAct.class, new Intent());
        EditText name = edit.findViewById(R.id.et_nickname);
        TextView done = edit.findViewById(R.id.toolbar_tv_right);
        // Four inputs in turn: empty, the current name, 13 characters (one over the 12 limit), and
        // finally a valid new name, which closes the editor.
        name.setText("");
        done.performClick();
        assertEquals("请输入名字", ShadowToast.getTextOfLatestToast());
        Screens.pause();
        name.setText("小李同学");
        done.performClick();
        assertEquals("名字和原名字一致", ShadowToast.getTextOfLatestToast());
        Screens.pause();
        name.setText("一二三四五六七八九十一二三");
        done.performClick();
        assertEquals("名字不能超过12个字", ShadowToast.getTextOfLatestToast());
        Screens.pause();
        name.setText("小李要去伦敦");
        done.performClick();
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // A fresh profile screen, built straight through its controller, must show the new name it
        // loads on creation; it is destroyed before the backend check.
        ActivityController<UserInformationAct> info = Robolectric.buildActivity(UserInformationAct.class, new Intent()).setup();
        assertEquals("小李要去伦敦", ((TextView) info.get().findViewById(R.id.tv_nickname)).getText().toString());
        info.destroy();
        assertEquals("小李要去伦敦", mine("nickName"));
    }

    @Test
    public void signatureIsSaved() throws Exception {
        login("13800000002");
        EditSignAct edit = launch(EditSignAct.class, new Intent());
        ((EditText) edit.findViewById(R.id.et_content)).setText("已收到UCL录取");
        edit.findViewById(R.id.toolbar_tv_right).performClick();
        waitFor(edit::isFinishing);
        assertEquals("个性签名修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已收到UCL录取", mine("signTip"));
    }

    /** The region change the screen has sent and not yet seen answered. */
    private static String pending(UserInformationAct info) {
        try {
            // getDeclaredField finds only a field declared on UserInformationAct itself; a missing
            // field turns into an AssertionError that fails the test.
            Field country = UserInformationAct.class.getDeclaredField("country");
            country.setAccessible(true);
            return (String) country.get(info);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A field of the logged-in user as the backend keeps it. */
    private static String mine(String field) {
        try {
            // Each call makes a fresh my.info request; if the field is absent, Gson's get returns
            // null and getAsString throws.
            return gateway("my.info").getAsJsonObject("data").getAsJsonObject("userInfo").get(field).getAsString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
