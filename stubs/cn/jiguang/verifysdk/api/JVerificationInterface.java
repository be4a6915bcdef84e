// Stand-in for the one-click-login SDK (cn.jiguang.verifysdk.api.JVerificationInterface), which no registry
// serves. There is no carrier service behind it: init reports failure, the environment check says no, and
// pre-login and login answer with CODE_UNAVAILABLE. It records what it was asked.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {

    /** Result code of every call: the one-click-login service is not available here. */
    public static final int CODE_UNAVAILABLE = -1;
    private static final String MSG_UNAVAILABLE = "one-click login is not available";

    private static boolean debugMode;
    private static int initCalls;
    private static JVerifyUIConfig customUIConfig;

    private JVerificationInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context, RequestCallback<String> callback) {
        initCalls++;
        if (callback != null) {
            callback.onResult(CODE_UNAVAILABLE, MSG_UNAVAILABLE);
        }
    }

    public static boolean isInitSuccess() {
        return false;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        if (listener != null) {
            listener.onResult(CODE_UNAVAILABLE, MSG_UNAVAILABLE);
        }
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        customUIConfig = config;
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        if (listener != null) {
            listener.onResult(CODE_UNAVAILABLE, MSG_UNAVAILABLE, null);
        }
    }

    /** No auth page is ever shown, so there is nothing to close. */
    public static void dismissLoginAuthActivity() {
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static int getInitCalls() {
        return initCalls;
    }

    public static JVerifyUIConfig getCustomUIConfig() {
        return customUIConfig;
    }
}
