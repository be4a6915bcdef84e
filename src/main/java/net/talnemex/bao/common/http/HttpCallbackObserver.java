/*
 * RxJava Observer that forwards each emission to an HttpCallback and keeps the subscription's
 * Disposable, so the caller can cancel with dispose.
 */
package net.talnemex.bao.common.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 把请求结果交给 HttpCallback：onNext 回调 onSuccess，onError 回调 onFail(null, e)。
 * 回调里抛出的异常在这里捕获并打印，不会进入 RxJava 的错误流程。
 */
public class HttpCallbackObserver<T> implements Observer<T> {

    private final HttpCallback<T> callback;
    /**
     * Set in onSubscribe and null until then, so calling dispose before subscription does nothing.
     */
    private Disposable disposable;

    public HttpCallbackObserver(HttpCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T data) {
        // A null callback is allowed, and events are then dropped.
        if (callback == null) {
            return;
        }
        try {
            callback.onSuccess(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (callback == null) {
            return;
        }
        try {
            callback.onFail(null, e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Completion needs no callback, because success was already reported in onNext.
     */
    @Override
    public void onComplete() {
    }

    public void dispose() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * onSubscribe 之前返回 false
     */
    public boolean isDisposed() {
        return disposable != null && disposable.isDisposed();
    }
}
