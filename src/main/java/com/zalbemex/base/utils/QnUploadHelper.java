package com.zalbemex.base.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zalbemex.network.api.ServiceManager;

import okhttp3.HttpUrl;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 七牛上传. Each upload stores a file under the key the caller gives and reports that key back on
 * the main thread. The upload token is made here from the keys given to init.
 */
public class QnUploadHelper {

    /**
     * 存储空间
     */
    private static final String SCOPE = "upload";

    /**
     * Seconds an upload token stays valid.
     */
    private static final long TOKEN_LIFETIME = 3600;

    private static String accessKey = "";

    private static String secretKey = "";

    public static void init(String ak, String sk) {
        accessKey = ak == null ? "" : ak;
        secretKey = sk == null ? "" : sk;
    }

    public static void uploadPic(String filePath, String key, UploadCallBack callBack) {
        uploadManager().put(filePath, key, token(), handler(callBack), null);
    }

    public static void uploadPic(byte[] data, String key, UploadCallBack callBack) {
        uploadManager().put(data, key, token(), handler(callBack), null);
    }

    public static void uploadPics(String filePath, String key, UploadCallBack callBack) {
        uploadPic(filePath, key, callBack);
    }

    /**
     * With the app.server setting, uploads go to that host and port over plain http, as single
     * form posts; otherwise to the default zone.
     */
    private static UploadManager uploadManager() {
        Configuration.Builder builder = new Configuration.Builder();
        String server = ServiceManager.toServer(UploadType.UPLOAD_URL);
        if (UploadType.UPLOAD_URL.equals(server)) {
            builder.zone(FixedZone.zone0);
        } else {
            HttpUrl url = HttpUrl.get(server);
            builder.zone(new FixedZone(new String[]{url.host() + ":" + url.port()}))
                    .useHttps(false)
                    .putThreshhold(Integer.MAX_VALUE);
        }
        return new UploadManager(builder.build());
    }

    /**
     * accessKey:sign:policy, where the policy names the scope and the deadline and the sign is the
     * HMAC-SHA1 of the encoded policy with the secret key (empty while no secret key is set).
     */
    private static String token() {
        try {
            JSONObject policy = new JSONObject();
            policy.put("scope", SCOPE);
            policy.put("deadline", System.currentTimeMillis() / 1000 + TOKEN_LIFETIME);
            String encodedPolicy = urlSafeBase64(policy.toString().getBytes(StandardCharsets.UTF_8));
            String sign = "";
            if (!secretKey.isEmpty()) {
                Mac mac = Mac.getInstance("HmacSHA1");
                mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
                sign = urlSafeBase64(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));
            }
            return accessKey + ":" + sign + ":" + encodedPolicy;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String urlSafeBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    private static UpCompletionHandler handler(final UploadCallBack callBack) {
        return new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // A failed connection comes back on the upload's own thread; it is handed on to
                // the main thread like every other answer.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    new Handler(Looper.getMainLooper()).post(() -> complete(key, info, response));
                    return;
                }
                if (info != null && info.isOK()) {
                    callBack.success(key);
                } else {
                    callBack.fail(key, info);
                }
            }
        };
    }

    public interface UploadCallBack {

        void success(String key);

        void fail(String key, ResponseInfo info);
    }
}
