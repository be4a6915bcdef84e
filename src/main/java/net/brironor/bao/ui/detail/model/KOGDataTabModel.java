/*
 * Polls a match's player statistics on a timer and feeds the players of one selected list entry to
 * the refreshable list. A ScorePoller gets two requests built from one base URL, a status-code
 * file and a data file, and reports through responseCallback. Polling starts on each resume at the
 * configured interval, is cancelled on pause and is cleared on destroy. The whole response goes to
 * kogDataLiveData, while selectedIndexLiveData, which the view also writes, picks the entry whose
 * players are listed.
 */
package net.brironor.bao.ui.detail.model;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import net.brironor.bao.entity.detail.DetailInfoBean;
import net.brironor.bao.entity.detail.DetailUrlBean;
import net.brironor.bao.entity.kog.KOGDataBean;
import net.brironor.bao.entity.kog.KOGDataObjBean;
import net.brironor.bao.entity.kog.KOGDataResultBean;
import net.brironor.bao.ui.detail.base.BaseRefreshDetailModel;
import net.brironor.bao.uitls.UrlUtils;
import net.talnemex.bao.common.http.HttpCallback;

import unnamed.ApiServiceFactory;
import unnamed.ConfigManager;
import unnamed.ScorePoller;

public class KOGDataTabModel extends BaseRefreshDetailModel<KOGDataBean.PlayerBean> {

    private DetailInfoBean detailInfo;
    private DetailUrlBean detailUrl;
    public MutableLiveData<KOGDataObjBean> kogDataLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> selectedIndexLiveData = new MutableLiveData<>();

    /**
     * Here the status response is already a plain string, so getStatusCode returns it unchanged. A
     * null data object gives a null code.
     */
    private ScorePoller<String, KOGDataObjBean> scoreRequester = new ScorePoller<String, KOGDataObjBean>() {
        @Override
        public String getDataCode(KOGDataObjBean data) {
            if (data != null) {
                return data.getCode();
            }
            return null;
        }

        @Override
        public String getStatusCode(String code) {
            return code;
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Unlike the pre-analysis model, this reads the bundle without a null check. The arguments
        // must be present, and detail_info must not be null because getBaseUrl calls methods on
        // it.
        detailInfo = (DetailInfoBean) bundle.getSerializable("detail_info");
        detailUrl = (DetailUrlBean) bundle.getSerializable("detail_url");
        // Starts at -1. The fragment sets the default index when the first non-empty list
        // arrives; onSuccess reads the list entry at this index.
        selectedIndexLiveData.setValue(-1);
        // This only wires the requests and the listener. Nothing is fetched until onResume starts
        // the poller.
        initScoreInfoRequest();
    }

    private void initScoreInfoRequest() {
        // Both URLs are fixed here, once, from the beans read in onCreate.
        scoreRequester.setCodeObservable(ApiServiceFactory.getApiService().getKOGStatusCode(getCodeUrl()));
        scoreRequester.setScoreObservable(ApiServiceFactory.getApiService().getKOGData(getDataUrl()));
        scoreRequester.setResponseListener(responseCallback);
    }

    /**
     * Status-code file: base + _code.htm, next to the data file base + .htm built below.
     */
    private String getCodeUrl() {
        StringBuilder requestUrl = getBaseUrl();
        requestUrl.append("_code").append(".htm");
        return requestUrl.toString();
    }

    private String getDataUrl() {
        StringBuilder url = getBaseUrl();
        url.append(".htm");
        return url.toString();
    }

    /**
     * 此为王者荣耀获取数据的用详细地址
     */
    private StringBuilder getBaseUrl() {
        String data_domain = detailInfo.getData_domain();
        String matchTime = detailUrl.match_date;
        String matchId = detailUrl.match_id;
        String domain = TextUtils.isEmpty(data_domain) ? ConfigManager.getConfig().getMatch_data().getDomain() : data_domain;
        StringBuilder url = new StringBuilder(domain);
        url.append("/dc/matchs/data/").append(matchTime).append("/").append("kog_stats_").append(matchId);
        return url;
    }

    /**
     * Refresh and load-more do nothing and hasMore is false, because only the poller's callback
     * changes the list.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onResume() {
        super.onResume();
        scoreRequester.start(getIntervalTime());
    }

    @Override
    public void onPaused() {
        super.onPaused();
        scoreRequester.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        scoreRequester.clear();
    }

    /**
     * The configured interval is in seconds. A missing match-data config or an interval of 0 falls
     * back to 1000 ms; an interval of 5 gives 5000 ms.
     */
    private int getIntervalTime() {
        if (ConfigManager.getConfig().getMatch_data() == null || ConfigManager.getConfig().getMatch_data().getInterval() == 0) {
            return 1000;
        }
        return ConfigManager.getConfig().getMatch_data().getInterval() * 1000;
    }

    private HttpCallback<KOGDataObjBean> responseCallback = new HttpCallback<KOGDataObjBean>() {

        @Override
        public void onSuccess(KOGDataObjBean kogDataObjBean) {
            kogDataLiveData.setValue(kogDataObjBean);
            // Without data, or with no entry at the selected index (still -1 when the list is
            // empty), an empty list is passed on: after the first load it leaves the players shown.
            KOGDataResultBean resultBean = kogDataObjBean.getData();
            // The index is unboxed to int. This relies on onCreate having set -1 before any
            // response arrives.
            int selectIndex = selectedIndexLiveData.getValue();
            if (resultBean == null || resultBean.getList() == null || selectIndex < 0 || selectIndex >= resultBean.getList().size()) {
                notifyDataChanged(new ArrayList());
                return;
            }
            // In this model the selected index is read only here. A new selection therefore shows
            // up on the next poll response.
            notifyDataChanged(resultBean.getList().get(selectIndex).getPlayer());
        }

        @Override
        public void onFail(KOGDataObjBean data, Throwable throwable) {
            // A 404 clears the list and shows the empty state. Any other failure reports a failure
            // only while nothing has loaded yet, so a failed poll after a success keeps the last
            // data on screen.
            if (UrlUtils.is404Exception(throwable)) {
                notifyDataChanged(new ArrayList());
                getRefreshController().showEmpty();
            } else if (kogDataLiveData.getValue() == null) {
                notifyDataFailure();
            }
        }
    };
}
