// Stand-in for the push SDK's API (cn.jpush.android.api.JPushInterface), which no registry serves. No push
// server is reached: init gives the device a registration id made from the device and the app, the same on
// every run. No push ever arrives, so debug mode, stop and resume change nothing.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class JPushInterface {

    private static String registrationId = "";

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String device = androidId + "|" + Build.FINGERPRINT + "|" + context.getPackageName();
        registrationId = UUID.nameUUIDFromBytes(device.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    /** Empty until init has registered the device. */
    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }
}
