/*
 * Submits a content report and signals success through sendSuccess. send acts only on type 0: it
 * shows the loading state and posts cid, username, content and report type. On any reply it
 * returns the UI to its normal state and shows a toast. It posts true only when the status is
 * "success".
 */
package net.brironor.bao.ui.detail.model;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

import net.brironor.bao.base.BaseViewModelImp;
import net.talnemex.bao.common.http.BaseResult;
import net.talnemex.bao.common.http.ResultCallback;

import unnamed.ApiServiceFactory;
import unnamed.ApiUrls;
import unnamed.ToastUtils;

/**
 * 描述：举报内容提交
 * <p>
 */
public class ReportModel extends BaseViewModelImp {

    public MutableLiveData<Boolean> sendSuccess = new MutableLiveData<>();

    public void send(int type, int reportType, String id, String title, String username, String content, String reason) {
        // Any other type value returns without a request or a UI change.
        if (type == 0) {
            getUIController().showLoading();
            Map<String, String> data = new HashMap<>();
            data.put("cid", id);
            data.put("username", username);
            data.put("content", content);
            // The body is a string map, so reportType is converted with String.valueOf, and 3 is
            // sent as "3".
            data.put("report_type", String.valueOf(reportType));

            fetchData(ApiServiceFactory.getApiService().sendReportContent(ApiUrls.reportUrl, data), new ResultCallback<Object>() {
                @Override
                public void onSuccess(BaseResult<Object> result) {
                    // showSuccess runs before the null check so the loading state ends on every
                    // reply, including a null one.
                    getUIController().showSuccess();
                    if (result == null) {
                        ToastUtils.showShort("网络连接失败");
                        return;
                    }
                    ToastUtils.showShort(result.getInfo());
                    // A toast with the server's message appears for every non-null reply, but only
                    // the status "success" signals the page through sendSuccess.
                    if (TextUtils.equals("success", result.getStatus())) {
                        sendSuccess.postValue(true);
                    }
                }

                @Override
                public void onFail(BaseResult<Object> result, Throwable error) {
                    // Failure also clears the loading state, and sendSuccess is left untouched.
                    ToastUtils.showShort("网络连接失败");
                    getUIController().showSuccess();
                }
            });
        }
    }
}
