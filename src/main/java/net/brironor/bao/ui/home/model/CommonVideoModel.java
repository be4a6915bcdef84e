/*
 * Loads a paged video feed for one configured label and fills comment and play counts into given
 * TextViews on request. The label and feed come from the saved-state Bundle in onCreate. loadData
 * builds each url from the label name, a GMT+8 calendar and the last id, and moves calendar and
 * lastId on after every page while collecting up to ten items over at most seven pages. Paging
 * fields and methods are protected and createCommentTask can be overridden, so subclasses can
 * change url building, home-channel mode or the comment task. Both count loaders get their tasks
 * in onCreate and are cancelled in onDestroy.
 */
package net.brironor.bao.ui.home.model;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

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

import net.brironor.bao.R;
import net.brironor.bao.base.BaseRefreshModelImp;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.entity.config.CommonSectionConfigBean;
import net.brironor.bao.uitls.ExposureTracker;
import net.brironor.bao.uitls.TextTemplateUtils;
import net.talnemex.bao.common.base.LazyFragment;
import net.talnemex.bao.common.http.HttpCallback;

import com.chad.library.adapter.base.module.LoadMoreModule;
import unnamed.ApiServiceFactory;
import unnamed.AppContext;
import unnamed.AttentionChangedEvent;
import unnamed.CollectionUtils;
import unnamed.CommentCountTask;
import unnamed.ConfigManager;
import unnamed.DataLoader;
import net.brironor.bao.uitls.DateUtils2;
import unnamed.FloatParser;
import unnamed.JsonUtils;
import unnamed.LoginState;
import unnamed.PlayCountFetcher;
import unnamed.RxBus;

/**
 * 普通视频页面基础model
 */

public class CommonVideoModel extends BaseRefreshModelImp<NewsBean> {


    /**
     * Restored from the "entity" Bundle entry; its name fills the url's label slot and decides
     * isAttentionLabel.
     */
    protected CommonSectionConfigBean.LabelsBean label;
    protected CommonSectionConfigBean.FeedBean feed;
    /**
     * Date placed into feed urls; reset by initCalendar and moved after each page, so it carries
     * state between loadData calls.
     */
    public Calendar calendar;
    /**
     * Last id from slot 2 of the last response; null after onRefresh, and empty marks the last
     * page.
     */
    protected String lastId;
    protected String dateString;
    /**
     * hasMore returns this; it is cleared by an empty last id or date, or by a url template
     * without paging placeholders.
     */
    protected boolean hasMoreData = true;
    private ExposureTracker exposureTracker;
    /**
     * When true, the first page omits the unexposed ids and the tracker receives the flag, and the
     * exposure key may switch to the main key. onCreate reads it, so it must be set before then.
     */
    protected boolean fromHomeChannel;
    private boolean hasFollow;
    private String emptyText;
    private boolean needRefresh;
    /**
     * Comment-count lookups keyed by video id; createCommentTask supplies their task.
     */
    protected final DataLoader<String, String> commentCountRequest = new DataLoader<>();
    /**
     * Play-count lookups keyed by id, run by PlayCountFetcher.
     */
    protected final DataLoader<String, String> playNumRequest = new DataLoader<>();
    private LazyFragment fragment;

    public CommonVideoModel() {
        initCalendar();
    }

    protected void initCalendar() {
        calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        calendar.setTimeInMillis(ConfigManager.getStandCurrentTime());
    }

    public void setFragment(LazyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both tasks are set before the null-Bundle return, so count lookups still work when no
        // label is restored.
        commentCountRequest.setTask(createCommentTask());
        playNumRequest.setTask(new PlayCountFetcher());
        // With no Bundle there is no label, feed, exposure tracker or event subscription; later
        // code checks exposureTracker for null.
        if (savedInstanceState == null) return;
        CommonSectionConfigBean.LabelsBean entity = (CommonSectionConfigBean.LabelsBean) savedInstanceState.getSerializable("entity");
        if (entity != null) {
            label = entity;
            feed = label.getFeed();
        }
        // The key starts as "video_unexposure"; in home-channel mode a "from" extra containing the
        // fixed text switches it to "main_unexposure". The label name is then appended, so a
        // Sports label gives "main_unexposure_Sports".
        String exposureKey = "video_unexposure";
        if (fromHomeChannel) {
            if (savedInstanceState != null && !TextUtils.isEmpty(savedInstanceState.getString("from")) && savedInstanceState.getString("from").contains("主页频道")) {
                exposureKey = "main_unexposure";
            }
        }
        if (label != null) {
            exposureKey += "_" + label.getName();
        }

        // The tracker is passed fromHomeChannel and treats the list as visible when no fragment is
        // set.
        exposureTracker = new ExposureTracker(getRefreshController().getRecycleView(), exposureKey, () -> fragment != null ? LazyFragment.isFragmentVisible(fragment) : true, fromHomeChannel
        );
        initObservable();
    }

    private void initObservable() {
        // Only the attention label listens; events merely flag the refresh that onResume performs.
        if (isAttentionLabel()) {
            addDisposable(RxBus.getDefault().toObservable(AttentionChangedEvent.class).subscribe(attentionChangedEvent -> needRefresh = true));
            addDisposable(RxBus.getDefault().toObservable(LoginState.class).subscribe(loginState -> needRefresh = true));
        }
    }

    /**
     * Overridable hook; onCreate calls it once to give commentCountRequest its task.
     */
    protected CommentCountTask createCommentTask() {
        return new CommentCountTask();
    }

    @Override
    public void onRefresh() {
        // Paging restarts from the current date with no last id before the first page is loaded.
        lastId = null;
        hasMoreData = true;
        initCalendar();
        loadData(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (exposureTracker != null) {
            exposureTracker.onResume();
        }
        // A pending change reloads the list once and scrolls back to the top.
        if (needRefresh && isAttentionLabel()) {
            needRefresh = false;
            getRefreshController().refresh();
            getRefreshController().getRecycleView().scrollToPosition(0);
        }
    }


    /**
     * hasMoreData becomes true only for templates containing [[DATE/]], [[DATE-]] or [[LAST_ID]];
     * this runs after each page, before the empty-value check.
     */
    protected void updateHasMore() {
        if (feed == null) {
            return;
        }
        String feedurl = feed.getUrl();
        hasMoreData = feedurl.contains("[[DATE/]]") || feedurl.contains("[[DATE-]]") || feedurl.contains("[[LAST_ID]]");
    }

    /**
     * Returns "" without a feed or url; otherwise fills the label name, calendar date and lastId
     * in that order.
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
     * Pages in a loop until 10 items, 7 pages or no more data; for example pages of 3 items stop
     * after page 4 with 12 items.
     */
    protected void loadData(boolean isRefresh) {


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
                    // Only the first page of a refresh says "down_scroll"; all others say
                    // "up_scroll".
                    params.put("action", page == 1 && isRefresh ? "down_scroll" : "up_scroll");
                    // Only the first page sends the comma-joined unexposed ids, and not in
                    // home-channel mode; ids x and y give "x,y".
                    if (page == 1 && !fromHomeChannel) {
                        List<String> unExposureList;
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
                    // The synchronous call lets the next iteration build its url from this page's
                    // lastId and date.
                    String response_str = JsonUtils.toJson(ApiServiceFactory.getApiService().getNewsCall(url, params).execute().body());
                    String[] dataString = TextTemplateUtils.getJsonStringByDataPath(feed.getData_path(), response_str, "lastid");
                    updateHasMore();
                    // Slot 0 is the list JSON, 1 the date, 2 the last id, 4 the follow flag and 5
                    // the empty text.
                    String dataJson = dataString[0];
                    dateString = dataString[1];
                    lastId = dataString[2];
                    hasFollow = FloatParser.parserBoolean(dataString[4]);
                    emptyText = dataString[5];
                    List<NewsBean> feedlist = JsonUtils.fromJson(dataJson, new TypeToken<List<NewsBean>>() {
                    }.getType());
                    // A null parse becomes an empty list, so the page adds no items but paging
                    // still moves on.
                    feedlist = feedlist == null ? new ArrayList<NewsBean>() : feedlist;
                    if (exposureTracker != null) {
                        exposureTracker.addUnExposureItem(feedlist);
                    }
                    datalist.addAll(feedlist);

                    // An empty last id or date stops paging even right after updateHasMore set the
                    // flag to true.
                    if (TextUtils.equals("", lastId) || TextUtils.equals("", dateString)) {//最后一页
                        hasMoreData = false;
                    }

                    // An unparsable date moves the calendar back one day, for example from the
                    // 10th to the 9th.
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
                // Decided before notifyDataChanged, so the adapter's existing data does not yet
                // include this response.
                updateAutoLoadMoreStatus(isRefresh, response);
                notifyDataChanged(response);
            }


        });


    }

    //根据本次返回的数据量与列表已有数据总量，决定是否开启自动加载
    private void updateAutoLoadMoreStatus(boolean isRefresh, List<NewsBean> response) {
        // Exceptions are printed and swallowed so the list is still delivered.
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
     * After a refresh more than five new items are needed (6 yes, 5 no); on load-more, new plus
     * existing items must reach five, and an empty page turns it off.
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
        loadData(false);
    }

    @Override
    public boolean hasMore() {
        return hasMoreData;
    }

    /**
     * Formats the result with the comment-count string resource into the given TextView, keyed by
     * video id.
     */
    public void getCommentCount(String videoId, TextView commentTv) {
        DataLoader.TextTarget textTarget = new DataLoader.TextTarget(commentTv);
        textTarget.setFormateString(AppContext.getContext().getString(R.string.format_comment_count));
        commentCountRequest.request(videoId, textTarget);
    }

    /**
     * Same as getCommentCount but with the play-count format and loader.
     */
    public void getVideoPlayNum(String id, TextView playNumTv) {

        DataLoader.TextTarget textTarget = new DataLoader.TextTarget(playNumTv);
        textTarget.setFormateString(AppContext.getContext().getString(R.string.format_play_count));
        playNumRequest.request(id, textTarget);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending lookups of both loaders are cancelled together with the exposure tracker.
        commentCountRequest.cancleAll();
        playNumRequest.cancleAll();
        if (exposureTracker != null) {
            exposureTracker.onDestroy();
        }
    }

    public boolean isFollowEmpty() {
        // True unless the last response's follow flag parsed as true.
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
