/*
 * Drives the video detail page and its comments. onRefresh loads the detail for the current detail
 * url. A successful load maps the response into a VideoDetailBean, publishes it through
 * videoDetail and stores its url and filename in the detail parameters. It then starts the
 * related-video, comment-count, support and statistics requests. Picking a related video reuses
 * the same load with a source position, which changes how failures are shown. Two loaders fill
 * comment and play counts into text views, and onDestroy cancels them and reports how long the
 * page was open.
 */
package net.brironor.bao.ui.video.model;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brironor.bao.R;
import net.brironor.bao.entity.detail.ChannelInfoBean;
import net.brironor.bao.entity.detail.DetailInfoBean;
import net.brironor.bao.entity.detail.DiscussBean;
import net.brironor.bao.entity.detail.JianZhiUserBean;
import net.brironor.bao.entity.login.LoginResultBean;
import net.brironor.bao.entity.video.VideoDetailBean;
import net.brironor.bao.statistics.StatisticsParams;
import net.brironor.bao.statistics.StatisticsReporter;
import net.brironor.bao.ui.detail.model.CommentModel;
import net.brironor.bao.ui.detail.view.JianZhiUserPopupView;
import net.brironor.bao.uitls.UrlBuilder;
import net.brironor.bao.view.dialog.share.ShareInfo;
import net.brironor.bao.view.discuss.ReplyDiscussDialogFragment;
import net.talnemex.bao.common.base.refresh.RefreshController;
import net.talnemex.bao.common.http.BaseResult;
import net.talnemex.bao.common.http.HttpCallback;

import unnamed.ApiServiceFactory;
import unnamed.AppContext;
import unnamed.CollectionUtils;
import unnamed.CommentCountTask;
import unnamed.DataLoader;
import unnamed.LoginManager;
import unnamed.PlayCountFetcher;
import unnamed.PlayTimeProvider;
import unnamed.ToastUtils;

public class VideoDetailRefreshModel extends CommentModel {

    public final MutableLiveData<List<VideoDetailBean>> relatedVideos = new MutableLiveData<>();
    public final MutableLiveData<VideoDetailBean> videoDetail = new MutableLiveData<>();
    public final MutableLiveData<DiscussBean> discuss = new MutableLiveData<>();

    private DataLoader<String, String> commentCountLoader;
    private DataLoader<String, String> playCountLoader;

    /**
     * Time of the first successful detail load in milliseconds. A value of 0 means the enter event
     * has not been sent.
     */
    private long startTime;
    private String from;
    private JianZhiUserPopupView loginDialog;
    /**
     * Handed to every reply dialog created after it is set, and null until
     * setOnPreSendDanmakuListener is called.
     */
    private PlayTimeProvider danmakuListener;

    /**
     * Receives true after a user is picked in the switch-login popup.
     */
    public MutableLiveData<Boolean> loginState = new MutableLiveData<>();

    @Override
    protected String getDiscussKey() {
        // Reads the key stored on a successful load, so comment requests follow the video
        // currently shown.
        return getDetailParam().getDiscussKey();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // from is kept for the enter and exit statistics events.
        this.from = bundle.getString("from");
        // The loaders exist only after this runs. The count methods and onDestroy use them, so
        // onCreate must come first.
        commentCountLoader = new DataLoader<>();
        commentCountLoader.setTask(new CommentCountTask());
        playCountLoader = new DataLoader<>();
        playCountLoader.setTask(new PlayCountFetcher());
    }

    @Override
    public void onRefresh() {
        // An empty source position marks this as a full page load, so a failure shows the error
        // page.
        getVideoDetail(getDetailParam().getDetailUrl(), "");
    }

    @Override
    public void onLoadMore() {
        // Loading more asks for further comments through refreshDiscuss and does not fetch the
        // video detail again.
        refreshDiscuss(false);
    }

    // 相关视频
    private void getRelationVideo(VideoDetailBean bean) {

        // Query fields come from the bean built by changeData, including the page url stored in
        // it.
        Map<String, Object> videoParams = new HashMap<>();
        videoParams.put("labels", bean.getLabel());
        videoParams.put("title", bean.getTitle());
        videoParams.put("createtime", bean.getCreatetime());
        videoParams.put("filename", bean.getFilename());
        videoParams.put("ourl", bean.getUrl());

        // Failures are ignored, so relatedVideos keeps its previous list. On success it is
        // replaced by result.getData(), which may be null.
        fetchDataCustom(ApiServiceFactory.getApiService().getRelationVideo("http://svideo.media.example/video/relation", videoParams), new HttpCallback<BaseResult<List<VideoDetailBean>>>() {
            @Override
            public void onFail(BaseResult<List<VideoDetailBean>> result, Throwable error) {
            }

            @Override
            public void onSuccess(BaseResult<List<VideoDetailBean>> result) {
                relatedVideos.setValue(result.getData());
            }
        });

    }

    // 视频详情信息
    public void getVideoDetail(final String url, final String sourcePosition) {
        // The controller enters the refresh state before the request. Both the first load and a
        // related-video switch pass through here.
        getRefreshController().changeState(RefreshController.STATUS.REFRESH);
        String requestUrl = UrlBuilder.combineRequestUrl("http://s.media.example/m/android/json", url);
        Map<String, Object> params = new HashMap<>();
        // source_position is sent only for a related-video click, and its presence also decides
        // the failure handling below.
        if (!TextUtils.isEmpty(sourcePosition)) {
            params.put("source_position", sourcePosition);
        }
        fetchDataCustom(ApiServiceFactory.getApiService().getLiveDetailInfo(requestUrl, params), new HttpCallback<DetailInfoBean>() {
            @Override
            public void onFail(DetailInfoBean result, Throwable error) {
                // On the first load a failure replaces the page with the error view. When
                // switching from a related video only a toast is shown, so the video already on
                // screen stays.
                if (TextUtils.isEmpty(sourcePosition)) {
                    getUIController().showError();
                } else {
                    ToastUtils.showShort(R.string.fetch_data_failure);
                }
            }

            @Override
            public void onSuccess(DetailInfoBean result) {
                // The success view is shown even when changeData returns null, in which case
                // nothing else changes.
                getUIController().showSuccess();

                VideoDetailBean bean = changeData(result, url);
                if (bean != null) {
                    videoDetail.setValue(bean);
                    // The url and discuss key are stored before the follow-up requests, so
                    // getDiscussKey already returns this video's filename.
                    getDetailParam().setDetailUrl(url);
                    getDetailParam().setDiscussKey(bean.getFilename());

                    getRelationVideo(bean);
                    loadDiscussNum();
                    getSupportContent();
                    // startStatistics acts only on the first successful load, so switching videos
                    // keeps the original start time.
                    startStatistics();
                }
            }
        });
    }

    /**
     * Builds the page bean from the first channel entry plus the response's title, time, filename
     * and labels, and attaches the requested url. Returns null when the response has no channel.
     * Any channel entries after the first are not read.
     */
    public VideoDetailBean changeData(DetailInfoBean result, String url) {
        VideoDetailBean bean = null;
        if (!CollectionUtils.isEmpty(result.getChannel())) {
            bean = new VideoDetailBean();
            ChannelInfoBean channel = result.getChannel().get(0);
            bean.setVideo_url(channel.getUrl());
            bean.setThumbnail(channel.getImg());
            bean.setVideo_id(channel.getVideo_id());
            bean.setUser_name(channel.getUser_name());
            bean.setM_uid(channel.getM_uid());
            bean.setThumb_handle(channel.getThumb_handle());
            bean.setDescription(channel.getDescription());
            bean.setVideo_ratio(channel.getVideo_ratio());
            bean.setShow_ratio(channel.getShow_ratio());
            bean.setBackground_type(channel.getBackground_type());
            bean.setVideo_size(channel.getVideo_size());
            bean.setVideo_stream(channel.getVideo_stream());

            bean.setTitle(result.getTitle());
            bean.setCreatetime(result.getCreatetime());
            bean.setFilename(result.getFilename());
            bean.setLabel(result.getLabels());
            bean.setUrl(url);
        }

        return bean;
    }

    // 点击其它视频
    public void clickRelationVideo(VideoDetailBean item, String sourcePosition) {
        // Loads the tapped video into this same page rather than opening a new one, with its
        // source position sent along.
        getVideoDetail(item.getUrl(), sourcePosition);
    }

    /**
     * Toggles between the top of the list and the first comment. If the position from
     * findLastVisibleItemPosition is above 0, the list scrolls to position 0. Otherwise it goes to
     * headerSize + 1 when there is data, or to headerSize when there is none. With 2 headers and
     * 10 comments, for example, the target is 3.
     */
    public void clickMoreComment(View view) {
        RecyclerView recyclerView = getRefreshController().getRecycleView();
        int headerSize = getRefreshController().getAdapter().getHeaderLayoutCount();
        int dataSize = getRefreshController().getAdapter().getData().size();
        int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        if (firstVisibleItem > 0) {
            recyclerView.scrollToPosition(0);
        } else {
            int position = dataSize != 0 ? headerSize + 1 : headerSize;
            recyclerView.scrollToPosition(position);
        }
    }

    public void clickChangeLogin(View view) {
        // A new popup is built only when none exists or the last one has closed, so taps while it
        // is open do nothing.
        if (loginDialog == null || !loginDialog.isShowing()) {
            List<unnamed.GridPopupWindow.MenuItem> list = new ArrayList<>();
            loginDialog = new JianZhiUserPopupView(getContext(), list, 1, jianZhiUserBean -> {
                if (jianZhiUserBean == null) {
                    return;
                }
                // The picked user is logged in through a bean marked with isJianZhi "1".
                // loginState uses postValue, so the update also reaches observers when this runs
                // off the main thread.
                LoginResultBean bean = new LoginResultBean();
                bean.setUserid(jianZhiUserBean.uid);
                bean.setIsJianZhi("1");
                bean.setPic(jianZhiUserBean.avatar);
                bean.setUsername(jianZhiUserBean.username);
                LoginManager.login(bean);
                loginState.postValue(true);
            });
            loginDialog.showRelative(view, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending count requests are cancelled. stopStatistics then reports nothing if no detail
        // was ever loaded.
        commentCountLoader.cancleAll();
        playCountLoader.cancleAll();
        stopStatistics();
    }

    /**
     * Sends the count request for key through the shared loader. The result goes to a target built
     * on view with the comment-count format string.
     */
    public void getCommentCount(String key, TextView view) {
        DataLoader.TextTarget target = new DataLoader.TextTarget(view);
        target.setFormateString(AppContext.getContext().getString(R.string.format_comment_count));
        commentCountLoader.request(key, target);
    }

    public void getVideoPlayNum(String key, TextView view) {
        DataLoader.TextTarget target = new DataLoader.TextTarget(view);
        target.setFormateString(AppContext.getContext().getString(R.string.format_play_count));
        playCountLoader.request(key, target);
    }

    @Override
    public ShareInfo getShareInfo() {
        // Before any detail has loaded this returns an empty ShareInfo. Otherwise the title serves
        // as both title and description and the thumbnail as the logo.
        ShareInfo shareInfo = new ShareInfo();
        VideoDetailBean bean = videoDetail.getValue();
        if (bean != null) {
            shareInfo.setTitle(bean.getTitle());
            shareInfo.setDesc(bean.getTitle());
            shareInfo.setLogo(bean.getThumbnail());
            shareInfo.setUrl(getDetailParam().getDetailShareUrl());
        }
        return shareInfo;
    }

    private void startStatistics() {
        // A nonzero startTime means the enter event was already sent.
        if (startTime != 0) {
            return;
        }
        VideoDetailBean value = videoDetail.getValue();
        if (value == null)
            return;

        startTime = System.currentTimeMillis();
        StatisticsReporter.onStatisticsContent(
                "视频内页",
                "进入页面",
                new StatisticsParams()
                        .setFrom(from)
                        .setTitle(value.getTitle())
                        .setUrl(value.getUrl())
                        .setType("game"));
    }

    /**
     * Reports the exit with the time elapsed since startTime. It uses the detail currently shown,
     * which after a related-video switch is the last one loaded.
     */
    private void stopStatistics() {
        VideoDetailBean value = videoDetail.getValue();
        if (value == null)
            return;

        long endTime = System.currentTimeMillis();
        String durationSecond = StatisticsReporter.getDuration(startTime, endTime);
        StatisticsReporter.onStatisticsContent(
                "视频内页",
                "退出页面",
                new StatisticsParams()
                        .setFrom(from)
                        .setTitle(value.getTitle())
                        .setUrl(value.getUrl())
                        .setType("game")
                        .setDuration(durationSecond));
    }

    @Override
    public void addDiscussToLocal(DiscussBean bean) {
        // The parent adds the comment first, then it is published through discuss so the page can
        // react.
        super.addDiscussToLocal(bean);
        discuss.setValue(bean);
    }

    @Override
    protected ReplyDiscussDialogFragment createReplyDialog() {
        ReplyDiscussDialogFragment f = super.createReplyDialog();
        // Each new reply dialog gets the current danmaku listener, which may be null.
        f.setOnPreSendDanmakuListener(danmakuListener);
        return f;
    }

    public void setOnPreSendDanmakuListener(PlayTimeProvider listener) {
        this.danmakuListener = listener;
    }
}
