/*
 * Drives the library's update manager inside LABridgeActivity against the test server. The first
 * test uploads a package through publish and shows the update dialog for a version whose updateUrl
 * names that package. It then checks the permission request, the download into the files directory
 * and the ACTION_VIEW hand-over to the installer. The second test shows that checkVersion opens no
 * dialog for the seed's version and opens one once the server's version entries are raised.
 */
package com.zallara.yingyingnews.library;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.solvino.market.appcommon.update.IAppVersionDO;
import com.solvino.market.appcommon.update.IAppVersionUpdateManager;
import com.solvino.market.appcontainer.business.LABridgeActivity;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The library's update manager: the update dialog, the download of the new package from the
 * update URL (through the setting) into the app's files, and the hand-over to the installer.
 */
public class AppUpdateTest extends AppTestBase {

    /**
     * Uploads the bytes as a multipart form holding a token, the storage key and the file, posted
     * to the server root. An answer other than 200 fails the calling test.
     */
    private static void publish(String key, byte[] data) throws Exception {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", "release")
                .addFormDataPart("key", key)
                .addFormDataPart("file", "app.apk", RequestBody.create(MediaType.parse("application/vnd.android.package-archive"), data))
                .build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("app.server") + "/").post(body).build()).execute()) {
            assertEquals(200, response.code());
        }
    }

    @Test
    public void updateIsDownloadedAndHandedToTheInstaller() throws Exception {
        // FileProvider keeps the roots of the first files directory it saw; each test has its own
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // A package of 300001 bytes; its first and last bytes differ from the fill, so the
        // full-array comparison below catches a copy that is cut short or shifted.
        byte[] apk = new byte[300001];
        Arrays.fill(apk, (byte) 7);
        apk[0] = 'P';
        apk[apk.length - 1] = 'K';
        // The key is the path that updateUrl below ends with.
        publish("release/yingying-2.4.0.apk", apk);

        // The bridge activity provides the fragment manager that the update dialog is shown on.
        LABridgeActivity host = launch(LABridgeActivity.class,
                LABridgeActivity.getIntent(app(), "", "", "http://app.example/supfront/index.html"));
        IAppVersionDO version = new IAppVersionDO();
        version.update = true;
        version.appVersion = "2.4.0";
        version.updateDesc = "新增院校对比";
        version.updateUrl = "http://download.app.example/release/yingying-2.4.0.apk";
        IAppVersionUpdateManager.getInstance().showUpdate(version, host, host.getSupportFragmentManager());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("2.4.0") && shown.contains("新增院校对比"));

        // without storage permission it is asked for and nothing is downloaded
        dialog.findViewById(R.id.btn_ok).performClick();
        settle();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(host).getNextStartedActivity().getAction());
        // The download is expected under the files directory, named after the last part of
        // updateUrl.
        File saved = new File(host.getFilesDir(), "yingying-2.4.0.apk");
        assertFalse(saved.exists());

        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.findViewById(R.id.btn_ok).performClick();
        // The install intent is started from the application, so the application's shadow is
        // polled rather than the activity's.
        waitFor(() -> shadowOf(host.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(host.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file must hold exactly the published bytes.
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        // After the hand-over the confirm button is relabelled with the version_install string.
        waitFor(() -> host.getString(R.string.version_install).contentEquals(((TextView) dialog.findViewById(R.id.btn_ok)).getText()));
    }

    @Test
    public void checkVersionOffersOnlyANewerVersion() {
        LABridgeActivity host = launch(LABridgeActivity.class,
                LABridgeActivity.getIntent(app(), "", "", "http://app.example/supfront/index.html"));
        // The first check runs against the seed's version entries, and no dialog is shown once it
        // settles.
        IAppVersionUpdateManager.getInstance().checkVersion(host, host.getSupportFragmentManager(), IAppVersionUpdateManager.AppType.CAPP);
        settle();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // The version entries are raised on the server. appCode is a bare number, while appVersion
        // and updateDesc are sent as quoted JSON strings.
        server.publish("version", "appCode", "24");
        server.publish("version", "appVersion", "\"2.4.0\"");
        server.publish("version", "updateDesc", "\"新增院校对比\"");
        IAppVersionUpdateManager.getInstance().checkVersion(host, host.getSupportFragmentManager(), IAppVersionUpdateManager.AppType.CAPP);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        String shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("2.4.0") && shown.contains("新增院校对比"));
    }
}
