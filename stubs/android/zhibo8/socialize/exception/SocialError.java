// Stand-in for the vendored share SDK's error (android.zhibo8.socialize.exception.SocialError).
package android.zhibo8.socialize.exception;

public class SocialError extends Exception {

    /** No share SDK is in the app, so nothing can be handed to the other app. */
    public static final int CODE_SDK_UNAVAILABLE = 100;
    public static final int CODE_NOT_INSTALL = 101;

    private final int code;

    public SocialError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "SocialError{code=" + code + ", msg=" + getMessage() + "}";
    }
}
