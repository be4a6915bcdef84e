/*
 * Pages through a user's recent comments using a cursor. onRefresh requests the first page with no
 * cursor, onLoadMore passes the next_page value saved from the last response, and hasMore reports
 * whether such a cursor exists. Each successful response stores the new cursor and hands the list
 * to notifyDataChanged, while a failure or a missing body is reported through the refresh
 * controller.
 */
package net.brironor.bao.ui.user.model;

import android.os.Bundle;
import android.text.TextUtils;

import net.brironor.bao.base.BaseRefreshModelImp;
import net.brironor.bao.entity.user.TrendsBean;
import net.brironor.bao.entity.user.TrendsEntity;
import net.brironor.bao.ui.user.page.UserCenterActivity;
import net.talnemex.bao.common.http.BaseResult;
import net.talnemex.bao.common.http.HttpCallback;

import unnamed.ApiServiceFactory;
import unnamed.ApiUrls;

public class TrendsModel extends BaseRefreshModelImp<TrendsBean> {

    private String userId;
    private String nextPage;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The user id comes from the bundle under EXTRA_UID and is sent with every page request.
        userId = bundle.getString(UserCenterActivity.EXTRA_UID);
    }

    @Override
    public void onRefresh() {
        getData(null);
    }

    @Override
    public void onLoadMore() {
        getData(nextPage);
    }

    public void getData(String nextKey) {
        fetchDataCustom(ApiServiceFactory.getApiService().getTrendsList(ApiUrls.ecRecentUrl, userId, nextKey, "评论"), new HttpCallback<BaseResult<TrendsEntity>>() {
            @Override
            public void onFail(BaseResult<TrendsEntity> baseResult, Throwable e) {
                getRefreshController().notifyDataFailure();
            }

            @Override
            public void onSuccess(BaseResult<TrendsEntity> baseResult) {
                if (baseResult != null && baseResult.getData() != null) {
                    TrendsEntity trendsEntity = baseResult.getData();
                    // An empty or null next_page makes hasMore return false, which ends loading
                    // more.
                    nextPage = trendsEntity.next_page;
                    notifyDataChanged(trendsEntity.list);
                } else {
                    getRefreshController().notifyDataFailure();
                }
            }
        });
    }

    @Override
    public boolean hasMore() {
        return !TextUtils.isEmpty(nextPage) ? true : false;
    }
}
