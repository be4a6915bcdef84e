/*
 * Loads the league filter groups from the server, lays the user's saved choices over them and
 * publishes the result in filterLeagues for the screen to observe. onCreate reads the source tag
 * from the intent and starts the load, and the retry listener runs the same load again.
 * saveFilterLeagues writes the current groups to preferences and to MatchFilterManager, then
 * closes the screen. onResume and onPaused report entering and leaving the page, and the leave
 * event carries the time spent between the two calls.
 */
package net.brironor.bao.ui.match.model;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import net.brironor.bao.base.BaseViewModelImp;
import net.brironor.bao.entity.match.MatchFilterDetailBean;
import net.brironor.bao.entity.match.MatchFilterItemBean;
import net.brironor.bao.statistics.StatisticsParams;
import net.brironor.bao.statistics.StatisticsReporter;
import net.brironor.bao.ui.match.page.MatchFilterActivity;
import net.brironor.bao.uitls.ActivityUtils;
import net.brironor.bao.uitls.PrefHelper;
import net.talnemex.bao.common.http.BaseResult;

import unnamed.ApiServiceFactory;
import unnamed.ApiUrls;
import unnamed.CollectionUtils;
import io.reactivex.functions.Consumer;
import unnamed.ConfigManager;
import io.reactivex.functions.Function;
import unnamed.JsonUtils;
import unnamed.MatchFilterManager;
import unnamed.RxSchedulers;

public class MatchFilterModel extends BaseViewModelImp {

    /**
     * Holds the groups shown by the screen; saveFilterLeagues reads back these same objects, so
     * selections made on the items are what gets saved.
     */
    public MutableLiveData<List<MatchFilterDetailBean>> filterLeagues = new MutableLiveData<>();

    private String from;

    /**
     * Set in onResume and read in onPaused to work out the duration of the visit.
     */
    private long resumeTime;

    @Override
    public void onCreate(Intent intent) {
        super.onCreate(intent);
        // The source tag is sent with both statistics events as the tab parameter.
        from = intent.getStringExtra(MatchFilterActivity.fromExtra);
        getMatchLeagues();
    }

    @SuppressLint("CheckResult")
    private void getMatchLeagues() {
        getUIController().showLoading();
        ApiServiceFactory.getApiService().getMatchLeaguesList(ApiUrls.matchLeaguesUrl)
                .compose(RxSchedulers.applyLifeCycleSchedulers(getRxActivity()))
                .map(new Function<BaseResult<List<MatchFilterDetailBean>>, BaseResult<List<MatchFilterDetailBean>>>() {
                    @Override
                    public BaseResult<List<MatchFilterDetailBean>> apply(@NonNull BaseResult<List<MatchFilterDetailBean>> response) throws Exception {
                        // The merge happens inside map, so the items already carry the saved
                        // selections when the subscriber below publishes them.
                        setFilterLeagues(response.getData());
                        return response;
                    }
                })
                .subscribe(new Consumer<BaseResult<List<MatchFilterDetailBean>>>() {
                    @Override
                    public void accept(BaseResult<List<MatchFilterDetailBean>> response) throws Exception {
                        // Setting the value triggers the screen's observer, which builds one page
                        // per group.
                        filterLeagues.setValue(response.getData());
                        getUIController().showSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure of the request only switches the screen to its error state;
                        // the retry listener below starts the load again.
                        getUIController().showError();
                    }
                });
    }

    /**
     * 设置用户筛选的联赛
     */
    private void setFilterLeagues(List<MatchFilterDetailBean> data) {
        try {
            // If nothing has been saved yet, the server's own select flags are kept unchanged.
            List<MatchFilterDetailBean> localLeagues = MatchFilterManager.getInstance().getLeagues();
            if (!CollectionUtils.isEmpty(localLeagues)) {
                for (MatchFilterDetailBean bean : data) {
                    for (MatchFilterDetailBean localBean : localLeagues) {
                        // Groups are matched by name and items by id. Example: server group A has
                        // items 1 and 2, and saved group A has item 1 selected and no item 2; item
                        // 1 ends up selected and item 2 unselected.
                        if (TextUtils.equals(bean.getName(), localBean.getName())) {
                            List<MatchFilterItemBean> itemBeans = bean.getList();
                            List<MatchFilterItemBean> localItemBeans = localBean.getList();
                            for (MatchFilterItemBean item : itemBeans) {
                                boolean found = false;
                                for (MatchFilterItemBean localItem : localItemBeans) {
                                    if (TextUtils.equals(localItem.getId(), item.getId())) {
                                        found = true;
                                        item.setSelect(localItem.isSelect());
                                        break;
                                    }
                                }
                                // An item missing from the saved group is cleared, so leagues
                                // added on the server start unselected. Groups with no saved match
                                // keep the server's flags.
                                if (!found) item.setSelect(false);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure here, such as a null data list, is only printed, and the load still goes
            // on to publish the data.
            e.printStackTrace();
        }
    }

    @Override
    public View.OnClickListener createRetryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMatchLeagues();
            }
        };
    }

    public void saveFilterLeagues(View view) {
        List<MatchFilterDetailBean> data = filterLeagues.getValue();
        // With nothing loaded, tapping save does nothing and the screen stays open.
        if (CollectionUtils.isEmpty(data)) return;

        for (MatchFilterDetailBean bean : data) {
            for (MatchFilterItemBean itemBean : bean.getList()) {
                // This blanks name and icon on the same objects that filterLeagues holds and that
                // are handed to MatchFilterManager below, not on copies. The saved JSON therefore
                // holds no names or icons.
                itemBean.setName("");
                itemBean.setIcon("");
            }
        }
        PrefHelper.DATA.put("match_filter_leagues", JsonUtils.toJson(data));
        // The save time is stored beside the JSON.
        PrefHelper.DATA.put("match_filter_time", ConfigManager.getStandCurrentTime());

        MatchFilterManager.getInstance().setLeagues(data);
        ActivityUtils.finishActivity(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        StatisticsReporter.onStatisticsContent("\u8d5b\u4e8b\u7b5b\u9009", "\u8fdb\u5165\u9875\u9762",
                new StatisticsParams().setTab(from));
    }

    @Override
    public void onPaused() {
        super.onPaused();
        long paused = System.currentTimeMillis();
        String duration = StatisticsReporter.getDuration(resumeTime, paused);
        StatisticsReporter.onStatisticsContent("\u8d5b\u4e8b\u7b5b\u9009", "\u9000\u51fa\u9875\u9762",
                new StatisticsParams().setTab(from).setDuration(duration));
    }
}
