/*
 * Loads the country calling-code list from the bundled asset country.txt on an IO thread and hands
 * it to the refresh list on the main thread. The JSON is a list of groups. Each group is flattened
 * into one header row carrying the group's type, followed by that group's entries, so the list
 * receives a single flat sequence. There is no paging: hasMore returns false and onLoadMore does
 * nothing. onDestroy disposes the pending load.
 */
package net.brironor.bao.ui.login.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.base.BaseRefreshModelImp;
import net.brironor.bao.entity.CountryCodeBean;
import net.brironor.bao.entity.CountryListBean;
import net.brironor.bao.uitls.IOUtils;

import unnamed.AppContext;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SelectCountryCodeModel extends BaseRefreshModelImp<CountryCodeBean> {

    private Disposable disposable;

    @Override
    public void onRefresh() {
        disposable = Observable.create(new ObservableOnSubscribe<List<CountryCodeBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CountryCodeBean>> emitter) throws Exception {
                Gson gson = new Gson();
                // The TypeToken keeps the generic List<CountryListBean> element type for Gson at
                // runtime; reading and parsing run on the io scheduler set by subscribeOn.
                Type listType = new TypeToken<List<CountryListBean>>() {
                }.getType();
                List<CountryListBean> list = gson.fromJson(IOUtils.getText(AppContext.getContext().getAssets().open("country.txt"), "utf-8"), listType);

                List<CountryCodeBean> needSend = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    CountryListBean one = list.get(i);
                    // For example, two groups with 3 and 2 entries give 7 rows: header A, 3
                    // entries, header B, 2 entries.
                    CountryCodeBean header = new CountryCodeBean();
                    header.setHeader(true);
                    header.type = one.type;
                    needSend.add(header);
                    needSend.addAll(one.list);
                }
                emitter.onNext(needSend);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<CountryCodeBean>>() {
            @Override
            public void accept(List<CountryCodeBean> countryCodeBeans) throws Exception {
                // observeOn puts this on the main thread, so the list is updated from the UI
                // thread.
                notifyDataChanged(countryCodeBeans);
            }
        });

    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
