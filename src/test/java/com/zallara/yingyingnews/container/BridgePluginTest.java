/*
 * Launches LABridgeActivity on a served page before each test, sends plugin commands by handing
 * winbridge URLs to its web view client, and reads each reply from the last URL loaded into the
 * web view. The send helper numbers callback ids from a per-test counter and runs the looper. The
 * answer helper parses the argument of the _invokeJS call and returns its responseData only when
 * the id matches. The response helper also requires code 0 and unwraps response. Tests that wait
 * on a dialog, a location fix or an activity result send first, drive the device, and read the
 * answer for the saved id afterwards.
 */
package com.zallara.yingyingnews.container;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvino.market.appcommon.utils.LogUtil;
import com.solvino.market.appcontainer.business.LABridgeActivity;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.login.PhoneLoginAct;
import com.zallara.yingyingnews.msg.MessagesTest;
import com.zallara.yingyingnews.ui.login.SetPwdAct;
import com.zallara.yingyingnews.web.ServedPagesTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.iwf.photopicker.PhotoPicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The library's bridge plugins, driven as a page drives them: a winbridge:// command handed to the
 * bridge web view's client in LABridgeActivity, the answer read from the javascript: URL the web
 * view is given.
 */
public class BridgePluginTest extends AppTestBase {
    /**
     * Every callback reply the bridge loads begins with this prefix; answer strips it and the
     * closing parenthesis to get the JSON argument.
     */
    private static final String INVOKE = "javascript:window.WinJSBridge._invokeJS(";

    private LABridgeActivity page;
    /**
     * JUnit creates a new test instance for each test, so each test's ids start at cb_1.
     */
    private int callbacks;

    @Before
    public void openPage() {
        page = launch(LABridgeActivity.class,
                LABridgeActivity.getIntent(app(), "", "", "http://app.example/supfront/index.html"));
    }

    /**
     * The command is built by joining strings and is not URI-encoded, so plugin and handName must
     * contain no quotes, and responseData must already be a valid JSON value. The returned id lets
     * the caller match the reply later; the third send in a test uses cb_3.
     */
    private String send(String plugin, String handName, String responseData) {
        String callbackId = "cb_" + (++callbacks);
        WebView web = page.getWebView();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "winbridge://{\"plugin\":\"" + plugin
                + "\",\"handName\":\"" + handName + "\",\"callbackId\":\"" + callbackId
                + "\",\"responseData\":" + responseData + "}");
        // Running the looper lets replies that the plugin posts to the main thread arrive before
        // send returns.
        runLooper();
        return callbackId;
    }

    /** The page callback's responseData if the last script the page got answers callbackId. */
    private JsonObject answer(String callbackId) {
        String url = shadowOf(page.getWebView()).getLastLoadedUrl();
        // Null means nothing has loaded yet, or the last load was an event trigger rather than a
        // callback reply.
        if (url == null || !url.startsWith(INVOKE)) {
            return null;
        }
        // For "javascript:window.WinJSBridge._invokeJS({...})", the substring drops the prefix and
        // the final ")", leaving the JSON object.
        JsonObject result = JsonParser.parseString(url.substring(INVOKE.length(), url.length() - 1)).getAsJsonObject();
        // A reply that belongs to an earlier id gives null. The cancelled camera and the empty
        // cache key are checked this way.
        return callbackId.equals(result.get("callbackId").getAsString()) ? result.getAsJsonObject("responseData") : null;
    }

    private JsonObject response(String callbackId) {
        JsonObject answer = answer(callbackId);
        // With no matching reply, answer is null and the call here throws, so the test fails at
        // the step that should have been answered.
        assertEquals(0, answer.get("code").getAsInt());
        return answer.getAsJsonObject("response");
    }

    @Test
    public void clipboardCopiesAndReads() {
        // an empty clipboard cannot be read
        assertEquals(1, response(send("clipboard", "clipboardText", "{}")).get("resultCode").getAsInt());

        assertEquals(0, response(send("clipboard", "copyToClipboard", "{\"text\":\"留学第一站\"}")).get("resultCode").getAsInt());
        assertEquals("留学第一站", response(send("clipboard", "clipboardText", "{}")).get("text").getAsString());
        // A second copy replaces the first, so the next read returns "second".
        send("clipboard", "copyToClipboard", "{\"text\":\"second\"}");
        assertEquals("second", response(send("clipboard", "clipboardText", "{}")).get("text").getAsString());

    }

    @Test
    public void devicePluginReportsTheDevice() {
        JsonObject info = response(send("device", "deviceInfo", "{}"));
        assertEquals("2.3.1", info.get("appVersion").getAsString());
        assertEquals("留学资讯", info.get("appName").getAsString());
        ConnectivityManager network = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // the name a device gives it (the shadow leaves it unset)
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(network).setActiveNetworkInfo(wifi);
        // The active Wi-Fi network reads as status 2; with no active network the status is 0.
        assertEquals(2, response(send("device", "networkStatus", "{}")).get("status").getAsInt());
        shadowOf(network).setActiveNetworkInfo(null);
        assertEquals(0, response(send("device", "networkStatus", "{}")).get("status").getAsInt());

        send("device", "vibrate", "{\"time\":120}");
        Vibrator vibrator = (Vibrator) page.getSystemService(Context.VIBRATOR_SERVICE);
        // The vibrate command's time is passed through as milliseconds: 120 in, 120 out.
        assertEquals(120, shadowOf(vibrator).getMilliseconds());

        SensorManager sensors = (SensorManager) page.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        send("device", "enableshake", "{\"enable\":true}");
        // A resting reading is sent, then one with x at 25. After them, the last script the page
        // received must be the ondeviceshake trigger.
        shake(sensors, 0f);
        shake(sensors, 25f);
        assertEquals("javascript:window.WinJSBridge.trigger('ondeviceshake',null)",
                shadowOf(page.getWebView()).getLastLoadedUrl());
    }

    private static void shake(SensorManager sensors, float x) {
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Builds an accelerometer event with the given x, y at 0 and 9.8 on z, and delivers it to
        // the listeners registered with the shadow SensorManager.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{x, 0f, 9.8f}).build());
    }

    @Test
    public void devicePluginLocates() {
        LocationManager locations = (LocationManager) page.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        String noFix = send("device", "getLocation", "{}");
        // With both providers off, the main looper idles for a second; the reply then has code 0
        // but resultCode 1 and the message "定位失败".
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, response(noFix).get("resultCode").getAsInt());
        assertEquals("定位失败", answer(noFix).get("message").getAsString());

        // Only the network provider is turned on; a simulated fix in London comes back as lat and
        // lon strings with the same digits.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        String fix = send("device", "getLocation", "{}");
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(51.5072);
        location.setLongitude(-0.1276);
        shadowOf(locations).simulateLocation(location);
        runLooper();
        JsonObject result = response(fix);
        assertEquals(0, result.get("resultCode").getAsInt());
        assertEquals("51.5072", result.get("lat").getAsString());
        assertEquals("-0.1276", result.get("lon").getAsString());
    }

    @Test
    public void cacheKeepsWhatThePageSaves() {
        send("cache", "save", "{\"key\":\"country\",\"data\":\"英国\"}");
        send("cache", "save", "{\"key\":\"city\",\"data\":\"伦敦\"}");
        // an empty value is not saved
        send("cache", "save", "{\"key\":\"city\",\"data\":\"\"}");
        assertEquals("英国", response(send("cache", "get", "{\"key\":\"country\"}")).get("data").getAsString());
        // The earlier save with an empty value left "伦敦" in place under city.
        assertEquals("伦敦", response(send("cache", "get", "{\"key\":\"city\"}")).get("data").getAsString());
        // A key that was never saved is answered with an empty string, not left unanswered.
        assertEquals("", response(send("cache", "get", "{\"key\":\"school\"}")).get("data").getAsString());
        // without a key nothing is answered
        assertNull(answer(send("cache", "get", "{\"key\":\"\"}")));
    }

    @Test
    public void loggerLogsThePayload() {
        // a debug build's switch: the library logs debug lines only with it
        LogUtil.isDebug = true;
        ShadowLog.clear();
        send("logger", "logger", "{\"step\":\"checkout\"}");
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The flag becomes true as soon as any log message contains the payload, and later
            // messages cannot clear it.
            logged |= item.msg.contains("{\"step\":\"checkout\"}");
        }
        // The switch is turned off before the assertion, so a failed assertion does not leave
        // debug logging on.
        LogUtil.isDebug = false;
        assertTrue(logged);
    }

    @Test
    public void notificationShowsToastsDialogsAndSheets() {
        send("notification", "toast", "{\"type\":0,\"message\":\"已保存\",\"center\":true}");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());

        String confirm = send("notification", "confirm",
                "{\"title\":\"删除\",\"message\":\"确定删除这条笔记吗？\",\"buttons\":[\"取消\",\"删除\"]}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("确定删除这条笔记吗？"));
        dialog.findViewById(R.id.btn_ok).performClick();
        runLooper();
        // btn_ok stands for the second button, "删除", so the confirm reply has buttonIndex 1.
        assertEquals(1, response(confirm).get("buttonIndex").getAsInt());

        // an alert without a title first; the page's next alert has one
        send("notification", "alert", "{\"title\":\"\",\"message\":\"已保存草稿\",\"buttons\":[]}");
        // The untitled alert is closed first, so the latest dialog afterwards is the titled one.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        runLooper();
        String alert = send("notification", "alert", "{\"title\":\"提示\",\"message\":\"已提交\",\"buttons\":[]}");
        Dialog alertDialog = ShadowDialog.getLatestDialog();
        String alertShown = texts(alertDialog.getWindow().getDecorView());
        assertTrue(alertShown, alertShown.contains("提示\n") && alertShown.contains("已提交"));
        alertDialog.findViewById(R.id.btn_ok).performClick();
        runLooper();
        // The single OK of an alert answers buttonIndex 0.
        assertEquals(0, response(alert).get("buttonIndex").getAsInt());

        String sheet = send("notification", "actionSheet", "{\"title\":\"排序\",\"buttons\":[\"最新\",\"最热\"]}");
        // The action sheet is not a Dialog, so its view is taken as the last entry in
        // WindowManagerGlobal's list of window views.
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        View sheetWindow = windows.get(windows.size() - 1);
        NumberPicker wheel = find(sheetWindow, NumberPicker.class);
        assertArrayEquals(new String[]{"最新", "最热"}, wheel.getDisplayedValues());
        // Choosing wheel value 1 and pressing "确定" answers buttonIndex 1, which is "最热".
        wheel.setValue(1);
        clickText(sheetWindow, "确定");
        runLooper();
        assertEquals(1, response(sheet).get("buttonIndex").getAsInt());
    }

    /**
     * Returns the first view of the given type found depth-first, which may be root itself, or
     * null.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Text is compared with contentEquals, so styled text matches on its characters. The search
     * goes on through the sibling subtrees after a click, so every matching TextView in the tree
     * is clicked.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    @Test
    public void permissionPluginReportsLocationPermission() {
        // Without the location permission the reply is false, and a settings dialog is shown. Its
        // OK button starts the app-details settings screen.
        JsonObject denied = response(send("permission", "location", "{}"));
        assertFalse(denied.get("response").getAsBoolean());
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(texts(settings.getWindow().getDecorView()).contains("定位服务未开启"));
        settings.findViewById(R.id.btn_ok).performClick();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(page).getNextStartedActivity().getAction());

        // Once fine location is granted, the same command answers true.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(response(send("permission", "location", "{}")).get("response").getAsBoolean());
    }

    @Test
    public void photoPluginAnswersWithThePickedImages() throws Exception {
        // FileProvider keeps the roots of the first files directory it saw; each test has its own
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // The gallery picker allows up to two pictures; the reply lists one image for each path
        // handed back with KEY_SELECTED_PHOTOS.
        String gallery = send("photo", "pickPhotoes", "{\"camera\":false,\"maxCanPicked\":2,\"scaleValue\":0.5}");
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPicker.class.getPackage().getName() + ".PhotoPickerActivity", picker.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(image("a.jpg", 200, 100));
        picked.add(image("b.jpg", 100, 300));
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, picked));
        runLooper();
        assertEquals(2, response(gallery).getAsJsonArray("images").size());

        String camera = send("photo", "pickPhotoes", "{\"camera\":true}");
        Intent capture = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // a cancelled camera answers nothing
        shadowOf(page).receiveResult(capture, Activity.RESULT_CANCELED, null);
        // A cancelled capture leaves the last script without a reply for this id.
        assertNull(answer(camera));
        // The test plays the camera: it writes a JPEG into the pictures directory under the file
        // name at the end of the EXTRA_OUTPUT uri.
        File photo = new File(page.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        write(photo, 300, 200);
        // The same capture intent is answered again with RESULT_OK, and the reply then lists one
        // image.
        shadowOf(page).receiveResult(capture, Activity.RESULT_OK, null);
        runLooper();
        assertEquals(1, response(camera).getAsJsonArray("images").size());
    }

    /**
     * Writes the picture into the cache directory and returns its absolute path, the form in which
     * the picker's result list carries files.
     */
    private String image(String name, int width, int height) throws Exception {
        File file = new File(page.getCacheDir(), name);
        write(file, width, height);
        return file.getAbsolutePath();
    }

    /**
     * Encodes a blank bitmap of the given size as JPEG at quality 90.
     */
    private static void write(File file, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void loginFromThePageTellsThePage() throws Exception {
        // the user has favoured two topics before, on another phone
        MessagesTest.as("", "send.validate.code", "cell", "13800000001");
        // The token from this separate login is used to favour topics tp1 and tp2 before the page
        // asks for a login.
        String before = MessagesTest.as("", "login", "cell", "13800000001", "code", server.lastCode("13800000001"))
                .getAsJsonObject("data").get("authToken").getAsString();
        for (String topicId : new String[]{"tp1", "tp2"}) {
            MessagesTest.as(before, "topic.favorite", "topicId", topicId);
        }
        send("login", "login", "{}");
        // The login command starts PhoneLoginAct. The test does not go through that screen; it
        // launches SetPwdAct directly with the code that login.verify.send produced.
        assertEquals(PhoneLoginAct.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // the user ends the code flow on its last step, setting a password
        gateway("login.verify.send", "accId", "13800000001", "accType", "phone", "oprFrom", "edit");
        SetPwdAct set = launch(SetPwdAct.class, new Intent().putExtra("type", "phone").putExtra("accId", "13800000001")
                .putExtra("regionCode", "86").putExtra("code", server.lastCode("13800000001")));
        ((EditText) set.findViewById(R.id.et_pwd)).setText("london2024");
        Thread.sleep(1100);
        set.findViewById(R.id.tv_next).performClick();
        // When the password step ends, the page has to receive the LoginEvent trigger.
        waitFor(() -> "javascript:window.WinJSBridge.trigger('LoginEvent',null)".equals(shadowOf(page.getWebView()).getLastLoadedUrl()));
        // the page's favourites, fetched with the cookies the web view now holds, are this user's
        String shown = ServedPagesTest.fetch(System.getProperty("app.server") + "/pathfinder/ftl/page.htm?fn=myFavorite", 200);
        // The page's favourites have to show both topics favoured earlier, so the web view's
        // cookies belong to this user.
        assertTrue(shown, shown.contains("英国留学") && shown.contains("美国留学"));
    }
}
