// Stand-in for the one-click-login SDK (cn.jiguang.verifysdk.api.JVerificationInterface), which no registry
// serves. There is no carrier service behind it: the number it vouches for is the one the device reports for
// its SIM (TelephonyManager.getLine1Number); without one the environment check says no and login answers
// CODE_UNAVAILABLE. Its auth page is a plain full-screen dialog: the custom views, the masked number, the
// login button and the privacy check box; the token it hands over carries the number.
package cn.jiguang.verifysdk.api;

import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Map;
import java.util.Random;

public class JVerificationInterface {

    /** Result code when the device has no number to vouch for. */
    public static final int CODE_UNAVAILABLE = -1;
    private static final String MSG_UNAVAILABLE = "one-click login is not available";
    private static final int CODE_INIT_OK = 8000;
    private static final int CODE_PRE_LOGIN_OK = 7000;
    private static final int CODE_TOKEN = 6000;
    private static final int CODE_CANCELLED = 6002;

    private static boolean initialized;
    private static JVerifyUIConfig customUIConfig;
    private static Dialog authPage;

    private JVerificationInterface() {
    }

    /** The stand-in logs nothing either way. */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, RequestCallback<String> callback) {
        initialized = true;
        if (callback != null) {
            callback.onResult(CODE_INIT_OK, "init success");
        }
    }

    public static boolean isInitSuccess() {
        return initialized;
    }

    public static boolean checkVerifyEnable(Context context) {
        return number(context) != null;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        if (listener != null) {
            boolean enabled = checkVerifyEnable(context);
            listener.onResult(enabled ? CODE_PRE_LOGIN_OK : CODE_UNAVAILABLE, enabled ? "pre-login success" : MSG_UNAVAILABLE);
        }
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        customUIConfig = config;
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        String number = number(context);
        if (number == null) {
            listener.onResult(CODE_UNAVAILABLE, MSG_UNAVAILABLE, null);
            return;
        }
        String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperatorName();
        // This stub needs setCustomUIWithConfig before loginAuth, since a null customUIConfig
        // makes this line throw, whereas the SDK shows its default page when no custom look was
        // set.
        Map<String, Object> settings = customUIConfig.getSettings();
        RelativeLayout page = new RelativeLayout(context);
        for (JVerifyUIConfig.CustomView custom : customUIConfig.getCustomViews()) {
            page.addView(custom.view);
            custom.view.setOnClickListener(v -> custom.callback.onClicked(context, v));
        }
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams formParams = new RelativeLayout.LayoutParams(-1, -2);
        formParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        page.addView(form, formParams);
        TextView shown = new TextView(context);
        shown.setText(number.substring(0, 3) + "****" + number.substring(7));
        form.addView(shown);
        CheckBox privacy = new CheckBox(context);
        privacy.setChecked(Boolean.TRUE.equals(settings.get("PrivacyState")));
        privacy.setText("用户协议 / 隐私政策");
        Button login = new Button(context);
        login.setText(String.valueOf(settings.get("LogBtnText")));
        login.setOnClickListener(v -> {
            if (!privacy.isChecked()) {
                if (Boolean.TRUE.equals(settings.get("HintToastEnabled"))) {
                    ((Toast) settings.get("HintToast")).show();
                }
                return;
            }
            String token = number + "." + Long.toHexString(new Random().nextLong());
            listener.onResult(CODE_TOKEN, token, operator);
            if (autoFinish) {
                dismissLoginAuthActivity();
            }
        });
        form.addView(login);
        form.addView(privacy);
        authPage = new Dialog(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        authPage.setContentView(page);
        authPage.setOnCancelListener(d -> listener.onResult(CODE_CANCELLED, "cancelled", operator));
        authPage.show();
    }

    public static void dismissLoginAuthActivity() {
        if (authPage != null) {
            authPage.dismiss();
            authPage = null;
        }
    }

    /** The device's own 11-digit number, or null when it reports none. */
    private static String number(Context context) {
        try {
            String line1 = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
            String digits = line1 == null ? "" : line1.replaceAll("\\D", "");
            return digits.length() < 11 ? null : digits.substring(digits.length() - 11);
        } catch (SecurityException e) {
            return null;
        }
    }
}
