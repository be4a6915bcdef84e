/*
 * Drives a news detail page: it loads the article, then starts related news, comment count and
 * supporting content, and it tracks the follow state of the article's media account and the
 * page-visit statistics. onRefresh first tries a preloaded copy keyed by the detail URL. On a hit
 * it shows that copy at once and checks in the background for a newer version; otherwise it
 * requests the article over the network. The discuss key, the related-news query and the media
 * user id all read the article from newsDetail, so notifyGetNewsSuccess sets it before anything
 * else. The exit statistic in onDestroy depends on startTime, which is set only when the article
 * first loads.
 */
package net.brironor.bao.ui.detail.model;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brironor.bao.R;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.entity.detail.DetailParam;
import net.brironor.bao.entity.detail.JianZhiUserBean;
import net.brironor.bao.entity.detail.NewsDetailBean;
import net.brironor.bao.entity.detail.NewsVersionInfo;
import net.brironor.bao.entity.login.LoginResultBean;
import net.brironor.bao.entity.user.UserFollowBean;
import net.brironor.bao.helper.news.NewsContentPreLoadManager;
import net.brironor.bao.statistics.StatisticsParams;
import net.brironor.bao.statistics.StatisticsReporter;
import net.brironor.bao.ui.detail.page.CommentDetailActivity;
import net.brironor.bao.ui.detail.view.JianZhiUserPopupView;
import net.brironor.bao.uitls.ActivityUtils;
import net.brironor.bao.uitls.HtmlTextUtils;
import net.brironor.bao.uitls.UrlBuilder;
import net.brironor.bao.view.dialog.share.ShareInfo;
import net.talnemex.bao.common.http.BaseResult;
import net.talnemex.bao.common.http.HttpCallback;
import net.talnemex.bao.common.http.ResultCallback;

import unnamed.CommentCountTask;
import io.reactivex.functions.Consumer;
import unnamed.DataLoader;
import unnamed.ApiUrls;
import unnamed.ApiServiceFactory;
import io.reactivex.functions.Function;
import unnamed.LoginManager;
import unnamed.Logger;
import io.reactivex.functions.Predicate;
import unnamed.RxSchedulers;
import unnamed.AppContext;
import unnamed.ScreenUtils;

/**
 * 描述：新闻详情Model
 * <p>
 */
public class NewsDetailModel extends CommentModel {

    public static String TAG = "net.brironor.bao.ui.detail.model.NewsDetailModel";

    // 新闻详情数据
    public MutableLiveData<NewsDetailBean> newsDetail = new MutableLiveData<>();
    // 相关新闻
    public MutableLiveData<List<NewsBean>> relatedNews = new MutableLiveData<>();
    // 关注信息
    public MutableLiveData<UserFollowBean> followInfo = new MutableLiveData<>();
    // 评论信息请求
    private final DataLoader<String, String> requestManager = new DataLoader<>();

    // 请求参数
    private DetailParam detailParam;
    private String from;
    /**
     * Zero means entry has not been reported yet. startStatistics sets it once, and stopStatistics
     * uses it both to decide whether to report the exit and to compute the duration.
     */
    private long startTime;
    /**
     * The popup is kept so that a second tap while it is showing does not open another one.
     */
    private JianZhiUserPopupView accountPopup;
    /**
     * Posted true after the user picks an account in the switch-account popup.
     */
    public MutableLiveData<Boolean> loginState = new MutableLiveData<>();

    @Override
    protected String getDiscussKey() {
        // This throws NullPointerException if called before the article is loaded, because
        // newsDetail stays empty until notifyGetNewsSuccess sets it.
        return newsDetail.getValue().getFilename();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The entry source read here is reported as the from value of both the entry and exit
        // statistics events.
        from = savedInstanceState.getString("from");
        detailParam = getDetailParam();
        // The loader gets its task here, before any getCommentCount call can queue a request.
        requestManager.setTask(new CommentCountTask());
    }

    @Override
    public View.OnClickListener createRetryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
    }

    @Override
    public void onRefresh() {
        getNewsInfo();
    }

    @Override
    public void onLoadMore() {
        // Paging on this page advances the comments, not the article, through the inherited
        // refreshDiscuss with false.
        refreshDiscuss(false);
    }

    /**
     * 获取新闻详情
     */
    private void getNewsInfo() {
        // The key is looked up by detail URL and may be null. In that case getCacheNews returns
        // null and the network path is taken.
        NewsContentPreLoadManager.PreLoadCacheKey preLoadCacheKey = NewsContentPreLoadManager.getInstance().getPreLoadCacheKey(detailParam.getDetailUrl());
        NewsDetailBean detailBean = getCacheNews(preLoadCacheKey);
        if (detailBean != null) {
            // On a cache hit the page is shown at once from the preloaded copy. The version check
            // then runs and replaces the copy only if it is stale.
            notifyGetNewsSuccess(detailBean);
            getNewsVersionUrl(preLoadCacheKey);
            return;
        }
        // If this request fails, the error state is shown and notifyGetNewsSuccess never runs, so
        // no related data, statistics or discuss key are set.
        String url = "http://s.newsapp.example/news/android/json" + detailParam.getDetailUrl();
        fetchDataCustom(ApiServiceFactory.getApiService().getNewsDetail(url), new HttpCallback<NewsDetailBean>() {
            @Override
            public void onFail(NewsDetailBean cache, Throwable throwable) {
                getUIController().showError();
            }

            @Override
            public void onSuccess(NewsDetailBean data) {
                notifyGetNewsSuccess(data);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void getNewsVersionUrl(final NewsContentPreLoadManager.PreLoadCacheKey preLoadCacheKey) {
        // The chain works in steps. It turns the cache key into a version-check URL, drops empty
        // results, and asks the version service. It continues only when the returned version URL
        // differs from the cached one. It then refetches the article, stores it under a new key,
        // and publishes it to newsDetail.
        Observable.just(preLoadCacheKey)
                .map(new Function<NewsContentPreLoadManager.PreLoadCacheKey, String>() {
                    @Override
                    public String apply(@NonNull NewsContentPreLoadManager.PreLoadCacheKey preLoadCacheKey) throws Exception {
                        if (!TextUtils.isEmpty(preLoadCacheKey.versionUrl)) {
                            // A stored version URL takes priority. For example, a key with
                            // versionUrl v is checked as newsCenterJsonUrl combined with v, and
                            // its plain url is ignored.
                            return UrlBuilder.combineRequestUrl(ApiUrls.newsCenterJsonUrl, preLoadCacheKey.versionUrl);
                        }
                        // 首次操作version为空，直接进行获取数据
                        if (!TextUtils.isEmpty(preLoadCacheKey.url)) {
                            return UrlBuilder.combineRequestUrl("http://s.newsapp.example/news/android/json", preLoadCacheKey.url);
                        }
                        return null;
                    }
                })
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(@NonNull String s) throws Exception {
                        return !TextUtils.isEmpty(s);
                    }
                })
                .flatMap(new Function<String, ObservableSource<BaseResult<NewsVersionInfo>>>() {
                    @Override
                    public ObservableSource<BaseResult<NewsVersionInfo>> apply(@NonNull String s) throws Exception {
                        HashMap<String, Object> body = new HashMap<>();
                        body.put("url", s);
                        return ApiServiceFactory.getApiService().getNewsVersionInfo(ApiUrls.newsVersionUrl, body);
                    }
                })
                .filter(new Predicate<BaseResult<NewsVersionInfo>>() {
                    @Override
                    public boolean test(@NonNull BaseResult<NewsVersionInfo> newsVersionInfoBaseResult) throws Exception {
                        // Equal version URLs mean the cached copy is current, and the chain ends
                        // with no refetch. On a first run the cached versionUrl is empty, so any
                        // non-empty returned URL passes.
                        return !TextUtils.equals(preLoadCacheKey.versionUrl, newsVersionInfoBaseResult.getData().url);
                    }
                })
                .flatMap(new Function<BaseResult<NewsVersionInfo>, ObservableSource<NewsDetailBean>>() {
                    @Override
                    public ObservableSource<NewsDetailBean> apply(@NonNull final BaseResult<NewsVersionInfo> result) throws Exception {
                        String url = "http://s.newsapp.example/news/android/json" + detailParam.getDetailUrl();
                        return ApiServiceFactory.getApiService().getNewsDetail(url)
                                .doAfterNext(new Consumer<NewsDetailBean>() {
                                    @Override
                                    public void accept(NewsDetailBean newsDetailBean) throws Exception {
                                        // The fresh article is stored under a key pairing the
                                        // original url with the new version URL, so the next open
                                        // compares against this version.
                                        NewsContentPreLoadManager.PreLoadCacheKey newPreLoadCacheKey = new NewsContentPreLoadManager.PreLoadCacheKey(preLoadCacheKey.url, result.getData().url);
                                        NewsContentPreLoadManager.getInstance().putPreLoadCache(newPreLoadCacheKey, newsDetailBean);
                                    }
                                });
                    }
                }).compose(RxSchedulers.applyLifeCycleSchedulers(getRxFragment()))
                .subscribe(new Consumer<NewsDetailBean>() {
                    @Override
                    public void accept(NewsDetailBean newsBeans) throws Exception {
                        // Only newsDetail is replaced here. The discuss key, title, related news
                        // and statistics keep the values set from the cached copy.
                        newsDetail.setValue(newsBeans);
                    }
                }, new Consumer<Throwable>() {
                    // Errors are dropped, and the cached article stays on screen.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private NewsDetailBean getCacheNews(NewsContentPreLoadManager.PreLoadCacheKey preLoadCacheKey) {
        if (preLoadCacheKey != null) {
            return NewsContentPreLoadManager.getInstance().getPreLoadCache(preLoadCacheKey);
        }
        return null;
    }

    /**
     * 获取新闻内容成功，通知更新子model
     */
    private void notifyGetNewsSuccess(NewsDetailBean data) {
        // Order matters: getDiscussKey and getRelationNews both read newsDetail, so it must be
        // set first.
        newsDetail.setValue(data);
        // The discuss key comes from the filename of the article just stored in newsDetail.
        detailParam.setDiscussKey(getDiscussKey());
        detailParam.setTitle(data.getTitle());
        // The success state is shown before the follow-up requests start, so the article is
        // visible even if they fail.
        getUIController().showSuccess();
        startRequestOtherData();
        startStatistics();
    }

    /**
     * 加载其他Model的数据
     */
    @SuppressLint("CheckResult")
    public void startRequestOtherData() {
        // Each of the three loads reads the article now held in newsDetail.
        getSupportContent();
        // 获取相关新闻
        getRelationNews();
        // 请求评论条数
        loadDiscussNum();
    }

    /**
     * 请求当前关注媒体的关注状态
     */
    public void getMediaFollow() {
        // Returns early when the article has no media user id. followInfo then stays unset, and
        // requestFollow will do nothing.
        String userId = getMediaUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("usercode", userId);
        body.put("platform", "mobile");
        fetchData(ApiServiceFactory.getApiService().getFollowInfo("http://pl.newsapp.example/usercenter/media_follow.php", body), new ResultCallback<UserFollowBean>() {
            @Override
            public void onSuccess(BaseResult<UserFollowBean> result) {
                // Publishes the follow state. requestFollow reads it to decide between follow and
                // unfollow.
                followInfo.setValue(result.getData());
            }

            @Override
            public void onFail(BaseResult<UserFollowBean> result, Throwable error) {

            }
        });
    }

    /**
     * 点击查看更多
     */
    public void clickMoreComment(View view) {
        // The comment page opens with the same detail parameters, including the discuss key set
        // after loading, plus the current share info.
        CommentDetailActivity.open(ActivityUtils.getContext(view), detailParam, getShareInfo());
    }


    /**
     * 点击切换账号
     */
    public void clickChangeLogin(final View view) {
        // A new popup is built only when none exists or the previous one has closed.
        if (accountPopup == null || !accountPopup.isShowing()) {
            List<unnamed.GridPopupWindow.MenuItem> jianzhiUsers = new ArrayList<>();
            // Choosing an account logs in as that user with the JianZhi flag set to "1" and then
            // posts true to loginState. A null item is ignored.
            accountPopup = new JianZhiUserPopupView(getContext(), jianzhiUsers, 1, item -> {
                if (item == null) {
                    return;
                }
                LoginResultBean userInfo = new LoginResultBean();
                userInfo.setUserid(item.uid);
                userInfo.setIsJianZhi("1");
                userInfo.setPic(item.avatar);
                userInfo.setUsername(item.username);
                LoginManager.login(userInfo);
                loginState.postValue(true);
            });
            // The popup is shifted up by 5 dp, converted to pixels for the current screen.
            accountPopup.showRelative(view, -ScreenUtils.dip2px(getContext(), 5.0F));
        }
    }


    /**
     * 获取相关新闻
     */
    private void getRelationNews() {
        // This assumes newsDetail is set. It is reached only through startRequestOtherData, after
        // notifyGetNewsSuccess has stored the article.
        NewsDetailBean value = newsDetail.getValue();
        Map<String, Object> data = new HashMap<>();
        // Related news is matched on the article's labels, title and creation time.
        data.put("labels", value.getLabels());
        data.put("title", value.getTitle());
        data.put("createtime", value.getCreatetime());

        fetchDataCustom(ApiServiceFactory.getApiService().getRelationNews("http://rn.newsapp.example/news/relation.php", data), new HttpCallback<BaseResult<List<NewsBean>>>() {
            @Override
            public void onFail(BaseResult<List<NewsBean>> cache, Throwable throwable) {
                Logger.d(TAG, "请求失败");
            }

            @Override
            public void onSuccess(BaseResult<List<NewsBean>> data) {
                relatedNews.setValue(data.getData());
            }
        });
    }

    /**
     * 关注或取消关注
     */
    public void requestFollow() {
        // Logged-out users are sent to the login page, and no follow request is made.
        if (!LoginManager.isLogin()) {
            LoginManager.goToLoginPager(getContext());
            return;
        }
        final String userId = getMediaUserId();
        final UserFollowBean currentFollow = followInfo.getValue();
        // A known follow state from getMediaFollow is required. Without it no request is sent.
        if (currentFollow == null || TextUtils.isEmpty(userId)) {
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("platform", "mobile");
        body.put("usercode", userId);
        // The action inverts the current state: a followed account gets "unfollow", and an
        // unfollowed one gets "follow".
        if (!currentFollow.isFollow()) {
            body.put("type", "follow");
        } else {
            body.put("type", "unfollow");
        }
        fetchData(ApiServiceFactory.getApiService().requestDoFollow(ApiUrls.followUrl, body), new ResultCallback<Object>() {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                UserFollowBean bean = new UserFollowBean();
                // The new state inverts the state captured before the request, so followed gives
                // "0" and not followed gives "1". The reply body is not consulted.
                bean.setIsfollow(currentFollow.isFollow() ? "0" : "1");
                followInfo.setValue(bean);
            }

            @Override
            public void onFail(BaseResult<Object> result, Throwable error) {

            }
        });
    }

    /**
     * 加载评论条数
     */
    public void getCommentCount(String discussKey2, TextView commentCount) {
        // Each call binds a new target to the given TextView and formats the count with the
        // format_comment_count string.
        DataLoader.TextTarget textTarget = new DataLoader.TextTarget(commentCount);
        textTarget.setFormateString(AppContext.getContext().getString(R.string.format_comment_count));
        requestManager.request(discussKey2, textTarget);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending comment-count requests are cancelled before the exit statistic is sent.
        requestManager.cancleAll();
        stopStatistics();
    }

    /**
     * Returns null when the article, its media or the media's user id is missing.
     */
    private String getMediaUserId() {
        if (newsDetail.getValue() != null
                && newsDetail.getValue().getMedia() != null
                && !TextUtils.isEmpty(newsDetail.getValue().getMedia().getUserid())) {
            return newsDetail.getValue().getMedia().getUserid();
        }
        return null;
    }

    @Override
    public ShareInfo getShareInfo() {
        // Before the article loads, an empty ShareInfo is returned. The description is set only
        // for non-empty content and is derived from the HTML by HtmlTextUtils.
        ShareInfo info = new ShareInfo();
        NewsDetailBean value = newsDetail.getValue();
        if (value != null) {
            info.setTitle(value.getTitle());
            info.setUrl(getDetailParam().getDetailShareUrl());
            info.setLogo(value.getThumbnail());
            if (!TextUtils.isEmpty(value.getContent())) {
                info.setDesc(HtmlTextUtils.getShareText(value.getContent()));
            }
        }
        return info;
    }

    private void startStatistics() {
        // The entry event is sent once, even when notifyGetNewsSuccess runs again on a later
        // refresh.
        if (startTime != 0) {
            return;
        }
        startTime = System.currentTimeMillis();
        StatisticsReporter.onStatisticsContent("新闻内页", "进入页面", new StatisticsParams()
                .setFrom(from)
                .setTitle(detailParam.getTitle())
                .setUrl(detailParam.getDetailUrl())
                .setType("game"));
    }

    private void stopStatistics() {
        // The exit event is sent on destroy only after entry was reported, with the duration
        // measured from startTime.
        if (startTime == 0) {
            return;
        }
        long endTime = System.currentTimeMillis();
        // The duration string is built by StatisticsReporter from the start and end times in
        // milliseconds.
        String duration = StatisticsReporter.getDuration(startTime, endTime);
        StatisticsReporter.onStatisticsContent("新闻内页", "退出页面", new StatisticsParams()
                .setFrom(from)
                .setTitle(detailParam.getTitle())
                .setUrl(detailParam.getDetailUrl())
                .setType("game")
                .setDuration(duration)
        );
    }

}
