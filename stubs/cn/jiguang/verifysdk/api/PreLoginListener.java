// Stand-in for the one-click-login SDK's pre-login listener, cn.jiguang.verifysdk.api.PreLoginListener.
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String content);
}
