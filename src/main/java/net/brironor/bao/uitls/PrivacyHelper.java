/*
 * Keeps the privacy agreement flag in the SETTING preferences; it reads false until
 * setAgreePrivacy stores true.
 */
package net.brironor.bao.uitls;

public class PrivacyHelper {

    public static boolean isAgreePrivacy() {
        return PrefHelper.SETTING.getBoolean(PrefHelper.PrivacyKeys.agreePrivacy, false);
    }

    public static void setAgreePrivacy() {
        PrefHelper.SETTING.put(PrefHelper.PrivacyKeys.agreePrivacy, true);
    }
}
