/*
 * Holds device and app identity values as process-wide static fields for the HTTP layer. App-level
 * values (channel, version code and name, time zone, debug flag) are filled by the static
 * initializer when the class is first used. Device identifiers stay null until initPrivacyData is
 * called, and that call must run before encryptedDid is read. Fields are volatile so a value
 * written on one thread is seen by others.
 */
package net.brironor.bao.http;

import android.os.Build;
import android.zhibo8.secret.Zhibo8SecretUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import net.brironor.bao.uitls.GsonHelper;
import net.brironor.bao.uitls.PrefHelper;

import unnamed.AppContext;
import unnamed.ChannelUtils;
import unnamed.DeviceUtils;

/**
 * 设备信息
 */
public class DeviceInfo {
    /**
     * Fixed defaults; os is also written into the encrypted identifier payload built below.
     */
    public volatile static String os = "android";
    public volatile static String platform = "android";
    public volatile static String clientType = "android";
    public volatile static String appId = "ecgame";

    public volatile static String udid;
    public volatile static String versionCode;
    public volatile static String encryptedDid;
    public volatile static String channel;
    public volatile static String timeZoneId;
    public volatile static String appVersionName;

    // debug
    public volatile static boolean isDebugMode;

    // 隐私协议获取
    public volatile static String androidId;
    public volatile static String imei;
    public volatile static String oaid;
    public volatile static String osVersion;
    public volatile static String manufacturer;
    public volatile static String model;
    public volatile static String device;
    public volatile static String vaid;
    public volatile static String aaid;

    static {
        // Runs once when the class is first touched, so AppContext must already hold a context by
        // then.
        channel = ChannelUtils.getChannel(AppContext.getContext());
        versionCode = DeviceUtils.getVersionCode();
        appVersionName = DeviceUtils.getAppVersionName();
        timeZoneId = TimeZone.getDefault().getID();
        // Read once here; a later change to the stored setting is not seen until this field is
        // assigned again.
        isDebugMode = PrefHelper.SETTING.getBoolean("setting_boolean_debug_mode", false);
    }


    public static void initPrivacyData() {
        udid = DeviceUtils.getZhibo8Udid();
        androidId = DeviceUtils.getZhibo8AndroidId();
        imei = DeviceUtils.getZhibo8DeviceId();
        osVersion = DeviceUtils.getSystemVersion();
        manufacturer = Build.MANUFACTURER;
        model = Build.MODEL;
        device = "android-" + DeviceUtils.getDeviceModel();
        // Missing stored values become empty strings rather than null.
        oaid = PrefHelper.DATA.getString("idsupplier_oaid", "");
        vaid = PrefHelper.DATA.getString("idsupplier_vaid", "");
        aaid = PrefHelper.DATA.getString("idsupplier_aaid", "");
        // Must stay last: getZbbDid reads the fields assigned above, so calling it earlier would
        // pack null values.
        encryptedDid = getZbbDid();
    }

    /**
     * Puts the identifiers into a map keyed by request field names, turns it into JSON with
     * GsonHelper and returns it encrypted with getNormalEncrypt. A HashMap has no set key order,
     * so the JSON key order is not fixed.
     */
    private static String getZbbDid() {
        Map<String, String> params = new HashMap();
        params.put("udid", udid);
        params.put("imei", imei);
        params.put("android_id", androidId);
        params.put("os_version", osVersion);
        params.put("vendor", manufacturer);
        params.put("os", os);
        params.put("model", model);
        params.put("device", device);
        params.put("q_oaid", oaid);
        params.put("q_vaid", vaid);
        params.put("q_aaid", aaid);
        String zbbDid = GsonHelper.toJson(params);
        String encryparam = Zhibo8SecretUtils.getNormalEncrypt(AppContext.getContext(), zbbDid);
        return encryparam;
    }

}
