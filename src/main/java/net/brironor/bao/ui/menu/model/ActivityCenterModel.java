/*
 * Loads the activities for one game tag and flattens them into a single list for the page.
 * onCreate reads the tag object from the fragment's arguments and either starts the request or
 * shows the empty state. The request callback builds a list in which each non-empty group, running
 * first and then upcoming, is preceded by a header row holding the group title and item count, and
 * publishes it through activityList.
 */
package net.brironor.bao.ui.menu.model;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.base.BaseViewModelImp;
import net.brironor.bao.entity.menu.ActivityBean;
import net.brironor.bao.entity.menu.ActivityItemBean;
import net.brironor.bao.entity.menu.ActivityTagBean;
import net.brironor.bao.ui.menu.page.ActivityCenterFragment;
import net.talnemex.bao.common.http.BaseResult;
import net.talnemex.bao.common.http.ResultCallback;

import unnamed.ApiServiceFactory;
import unnamed.ApiUrls;

public class ActivityCenterModel extends BaseViewModelImp {
    public MutableLiveData<List<ActivityItemBean>> activityList = new MutableLiveData<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A missing tag object or a blank game_tag skips the network call entirely.
        ActivityTagBean activityTagBean = (ActivityTagBean) bundle.getSerializable(ActivityCenterFragment.intentTagKey);
        if (activityTagBean != null && !TextUtils.isEmpty(activityTagBean.game_tag)) {
            getActivityList(activityTagBean.game_tag);
        } else {
            getUIController().showEmpty();
        }
    }

    @SuppressLint("CheckResult")
    public void getActivityList(String game_tag) {
        // Loading is shown before the request; every callback branch below replaces it with the
        // error, success or empty state.
        getUIController().showLoading();
        fetchData(ApiServiceFactory.getApiService().getActivityList(ApiUrls.activityListUrl, game_tag), new ResultCallback<ActivityBean>() {
            @Override
            public void onFail(BaseResult<ActivityBean> result, Throwable throwable) {
                getUIController().showError();
            }

            @Override
            public void onSuccess(BaseResult<ActivityBean> result) {
                if (result != null && result.getData() != null) {
                    List<ActivityItemBean> listValue = new ArrayList<>();
                    if(result.getData().underway_list != null && result.getData().underway_list.size() > 0) {
                        // Header row, flagged with true as the third argument, whose count text
                        // comes from the group size; for example, three running activities give a
                        // header with count 3 followed by those three items.
                        listValue.add(new ActivityItemBean("进行中的活动",String.format("共%s个",result.getData().underway_list.size()),true));
                        listValue.addAll(result.getData().underway_list);
                    }
                    if(result.getData().wait_list != null && result.getData().wait_list.size() > 0) {
                        listValue.add(new ActivityItemBean("即将开始的活动",String.format("共%s个",result.getData().wait_list.size()),true));
                        listValue.addAll(result.getData().wait_list);
                    }
                    // When both groups are null or empty the list stays empty, and the empty state
                    // is shown instead of publishing it.
                    if(listValue.size() > 0) {
                        activityList.setValue(listValue);
                        getUIController().showSuccess();
                    } else {
                        getUIController().showEmpty();
                    }
                } else {
                    getUIController().showEmpty();
                }

            }
        });
    }
}
