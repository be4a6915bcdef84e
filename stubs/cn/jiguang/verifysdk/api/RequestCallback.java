// Stand-in for the one-click-login SDK's callback type, cn.jiguang.verifysdk.api.RequestCallback.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T result);
}
