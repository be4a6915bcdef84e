/*
 * Loads pre-match DotA analysis once for a match and publishes it through analysisLiveData.
 * onCreate reads the match info from the bundle, builds the request URL once and sends the
 * request. The UI controller then moves from loading to success, to empty on a 404, or to error.
 * The retry listener repeats the same request with the cached URL.
 */
package net.brironor.bao.ui.detail.model;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import net.brironor.bao.entity.detail.DetailInfoBean;
import net.brironor.bao.entity.detail.DetailUrlBean;
import net.brironor.bao.entity.dota.DoTaAnalysisResultBean;
import net.brironor.bao.ui.detail.base.BaseDetailModel;
import net.brironor.bao.uitls.UrlUtils;
import net.talnemex.bao.common.http.HttpCallback;

import unnamed.ApiServiceFactory;
import unnamed.ConfigManager;

public class DoTaPreAnalysisModel extends BaseDetailModel {
    private DetailInfoBean detailInfo;
    private DetailUrlBean detailUrl;
    public MutableLiveData<DoTaAnalysisResultBean> analysisLiveData = new MutableLiveData<>();
    private String requestUrl;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            detailInfo = (DetailInfoBean) bundle.getSerializable("detail_info");
            detailUrl = (DetailUrlBean) bundle.getSerializable("detail_url");
        }
        requestUrl = getRequestUrl();
        requestData();
    }

    private void requestData() {
        // Loading is shown on every attempt, including retries, so the error view is replaced
        // while a request runs.
        getUIController().showLoading();

        HttpCallback<DoTaAnalysisResultBean> response = new HttpCallback<DoTaAnalysisResultBean>() {
            @Override
            public void onFail(DoTaAnalysisResultBean response, Throwable t) {
                if(UrlUtils.is404Exception(t)){
                    getUIController().showEmpty();
                }else{
                    getUIController().showError();
                }
            }

            @Override
            public void onSuccess(DoTaAnalysisResultBean response) {
                // The success state is set before observers receive the data.
                getUIController().showSuccess();
                analysisLiveData.setValue(response);
            }
        };
        fetchDataCustom(ApiServiceFactory.getApiService()
                .getDoTaPreAnalysisInfo(requestUrl), response);
    }

    /**
     * Builds "<pre_match_domain>/pre_match_data/v1/<match_date>/<match_id>.htm". It returns an
     * empty string only when getDetailParam() gives null, and subclasses can override it to use
     * another address.
     */
    protected String getRequestUrl() {
        if (getDetailParam() == null) {
            return "";
        }
        return ConfigManager.getConfig().getMatch_data().getPre_match_domain()
                + "/pre_match_data/v1/" + detailUrl.match_date + "/" + detailUrl.match_id + ".htm";
    }

    @Override
    public View.OnClickListener createRetryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestData();
            }
        };
    }
}
