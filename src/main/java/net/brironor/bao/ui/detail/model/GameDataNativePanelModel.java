/*
 * Polls live game statistics for one match and shows the player list of the entry chosen by
 * tabIndex; panelLiveData holds the latest response for observers. onCreate wires the poller to a
 * status-code URL and a data URL under the game_stats_ prefix. onResume starts polling, onPaused
 * cancels it and onDestroy clears it. The first response that has data picks the starting entry,
 * and empty responses switch the list to its empty state.
 */
package net.brironor.bao.ui.detail.model;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import net.brironor.bao.entity.detail.DetailInfoBean;
import net.brironor.bao.entity.detail.DetailUrlBean;
import net.brironor.bao.entity.detail.data.GamePanelObj;
import net.brironor.bao.entity.detail.data.GamePanelPlayerBean;
import net.brironor.bao.ui.detail.base.BaseRefreshDetailModel;
import net.brironor.bao.uitls.UrlUtils;
import net.talnemex.bao.common.http.HttpCallback;

import unnamed.ApiServiceFactory;
import unnamed.CollectionUtils;
import unnamed.ConfigManager;
import unnamed.ScorePoller;

public class GameDataNativePanelModel extends BaseRefreshDetailModel<GamePanelPlayerBean> {

    private DetailInfoBean detailInfo;
    private DetailUrlBean detailUrl;
    public MutableLiveData<Integer> tabIndex = new MutableLiveData<>();
    public MutableLiveData<GamePanelObj> panelLiveData = new MutableLiveData<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        detailInfo = (DetailInfoBean) bundle.getSerializable("detail_info");
        detailUrl = (DetailUrlBean) bundle.getSerializable("detail_url");
        // -1 means no entry is chosen yet; the first response that has data replaces it with that
        // response's default position.
        tabIndex.setValue(-1);
        // This call must come after the reads above, because the URLs are built from detailInfo
        // and detailUrl.
        initScoreInfoRequest();
    }

    //////////////////////////////////////////////////////////////////////////////////
    //
    //轮询
    //
    //////////////////////////////////////////////////////////////////////////////////

    private final ScorePoller<String, GamePanelObj> pollingHelper = new ScorePoller<String, GamePanelObj>() {
        // These overrides supply the code the poller reads from a data response and from a status
        // response.
        @Override
        public String getDataCode(GamePanelObj result) {
            return result != null ? result.getCode() : null;
        }

        @Override
        public String getStatusCode(String result) {
            return result;
        }
    };

    private void initScoreInfoRequest() {
        pollingHelper.setCodeObservable(ApiServiceFactory.getApiService().getGameStatusCode(getCodeUrl()));
        pollingHelper.setScoreObservable(ApiServiceFactory.getApiService().getGamePanelData(getDataUrl()));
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
     * Builds "<domain>/dc/matchs/data/<match_date>/game_stats_<match_id>"; the code URL adds
     * "_code.htm" and the data URL adds ".htm". An empty domain in the detail info falls back to
     * the configured match-data domain.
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
                .append("game_stats_")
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
     * An interval of 5 from config gives 5000; a missing match_data block or an interval of 0
     * gives 1000.
     */
    private int getIntervalTime() {
        if (ConfigManager.getConfig().getMatch_data() == null
                || ConfigManager.getConfig().getMatch_data().getInterval() == 0) {
            return 1000;
        }
        return ConfigManager.getConfig().getMatch_data().getInterval() * 1000;
    }

    HttpCallback<GamePanelObj> responseCallback = new HttpCallback<GamePanelObj>() {
        @Override
        public void onFail(GamePanelObj response, Throwable t) {
            // A 404 clears the list and shows the empty state. Other errors show a failure only
            // before any response is stored, so later failed polls leave the last data shown.
            if (UrlUtils.is404Exception(t)) {
                notifyDataChanged(new ArrayList<>());
                getRefreshController().showEmpty();
            } else if (panelLiveData.getValue() == null) {
                notifyDataFailure();
            }
        }

        @Override
        public void onSuccess(GamePanelObj response) {
            // The default is applied only while tabIndex is still -1, so later polls keep whatever
            // index has been set since.
            if (tabIndex.getValue() == -1 && response != null && response.getData() != null) {
                //数据中的默认位置
                tabIndex.setValue(response.getData().getDefaultPosition());
            }

            panelLiveData.setValue(response);
            // A null response, null data and an empty list all go to the empty branch below.
            if (response != null
                    && response.getData() != null
                    && !CollectionUtils.isEmpty(response.getData().getList())) {
                notifyDataChanged(panelLiveData.getValue().getData()
                        .getList()
                        .get(tabIndex.getValue())
                        .getPlayer());
            } else {
                // 当数据是空的时候，抛空界面处理
                notifyDataChanged(new ArrayList<>());
                getRefreshController().showEmpty();
            }

        }
    };

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Polling is the only source of data, so a manual refresh has nothing to do.
     */
    @Override
    public void onRefresh() {
    }
}
