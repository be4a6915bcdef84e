/*
 * Adapts an RxJava observer of BaseResult to a ResultCallback. Each emitted result goes to success
 * or failure by its status string, and a stream error becomes a failure with no result. The
 * Disposable from subscription is kept so the owner can cancel or query it later.
 */
package net.brironor.bao.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import net.brironor.bao.db.LogHelper;
import net.brironor.bao.uitls.UrlUtils;
import net.talnemex.bao.common.http.BaseResult;
import net.talnemex.bao.common.http.ResultCallback;

public class ApiObserver<T> implements Observer<BaseResult<T>> {

    private Disposable disposable;
    private ResultCallback<T> callback;

    public ApiObserver(ResultCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(BaseResult<T> result) {
        try {
            // 两种成功状态
            if ("success".equals(result.getStatus()) || "true".equals(result.getStatus())) {
                callback.onSuccess(result);
            } else {
                callback.onFail(result, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.http("", "ApiObserver -> onNext", e.toString());
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            // The callback gets the failure first, with a null result; if it throws, the log step
            // below is skipped and the exception is only printed.
            callback.onFail(null, e);

            if (UrlUtils.is404Exception(e)) {
                // 404 不记录
            } else if (e != null) {
                LogHelper.http("", "ApiObserver -> onError", e.toString());
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
    }

    public void dispose() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public boolean isDisposed() {
        // Before onSubscribe has run there is no Disposable, so this reports not disposed.
        if (disposable != null) {
            return disposable.isDisposed();
        }
        return false;
    }
}
