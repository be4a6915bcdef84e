/*
 * Subscribes Retrofit observables with one fixed chain: work and unsubscription on the io
 * scheduler, errors through RxSchedulers.exceptionTransformer, delivery on the Android main
 * thread. Public entry points pick a lifecycle owner by runtime type: an RxAppCompatActivity or
 * RxFragment ends the stream when destroyed, while the callback-only fetch and the BaseApplication
 * path have no such binding. Results go to an ApiObserver for ResultCallback users or an
 * HttpCallbackObserver for HttpCallback users. The subscribed observer is returned so callers can
 * dispose it.
 */
package net.brironor.bao.http;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;

import net.brironor.bao.R;
import net.talnemex.bao.common.base.app.BaseApplication;
import net.talnemex.bao.common.http.HttpCallback;
import net.talnemex.bao.common.http.HttpCallbackObserver;
import net.talnemex.bao.common.http.ResultCallback;

import unnamed.AppContext;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.NetworkUtils;
import unnamed.RxSchedulers;
import unnamed.ToastUtils;

public class RxFetcher {

    /**
     * On the activity's DESTROY event the stream completes; ApiObserver ignores completion, so the
     * callback then gets neither success nor failure.
     */
    private static <T> Observer fetch(RxAppCompatActivity activity, Observable observable, ApiObserver<T> observer) {
        // Only warns; the request still runs without a network, and its error then arrives through
        // onError.
        hasNetWork();

        return observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .compose(RxSchedulers.exceptionTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    private static <T> Observer fetch(RxFragment fragment, Observable observable, ApiObserver<T> observer) {
        hasNetWork();
        return observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(RxLifecycle.bindUntilEvent(fragment.lifecycle(), FragmentEvent.DESTROY))
                .compose(RxSchedulers.exceptionTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    /**
     * No lifecycle binding and no network check, so the callback can fire after the screen that
     * started it is gone unless the returned observer is disposed.
     */
    public static <T> Observer fetch(Observable observable, ResultCallback<T> callback) {
        return observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(RxSchedulers.exceptionTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<T>(callback));
    }

    /**
     * Returns null without subscribing for a null owner or one that is neither an
     * RxAppCompatActivity nor an RxFragment, though the network toast is still shown first.
     */
    public static <T> Observer fetch(Object object, Observable observable, ResultCallback<T> callback) {
        hasNetWork();
        if (object == null) {
            return null;
        }

        if (object instanceof RxAppCompatActivity) {
            return fetch((RxAppCompatActivity) object, observable, new ApiObserver<T>(callback));
        } else if (object instanceof RxFragment) {
            return fetch((RxFragment) object, observable, new ApiObserver<T>(callback));
        }
        return null;
    }

    /**
     * Same dispatch for HttpCallback users, also accepting a BaseApplication; any other type, or
     * null, returns null and the observable is never subscribed. The network check lives in the
     * typed overloads, so the application path skips it.
     */
    public static <T> Observer fetchDataCustom(Object object, Observable observable, HttpCallback<T> callback) {
        if (object == null) {
            return null;
        }

        if (object instanceof RxAppCompatActivity) {
            return fetchDataCustom((RxAppCompatActivity) object, observable, new HttpCallbackObserver<T>(callback));
        } else if (object instanceof RxFragment) {
            return fetchDataCustom((RxFragment) object, observable, new HttpCallbackObserver<T>(callback));
        } else if (object instanceof BaseApplication) {
            return fetchDataCustom((BaseApplication) object, observable, new HttpCallbackObserver<T>(callback));
        }
        return null;
    }

    private static <T> Observer fetchDataCustom(RxAppCompatActivity activity, Observable observable, HttpCallbackObserver<T> observer) {
        hasNetWork();

        return observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .compose(RxSchedulers.exceptionTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    private static <T> Observer fetchDataCustom(RxFragment fragment, Observable observable, HttpCallbackObserver<T> observer) {
        hasNetWork();
        return observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(RxLifecycle.bindUntilEvent(fragment.lifecycle(), FragmentEvent.DESTROY))
                .compose(RxSchedulers.exceptionTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    /**
     * The application parameter is not used; these requests run to the end with no lifecycle cut.
     */
    private static <T> Observer fetchDataCustom(BaseApplication application, Observable observable, HttpCallbackObserver<T> observer) {
        return observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(RxSchedulers.exceptionTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    /**
     * The toast is only a hint; no caller here stops on the result of this check.
     */
    private static void hasNetWork() {
        if (!NetworkUtils.hasNetwork(AppContext.getContext())) {
            ToastUtils.showShort(R.string.no_net_check_your_net);
        }
    }
}
