/*
 * Loads a paged news feed and a list of hot matches for one configured label, and keeps live
 * scores for those matches. The label and its two feeds come from the saved-state Bundle in
 * onCreate. Feed urls are filled from the label name, a GMT+8 calendar and the last id, and
 * calendar and lastId move forward after each page. getData fetches up to seven pages in a row
 * inside one Observable until ten items are collected, then hands the list on and sets auto
 * load-more. Scores arrive through scoreWatcher, which is started in onResume and cancelled in
 * onPaused, and are published as a map keyed by match id.
 */
package net.brironor.bao.ui.home.model;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import net.brironor.bao.entity.CodeInfoBean;
import net.brironor.bao.entity.HotMatchBean;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.entity.ScoreBean;
import net.brironor.bao.entity.ScoreInfoBean;
import net.brironor.bao.entity.config.CommonSectionConfigBean;
import net.brironor.bao.uitls.ExposureTracker;
import net.brironor.bao.uitls.TextTemplateUtils;
import net.talnemex.bao.common.base.LazyFragment;
import net.talnemex.bao.common.http.HttpCallback;

import com.chad.library.adapter.base.module.LoadMoreModule;
import unnamed.ApiServiceFactory;
import unnamed.ApiUrls;
import unnamed.AttentionChangedEvent;
import unnamed.CollectionUtils;
import unnamed.ConfigManager;
import unnamed.DataLoader;
import net.brironor.bao.uitls.DateUtils2;
import unnamed.FloatParser;
import io.reactivex.schedulers.Schedulers;
import unnamed.JsonUtils;
import unnamed.LoginState;
import unnamed.MatchScoreTarget;
import unnamed.RxBus;
import unnamed.ScoreChangeListener;
import unnamed.ScoreInfoFetcher;
import unnamed.ScorePoller;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public class CommonNewsModel extends BaseNewsCommonModel implements ScoreChangeListener<ScoreBean> {


    /**
     * Restored from the "entity" Bundle entry; its name fills the label slot of both urls and
     * decides isAttentionLabel.
     */
    private CommonSectionConfigBean.LabelsBean label;
    /**
     * Feed for the hot-match list; when it is null getMatchUrl returns "", which also makes
     * initScoreRequest and getHotMatch do nothing.
     */
    private CommonSectionConfigBean.FeedBean matchFeed;
    /**
     * Feed for the news list; its url template drives updateHasMore and its data path selects the
     * fields read from each response.
     */
    private CommonSectionConfigBean.FeedBean feed;
    /**
     * Date put into the feed and match urls; reset by initCalendar and moved after every page, so
     * successive getData calls share it.
     */
    private Calendar calendar;
    /**
     * Taken from slot 2 of the last parsed response; null after onRefresh, and an empty string
     * marks the last page.
     */
    private String lastId;
    private String dateString;
    /**
     * Set by attention or login events on the attention label and consumed in onResume.
     */
    private boolean needRefresh;
    private ExposureTracker exposureTracker;
    private boolean hasFollow;
    private String emptyText;
    public final ObservableField<List<HotMatchBean>> hotMatches = new ObservableField<>();
    /**
     * Cleared when a response has an empty lastId or date, or when the feed url has none of the
     * three paging placeholders; hasMore returns it.
     */
    private boolean hasMoreData = true;
    /**
     * Filled by onScoreChangedListener with score info keyed by each entry's id.
     */
    public final MutableLiveData<Map<String, ScoreInfoBean>> scoreMap = new MutableLiveData<>();
    /**
     * 比赛比分请求缓存器
     */
    private final DataLoader<HotMatchBean, ScoreInfoBean> scoreRequest = new DataLoader<>();
    /**
     * 比分观察者
     */
    private final ScorePoller<CodeInfoBean, ScoreBean> scoreWatcher = new ScorePoller<CodeInfoBean, ScoreBean>() {
        @Override
        public String getDataCode(ScoreBean model) {
            return model != null ? model.getCode() : null;
        }

        @Override
        public String getStatusCode(CodeInfoBean code) {
            return code != null ? code.getCode() : null;
        }
    };
    /**
     * Read only by the exposure tracker's visibility check; while it is unset the list counts as
     * visible.
     */
    private LazyFragment fragment;

    public CommonNewsModel() {
        // The calendar has to exist before any url is built, because buildFeedUrl and getMatchUrl
        // read it without a null check.
        initCalendar();
    }

    private void initCalendar() {
        calendar = Calendar.getInstance();
        // A fixed zone keeps the date placed into urls the same whatever time zone the device is
        // set to.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        calendar.setTimeInMillis(ConfigManager.getStandCurrentTime());
    }


    public void setFragment(LazyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a saved Bundle nothing is restored: label and feeds stay null, and no exposure
        // tracker, score setup or event subscription is made, which is why later uses of
        // exposureTracker check for null.
        if (savedInstanceState == null) return;
        CommonSectionConfigBean.LabelsBean entity = (CommonSectionConfigBean.LabelsBean) savedInstanceState.getSerializable("entity");
        if (entity != null) {
            label = entity;
            matchFeed = label.getMatch();
            feed = label.getFeed();
        }

        // The key is "main_unexposure" plus "_" and the label name, so a label named Sports gives
        // "main_unexposure_Sports".
        String exposureKey = "main_unexposure";
        if (label != null) {
            exposureKey += "_" + label.getName();
        }

        // The supplier returns true when no fragment was set, so the tracker then treats the list
        // as visible.
        exposureTracker = new ExposureTracker(getRefreshController().getRecycleView(), exposureKey, () -> fragment != null ? LazyFragment.isFragmentVisible(fragment) : true,false
        );
        // initScoreRequest must come after the label restore above, because it reads matchFeed
        // through getMatchUrl.
        initScoreRequest();
        initObservable();
    }

    private void initObservable() {
        // Only the attention label listens; each event just flags a refresh that onResume carries
        // out later.
        if (isAttentionLabel()) {
            addDisposable(RxBus.getDefault().toObservable(AttentionChangedEvent.class).subscribe(attentionChangedEvent -> needRefresh = true));
            addDisposable(RxBus.getDefault().toObservable(LoginState.class).subscribe(loginState -> needRefresh = true));
        }

    }

    @Override
    public void onRefresh() {
        // Paging state is reset before loading so the first page's url carries the current date
        // and no last id; hot matches are reloaded as well.
        lastId = null;
        hasMoreData = true;
        initCalendar();
        getData(true);
        getHotMatch();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (exposureTracker != null) {
            exposureTracker.onDestroy();
        }
    }

    /**
     * Sets hasMoreData from the url template alone: true only when it contains [[DATE/]],
     * [[DATE-]] or [[LAST_ID]], otherwise false. It runs after each page, before the empty lastId
     * or date check can clear the flag.
     */
    protected void updateHasMore() {
        if (feed == null) {
            return;
        }
        String feedurl = feed.getUrl();
        hasMoreData = feedurl.contains("[[DATE/]]") || feedurl.contains("[[DATE-]]") || feedurl.contains("[[LAST_ID]]");
    }

    /**
     * Returns "" when there is no feed or url; otherwise fills the template with the label name,
     * then the calendar date, then lastId, so one template gives a new url once calendar and
     * lastId move on.
     */
    protected String buildFeedUrl() {
        if (feed == null) {
            return "";
        }
        String feedurl = feed.getUrl();
        if (TextUtils.isEmpty(feedurl)) return "";

        String url = TextTemplateUtils.replaceLabel(feedurl, label.getName());
        url = TextTemplateUtils.replaceDate(url, calendar);
        url = TextTemplateUtils.replaceLastId(url, lastId);
        return url;
    }

    /**
     * Like buildFeedUrl but for matchFeed and without a last id, so the match url changes only
     * with the label and calendar.
     */
    private String getMatchUrl() {
        if (matchFeed == null) {
            return "";
        }
        String url = matchFeed.getUrl();
        if (TextUtils.isEmpty(url)) return "";
        url = TextTemplateUtils.replaceLabel(url, label.getName());
        url = TextTemplateUtils.replaceDate(url, calendar);
        return url;
    }

    /**
     * No request is made when the match url is empty. The response is turned back into JSON, cut
     * by the match feed's data path, and only the first extracted string is parsed as the match
     * list; a null parse keeps the previous hotMatches, and failures are ignored.
     */
    private void getHotMatch() {
        String matchurl = getMatchUrl();
        if (TextUtils.isEmpty(matchurl)) return;
        fetchDataCustom(ApiServiceFactory.getApiService().getHotMatch(matchurl, ""), new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                String apiData = JsonUtils.toJson(data);
                String[] jsonStrings = TextTemplateUtils.getJsonStringByDataPath(matchFeed.getData_path(), apiData, "lastid");
                List<HotMatchBean> matchBeans = JsonUtils.fromJson(jsonStrings[0], new TypeToken<List<HotMatchBean>>() {
                }.getType());
                if (matchBeans != null) {
                    hotMatches.set(matchBeans);
                }

            }

            @Override
            public void onFail(Object response, Throwable throwable) {

            }
        });
    }

    /**
     * Runs a blocking paging loop inside Observable.create: each page's url is built from lastId
     * and calendar as the previous page left them. The loop stops at 10 items, 7 pages or no more
     * data, so pages of 4 items stop after page 3 with 12 items, and pages of 1 item stop after
     * page 7 with 7 items.
     */
    private void getData(boolean isRefresh) {
        fetchDataCustom(Observable.create(new ObservableOnSubscribe<List<NewsBean>>() {

            @SuppressLint("CheckResult")
            @Override
            public void subscribe(ObservableEmitter<List<NewsBean>> emitter) throws Exception {
                List<NewsBean> datalist = new ArrayList<>();
                int page = 1;
                int maxLoadCount = 7;//允许最大连续加载的页数
                //向上拉时，加载的页数不确定，可能需要连续加载多页
                while (datalist.size() < 10 && page <= maxLoadCount && hasMoreData) {
                    String url = buildFeedUrl();
                    Map<String, String> params = new HashMap<>();
                    // Only the first page of a refresh is sent as "down_scroll"; later pages and
                    // every load-more page use "up_scroll".
                    params.put("action", page == 1 && isRefresh ? "down_scroll" : "up_scroll");
                    List<String> unExposureList;
                    // Unexposed ids are sent once per call, on the first page, joined with commas,
                    // so the ids a, b and c give "a,b,c".
                    if (page == 1) {
                        if (exposureTracker != null) {
                            unExposureList = exposureTracker.reAllUnExposureItem();
                        } else {
                            unExposureList = null;
                        }
                        if (unExposureList != null) {
                            StringBuilder builder = new StringBuilder();
                            int size = unExposureList.size();
                            for (int i = 0; i < size; i++) {
                                if (i != 0) {
                                    builder.append(",");
                                }
                                builder.append(unExposureList.get(i));
                            }
                            params.put("un_exposure_str", builder.toString());
                        }
                    }

                    // execute() runs synchronously, so the next iteration sees this page's lastId
                    // and date. The body is turned back into JSON so fields can be picked by the
                    // feed's data path.
                    String response_str = JsonUtils.toJson(ApiServiceFactory.getApiService().getNewsCall(url, params).execute().body());
                    String[] dataString = TextTemplateUtils.getJsonStringByDataPath(feed.getData_path(), response_str, "lastid");
                    updateHasMore();
                    // Slots read: 0 is the list JSON, 1 the date, 2 the last id, 4 the follow flag
                    // and 5 the empty text; slot 3 is not used here.
                    String dataJson = dataString[0];
                    dateString = dataString[1];
                    lastId = dataString[2];
                    hasFollow = FloatParser.parserBoolean(dataString[4]);
                    emptyText = dataString[5];

                    List<NewsBean> feedlist = JsonUtils.fromJson(dataJson, new TypeToken<List<NewsBean>>() {
                    }.getType());
                    // A null parse becomes an empty list, so such a page adds nothing but still
                    // moves paging on.
                    feedlist = feedlist == null ? new ArrayList<NewsBean>() : feedlist;
                    if (exposureTracker != null) {
                        exposureTracker.addUnExposureItem(feedlist);
                    }
                    datalist.addAll(feedlist);


                    // An empty lastId or date ends paging even when updateHasMore has just set
                    // hasMoreData to true.
                    if (TextUtils.equals("", lastId) || TextUtils.equals("", dateString)) {//最后一页
                        hasMoreData = false;
                    }

                    // The next page's date comes from the response; when it cannot be parsed the
                    // calendar steps back one day, for example from the 10th to the 9th.
                    Date date = DateUtils2.formatStrToDate(dateString);
                    if (date != null) {
                        calendar.setTime(date);
                    } else {
                        calendar.add(Calendar.DATE, -1);
                    }

                    page++;
                }
                emitter.onNext(datalist);
                emitter.onComplete();
            }
        }), new HttpCallback<List<NewsBean>>() {
            @Override
            public void onFail(List<NewsBean> response, Throwable throwable) {
                notifyDataChanged("");
            }

            @Override
            public void onSuccess(List<NewsBean> response) {
                // Auto load-more is decided before notifyDataChanged, so adapter.getData() is read
                // before this response is passed on.
                updateAutoLoadMoreStatus(isRefresh, response);
                notifyDataChanged(response);
            }

        });
    }

    //根据本次返回的数据量与列表已有数据总量，决定是否开启自动加载
    private void updateAutoLoadMoreStatus(boolean isRefresh, List<NewsBean> response) {
        // Adapter errors are caught and printed so that the list is still delivered.
        try {
            BaseQuickAdapter adapter = getRefreshController().getAdapter();
            if (adapter instanceof LoadMoreModule) {
                adapter.getLoadMoreModule().setAutoLoadMore(isNeedAutoLoadMore(isRefresh, response, adapter.getData()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After a refresh the page itself must hold more than five items (6 turns it on, 5 does not).
     * On load-more an empty page turns it off; otherwise this page plus the adapter's existing
     * items must reach five, so 2 new and 3 existing give 5 and turn it on.
     */
    private boolean isNeedAutoLoadMore(boolean isRefresh, List<NewsBean> response, List<NewsBean> data) {
        if (isRefresh) {
            return !CollectionUtils.isEmpty(response) && response.size() > 5;
        }
        if (CollectionUtils.isEmpty(response)) {
            return false;
        }

        int total = response.size() + (CollectionUtils.isEmpty(data) ? 0 : data.size());
        boolean result = total >= 5;
        return result;
    }

    @Override
    public void onLoadMore() {
        getData(false);
    }

    @Override
    public boolean hasMore() {
        return hasMoreData;
    }

    /**
     * Skipped when there is no match url; the poller then gets no observables or listener and
     * scoreRequest has no task. Otherwise score changes are reported to onScoreChangedListener.
     */
    private void initScoreRequest() {
        String url = getMatchUrl();
        if (TextUtils.isEmpty(url)) return;

        scoreWatcher.setCodeObservable(ApiServiceFactory.getApiService().getScoreCode(ApiUrls.listCodeUrl));
        scoreWatcher.setScoreObservable(ApiServiceFactory.getApiService().getScoreBeans(ApiUrls.matchListUrl));
        scoreWatcher.addListener(this);
        scoreRequest.setTask(new ScoreInfoFetcher());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling starts on every resume and is cancelled in onPaused.
        scoreWatcher.start();
        // A pending attention or login change reloads the list and scrolls to the top; clearing
        // the flag first means several events cause only one reload.
        if (needRefresh && isAttentionLabel()) {
            needRefresh = false;
            getRefreshController().refresh();
            getRefreshController().getRecycleView().scrollToPosition(0);
        }
        if (exposureTracker != null) {
            exposureTracker.onResume();
        }
    }

    @Override
    public void onPaused() {
        super.onPaused();
        scoreWatcher.cancel();
    }


    @Override
    public void onScoreChangedListener(ScoreBean model) {
        fetchDataCustom(Observable.just(model)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<ScoreBean, Map<String, ScoreInfoBean>>() {
                            @Override
                            public Map<String, ScoreInfoBean> apply(ScoreBean scoreBean) throws Exception {
                                Map<String, ScoreInfoBean> result = new HashMap<>();
                                if (scoreBean != null && scoreBean.getList() != null && !scoreBean.getList().isEmpty()) {
                                    List<ScoreInfoBean> infoBeans = scoreBean.getList();
                                    for (int i = 0; i < infoBeans.size(); i++) {
                                        ScoreInfoBean scoreInfoBean = infoBeans.get(i);
                                        result.put(scoreInfoBean.getId(), scoreInfoBean);
                                    }
                                    return result;
                                }
                                return result;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread()),
                new HttpCallback<Map<String, ScoreInfoBean>>() {
                    @Override
                    public void onSuccess(Map<String, ScoreInfoBean> response) {
                        scoreMap.postValue(response);
                    }

                    @Override
                    public void onFail(Map<String, ScoreInfoBean> response, Throwable throwable) {

                    }
                });
    }

    /**
     * Wraps the view, match and callback in a MatchScoreTarget and asks scoreRequest, keyed by the
     * match, for its score.
     */
    public void getScoreOnce(AppCompatTextView textView, HotMatchBean tag, MatchScoreTarget.MatchCallback listener) {
        MatchScoreTarget matchScoreTarget = new MatchScoreTarget(textView, tag, listener);
        scoreRequest.request(tag, matchScoreTarget);
    }


    /**
     * True unless the last page's follow flag in slot 4 parsed as true.
     */
    public boolean isFollowEmpty() {
        return !hasFollow;
    }

    public boolean isAttentionLabel() {
        // Compares the label name with a fixed literal; false when no label was restored.
        return label != null && TextUtils.equals(label.getName(), "关注");
    }

    public String getEmptyText() {
        return emptyText;
    }

}
