/*
 * Collects device, app and network facts on Android and bundles them for the rest of the app.
 * getDeviceInfo fills a YYDeviceInfo by calling the other public getters in turn. The channel is
 * read from a marker entry name inside the installed APK, version and label come from
 * PackageManager, and the token comes from getDeviceToken. That token is kept in the "token"
 * preferences file and mirrored to a file on external storage, and a token from either store is
 * reused before a new one is generated. The network checks each query ConnectivityManager on their
 * own and share no state.
 */
package com.solvino.market.appcontainer.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.solvino.market.appcommon.utils.FileHelper;
import com.solvino.market.appcommon.utils.JxString;
import com.solvino.market.appcommon.utils.LogUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class YYDeviceHelper {

    /**
     * Return codes of getNetWorkStatus; only that method produces them, and the boolean network
     * checks do not use them.
     */
    public static class NetworkType {
        //无网络
        public static final int NETWORKTYPE_NONET = 0x0;
        //手机网络
        public static final int NETWORKTYPE_MOBILE = 0x1;
        //WIFI
        public static final int NETWORKTYPE_WIFI = 0x2;
        //UNKNOW
        public static final int NETWORKTYPE_INVALID = -1;
    }

    /**
     * 获取设备信息
     *
     * @param context 应用上下文
     * @return 设备相关信息
     */
    public static YYDeviceInfo getDeviceInfo(Context context) {
        // Each field comes from a separate lookup, and getDeviceToken may write preferences and a
        // file, so this call has side effects.
        YYDeviceInfo info = new YYDeviceInfo();
        info.appChannel = getVersionState(context);
        info.appVersion = getVersionCode(context);
        info.appName = getAppName(context);
        info.macAddress = getMacAddress(context);
        info.model = Build.MODEL;
        info.sysVersion = android.os.Build.VERSION.RELEASE;
        info.token = getDeviceToken(context);
        info.device = "ANDROID";
        return info;
    }

    /**
     * 获取网络状态
     *
     * @param context 应用上下文
     * @return 网络类型
     */
    public static int getNetWorkStatus(Context context) {
        // Mapping: a connected network named WIFI gives 2, one named MOBILE gives 1, any other
        // connected type name gives -1, a null or disconnected network gives 0, and any exception
        // also gives -1.
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connMgr.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                String netType = info.getTypeName();
                // The match is on the type name, ignoring case, not on the numeric type constant.
                if (JxString.equalsIgnoreCase(netType, "WIFI"))
                    return NetworkType.NETWORKTYPE_WIFI;
                if (JxString.equalsIgnoreCase(netType, "MOBILE"))
                    return NetworkType.NETWORKTYPE_MOBILE;
                return NetworkType.NETWORKTYPE_INVALID;
            }
        } catch (Exception ex) {
            return NetworkType.NETWORKTYPE_INVALID;
        }
        return NetworkType.NETWORKTYPE_NONET;
    }

    public static boolean is3G(Context context) {
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connMgr.getActiveNetworkInfo();
            // True whenever the active network's type is mobile, whether or not it is connected
            // and whatever its generation; a missing network or any exception gives false.
            if (info != null) {
                if (info.getType() == ConnectivityManager.TYPE_MOBILE)
                    return true;
            }
        } catch (Exception ex) {

        }
        return false;
    }

    public static boolean isWifi(Context context) {
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connMgr.getActiveNetworkInfo();
            // Same test as is3G but for the Wi-Fi type.
            if (info != null) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI)
                    return true;
            }
        } catch (Exception ex) {

        }
        return false;
    }

    public static boolean is2G(Context context) {
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connMgr.getActiveNetworkInfo();
            // Only the subtype is compared, against EDGE, GPRS and CDMA, without checking that the
            // network is mobile or connected.
            if (info != null) {
                return (info.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE
                        || info.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS
                        || info.getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA);
            }
        } catch (Exception ex) {

        }
        return false;
    }

    /**
     * 获取本机第一个非回环地址
     *
     * @return IP地址，获取失败时为null
     */
    public static String getHostIp() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces();
            // Interfaces and their addresses are walked in enumeration order and the first
            // non-loopback address wins, which may be IPv6; finding none, or any exception, gives
            // null.
            while (en.hasMoreElements()) {
                NetworkInterface nif = en.nextElement();
                Enumeration<InetAddress> inet = nif.getInetAddresses();
                while (inet.hasMoreElements()) {
                    InetAddress ip = inet.nextElement();
                    if (!ip.isLoopbackAddress()) {
                        return ip.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }


    /**
     * 获取手机唯一标识IMEI码
     *
     * @param context 客户端程序上下文
     * @return IMEI
     */
    public static String getIMEI(Context context) {
        // Reads TelephonyManager.getDeviceId, which needs the phone state permission.
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    /**
     * 获取mac wifi地址
     */
    public static String getMacAddress(Context context) {
        WifiManager wifi = null;
        // "#unknow#" stays the result when there is no WifiManager, no connection info, or an
        // exception is thrown.
        String sMacAddr = "#unknow#";
        try {
            wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();

            if (info != null)
                sMacAddr = info.getMacAddress();
            LogUtil.i("MacAddress - " + sMacAddr);
        } catch (Exception e) {
            if (LogUtil.isDebug)
                e.printStackTrace();
        }

        return sMacAddr;
    }

    public static String getVersionState(Context context) {
        // When no channel can be read from the APK, "0" is returned, so the field is never empty.
        final String result = getChannelFromApk(context,"cztchannel");
        return TextUtils.isEmpty(result) ? "0" : result;
    }

    /**
     * Scans the installed APK as a zip and takes the first entry whose name starts with META-INF/
     * plus the prefix; the channel is everything after the first underscore. Example:
     * META-INF/cztchannel_abc_1 has prefix META-INF/cztchannel of length 19, so substring(20)
     * gives abc_1. No match or an IO error gives an empty string.
     */
    private static String getChannelFromApk(Context context, String channelPrefixName) {
        String channelString = "";
        String channelName = "META-INF/" + channelPrefixName;

        String sourceDir = context.getApplicationInfo().sourceDir;
        ZipFile zipFile = null;

        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(channelName)) {
                    channelString = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // split drops trailing empty strings, so an empty channelString and a name ending in a
        // bare underscore both give fewer than two parts and return "".
        String[] split = channelString.split("_");
        if (split == null || split.length < 2) {
            return "";
        }

        String prefix = split[0];
        return channelString.substring(prefix.length() + 1);
    }


    /**
     * 获取app名称
     */
    public static String getAppName(Context context) {
        // Falls back to a fixed built-in name when the package lookup fails or the label is blank.
        String appName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            appName = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(
                    context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException ex) {

        }
        if (!JxString.isBlank(appName))
            return appName;
        return "盈盈理财";
    }


    /**
     * 获取app版本
     */
    public static String getVersionCode(Context context) {
        // Returns versionName, not the numeric versionCode, with a fixed fallback string when it
        // is missing or blank.
        String verName = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            verName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException ex) {

        }

        if (!JxString.isBlank(verName))
            return verName;

        return "4.2.0.0";
    }

    /**
     * 是否root用户
     */
    public static synchronized boolean isRoot() {
        // Runs su, sends exit, and treats exit status 0 as root; if su can't be started, exec
        // throws and false is returned. waitFor blocks the calling thread until su ends, and
        // synchronized lets only one probe run at a time.
        Process process = null;
        DataOutputStream os = null;
        try {
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            os.writeBytes("exit\n");
            os.flush();
            final int exitValue = process.waitFor();
            return exitValue == 0;
        } catch (Exception e) {
            LogUtil.d("Unexpected error - Here is what I know: " + e.getMessage());
            return false;
        } finally {
            // Any error during cleanup is ignored, including the case where exec failed before
            // process was set.
            try {
                if (os != null) {
                    os.close();
                }
                process.destroy();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 得到设备标示
     *
     * @return 设备标示
     */
    public static String getDeviceToken(Context context) {
        // Lookup order: a valid token in preferences is returned directly. Otherwise the external
        // file devicedevice is read, and if that is empty a new UUID token is made and written
        // back to that file. The recovered or new token is then stored in preferences, so later
        // calls take the first path. Spaces are removed from every returned value.
        String deviceToken;

        final SharedPreferences preferences = context.getSharedPreferences("token", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        deviceToken = getTokenFromPreference(context);
        if (!isValidateDeviceToken(deviceToken)) {
            deviceToken = null;
            try {
                // The file is read only when FileHelper reports an SD card; read failures are
                // ignored and lead to a new token.
                if (FileHelper.isSdcardExisting()) {
                    deviceToken = FileHelper.readFile(new File(
                            Environment.getExternalStorageDirectory() + File.separator + "devicedevice"));
                }
            } catch (Exception ex) {

            }
            if (TextUtils.isEmpty(deviceToken)) {
                // UUID.toString is 36 characters with four dashes, so the token is 32 hex
                // characters.
                deviceToken = UUID.randomUUID().toString().replace("-", "");
                try {
                    if (FileHelper.isSdcardExisting()) {
                        FileHelper.writeFile(
                                new File(Environment.getExternalStorageDirectory() + File.separator + "devicedevice"),
                                deviceToken);
                    }
                } catch (Exception ex) {
                }
            }
            editor.putString("token", deviceToken);
            // commit writes synchronously, so the token is saved before the method returns.
            editor.commit();
            return replaceWhiteSpace(deviceToken);
        }
        return replaceWhiteSpace(deviceToken);
    }

    private static String getTokenFromPreference(Context context) {
        final SharedPreferences preferences = context.getSharedPreferences("token", Context.MODE_PRIVATE);
        // A missing key reads as the empty string, which isValidateDeviceToken rejects.
        String deviceIdStr = preferences.getString("token", "");
        return replaceWhiteSpace(deviceIdStr);
    }

    private static String replaceWhiteSpace(String deviceId) {
        // Only ordinary spaces are removed, and the argument must be non-null.
        return deviceId.replace(" ", "");
    }

    /**
     * Rejects empty values, "0" and one fixed literal; anything else, of any length or format,
     * counts as valid.
     */
    private static boolean isValidateDeviceToken(String deviceToken) {
        if (TextUtils.isEmpty(deviceToken)) {
            return false;
        }
        if ("0".equals(deviceToken)) {
            return false;
        }
        if ("9774d56d682e549c".equals(deviceToken)) {
            return false;
        }
        return true;
    }

    /**
     * Payload filled by getDeviceInfo; the SerializedName keys are the JSON names Gson uses, so
     * renaming a Java field keeps its wire name. getDeviceInfo never sets cVersion, so it stays
     * null unless a caller sets it.
     */
    public static class YYDeviceInfo {

        @SerializedName("macAddress")
        public String macAddress;
        @SerializedName("appVersion")
        public String appVersion;
        @SerializedName("appChannel")
        public String appChannel;
        @SerializedName("appName")
        public String appName;
        @SerializedName("sysVersion")
        public String sysVersion;
        @SerializedName("model")
        public String model;
        @SerializedName("device")
        public String device = "ANDROID";

        @SerializedName("token")
        public String token;
        @SerializedName("cVersion")
        public String cVersion;
    }
}
