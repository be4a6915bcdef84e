/*
 * Provides version, device and process information, plus three device identifiers that are cached
 * in PrefHelper.DATA. Each identifier getter first checks the stored value. Only when that value
 * is empty does it read the system source, and it stores only a non-empty result, so later calls
 * return the saved value. An empty system result comes back as "" and is not stored, so the next
 * call tries again. Version and identifier reads go through AppContext, so AppContext.init must
 * have run first.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.List;
import java.util.UUID;

import net.brironor.bao.uitls.PrefHelper;

/**
 * 应用与设备信息
 * <p>
 * 设备标识（udid、android_id、device_id）只应在用户同意隐私协议后读取（见 DeviceInfo.initPrivacyData），
 * 读取后保存在 DATA 存储里，之后一直使用保存的值。
 */
public class DeviceUtils {

    /**
     * PrefHelper.DATA keys under which the three identifiers are cached.
     */
    private static final String KEY_UDID = "device_udid";
    private static final String KEY_ANDROID_ID = "device_android_id";
    private static final String KEY_DEVICE_ID = "device_device_id";

    /**
     * Returns versionCode as text, or "" when the package info cannot be read.
     */
    public static String getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    /**
     * 本机唯一标识：第一次调用时生成一个 UUID 并保存
     */
    public static synchronized String getZhibo8Udid() {
        // The method is synchronized so that two concurrent first calls cannot each generate and
        // store a different UUID. An empty stored value means none exists yet.
        String udid = PrefHelper.DATA.getString(KEY_UDID);
        if (TextUtils.isEmpty(udid)) {
            udid = UUID.randomUUID().toString();
            PrefHelper.DATA.put(KEY_UDID, udid);
        }
        return udid;
    }

    public static synchronized String getZhibo8AndroidId() {
        String androidId = PrefHelper.DATA.getString(KEY_ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            // ANDROID_ID is read from secure settings only when nothing is stored yet.
            androidId = Settings.Secure.getString(AppContext.getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // An empty result is returned as "" without being stored, so a later call reads the
            // setting again.
            if (TextUtils.isEmpty(androidId)) {
                return "";
            }
            PrefHelper.DATA.put(KEY_ANDROID_ID, androidId);
        }
        return androidId;
    }

    /**
     * IMEI。需要电话权限，Android 10 起系统不再提供，取不到时返回空串
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static synchronized String getZhibo8DeviceId() {
        String deviceId = PrefHelper.DATA.getString(KEY_DEVICE_ID);
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        Context context = AppContext.getContext();
        // On Android 10 (Q) and later, or when READ_PHONE_STATE is not granted, no read is
        // attempted and "" is returned uncached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null TelephonyManager leaves deviceId null. A SecurityException thrown despite the
            // permission check is also treated as no value.
            deviceId = tm == null ? null : tm.getDeviceId();
        } catch (SecurityException e) {
            deviceId = null;
        }
        if (TextUtils.isEmpty(deviceId)) {
            return "";
        }
        // Only a non-empty id reaches storage.
        PrefHelper.DATA.put(KEY_DEVICE_ID, deviceId);
        return deviceId;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static boolean isMainProcess(Context context) {
        // The main process runs under the package name, so the package name is compared with the
        // current process name. A null process name gives false.
        return TextUtils.equals(context.getPackageName(), getCurProcessName(context));
    }

    /**
     * 当前进程名，取不到时返回 null
     */
    public static String getCurProcessName(Context context) {
        // From Android 9 (P) the name comes directly from Application.getProcessName. Earlier
        // versions search the running processes for this pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        // The loop matches on this process's pid. When no entry matches, the method falls through
        // to null.
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return null;
    }

    /**
     * Shared by the two version getters. Returns null when the package manager cannot find this
     * package.
     */
    private static PackageInfo getPackageInfo() {
        Context context = AppContext.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
