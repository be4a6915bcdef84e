/*
 * Polls a score. Each round reads a status code from codeObservable and fetches the score from
 * scoreObservable only when that code differs from the data code of the last fetched score. Each
 * fetched score is stored, passed to the optional response listener, and passed to every
 * registered change listener. Both observables must be set, through the constructor or the
 * setters, before start; cancel or clear stops polling, and start can be called again.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import net.talnemex.bao.common.http.HttpCallback;

/**
 * @Description: 用来轮询比分的类
 *
 * C: 源数据,通常是用来标识变化的状态码
 * T：目标数据类型
 */
public abstract class ScorePoller<C,T> {
    private Observable<C> codeObservable;
    private Observable<T> scoreObservable;
    private Disposable disposable;
    private T lastResult;
    private HttpCallback<T> responseListener;
    /**
     * Starts at "-1", so a first status code other than "-1" triggers a fetch; after that it holds
     * the data code of the latest score.
     */
    private String lastDataCode = "-1";
    private final List<ScoreChangeListener<T>> listeners = new ArrayList<>();
    public static String TAG = "ScoreInfoRequestCheck";

    public ScorePoller(){

    }

    public ScorePoller(Observable<C> codeObservable, Observable<T> scoreObservable){
        this.codeObservable = codeObservable;
        this.scoreObservable = scoreObservable;
    }


    /**
     * Keeps lastDataCode and lastResult, so a later start still skips fetching while the status
     * code is unchanged.
     */
    public void cancel(){
        if (disposable != null){
            disposable.dispose();
        }
    }


    /**
     * @Description: 开始轮询,每隔interval毫秒去获取一次，内部通过是否下一个状态码和目标载体中的数据码比较判断是否需执行拉取存储
     */
    @SuppressLint("CheckResult")
    public void start(final int interval) {

        // If either observable is missing, nothing is subscribed.
        if(!checkLegal()){
            return;
        }
        //如果当前已有订阅，先取消
        cancel();
        //拉取上一个状态码以及比分的异步检查是否满足最新拉取的条件
        final ScorePoller<C, T> self = this;
        disposable = codeObservable
                .filter(new Predicate<C>() {
                    @Override
                    public boolean test(C field) throws Exception {
                        // Example: status "5" against "-1" passes, the score is fetched, and its
                        // data code "5" is stored; the next round's "5" is filtered out, so no
                        // fetch happens until the status changes.
                        return !TextUtils.equals(getStatusCode(field),lastDataCode);
                    }
                })
                .flatMap(new Function<C, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(C field) throws Exception {
                        return self.scoreObservable;
                    }
                })
                .doAfterNext(new Consumer<T>() {
                    @Override
                    public void accept(T scoreInfo) throws Exception {
                        //记录数据的操作状态
                        lastDataCode = getDataCode(scoreInfo);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(responseListener != null){
                            responseListener.onFail(null,throwable);
                        }
                    }
                })
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> v) throws Exception {
                        // Each error is reported by doOnError, and then the chain is resubscribed
                        // from codeObservable after interval ms, so a failed round does not end
                        // polling.
                        return v.delay(interval, TimeUnit.MILLISECONDS);
                    }
                })
                //如果成功，轮询也不会中断，是间隔自定义时间段
                .repeatWhen(new Function<Observable<Object>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Object> v) throws Exception {
                        // Resubscribes only after the upstream completes, so codeObservable must
                        // complete each round; a round whose code was filtered out also completes
                        // and then waits interval ms.
                        return v.delay(interval, TimeUnit.MILLISECONDS);
                    }
                })
                .compose(RxSchedulers.<T>applySchedulers())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T scoreInfo) throws Exception {
                        // Kept so that listeners added later receive the latest score at once.
                        lastResult = scoreInfo;
                        if(responseListener != null){
                            responseListener.onSuccess(scoreInfo);
                        }
                        notifyDataChanged(scoreInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(responseListener != null){
                            responseListener.onFail(null,throwable);
                        }
                    }
                });
    }


    /**
     * @Description: 默认一秒轮询一次
     */
    public void start() {
        start(1000);
    }

    private boolean checkLegal(){
        if(codeObservable == null || scoreObservable == null){
            return false;
        }
        return true;
    }


    /**
     * @Description: 从源数据中获取状态码
     */
    public abstract String getStatusCode(C field);

    /**
     * @Description: 从目标数据中获取数据码
     */
    public abstract String getDataCode(T field);


    /**
     * @Description: 设置状态码请求Observable
     */
    public void setCodeObservable(Observable<C> observable){
        this.codeObservable = observable;
    }


    /**
     * @Description: 设置数据码请求Observable
     */
    public void setScoreObservable(Observable<T> observable){
        this.scoreObservable = observable;
    }


    /**
     * @Description: 添加监听
     */
    public void addListener(ScoreChangeListener<T> l){
        // A listener already in the list is ignored; a new one receives the last score immediately
        // if one has arrived.
        if(!listeners.contains(l)){
            listeners.add(l);
            if(lastResult != null){
                l.onScoreChangedListener(lastResult);
            }
        }
    }


    /**
     * @Description: 移除监听
     */
    public void removeListener(ScoreChangeListener<T> l){
        listeners.remove(l);
    }


    /**
     * @Description: 移除所有监听器
     */
    public void clear(){
        // Unlike removeListener, this also stops polling; the response listener and the last
        // result are kept.
        cancel();
        listeners.clear();
    }

    private void notifyDataChanged(T t){
        for (ScoreChangeListener<T> listener : listeners) {
            listener.onScoreChangedListener(t);
        }
    }

    public void setResponseListener(HttpCallback<T> responseListener) {
        this.responseListener = responseListener;
    }
}
