/*
 * Sends both request styles of the list-page model through RxFetcher, passing the object held by
 * contextRef as the lifecycle holder. When contextRef or its referent is absent, null is passed
 * instead.
 */
package net.brironor.bao.base;

import io.reactivex.Observable;
import io.reactivex.Observer;

import net.brironor.bao.http.RxFetcher;
import net.talnemex.bao.common.base.refresh.BaseRefreshModel;
import net.talnemex.bao.common.http.HttpCallback;
import net.talnemex.bao.common.http.ResultCallback;

/**
 * 列表页 ViewModel 的默认实现，请求方式同 BaseViewModelImp
 */
public abstract class BaseRefreshModelImp<DATA> extends BaseRefreshModel<DATA> {

    @Override
    public <T> Observer fetchData(Observable observable, ResultCallback<T> callback) {
        return RxFetcher.fetch(getHolder(), observable, callback);
    }

    @Override
    public <T> Observer fetchDataCustom(Observable observable, HttpCallback<T> callback) {
        return RxFetcher.fetchDataCustom(getHolder(), observable, callback);
    }

    private Object getHolder() {
        return contextRef != null ? contextRef.get() : null;
    }
}
