/*
 * HttpCallback base that leaves onSuccess to subclasses and ignores failures.
 */
package net.talnemex.bao.common.http;

/**
 * 只关心成功结果的回调，失败时不做处理
 */
public abstract class SuccessCallback<T> implements HttpCallback<T> {

    @Override
    public void onFail(T data, Throwable e) {
        // 调用方只处理成功结果
    }
}
