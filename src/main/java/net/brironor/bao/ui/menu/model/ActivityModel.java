/*
 * Fetches the activity tag list once when the screen is created and publishes it through tagList,
 * driving the loading, error, success and empty states of the UI controller.
 */
package net.brironor.bao.ui.menu.model;

import android.annotation.SuppressLint;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import net.brironor.bao.base.BaseViewModelImp;
import net.brironor.bao.entity.menu.ActivityTagBean;
import net.talnemex.bao.common.http.BaseResult;
import net.talnemex.bao.common.http.ResultCallback;

import unnamed.ApiServiceFactory;
import unnamed.ApiUrls;

public class ActivityModel extends BaseViewModelImp {
    public MutableLiveData<List<ActivityTagBean>> tagList = new MutableLiveData<>();

    @Override
    public void onCreate(Intent intent) {
        super.onCreate(intent);
        getActivityTagList();
    }

    @SuppressLint("CheckResult")
    private void getActivityTagList() {
        // Loading is shown first; each callback branch then ends it with the error, success or
        // empty state.
        getUIController().showLoading();
        fetchData(ApiServiceFactory.getApiService().getActivityTagList(ApiUrls.activityTagUrl), new ResultCallback<List<ActivityTagBean>>() {
            @Override
            public void onFail(BaseResult<List<ActivityTagBean>> result, Throwable throwable) {
                getUIController().showError();
            }

            @Override
            public void onSuccess(BaseResult<List<ActivityTagBean>> result) {
                // Only a non-null result with at least one tag counts as success; an empty list
                // shows the empty state and leaves tagList unchanged.
                if (result != null && result.getData() != null && result.getData() != null && result.getData().size() > 0) {
                    tagList.setValue(result.getData());
                    getUIController().showSuccess();
                } else {
                    getUIController().showEmpty();
                }
            }
        });
    }
}
