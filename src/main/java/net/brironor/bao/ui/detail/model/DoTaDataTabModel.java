/*
 * Polls DotA statistics for one match and shows the player list of the entry chosen by tabIndex.
 * onCreate reads the match info from the bundle and gives the poller two URLs. onResume starts
 * polling, onPaused cancels it and onDestroy clears it. Each response is stored in dataLiveData
 * for observers. onRefresh and onLoadMore do nothing, because new data arrives only through the
 * poller.
 */
package net.brironor.bao.ui.detail.model;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import net.brironor.bao.entity.detail.DetailInfoBean;
import net.brironor.bao.entity.detail.DetailUrlBean;
import net.brironor.bao.entity.dota.DoTaDataBean;
import net.brironor.bao.entity.dota.DoTaDataObjBean;
import net.brironor.bao.ui.detail.base.BaseRefreshDetailModel;
import net.brironor.bao.uitls.UrlUtils;
import net.talnemex.bao.common.http.HttpCallback;

import unnamed.ApiServiceFactory;
import unnamed.ConfigManager;
import unnamed.ScorePoller;

public class DoTaDataTabModel extends BaseRefreshDetailModel<DoTaDataBean.PlayerBean> {

    private DetailInfoBean detailInfo;
    private DetailUrlBean detailUrl;
    public MutableLiveData<DoTaDataObjBean> dataLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> tabIndex = new MutableLiveData<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        detailInfo = (DetailInfoBean) bundle.getSerializable("detail_info");
        detailUrl = (DetailUrlBean) bundle.getSerializable("detail_url");
        // tabIndex is reset to -1 on each create; it is public LiveData, so other classes can
        // write the real index.
        tabIndex.setValue(-1);
        // The poller is configured here, before onResume calls start, so that start has both
        // requests and the callback.
        initScoreInfoRequest();
    }

    //////////////////////////////////////////////////////////////////////////////////
    //
    //轮询
    //
    //////////////////////////////////////////////////////////////////////////////////
    
    private ScorePoller<String, DoTaDataObjBean> pollingHelper = new ScorePoller<String, DoTaDataObjBean>() {
        // These two overrides supply the code the poller reads from a data response and from a
        // status response.
        @Override
        public String getDataCode(DoTaDataObjBean result) {
            return result != null ? result.getCode() : null;
        }

        @Override
        public String getStatusCode(String result) {
            return result;
        }
    };

    private void initScoreInfoRequest() {
        pollingHelper.setCodeObservable(ApiServiceFactory.getApiService().getDoTaStatusCode(getCodeUrl()));
        pollingHelper.setScoreObservable(ApiServiceFactory.getApiService().getDoTaData(getDataUrl()));
        pollingHelper.setResponseListener(responseCallback);
    }

    private String getCodeUrl() {
        return getBaseUrl()
                .append("_code")
                .append(".htm")
                .toString();
    }

    private String getDataUrl() {
        return getBaseUrl()
                .append(".htm")
                .toString();
    }

    /**
     * Builds "<domain>/dc/matchs/data/<match_date>/dota_stats_<match_id>", using the configured
     * match-data domain when the detail info has none. The code URL then appends "_code.htm" and
     * the data URL ".htm".
     */
    private StringBuilder getBaseUrl() {
        String data_domain = detailInfo.getData_domain();
        String match_date = detailUrl.match_date;
        String match_id = detailUrl.match_id;
        if (TextUtils.isEmpty(data_domain)) {
            data_domain = ConfigManager.getConfig().getMatch_data().getDomain();
        }
        return new StringBuilder(data_domain)
                .append("/dc/matchs/data/")
                .append(match_date)
                .append("/")
                .append("dota_stats_")
                .append(match_id);
    }

    @Override
    public void onResume() {
        super.onResume();
        pollingHelper.start(getIntervalTime());
    }

    @Override
    public void onPaused() {
        super.onPaused();
        pollingHelper.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pollingHelper.clear();
    }

    /**
     * The configured interval is multiplied by 1000, so 3 gives 3000. A missing match_data block
     * or an interval of 0 gives 1000.
     */
    private int getIntervalTime() {
        if (ConfigManager.getConfig().getMatch_data() == null
                || ConfigManager.getConfig().getMatch_data().getInterval() == 0) {
            return 1000;
        }
        return ConfigManager.getConfig().getMatch_data().getInterval() * 1000;
    }

    private HttpCallback<DoTaDataObjBean> responseCallback = new HttpCallback<DoTaDataObjBean>() {
        @Override
        public void onFail(DoTaDataObjBean response, Throwable t) {
            // A 404 clears the list and shows the empty state. Other errors show a failure only
            // while no response has been stored, so a failed poll after a success keeps the
            // earlier data on screen.
            if (UrlUtils.is404Exception(t)) {
                notifyDataChanged(new ArrayList<>());
                getRefreshController().showEmpty();
            } else if (dataLiveData.getValue() == null) {
                notifyDataFailure();
            }
        }

        @Override
        public void onSuccess(DoTaDataObjBean response) {
            // The response is stored first, so observers and the failure check above see the
            // latest response.
            dataLiveData.setValue(response);

            notifyDataChanged(dataLiveData.getValue().getData()
                    .getList()
                    .get(tabIndex.getValue())
                    .getPlayer());

        }
    };

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }
}
