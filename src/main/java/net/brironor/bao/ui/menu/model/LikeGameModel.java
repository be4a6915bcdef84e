/*
 * Loads the list of games for the favourite-game picker, posts it to likeGameData and drives the
 * loading, success, empty and error states through the UI controller. A stored preference flag
 * decides whether this is a first visit. A first visit gets a three second timeout, falls back to
 * a bundled asset on failure and has every item unselected. Single toggles are sent at once by
 * upSingleFavor and rolled back unless the server answers "success". upAllGamesData submits the
 * whole selection and, on success, requests sign-in and broadcasts a refresh event.
 */
package net.brironor.bao.ui.menu.model;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.brironor.bao.base.BaseViewModelImp;
import net.brironor.bao.entity.LikeGameBean;
import net.brironor.bao.http.ApiObserver;
import net.brironor.bao.uitls.GsonHelper;
import net.brironor.bao.uitls.PrefHelper;
import net.talnemex.bao.common.http.BaseResult;
import net.talnemex.bao.common.http.ResultCallback;

import unnamed.ApiServiceFactory;
import unnamed.ApiRequests;
import unnamed.ApiUrls;
import unnamed.CollectionUtils;
import io.reactivex.schedulers.Schedulers;
import unnamed.JsonUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.RefreshEvent;
import unnamed.RxBus;

public class LikeGameModel extends BaseViewModelImp {

    public MutableLiveData<LikeGameBean> likeGameData = new MutableLiveData<>(); //喜欢的游戏数据
    /**
     * Carries a throwaway object only as a signal; observers react to the change, not to its
     * value.
     */
    public MutableLiveData<Object> homeClickEvent = new MutableLiveData<>(); //跳转首页的点击事件

    public void onClickGotoHome() {
        homeClickEvent.postValue(new Object()); //跳转首页的点击事件
    }

    @Override
    public void onCreate(Intent intent) {
        super.onCreate(intent);
        // Loading starts as soon as the model is created, and the retry listener reuses the same
        // initData.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        getUIController().showLoading();

        // While this flag is false the request is treated as a first visit, which means a shorter
        // timeout, a local fallback and cleared selections. This class reads the flag but never
        // writes it.
        boolean isLikeGameSelected =
                PrefHelper.SETTING.getBoolean("games_boolean_selected", false);
        Observable<BaseResult<LikeGameBean>> observable = null;
        if (!isLikeGameSelected) {//第一次进入,获取数据,要处理超时时间
            // The three second timeout makes a slow first request fail fast, so the bundled list
            // can be shown instead.
            observable = ApiServiceFactory.getApiService().getLikeGame(ApiUrls.favorIndexUrl)
                    .timeout(3, TimeUnit.SECONDS);
        } else {//非第一次进入
            observable = ApiServiceFactory.getApiService().getLikeGame(ApiUrls.favorIndexUrl);
        }

        fetchData(observable, new ResultCallback<LikeGameBean>() {
            @Override
            public void onSuccess(BaseResult<LikeGameBean> result) {

                // Selections are only cleared when the list is non-empty; clearLikeGameSelected
                // checks the preference again itself.
                if (result != null && result.getData() != null
                        && !CollectionUtils.isEmpty(result.getData().list)) {
                    clearLikeGameSelected(result.getData().list);
                }
                // The data is posted even when its list is empty or null, so observers can receive
                // an empty bean before showEmpty runs.
                likeGameData.postValue(result != null ? result.getData() : null);
                // Success needs at least one item; a null result, null data or an empty list all
                // end in the empty state.
                if (result != null && result.getData() != null && result.getData().list != null && result.getData().list.size() > 0) {
                    getUIController().showSuccess();
                } else {
                    getUIController().showEmpty();
                }
            }

            @Override
            public void onFail(BaseResult<LikeGameBean> result, Throwable e) {
                // The flag captured before the request picks the path. A failed first visit shows
                // the asset list, while a failed later visit shows the error view, whose retry
                // listener calls initData again.
                if (!isLikeGameSelected) {//第一次进入页面，取本地数据
                    getDataFromLocalIfError();
                } else {
                    getUIController().showError();
                }
            }
        });
    }

    /**
     * 获取自动从本地拿取数据
     */
    private void getDataFromLocalIfError() {
        try {
            // The asset is parsed into the same BaseResult wrapper type as the network response,
            // so the same LiveData can carry it.
            String json = JsonUtils.getAssetJson("app/like_game.json");
            BaseResult<LikeGameBean> result =
                    GsonHelper.parse(json, new TypeToken<BaseResult<LikeGameBean>>() {
                    }.getType());
            likeGameData.postValue(result.getData());
            getUIController().showSuccess();
        } catch (Exception e) {

        }
    }

    /**
     * On a first visit every item's selected state is set to false, so a selection returned by the
     * server is not shown while the flag is false.
     */
    private void clearLikeGameSelected(List<LikeGameBean.Item> list) {
        try {
            if (!PrefHelper.SETTING.getBoolean("games_boolean_selected", false)) {
                for (LikeGameBean.Item item : list) {
                    item.setSelect(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View.OnClickListener createRetryClickListener() {
        // Retry reruns the whole initData, including the loading state and a fresh read of the
        // first-visit flag.
        return view -> initData();
    }

    /**
     * 上报用户单个喜欢游戏的内容
     *
     * @param itemView   当前的item
     * @param gameItem   当前的游戏数据
     */
    public void upSingleFavor(View itemView, View ivFollow, LikeGameBean.Item gameItem) {
        if (itemView == null || gameItem == null) {
            return;
        }

        // The item stays unclickable until either callback runs, so a second tap cannot send
        // another toggle for the same game while one is pending.
        itemView.setClickable(false);
        Map<String, String> params = new HashMap<>();
        params.put("game_id", gameItem.id);
        // The selection is sent as it already stands on the item; the success callback reverts it
        // if the status is not "success".
        params.put("is_selected", String.valueOf(gameItem.selected));

        Observable<BaseResult<LikeGameBean>> observable =
                ApiServiceFactory.getApiService().commitLikeGame(ApiUrls.favorSubmitUrl, params);
        fetchData(observable, new ResultCallback<LikeGameBean>() {
            @Override
            public void onSuccess(BaseResult<LikeGameBean> result) {
                itemView.setClickable(true);
                // A null result or any status other than "success" inverts the item's selection
                // and syncs ivFollow to it, undoing the local toggle.
                if (result == null || !TextUtils.equals("success", result.getStatus())) {
                    gameItem.setSelect(!gameItem.getSelect()); //失败的话，把状态反转回去
                    ivFollow.setSelected(gameItem.getSelect());
                }
            }

            @Override
            public void onFail(BaseResult<LikeGameBean> result, Throwable e) {
                itemView.setClickable(true);
            }
        });
    }


    /**
     * 更新所有游戏是否有选中的喜欢
     * @param list the all games
     * @param isSkip 是否跳过
     */
    public void upAllGamesData(List<LikeGameBean.Item> list, boolean isSkip) {
        // One pass builds two comma-separated id lists: all non-empty ids and the selected ones.
        Map<String, String> params = new HashMap<>();
        String ids = null, selectedIds = null;
        boolean isSelected = false;
        if (list != null) {
            for (LikeGameBean.Item item : list) {
                // Items with a null or empty id are skipped entirely, counted neither in ids nor
                // in the selection.
                if (TextUtils.isEmpty(item.id)) {
                    continue;
                } else {
                    if (ids != null) {
                        ids = ids + "," + item.id;
                    } else {
                        ids = item.id;
                    }
                    if (item.getSelect()) {
                        isSelected = true;
                        if (selectedIds != null) {
                            selectedIds = selectedIds + "," + item.id;
                        } else {
                            selectedIds = item.id;
                        }
                    }
                }
            }
        }
        // Example: items a (selected), b and c (selected) give ids "a,b,c" and selectedIds "a,c",
        // so selected_ids is "a,c" with is_selected 1. With nothing selected, selected_ids carries
        // all ids "a,b,c" and is_selected is 0. A null list or one with no usable ids leaves the
        // value null.
        params.put("selected_ids", isSelected ? selectedIds : ids);
        params.put("is_selected", String.valueOf(isSelected ? 1 : 0));
        params.put("is_skip", String.valueOf(isSkip ? 1 : 0));
        // favor_selected is stored as "1" only when something is selected and the user did not
        // skip. It is written before the request, whatever the request's outcome.
        PrefHelper.SETTING.put("favor_selected", String.valueOf(isSelected && !isSkip ? 1 : 0));
        // This request is subscribed directly with an ApiObserver rather than through fetchData.
        // The work runs on the IO scheduler and the callbacks run on the main thread.
        ApiServiceFactory.getApiService().commitLikeGame(ApiUrls.favorSaveUrl, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(new ResultCallback<LikeGameBean>() {

                    @Override
                    public void onSuccess(BaseResult<LikeGameBean> result) {
                        // Only a "success" status triggers the follow-ups: a sign-in request and a
                        // RefreshEvent posted on the default RxBus for any subscribers.
                        if (result != null && TextUtils.equals("success", result.getStatus())) {
                            ApiRequests.requestSignIn();
                            RxBus.getDefault().post(new RefreshEvent());
                        }
                    }

                    @Override
                    public void onFail(BaseResult<LikeGameBean> result, Throwable e) {

                    }
                }));
    }

}
