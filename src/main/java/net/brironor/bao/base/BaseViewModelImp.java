package net.brironor.bao.base;

import io.reactivex.Observable;
import io.reactivex.Observer;

import net.brironor.bao.http.RxFetcher;
import net.talnemex.bao.common.base.BaseViewModel;
import net.talnemex.bao.common.http.HttpCallback;
import net.talnemex.bao.common.http.ResultCallback;

/**
 * ViewModel 的默认实现：请求经 RxFetcher 发出，绑定到持有者（Activity / Fragment）的生命周期，
 * 在 DESTROY 时自动取消。
 * <p>
 * The holder is the object given to setContext. Without one, or with a holder that is neither an
 * RxAppCompatActivity nor an RxFragment, RxFetcher does not subscribe and returns null.
 */
public class BaseViewModelImp extends BaseViewModel {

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
