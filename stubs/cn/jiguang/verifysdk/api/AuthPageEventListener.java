// Stand-in for the one-click-login SDK's auth-page event listener, cn.jiguang.verifysdk.api.AuthPageEventListener.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
