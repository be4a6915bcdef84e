/*
 * Factory methods that return ObservableTransformers for use with compose. Three of them subscribe
 * and dispose on the io scheduler and deliver on the main thread; two of those three also end the
 * stream at a DESTROY lifecycle event. The fourth only logs errors, without changing them. Each
 * call builds a fresh transformer, so no state carries over between chains.
 */
package unnamed;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 常用的 ObservableTransformer
 */
public class RxSchedulers {

    /**
     * 在 io 线程执行，在主线程接收结果
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn sets where the upstream work, such as the request, starts. observeOn
                // after it moves only downstream delivery to the main thread, so onNext and
                // onError can touch views.
                return upstream.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 同 applySchedulers，并在 Fragment 销毁（DESTROY）时结束订阅
     */
    public static <T> ObservableTransformer<T, T> applyLifeCycleSchedulers(final RxFragment fragment) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // bindUntilEvent sits before observeOn, so the stream completes, rather than
                // errors, when the fragment emits DESTROY, and that completion is still delivered
                // on the main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .compose(RxLifecycle.<T, FragmentEvent>bindUntilEvent(fragment.lifecycle(), FragmentEvent.DESTROY))
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 同 applySchedulers，并在 Activity 销毁（DESTROY）时结束订阅
     */
    public static <T> ObservableTransformer<T, T> applyLifeCycleSchedulers(final RxAppCompatActivity activity) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Activity version of the same chain. The activity must be an RxAppCompatActivity
                // so its lifecycle() stream can supply the DESTROY event.
                return upstream.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .compose(RxLifecycle.<T, ActivityEvent>bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 请求出错时先记录日志，再把原异常交给下游的 onError。
     * 异常类型保持不变，调用方（如 UrlUtils.is404Exception）仍可按类型判断。
     */
    public static <T> ObservableTransformer<T, T> exceptionTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.onErrorResumeNext(new Function<Throwable, ObservableSource<? extends T>>() {
                    @Override
                    public ObservableSource<? extends T> apply(Throwable throwable) {
                        Logger.e("RxSchedulers", "request failed: " + throwable);
                        // Re-emitting the same throwable keeps the chain failing. Subscribers
                        // still get onError, only after the log line.
                        return Observable.error(throwable);
                    }
                });
            }
        };
    }
}
