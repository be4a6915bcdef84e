/*
 * Reads locally stored recently browsed items from RecentBrowRepository in pages of ten and feeds
 * them to the refresh list. Refresh resets the page and the more-data flag, load-more advances the
 * page, and a page shorter than ten marks the end.
 */
package net.brironor.bao.ui.menu.model;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import net.brironor.bao.base.BaseRefreshModelImp;
import net.brironor.bao.db.RecentBrowRepository;
import net.brironor.bao.entity.RecentBrowBean;
import net.talnemex.bao.common.http.HttpCallback;

public class RecentBrowModel extends BaseRefreshModelImp<RecentBrowBean> {

    private boolean hasMoreData = true;
    /**
     * Multiplied by 10 to form the offset passed to the repository.
     */
    private int pageIndex; //注意：从0开始

    @Override
    public void onRefresh() {
        pageIndex = 0;
        hasMoreData = true;
        getData();
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        getData();
    }

    @Override
    public boolean hasMore() {
        return hasMoreData;
    }

    private void getData() {
        Observable<List<RecentBrowBean>> observable =
                Observable.create(new ObservableOnSubscribe<List<RecentBrowBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<RecentBrowBean>> emitter)
                            throws Exception {
                        // Example: on the third page pageIndex is 2, so findDataByOrder receives
                        // 20. The query runs when the observable is subscribed, not when it is
                        // built.
                        emitter.onNext(
                                RecentBrowRepository.Companion.getInstance().findDataByOrder(10 * pageIndex));
                        emitter.onComplete();
                    }
                });

        fetchDataCustom(observable, new HttpCallback<List<RecentBrowBean>>() {
            @Override
            public void onSuccess(List<RecentBrowBean> data) {
                // A null result or fewer than ten rows, say seven at offset 20, means there is no
                // further page, so hasMore returns false until the next refresh.
                if (data == null || data.size() < 10) {
                    hasMoreData = false;
                }
                notifyDataChanged(data);
            }

            @Override
            public void onFail(List<RecentBrowBean> data, Throwable e) {
                notifyDataChanged("");
            }
        });
    }
}
