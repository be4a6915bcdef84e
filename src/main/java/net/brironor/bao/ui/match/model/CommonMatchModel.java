/*
 * Drives a date-paged match list for one configured label: pull-down fetches the previous day,
 * load-more fetches the next day, and the first load (or any reset) chains blocking requests from
 * a start day until enough rows arrive. Two GMT+8 calendars and the prevDate/nextDate strings from
 * the server act as a shared cursor: each response moves one or both, and getMatchUrl writes them
 * into the label's URL templates. Live scores come from a ScorePoller started in onResume and
 * cancelled in onPaused, and are republished as an id-keyed map in scoreMap. onCreate must receive
 * the label bundle before loading, since URLs, league filters and the follow-label listeners all
 * depend on it.
 */
package net.brironor.bao.ui.match.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.nordemex.dialog.bottompopupview.ZBUIBottomPopup;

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

import net.brironor.bao.base.BaseRefreshModelImp;
import net.brironor.bao.entity.CodeInfoBean;
import net.brironor.bao.entity.HotMatchBean;
import net.brironor.bao.entity.MatchSectionBean;
import net.brironor.bao.entity.ScoreBean;
import net.brironor.bao.entity.ScoreInfoBean;
import net.brironor.bao.entity.config.CommonSectionConfigBean;
import net.brironor.bao.entity.match.MatchFilterDetailBean;
import net.brironor.bao.statistics.StatisticsParams;
import net.brironor.bao.statistics.StatisticsReporter;
import net.brironor.bao.ui.match.adapter.CommonMatchAdapter;
import net.brironor.bao.ui.match.page.MatchFilterActivity;
import net.brironor.bao.ui.match.view.calendar.CalendarPopupView;
import net.brironor.bao.uitls.TextTemplateUtils;
import net.talnemex.bao.common.http.HttpCallback;

import retrofit2.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiServiceFactory;
import unnamed.ApiUrls;
import unnamed.AttentionChangedEvent;
import unnamed.CollectionUtils;
import unnamed.ConfigManager;
import unnamed.DataLoader;
import net.brironor.bao.uitls.DateUtils2;
import unnamed.FloatParser;
import io.reactivex.functions.Function;
import unnamed.HotMatchScoreTarget;
import io.reactivex.schedulers.Schedulers;
import unnamed.JsonUtils;
import unnamed.LoginState;
import unnamed.MatchFilterManager;
import unnamed.RxBus;
import unnamed.ScoreChangeListener;
import unnamed.ScoreInfoFetcher;
import unnamed.ScorePoller;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;

public class CommonMatchModel extends BaseRefreshModelImp<HotMatchBean>
        implements CalendarPopupView.OnDateSelectListener, ScoreChangeListener<ScoreBean> {
    /**
     * 前一天的时间
     */
    private String prevDate;
    /**
     * 下一天的时间
     */
    private String nextDate;
    /**
     * True until the first page has been delivered; onRefresh uses it to choose the multi-request
     * first load over a single previous-day fetch, and it gates the one-time auto scroll.
     */
    private boolean firstLoad = true;
    /**
     * Both calendars start at the server-aligned current time in GMT+8; prevCalendar supplies the
     * date for pull-down and initial URLs, nextCalendar the date for load-more URLs.
     */
    private Calendar nextCalendar;
    private Calendar prevCalendar;

    private CommonSectionConfigBean.LabelsBean label;

    /**
     * Feed configs from the label: show is used for the first request, prev for pull-down pages,
     * next for load-more pages and for the later first-load requests.
     */
    private CommonSectionConfigBean.FeedBean showFeed;
    private CommonSectionConfigBean.FeedBean prevFeed;
    private CommonSectionConfigBean.FeedBean nextFeed;
    /**
     * 存放Map的值用来改变RecyclerView的item
     */
    public final MutableLiveData<Map<String, ScoreInfoBean>> scoreMap = new MutableLiveData<>();

    /**
     * Fetches a score for a single row on demand; its task is set in onCreate and all pending
     * requests are cancelled in onDestroy.
     */
    private final DataLoader<HotMatchBean, ScoreInfoBean> scoreRequester = new DataLoader<>();
    /**
     * Sent with every match request; stays "" when the label has no matching league filter.
     */
    private String filterLeagues = "";
    /**
     * Set by the bus subscriptions on a follow change or a login-state change, and consumed only
     * in onResume so that the reload happens when the page is visible again.
     */
    private boolean needRefresh;
    /**
     * 关注时 是否有关注数据
     */
    private boolean hasFollow;
    /**
     * 关注时 空页面文案
     */
    private String emptyText;

    /**
     * 获取state数据，区别不同的赛事
     */
    private final ScorePoller<CodeInfoBean, ScoreBean> scoreCodeHelper =
            new ScorePoller<CodeInfoBean, ScoreBean>() {
                // Both extractors return null for a null input instead of failing.
                @Override
                public String getDataCode(ScoreBean data) {
                    return data != null ? data.getCode() : null;
                }

                @Override
                public String getStatusCode(CodeInfoBean code) {
                    return code != null ? code.getCode() : null;
                }
            };

    private ZBUIBottomPopup popup;

    @Override
    public boolean isRefreshAppendData() {
        return true;
    }


    /**
     * The calendars are set here so getMatchUrl has a date even before onCreate runs.
     */
    public CommonMatchModel() {
        super();
        initCalendar();
    }

    private void initCalendar() {
        nextCalendar = Calendar.getInstance();
        nextCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        nextCalendar.setTimeInMillis(ConfigManager.getStandCurrentTime());
        prevCalendar = Calendar.getInstance();
        prevCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        prevCalendar.setTimeInMillis(ConfigManager.getStandCurrentTime());
    }

    /**
     * A null bundle returns before the score poller, the bus listeners and the one-off score task
     * are set up, and label stays null.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle == null) {
            return;
        }
        CommonSectionConfigBean.LabelsBean labelsBean = (CommonSectionConfigBean.LabelsBean) bundle.getSerializable("entity");
        if (labelsBean != null) {
            label = labelsBean;
            showFeed = label.getShow();
            prevFeed = label.getPrev();
            nextFeed = label.getNext();
        }
        // Filters are computed after label is set, because getCurrentFilterLeagues returns ""
        // while label is null.
        filterLeagues = getCurrentFilterLeagues();
        initScoreRequest();
        initObservable();
        scoreRequester.setTask(new ScoreInfoFetcher());
    }

    private void initObservable() {
        // Only the "关注" label listens, since only its content depends on follow and login state.
        if (isAttentionLabel()) {
            addDisposable(RxBus.getDefault().toObservable(AttentionChangedEvent.class)
                    .subscribe(event -> needRefresh = true));
            addDisposable(RxBus.getDefault().toObservable(LoginState.class)
                    .subscribe(state -> needRefresh = true));
        }
    }

    /**
     * Filters are re-read on each resume, so a change made on the filter screen triggers a full
     * reload when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        scoreCodeHelper.start();
        updateFilterLeagues();
        if (needRefresh && isAttentionLabel()) {
            needRefresh = false;
            refreshGetData();
        }
    }

    @Override
    public void onPaused() {
        super.onPaused();
        // Polling stops while the page is paused and resumes in onResume.
        scoreCodeHelper.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        scoreRequester.cancleAll();
    }

    @Override
    public void onRefresh() {
        // "" means the server reported no earlier day, so the list is notified with nothing new;
        // null (the state after a reset) does not match "" and lets loading go on.
        if (TextUtils.equals("", prevDate)) {
            ToastUtils.showLong("没有更多数据了");
            notifyDataChanged(new ArrayList<>());
            return;
        }
        if (firstLoad) {
            getHotMatchForFirst();
        } else {
            getHotMatch(getMatchUrl(prevFeed, -1), prevFeed.getData_path(), -1);
        }
    }


    @Override
    public boolean hasMore() {
        // Same convention as prevDate: only an explicit "" from the server ends paging, and null
        // after a reset still counts as more.
        return !TextUtils.equals("", nextDate);
    }

    @Override
    public void onLoadMore() {
        getHotMatch(getMatchUrl(nextFeed, 1), nextFeed.getData_path(), 1);
    }

    /**
     * 获取数据
     *
     * @param load_method -1下拉，1：上拉，0：定位数据
     */
    private void getHotMatch(String url, String dataPath, int load_method) {
        // No feed or no URL template gives "", and the method returns without notifying the list.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Failures report an empty result to the list; on success the body is re-serialised to
        // JSON and cut up by the feed's data path.
        fetchDataCustom(ApiServiceFactory.getApiService().getHotMatch(url, filterLeagues), new HttpCallback<Object>() {
            @Override
            public void onFail(Object data, Throwable e) {
                notifyDataChanged("");
            }

            @Override
            public void onSuccess(Object data) {
                String body = JsonUtils.toJson(data);
                // As used here, slot 0 is the section list JSON, 1 the previous date, 2 the next
                // date, 4 the has-follow flag and 5 the empty-page text.
                String[] result = TextTemplateUtils.getJsonStringByDataPath(dataPath, body, "next_date");
                String content = result[0];
                hasFollow = FloatParser.parserBoolean(result[4]);
                emptyText = result[5];
                //解析
                List<MatchSectionBean> sectionBeans = (List<MatchSectionBean>) JsonUtils.fromJson(content, new TypeToken<List<MatchSectionBean>>() {
                }.getType());
                ArrayList<HotMatchBean> matchBeans = new ArrayList<>();
                // Each section becomes one header row carrying its date, followed by its matches;
                // for example, two sections with 3 and 2 matches give 7 rows.
                if (sectionBeans != null) {
                    for (int i = 0; i < sectionBeans.size(); i++) {
                        MatchSectionBean sectionBean = sectionBeans.get(i);
                        HotMatchBean hotMatchBean = new HotMatchBean();
                        hotMatchBean.setHeader(true);
                        hotMatchBean.setLabel(sectionBean.getDate());
                        hotMatchBean.setsDate(sectionBean.getFormatDate());
                        matchBeans.add(hotMatchBean);
                        matchBeans.addAll(sectionBean.getList());
                    }
                }
                //初始化日历
                if (load_method == -1) {
                    // When the previous date can't be parsed, the calendar just steps back one
                    // day, so the next pull-down still asks for an earlier day.
                    prevDate = result[1];
                    Date formatStrToDate = DateUtils2.formatStrToDate(prevDate);
                    if (formatStrToDate != null) {
                        prevCalendar.setTime(formatStrToDate);
                    } else {
                        prevCalendar.add(Calendar.DATE, -1);
                    }
                } else if (load_method == 1) {
                    // Same rule forward: an unparsable next date advances nextCalendar by one day.
                    nextDate = result[2];
                    Date formatStrToDate = DateUtils2.formatStrToDate(nextDate);
                    if (formatStrToDate != null) {
                        nextCalendar.setTime(formatStrToDate);
                    } else {
                        nextCalendar.add(Calendar.DATE, 1);
                    }
                } else if (load_method == 0) {
                    // The initial page sets both cursors from one response.
                    prevDate = result[1];
                    nextDate = result[2];
                    Date formatStrToDate = DateUtils2.formatStrToDate(nextDate);
                    if (formatStrToDate != null) {
                        nextCalendar.setTime(formatStrToDate);
                    } else {
                        nextCalendar.add(Calendar.DATE, 1);
                    }
                    Date prevDateStr = DateUtils2.formatStrToDate(prevDate);
                    if (prevDateStr != null) {
                        prevCalendar.setTime(prevDateStr);
                    } else {
                        prevCalendar.add(Calendar.DATE, -1);
                    }
                }

                // On the first page the old rows are dropped before the new ones are added.
                if (firstLoad) {
                    datas.clear();
                }
                notifyDataChanged(matchBeans);
                // firstLoad is cleared before scrolling, so auto-location runs only for the first
                // delivered page.
                if (firstLoad) {
                    firstLoad = false;
                    autoLocation(matchBeans);
                }
            }
        });
    }

    /**
     * 首次加载数据
     */
    private void getHotMatchForFirst() {
        // Requests run with Retrofit's blocking execute() inside this Observable, so several days
        // are fetched one after another in a single emission.
        Observable<List<HotMatchBean>> mObservable = Observable.create(new ObservableOnSubscribe<List<HotMatchBean>>() {
            @SuppressLint("CheckResult")
            @Override
            public void subscribe(ObservableEmitter<List<HotMatchBean>> emitter) throws Exception {
                ArrayList<HotMatchBean> matchBeans = new ArrayList<>();
                int loadNum = 0;
                // Example: days yielding 4, 3 and 5 rows stop after the third request at 12 rows;
                // with few matches the loop still ends after 7 requests, or as soon as a response
                // sets nextDate to "".
                int loadMaxNum = 7;//最多加载7次
                // The row count includes section header rows, not just matches.
                while (matchBeans.size() < 10 && loadNum +1 <= loadMaxNum && hasMore()) {
                    loadNum++;
                    int currentLoadMethod = 1;
                    String url;
                    String path;
                    // The first pass loads the start day from the show feed (load method 0) and
                    // sets both cursors; later passes move forward with the next feed.
                    if (loadNum == 1) {
                        url = getMatchUrl(showFeed, 0);
                        path = showFeed.getData_path();
                        currentLoadMethod = 0;
                    } else {
                        url = getMatchUrl(nextFeed, 1);
                        path = nextFeed.getData_path();
                    }
                    // A missing feed or URL ends the loop and emits whatever rows were gathered so
                    // far.
                    if (TextUtils.isEmpty(url)) {
                        break;
                    }
                    // response.body() is used without a status check, so an error response is
                    // parsed from whatever body it carries.
                    Response<Object> response = ApiServiceFactory.getApiService().getHotMatchCall(url, filterLeagues)
                            .execute();
                    String body = JsonUtils.toJson(response.body());
                    String[] result = TextTemplateUtils.getJsonStringByDataPath(path, body, "next_date");
                    String content = result[0];
                    hasFollow = FloatParser.parserBoolean(result[4]);
                    emptyText = result[5];
                    //解析
                    List<MatchSectionBean> sectionBeans = (List<MatchSectionBean>) JsonUtils.fromJson(content, new TypeToken<List<MatchSectionBean>>() {
                    }.getType());

                    if (sectionBeans != null) {
                        for (int i = 0; i < sectionBeans.size(); i++) {
                            MatchSectionBean sectionBean = sectionBeans.get(i);
                            HotMatchBean hotMatchBean = new HotMatchBean();
                            hotMatchBean.setHeader(true);
                            hotMatchBean.setLabel(sectionBean.getDate());
                            hotMatchBean.setsDate(sectionBean.getFormatDate());
                            matchBeans.add(hotMatchBean);
                            matchBeans.addAll(sectionBean.getList());
                        }
                    }
                    //初始化日历
                    if (currentLoadMethod == 1) {
                        nextDate = result[2];
                        Date formatStrToDate = DateUtils2.formatStrToDate(nextDate);
                        if (formatStrToDate != null) {
                            nextCalendar.setTime(formatStrToDate);
                        } else {
                            nextCalendar.add(Calendar.DATE, 1);
                        }
                    } else if (currentLoadMethod == 0) {
                        prevDate = result[1];
                        nextDate = result[2];
                        Date formatStrToDate = DateUtils2.formatStrToDate(nextDate);
                        if (formatStrToDate != null) {
                            nextCalendar.setTime(formatStrToDate);
                        } else {
                            nextCalendar.add(Calendar.DATE, 1);
                        }
                        Date prevDateStr = DateUtils2.formatStrToDate(prevDate);
                        if (prevDateStr != null) {
                            prevCalendar.setTime(prevDateStr);
                        } else {
                            prevCalendar.add(Calendar.DATE, -1);
                        }
                    }
                }
                // One list is emitted for all gathered days, so the list receives a single update.
                emitter.onNext(matchBeans);
                emitter.onComplete();
            }
        });
        HttpCallback<List<HotMatchBean>> httpCallback = new HttpCallback<List<HotMatchBean>>() {
            @Override
            public void onFail(List<HotMatchBean> data, Throwable e) {
                notifyDataChanged("");
            }

            @Override
            public void onSuccess(List<HotMatchBean> data) {
                // Rows are delivered first so the positions that autoLocation scrolls to already
                // exist in the adapter.
                notifyDataChanged(data);
                if (firstLoad) {
                    firstLoad = false;
                    autoLocation((ArrayList<HotMatchBean>) data);
                }
            }
        };
        fetchDataCustom(mObservable, httpCallback);
    }

    /**
     * 获取url
     */
    private String getMatchUrl(CommonSectionConfigBean.FeedBean feedBean, int loadType) {
        // "" tells callers to skip the request.
        if (feedBean == null) {
            return "";
        }
        String url = feedBean.getUrl();
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // The label name is put into the template before the date, and the date comes from the
        // calendar chosen by loadType.
        String replacedUrl = TextTemplateUtils.replaceLabel(url, label.getName());
        if (loadType == -1) {
            return TextTemplateUtils.replaceDate(replacedUrl, prevCalendar);
        } else if (loadType == 1) {
            return TextTemplateUtils.replaceDate(replacedUrl, nextCalendar);
        } else if (loadType == 0) {
            // The initial load uses prevCalendar, which onCalendarSelect sets to the picked day
            // and initCalendar sets to today.
            return TextTemplateUtils.replaceDate(replacedUrl, prevCalendar);
        }
        return "";
    }

    /**
     * 一进页面时自动定位
     */
    private void autoLocation(ArrayList<HotMatchBean> datas) {
        // Positions index the delivered list, which sits at the top of the adapter after a first
        // load.
        if (CollectionUtils.isEmpty(datas)) {
            return;
        }
        int startMatchPosition = -1;
        int waitStartMatchPosition = -1;
        int finishedMatchPosition = -1;
        // 按进行中的第一场->未开始的第一场->已结束的第一场 进行定位
        for (int i = 0; i < datas.size(); i++) {
            HotMatchBean hotMatchBean = datas.get(i);
            if (hotMatchBean.isHeader()) {
                continue;
            }
            String status = getMatchStatus(hotMatchBean);
            if (TextUtils.equals("进行中", status)) {
                startMatchPosition = i;
                break;
            } else if (TextUtils.equals("未开始", status) && waitStartMatchPosition == -1) {
                waitStartMatchPosition = i;
            } else if (TextUtils.equals("完赛", status) && finishedMatchPosition == -1) {
                finishedMatchPosition = i;
            }
        }
        int finalPosition = startMatchPosition != -1 ? startMatchPosition :
                waitStartMatchPosition != -1 ? waitStartMatchPosition :
                        finishedMatchPosition;
        // The target row is placed 50 dp below the top of the list.
        if (finalPosition != -1) {
            ((LinearLayoutManager) getRefreshController().getRecycleView().getLayoutManager())
                    .scrollToPositionWithOffset(finalPosition, ScreenUtils.dip2px(getContext(), 50));
        }
    }

    /**
     * 获取status赛事状态
     */
    private String getMatchStatus(HotMatchBean hotMatchBean) {
        // "archive" or a finished period wins; otherwise any match whose start time has passed
        // counts as in progress, even without a period from the server.
        if (TextUtils.equals(hotMatchBean.getStatus(), "archive") || TextUtils.equals("完赛", hotMatchBean.getPeriodCn())) {
            return "完赛";
        } else {
            if (ConfigManager.getStandCurrentTime() > hotMatchBean.getMatchDate() || TextUtils.equals("进行中", hotMatchBean.getPeriodCn())) {
                return "进行中";
            }
            return "未开始";
        }
    }

    public void onClickFilter(View v) {
        MatchFilterActivity.open(getContext(), label.getName(), label.getName());
    }


    /**
     * 点击日历
     */
    public void onClickSchedule(View view) {
        String tabName = label == null ? "" : label.getName();
        StatisticsReporter.onStatisticsAction("赛事频道", "点击日历", new StatisticsParams().setTab(tabName));
        // Any earlier calendar popup is dismissed first so only one is shown.
        if (popup != null) {
            popup.dismiss("CanendarPopupView");
        }
        CalendarPopupView popupView = new CalendarPopupView((Activity) getContext(), "", "");
        // The picked date comes back through onCalendarSelect on this model.
        popupView.setOnCalendarSelect(this);
        this.popup = ZBUIBottomPopup.get(getContext())
                .setPopupView(popupView)
                .hasShadowBg(true)
                .setPopupCallback(new ZBUIBottomPopup.BottomPopupCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
        popup.show("CanendarPopupView");
    }

    /**
     * 初始化 state 请求 绑定
     */
    private void initScoreRequest() {
        // The code and score sources are attached before this model registers as a listener, and
        // polling itself starts in onResume.
        scoreCodeHelper.setCodeObservable(ApiServiceFactory.getApiService().getScoreCode(ApiUrls.listCodeUrl));
        scoreCodeHelper.setScoreObservable(ApiServiceFactory.getApiService().getScoreBeans(ApiUrls.matchListUrl));
        scoreCodeHelper.addListener(this);
    }

    @Override
    public void onScoreChangedListener(ScoreBean bean) {
        // The list is turned into a map off the main thread; a null or empty list yields an empty
        // map, and a repeated id keeps its last entry.
        Observable<ScoreBean> just = Observable.just(bean);
        fetchDataCustom(just.subscribeOn(Schedulers.io())
                        .map(new Function<ScoreBean, Map<String, ScoreInfoBean>>() {
                            @Override
                            public Map<String, ScoreInfoBean> apply(ScoreBean scoreBean) throws Exception {
                                Map<String, ScoreInfoBean> map = new HashMap<>();
                                if (scoreBean != null && scoreBean.getList() != null &&
                                        !scoreBean.getList().isEmpty()) {
                                    List<ScoreInfoBean> scoreInfoBeans = scoreBean.getList();
                                    for (int i = 0; i < scoreInfoBeans.size(); i++) {
                                        ScoreInfoBean scoreInfoBean = scoreInfoBeans.get(i);
                                        map.put(scoreInfoBean.getId(), scoreInfoBean);
                                    }
                                }
                                return map;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread()),
                new HttpCallback<Map<String, ScoreInfoBean>>() {
            @Override
            public void onSuccess(Map<String, ScoreInfoBean> stringScoreInfoBeanMap) {
                // postValue is used so the map can be delivered from any thread; failures are
                // ignored and the last map stays.
                scoreMap.postValue(stringScoreInfoBeanMap);
            }

            @Override
            public void onFail(Map<String, ScoreInfoBean> stringScoreInfoBeanMap, Throwable e) {

            }
        });
    }

    /**
     * Each call builds a new target for the given view and row and hands both to the loader.
     */
    public void getScoreOnce(AppCompatTextView textHome, HotMatchBean itemBean, HotMatchScoreTarget.HotMatchCallback callback) {
        HotMatchScoreTarget target = new HotMatchScoreTarget(textHome, itemBean, callback);
        scoreRequester.request(itemBean, target);
    }

    /**
     * 日历选择callback
     */
    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar) {
        // Setting firstLoad makes the refresh go through getHotMatchForFirst from the picked day.
        // nextCalendar is then reset from the first response's next date. As in refreshGetData,
        // the dates go back to null so neither direction counts as exhausted, and the days shown
        // before are dropped so they don't stay mixed in.
        firstLoad = true;
        prevDate = null;
        nextDate = null;
        getRefreshController().getAdapter().setList(new ArrayList<>());
        // The picked day goes into prevCalendar because the first request builds its URL from
        // prevCalendar.
        prevCalendar.setTime(new Date(calendar.getTimeInMillis()));
        getRefreshController().refresh();
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * Does nothing unless the adapter is a CommonMatchAdapter.
     */
    public void onClickToday(View view) {
        String tabName = label == null ? "" : label.getName();
        StatisticsReporter.onStatisticsAction("赛事频道", "点击回到今日", new StatisticsParams().setTab(tabName));
        if (getRefreshController().getAdapter() instanceof CommonMatchAdapter) {
            List<HotMatchBean> datas = ((CommonMatchAdapter) getRefreshController().getAdapter()).getData();
            int startMatchPosition = -1;
            int waitStartMatchPosition = -1;
            int finishedMatchPosition = -1;
            // 回到今日，按今日的“进行中->未开始->已结束”对第一项进行定位
            for (int i = 0; i < datas.size(); i++) {
                HotMatchBean hotMatchBean = datas.get(i);
                if (hotMatchBean.isHeader()) {
                    continue;
                }
                if (!DateUtils.isToday(hotMatchBean.getMatchDate())) {
                    continue;
                }
                String status = getMatchStatus(hotMatchBean);
                if (TextUtils.equals("进行中", status)) {
                    startMatchPosition = i;
                    break;
                } else if (TextUtils.equals("未开始", status) && waitStartMatchPosition == -1) {
                    waitStartMatchPosition = i;
                } else if (TextUtils.equals("完赛", status) && finishedMatchPosition == -1) {
                    finishedMatchPosition = i;
                }
            }
            int finalPosition = startMatchPosition != -1 ? startMatchPosition :
                    waitStartMatchPosition != -1 ? waitStartMatchPosition :
                            finishedMatchPosition;
            if (finalPosition != -1) {
                ((LinearLayoutManager) getRefreshController().getRecycleView().getLayoutManager())
                        .scrollToPositionWithOffset(finalPosition, ScreenUtils.dip2px(getContext(), 50));
            }
        }
    }

    /**
     * Changing the filter resets paging, since earlier pages were fetched with the old league
     * list.
     */
    private void updateFilterLeagues() {
        String newFilter = getCurrentFilterLeagues();
        if (!TextUtils.equals(newFilter, filterLeagues)) {
            filterLeagues = newFilter;
            refreshGetData();
        }
    }

    /**
     * 关注是否为空
     */
    public boolean isFollowEmpty() {
        // Reflects the flag from the latest response and is false before any data has arrived.
        return !hasFollow;
    }

    /**
     * 是否是关注标签
     */
    public boolean isAttentionLabel() {
        return label != null &&
                TextUtils.equals(label.getName(), "关注");
    }

    /**
     * Resets every cursor: dates back to null, both calendars to the current time, empty adapter,
     * then a refresh that goes through getHotMatchForFirst, and a scroll back to the top.
     */
    private void refreshGetData() {
        firstLoad = true;
        prevDate = null;
        nextDate = null;
        initCalendar();
        getRefreshController().getAdapter().setList(new ArrayList<>());
        getRefreshController().refresh();
        getRefreshController().getRecycleView().scrollToPosition(0);
    }

    public String getEmptyText() {
        return emptyText;
    }

    /**
     * 获取当前标签对应的筛选赛事
     */
    public String getCurrentFilterLeagues() {
        // "重要" gets the combined filter of all leagues, other labels get the filter stored under
        // their own name, and no label, no stored filters or no name match give "".
        List<MatchFilterDetailBean> filterBeans = MatchFilterManager.getInstance().getLeagues();
        if (label == null || CollectionUtils.isEmpty(filterBeans)) {
            return "";
        }
        if (TextUtils.equals("重要", label.getName())) {
            return MatchFilterManager.getInstance().getAllMatchFilterLeaguesArray();
        } else {
            for (MatchFilterDetailBean bean : filterBeans) {
                if (TextUtils.equals(bean.getName(), label.getName())) {
                    return MatchFilterManager.getInstance().getMatchFilterLeaguesArrayByName(bean.getName());
                }
            }
            return "";
        }
    }
}
