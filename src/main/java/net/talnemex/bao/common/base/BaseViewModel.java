/*
 * Base view model that keeps a weak link to its owning activity or fragment, the UiController
 * paired with it, and a lazily created set of RxJava disposables that onCleared clears.
 * BaseActivity calls setContext, setUIController and the lifecycle hooks, while BaseFragment calls
 * only setUIController. Subclasses implement fetchData and fetchDataCustom.
 */
package net.talnemex.bao.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.lang.ref.WeakReference;

import net.talnemex.bao.common.http.HttpCallback;
import net.talnemex.bao.common.http.ResultCallback;
import net.talnemex.bao.common.base.refresh.UiController;

/**
 * 功能：
 * 管理生命周期
 */

public abstract class BaseViewModel extends ViewModel {

    /**
     * Weak, so this view model does not keep its activity or fragment reachable; the getters below
     * return null once the referent is collected.
     */
    protected WeakReference<Object> contextRef;//持有引用

    private UiController<?> uiController;

    public void setContext(Object context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (disposables != null) {
            // clear disposes every added disposable yet leaves the container usable for later
            // adds.
            disposables.clear();
        }
    }

    private CompositeDisposable disposables;

    public void addDisposable(Disposable disposable) {
        // Created on the first add.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void removeDisposable(Disposable disposable) {
        if (disposables != null) {
            // CompositeDisposable.remove also disposes the removed item.
            disposables.remove(disposable);
        }
    }

    public void setUIController(UiController<?> uiController) {
        this.uiController = uiController;
        // The retry listener is built once, when the controller is set. Override
        // createRetryClickListener to react to retry clicks; the default does nothing.
        this.uiController.setOnRetryClickListener(createRetryClickListener());
    }

    public View.OnClickListener createRetryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
    }

    public UiController<?> getUIController() {
        return uiController;
    }

    public Context getContext() {
        // An AppCompatActivity is returned as is, and a Fragment yields its getActivity(), which
        // is null when it is detached. Any other referent, or a cleared one, gives null.
        return contextRef != null && contextRef.get() != null ?
                (contextRef.get() instanceof AppCompatActivity ? (Context) contextRef.get() :
                        (contextRef.get() instanceof Fragment ?
                                ((Fragment) contextRef.get()).getActivity() : null)) : null;
    }

    public RxAppCompatActivity getRxActivity() {
        // Non-null only when the stored object is an RxAppCompatActivity; getRxFragment works the
        // same way for RxFragment.
        return contextRef != null && contextRef.get() != null &&
                contextRef.get() instanceof RxAppCompatActivity ?
                ((RxAppCompatActivity) contextRef.get()) : null;
    }

    public RxFragment getRxFragment() {
        return contextRef != null && contextRef.get() != null &&
                contextRef.get() instanceof RxFragment ?
                ((RxFragment) contextRef.get()) : null;
    }

    public abstract <T> Observer fetchData(Observable observable, ResultCallback<T> callback);

    public abstract <T> Observer fetchDataCustom(Observable observable, HttpCallback<T> callback);

    public void onCreate(Intent intent) {

    }

    public void onCreate(Bundle intent) {

    }

    public void onDestroy() {

    }

    public void onPaused() {

    }

    public void onResume() {

    }

    public void onStart() {

    }

    public void onStop() {

    }
}
