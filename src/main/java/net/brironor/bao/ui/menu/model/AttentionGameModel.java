/*
 * Manages the follow screen: it loads the user's followed games together with the full catalogue
 * and keeps both in step as the user follows or unfollows. getAttentionList caches the raw
 * response for its sort labels, then publishes one list whose index 0 is the user's own follow
 * group and whose later entries are the catalogue groups. addFollow and cancelFollow send the
 * change and, on success, patch that list in place, flip followChanged so observers redraw, and
 * post an AttentionChangedEvent on the bus. sortLabel switches between the two groups' labels
 * through the two setters.
 */
package net.brironor.bao.ui.menu.model;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brironor.bao.base.BaseViewModelImp;
import net.brironor.bao.entity.menu.FollowBean;
import net.brironor.bao.entity.menu.FollowItemBean;
import net.brironor.bao.entity.menu.FollowListResultBean;
import net.talnemex.bao.common.http.BaseResult;
import net.talnemex.bao.common.http.ResultCallback;

import unnamed.AttentionChangedEvent;
import unnamed.ApiServiceFactory;
import unnamed.CollectionUtils;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import unnamed.RxBus;
import unnamed.RxSchedulers;
import unnamed.ToastUtils;

public class AttentionGameModel extends BaseViewModelImp {

    public MutableLiveData<List<FollowBean>> followList = new MutableLiveData<>();
    /**
     * Toggled on every local edit rather than set to true, so each change is a new value;
     * observers should treat any emission as a cue to redraw instead of reading the boolean.
     */
    public MutableLiveData<Boolean> followChanged = new MutableLiveData<>();
    public MutableLiveData<String> sortLabel = new MutableLiveData<>();
    //缓存下返回数据的其他数据
    private FollowListResultBean followListResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAttentionList();
    }

    @SuppressLint("CheckResult")
    private void getAttentionList() {
        getUIController().showLoading();
        ApiServiceFactory.getApiService().getFollowList("http://follow.service.example/ec_follow/list")
                .doAfterNext(new Consumer<BaseResult<FollowListResultBean>>() {
                    @Override
                    public void accept(BaseResult<FollowListResultBean> followListResult) throws Exception {
                        // doAfterNext runs once the response has been handed on to map; it caches
                        // the whole payload so both sort labels stay available, then shows the
                        // own-follow label by default.
                        AttentionGameModel.this.followListResult = followListResult.getData();
                        setMyFollowSortLabel();
                    }
                })
                .map(new Function<BaseResult<FollowListResultBean>, List<FollowBean>>() {
                    @Override
                    public List<FollowBean> apply(@NonNull BaseResult<FollowListResultBean> result) throws Exception {
                        FollowListResultBean followListResultBean = result.getData();
                        // Puts the user's follow group at the front of the catalogue list, so
                        // index 0 is the own-follow group; updateMyFollow and updateAllFollowData
                        // depend on that layout.
                        followListResultBean.getAll_list().add(0, followListResultBean.getFollow_list());
                        return followListResultBean.getAll_list();
                    }
                })
                .compose(RxSchedulers.applyLifeCycleSchedulers(getRxFragment()))
                .subscribe(new Consumer<List<FollowBean>>() {
                    @Override
                    public void accept(List<FollowBean> followBeans) throws Exception {
                        followList.setValue(followBeans);
                        getUIController().showSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error in the chain, whether from the request or from the mapping
                        // step, ends in the empty state.
                        getUIController().showEmpty();
                    }
                });
    }

    /**
     * 添加关注
     *
     * @param item
     * @param v
     */
    public void addFollow(final FollowItemBean item, View v) {
        Map<String, String> map = new HashMap<>();
        map.put("name", item.getName());
        map.put("keyid", item.getKey());
        map.put("logo", item.getLogo());
        map.put("follow_url", item.getFollow_url());
        fetchData(ApiServiceFactory.getApiService().addFollow("http://follow.service.example/ec_follow/add", map), new ResultCallback<Object>() {
            @Override
            public void onFail(BaseResult<Object> result, Throwable throwable) {
                // On failure only the server's message is shown, when there is one; the item's
                // follow state is left as it was.
                if (result != null && !TextUtils.isEmpty(result.getInfo())) {
                    ToastUtils.showShort(result.getInfo());
                }
            }

            @Override
            public void onSuccess(BaseResult<Object> result) {
                // The item is marked followed only after the server accepts, and the local list is
                // then patched instead of reloaded.
                item.setIs_follow(1);
                updateMyFollow(item);
                notifyFollowDataChanged();
                RxBus.getDefault().post(new AttentionChangedEvent());
            }
        });
    }

    /**
     * 取消关注
     *
     * @param item
     * @param v
     */
    public void cancelFollow(final FollowItemBean item, View v) {
        Map<String, String> map = new HashMap<>();
        map.put("name", item.getName());
        map.put("keyid", item.getKey());
        fetchData(ApiServiceFactory.getApiService().cancelFollow("http://follow.service.example/ec_follow/cancel", map), new ResultCallback<Object>() {
            @Override
            public void onFail(BaseResult<Object> result, Throwable throwable) {
                if (result != null && !TextUtils.isEmpty(result.getInfo())) {
                    ToastUtils.showShort(result.getInfo());
                }
            }

            @Override
            public void onSuccess(BaseResult<Object> result) {
                // Same sequence as addFollow with 0, so updateMyFollowData drops the item from the
                // own-follow group and does not re-add it.
                item.setIs_follow(0);
                updateMyFollow(item);
                notifyFollowDataChanged();
                RxBus.getDefault().post(new AttentionChangedEvent());
            }

        });
    }

    @Override
    public View.OnClickListener createRetryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads the whole list from scratch, including the loading state.
                getAttentionList();
            }
        };
    }

    public void updateMyFollow(FollowItemBean followItemBean) {
        List<FollowBean> source = followList.getValue();
        // Nothing is patched until a load has published a non-empty list.
        if (!CollectionUtils.isEmpty(source)) {
            FollowBean myFollow = source.get(0);
            updateMyFollowData(myFollow, followItemBean);
            updateAllFollowData(source, followItemBean);
        }
    }

    /**
     * 修改我的关注列表中的数据
     * @param followBean
     * @param followItemBean
     */
    private void updateMyFollowData(FollowBean followBean, FollowItemBean followItemBean) {
        // Walks backwards so removing an entry does not skip the next one; every entry matching
        // both id and pid is removed, so duplicates are cleared as well.
        for (int i = followBean.getList().size() - 1; i >= 0; i--) {
            FollowItemBean myFollowItem = followBean.getList().get(i);
            if (TextUtils.equals(followItemBean.getId(), myFollowItem.getId()) && TextUtils.equals(followItemBean.getPid(), myFollowItem.getPid())) {
                followBean.getList().remove(myFollowItem);
            }
        }
        // A followed item is re-added at the end, so following moves it to the tail of the own
        // group.
        if (followItemBean.getIs_follow() == 1) {
            followBean.getList().add(followItemBean);
        }
    }

    /**
     * 修改全部关注列表中的数据
     * @param sourceList
     * @param followItemBean
     */
    private void updateAllFollowData(List<FollowBean> sourceList, FollowItemBean followItemBean) {
        // Starts at 1 to skip the own-follow group, then sets the flag on every catalogue entry
        // matching id and pid, so each copy of that game in any group shows the new state.
        for (int i = 1; i<sourceList.size(); i++) {
            FollowBean followBean = sourceList.get(i);
            for (int j=0; j<followBean.getList().size(); j++) {
                FollowItemBean item = followBean.getList().get(j);
                if (TextUtils.equals(followItemBean.getId(), item.getId()) && TextUtils.equals(followItemBean.getPid(), item.getPid())) {
                    item.setIs_follow(followItemBean.getIs_follow());
                }
            }
        }
    }

    private void notifyFollowDataChanged() {
        Boolean isChanged = followChanged.getValue();
        // No value yet means this is the first change, so the sequence over three edits runs null,
        // true, false, true.
        if (isChanged == null) {
            isChanged = true;
        } else {
            isChanged = !isChanged;
        }
        // postValue may be called off the main thread; the value reaches observers later, and
        // several posts made before delivery collapse into the last one.
        followChanged.postValue(isChanged);
    }

    /**
     * 设置我的关注的排序文案
     */
    public void setMyFollowSortLabel() {
        // Does nothing until the first response has been cached.
        if (followListResult != null) {
            sortLabel.postValue(followListResult.getFollow_list_sort_label());
        }
    }

    /**
     * 设置全部关注的排序文案
     */
    public void setAllFollowSortLabel() {
        if (followListResult != null) {
            sortLabel.postValue(followListResult.getAll_list_sort_label());
        }
    }

}
