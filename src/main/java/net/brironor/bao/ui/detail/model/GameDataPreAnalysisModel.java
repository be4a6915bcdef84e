/*
 * Loads the pre-match analysis for one match and publishes it through analysisLiveData. onCreate
 * takes the detail beans from the arguments, builds the request URL once, stores it and requests
 * at once; the retry listener reuses that stored URL. Each request shows loading first, then
 * success, empty or error on the UI controller.
 */
package net.brironor.bao.ui.detail.model;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import net.brironor.bao.entity.detail.DetailInfoBean;
import net.brironor.bao.entity.detail.DetailParam;
import net.brironor.bao.entity.detail.DetailUrlBean;
import net.brironor.bao.entity.detail.data.GameAnalysisData;
import net.brironor.bao.ui.detail.base.BaseDetailModel;
import net.brironor.bao.uitls.UrlUtils;
import net.talnemex.bao.common.http.HttpCallback;

import unnamed.ApiServiceFactory;
import unnamed.ConfigManager;

/**
 * 游戏详情战前分析
 */
public class GameDataPreAnalysisModel extends BaseDetailModel {

    private String requestUrl;
    private DetailInfoBean detailInfo;
    private DetailUrlBean detailUrl;

    public MutableLiveData<GameAnalysisData> analysisLiveData = new MutableLiveData<>();


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            detailInfo = (DetailInfoBean) bundle.getSerializable("detail_info");
            detailUrl = (DetailUrlBean) bundle.getSerializable("detail_url");
        }
        requestUrl = buildRequestUrl();
        requestData();
    }

    /**
     * The loading state is set before every attempt, including retries, so the screen always
     * passes through loading before one of the three end states.
     */
    private void requestData() {
        getUIController().showLoading();
        fetchDataCustom(ApiServiceFactory.getApiService().getLOLPreAnalysisInfo(requestUrl), new HttpCallback<GameAnalysisData>() {
            @Override
            public void onSuccess(GameAnalysisData analysisData) {
                getUIController().showSuccess();
                analysisLiveData.setValue(analysisData);
            }

            @Override
            public void onFail(GameAnalysisData data, Throwable throwable) {
                // A 404 means there is no analysis for this match, so the empty state is shown
                // instead of the error state.
                if (UrlUtils.is404Exception(throwable)) {
                    getUIController().showEmpty();
                } else {
                    getUIController().showError();
                }
            }
        });
    }

    /**
     * Returns an empty string when there is no detail param. Otherwise it joins the configured
     * pre-match domain, the fixed path, the match date and the id: date D and id N give domain +
     * /pre_match_data/v1/D/N.htm. The date and id come from detailUrl, not from the param that was
     * checked.
     */
    protected String buildRequestUrl() {
        DetailParam param = getDetailParam();
        if (param == null) {
            return "";
        }
        return ConfigManager.getConfig().getMatch_data().getPre_match_domain() + "/pre_match_data/v1/" + detailUrl.match_date + "/" + detailUrl.match_id + ".htm";
    }

    @Override
    public View.OnClickListener createRetryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        };
    }
}
