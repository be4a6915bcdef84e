/*
 * Runs a vertical, one-item-per-page video feed: it plays the video on whichever page becomes
 * current and reports viewing statistics. onCreate reads the label, source and first video from
 * the arguments. The pager refresh controller builds the adapter. Each page change logs an exit
 * for the old item, logs an entry for the new one and starts playback in the current holder.
 * onPageStart and onPageStop resume or pause the current player and report page entry and exit;
 * the exit report carries the elapsed time and the number of distinct videos played. View-model
 * observers handle scroll position, layout offsets, comment counts and locally inserted danmaku,
 * and every holder lookup goes through the pager's current position.
 */
package net.brironor.bao.ui.home.model;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.entity.config.CommonSectionConfigBean;
import net.brironor.bao.entity.detail.DiscussBean;
import net.brironor.bao.statistics.StatisticsParams;
import net.brironor.bao.statistics.StatisticsReporter;
import net.brironor.bao.ui.home.adapter.CommonVideoPortaitAdapter;
import net.brironor.bao.ui.home.page.BaseVideoListFragment;
import net.brironor.bao.uitls.BottomViewUtils;
import net.brironor.bao.view.CommonItemVideoPortaitView;
import net.brironor.bao.view.video.BaseGSYDanmakuVideoPlayer;
import net.brironor.bao.view.video.RecyclerViewPager1;
import net.talnemex.bao.common.base.refresh.RefreshController;

import unnamed.CollectionUtils;
import unnamed.VolumeManager;
import unnamed.PagerRefreshController;
import unnamed.PlayTimeProvider;

/**
 * The adapter callback routes item clicks (like, share, discuss) into this fragment, and
 * PlayTimeProvider lets danmaku sending read the current player's position and duration.
 */
public class BaseVideoPortraitFragment<V extends ViewDataBinding, VM extends CommonVideoProtraitModel> extends BaseVideoListFragment<NewsBean, CommonVideoPortaitAdapter, V, VM> implements CommonVideoPortaitAdapter.AdapterCallback, PlayTimeProvider {

    protected RecyclerViewPager1 recyclerView;
    protected CommonSectionConfigBean.LabelsBean label;
    protected CommonVideoPortaitAdapter videoAdapter;


    /**
     * Assigned only in playVideoInHolder, so it stays null until the first video starts, and until
     * then the page start and stop hooks log nothing for it.
     */
    private NewsBean currentVideo; // 正在播放的视频实体
    /**
     * Written by onVideoViewResume and read by onVideoViewPause; because only one value is shared,
     * each exit duration runs from the most recent entry, whichever video that was.
     */
    private long playStartTime;

    /**
     * Stays zero until the first onPageStart; that zero is what onPageStart tests to tell first
     * entry from a later resume.
     */
    private long pageStartTime; // 进入页面的时间
    /**
     * First element of the "intent_video" argument list; page entry and exit reports always
     * describe this video, not the one currently playing.
     */
    private NewsBean firstVideo;
    private String from;
    /**
     * Distinct ids of videos handed to playVideoInHolder; playing A, then B, then A again leaves
     * size 2. Nothing in this class clears it, so the exit report counts from creation.
     */
    private HashSet<String>videoIds=new HashSet<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // With no arguments, or an empty or null video list, firstVideo stays null and the
        // page-level reports go out with empty video fields.
        Bundle data = getArguments();
        if (data != null) {
            ArrayList videos = (ArrayList) data.getSerializable("intent_video");
            label = (CommonSectionConfigBean.LabelsBean) data.getSerializable("entity");
            from = data.getString("from");
            if (!CollectionUtils.isEmpty(videos)) {
                firstVideo = (NewsBean) videos.get(0);
            }
        }
        super.onCreate(savedInstanceState);
        viewModel.setFragment(this);
        viewModel.setOnPreSendDanmakuListener(this);
    }

    @Override
    public void initViewConfig() {
        super.initViewConfig();
        // The cast below matches the PagerRefreshController that createRefreshController returns,
        // which binds paging to this pager.
        recyclerView = binding.getRoot().findViewById(R.id.recycleview);
        ((PagerRefreshController) refreshController).bindRecycleViewPager(recyclerView);
        initVideoPlayer();
    }


    /**
     * 初始化视频播放器
     */
    private void initVideoPlayer() {
        recyclerView.addOnPageChangedListener(pageChangeListener);
    }

    RecyclerViewPager1.OnPageChangedListener pageChangeListener = new RecyclerViewPager1.OnPageChangedListener() {
        @Override
        public void OnPageChanged(int oldPosition, int newPosition) {
            // An event is dropped only when its new position differs from the pager's current
            // position but equals the position GSYVideoManager is already playing. Example: the
            // manager plays 3 and the pager sits at 4; an event for 3 is ignored. If the pager
            // were at 3, the event would be handled.
            int position = getPlayPosition();
            if (newPosition != recyclerView.getCurrentPosition()) {
                if (newPosition == position) {
                    return;
                }
            }

            onRecyclerViewPageChanged(oldPosition, newPosition);
        }
    };

    /**
     * 当前哪个item需要播放
     */
    private int getPlayPosition() {
        return GSYVideoManager.instance().getPlayPosition();
    }

    private void onRecyclerViewPageChanged(int oldPosition, int newPosition) {
        List<NewsBean> mListData = refreshController.getAdapter().getData();
        // Both positions must index into the data: with 5 items, old 4 and new 5 returns early.
        // Negative positions pass this check and simply yield null items below.
        if (mListData == null || mListData.size() <= oldPosition || mListData.size() <= newPosition) {
            return;
        }

        NewsBean oldItem = null;
        NewsBean newItem = null;
        if (oldPosition >= 0) {
            oldItem = refreshController.getAdapter().getItem(oldPosition);
        }
        if (newPosition >= 0) {
            newItem = refreshController.getAdapter().getItem(newPosition);
        }

        // Selecting the same item again logs no exit, but the entry below still fires and restarts
        // playStartTime.
        if (oldItem != null && oldItem != newItem) {
            onVideoViewPause(oldItem);
        }
        if (newItem != null) {
            onVideoViewResume(newItem);
        }
        // The holder comes from the pager's current position while the item comes from
        // newPosition; the two agree whenever the event matches the pager.
        BaseDataBindingHolder currentHolder = getCurrentHolder();
        playVideoInHolder(currentHolder, newPosition);
    }


    protected void playVideoInHolder(BaseDataBindingHolder currentHolder, int newPosition) {
        if (currentHolder == null) {
            return;
        }

        // The adapter learns which holder is current before danmaku are bound to it.
        videoAdapter.setCurrentPlayViewHolder(currentHolder);

        CommonItemVideoPortaitView videoPlayer = ((CommonItemVideoPortaitView) currentHolder.findView(R.id.content_view));

        currentVideo = refreshController.getAdapter().getItem(newPosition);

        videoAdapter.bindDanmu(currentHolder, currentVideo);

        if (videoPlayer != null) {
            videoPlayer.play();
            // Mute is reapplied from the shared VolumeManager, so every newly played page follows
            // the global mute setting.
            videoPlayer.changeMute(VolumeManager.getInstance().isMute());
        }
        // The id is recorded even when the holder had no player view, so the count reflects items
        // reached, not confirmed playback.
        if(currentVideo!=null)videoIds.add(currentVideo.getVideoId());
    }

    protected BaseDataBindingHolder getCurrentHolder() {
        if (recyclerView == null) {
            return null;
        }
        int position = recyclerView.getCurrentPosition();
        return getHolderAt(position);
    }

    /**
     * Returns null when the pager or layout manager is missing, the position is negative, the
     * item's view is not laid out, or its holder is not a data-binding holder. Exceptions are
     * printed and also give null.
     */
    BaseDataBindingHolder getHolderAt(int position) {

        if (recyclerView == null) {
            return null;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null || position < 0) {
            return null;
        }

        BaseDataBindingHolder holder = null;
        try {
            View view = layoutManager.findViewByPosition(position);
            if (view != null && recyclerView.getChildViewHolder(view) instanceof BaseDataBindingHolder) {
                holder = (BaseDataBindingHolder) recyclerView.getChildViewHolder(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder;
    }


    @Override
    protected RefreshController<NewsBean, CommonVideoPortaitAdapter, VM> createRefreshController() {
        // Pull-to-refresh is disabled; the adapter is built over the model's own data list, so
        // model updates feed the pager directly.
        return new PagerRefreshController<NewsBean, CommonVideoPortaitAdapter, VM>() {
            @Override
            public boolean isEnableRefresh() {
                return false;
            }

            @Override
            public CommonVideoPortaitAdapter generateAdapter() {
                // The navigation name stays empty when no label was passed in.
                String navigationName = "";
                if (label != null) {
                    navigationName = label.getName();
                }
                // the view model held by this controller
                videoAdapter = new CommonVideoPortaitAdapter(((CommonVideoProtraitModel) model).getDatas(), (CommonVideoProtraitModel) model, navigationName, BaseVideoPortraitFragment.this.getActivity());
                videoAdapter.setAdapterCallback(BaseVideoPortraitFragment.this);
                return videoAdapter;
            }

        };
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.refreshState.observe(this, (isRefresh) -> {
            // Every refreshState emission scrolls to the view model's saved position. Playback
            // starts only on true, and only after 200 ms so the pager has laid out the item; the
            // runnable rechecks the activity and pager because the fragment may be gone by then.
            recyclerView.scrollToPosition(viewModel.videoPosition);
            if (isRefresh != null && isRefresh) {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null && !getActivity().isFinishing() && recyclerView != null) {
                            playVideoInHolder(getCurrentHolder(), recyclerView.getCurrentPosition());
                        }
                    }
                }, 200);

            }
        });
        viewModel.scrollLiveData.observe(this, (scrollState -> {
            BaseDataBindingHolder currentHolder = getCurrentHolder();
            if (currentHolder != null) {
                CommonItemVideoPortaitView videoPlayer = ((CommonItemVideoPortaitView) currentHolder.findView(R.id.content_view));
                // Layout offsets are applied only while the current item's container has a
                // positive margin height smaller than full-screen height (see
                // getVideoMarginTopHeight).
                int videoHeight = getVideoMarginTopHeight();
                if (videoPlayer != null && videoHeight > 0) {
                    videoPlayer.updateVideoLayout(scrollState.position, scrollState.offset);
                }
            }
        }));
        // A comment-count change refreshes only the current page's item view; other pages update
        // when they are rebound.
        viewModel.discussCount.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                BaseDataBindingHolder currentHolder = getCurrentHolder();
                if (currentHolder != null) {
                    CommonItemVideoPortaitView videoPlayer = ((CommonItemVideoPortaitView) currentHolder.findView(R.id.content_view));
                    if (videoPlayer != null) {
                        videoPlayer.updateCommentCount();
                    }
                }
            }
        });
        viewModel.discussLiveData.observe(this, (discussBean -> {
            insertDanmuReplyContent(discussBean);
        }));
    }

    /**
     * The reply text appears as a local danmaku on the current player only; with no current player
     * it is dropped.
     */
    private void insertDanmuReplyContent(DiscussBean discussBean) {
        CommonItemVideoPortaitView currentVideoPlayerView = getCurrentVideoPlayerView();
        if (currentVideoPlayerView != null && currentVideoPlayerView.getPlayer() != null) {
            currentVideoPlayerView.getPlayer().addLocalDanmaku(discussBean.content);
        }
    }

    @Override
    protected void onPageStart() {
        super.onPageStart();

        CommonItemVideoPortaitView currentVideoPlayerView = getCurrentVideoPlayerView();
        if (currentVideoPlayerView != null) {
            currentVideoPlayerView.resume();
        }
        // A zero pageStartTime marks the first resume. Only then is the page entry logged.
        // Later resumes restart the page timer and log the current video's entry again.
        if (pageStartTime != 0) {
            pageStartTime = System.currentTimeMillis();
            onVideoViewResume(currentVideo);
        } else {
            pageStartTime = System.currentTimeMillis();
            // The entry report uses the "from" argument as its source, while the per-video reports
            // use the page name as theirs.
            StatisticsParams params = getStatisticsByVideoInfo(firstVideo);
            params.setFrom(getFrom());
            StatisticsReporter.onStatisticsContent(getPagerName(), "进入页面", params);

            onVideoViewResume(currentVideo);
        }
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_short_video_portrait;
    }


    @Override
    protected void onPageStop() {
        super.onPageStop();

        CommonItemVideoPortaitView currentVideoPlayerView = getCurrentVideoPlayerView();
        if (currentVideoPlayerView != null) {
            currentVideoPlayerView.pause();
        }
        // Duration runs from the latest page start; the number field is the size of videoIds,
        // which is cumulative since creation.
        long pageEndTime = System.currentTimeMillis();
        StatisticsParams params = getStatisticsByVideoInfo(firstVideo);
        String duration = StatisticsReporter.getDuration(pageStartTime, pageEndTime);
        params.setFrom(getFrom());
        params.setDuration(duration);
        params.setNumber(String.valueOf(videoIds.size()));
        StatisticsReporter.onStatisticsContent(getPagerName(), "退出页面", params);

        // Closes the per-video timing that onPageStart's onVideoViewResume opened.
        onVideoViewPause(currentVideo);
    }

    @Override
    public void onMoreClick(NewsBean bean) {

    }

    @Override
    public void onLongClick(int position, NewsBean videoBean) {

    }

    @Override
    public void onClickDiscussAmount(int position, NewsBean videoBean) {
        // Any failure, including a null holder, is swallowed: pinglun stays null and isFullScreen
        // stays false, so publishDiscuss still runs. Full screen means the player's bottom view is
        // not empty; in that case only startDiscuss is called.
        BaseDataBindingHolder currentHolder = getCurrentHolder();
        String pinglun = null;
        boolean isFullScreen = false;
        try {
            CommonItemVideoPortaitView itemVideoView = ((CommonItemVideoPortaitView) currentHolder.findView(R.id.content_view));
            if (itemVideoView != null && itemVideoView.currentBean != null) {
                pinglun = itemVideoView.currentBean.getPinglun();
            }
            isFullScreen = !itemVideoView.getPlayer().getVideoWidgetController().isBottomViewEmpty();
        } catch (Exception e) {

        }

        viewModel.startDiscuss(pinglun, getVideoMarginTopHeight());
        if (!isFullScreen) {
            viewModel.publishDiscuss();
        }
    }

    /**
     * Returns the player container's layout height only when it is strictly between 0 and the
     * full-screen height. Example: full 1920 and container 600 give 600; a container of 1920 gives
     * 0. Any exception also gives 0.
     */
    private int getVideoMarginTopHeight() {
        if (getActivity() == null) {
            return 0;
        }

        try {
            BaseDataBindingHolder currentHolder = getCurrentHolder();
            CommonItemVideoPortaitView itemVideoView = ((CommonItemVideoPortaitView) currentHolder.findView(R.id.content_view));
            int marginTop = itemVideoView.getPlayer().container.getLayoutParams().height;
            if (marginTop > 0 && marginTop < BottomViewUtils.getPortraitVideoFullScreenHeight(itemVideoView)) {
                return marginTop;
            }

        } catch (Exception e) {

        }

        return 0;
    }


    @Override
    public void onClickShareAmount(int position, NewsBean videoBean, TextView txtShare) {
        viewModel.onClickShare(videoBean);
    }

    @Override
    public void shareEvent(int position, NewsBean videoBean) {

    }

    @Override
    public void onClickRotateScreen() {

    }

    @Override
    public void onPublishDiscuss() {
        BaseDataBindingHolder currentHolder = getCurrentHolder();

        // Uses the same lookup as onClickDiscussAmount but always publishes, with no full-screen
        // check.
        String pinglun = null;
        try {
            if (currentHolder != null) {
                CommonItemVideoPortaitView itemVideoView = ((CommonItemVideoPortaitView) currentHolder.findView(R.id.content_view));
                pinglun = itemVideoView.currentBean.getPinglun();
            }
        } catch (Exception e) {

        }

        viewModel.startDiscuss(pinglun, getVideoMarginTopHeight());
        viewModel.publishDiscuss();
    }

    @Override
    public void onClickLike(BaseDataBindingHolder currentHolder, int position, NewsBean videoBean, boolean like) {
        viewModel.onClickLike(currentHolder, position, videoBean, like);
    }

    @Override
    public void onAutoScroll() {

    }

    /**
     * With a null bean, a blank StatisticsParams is returned rather than null, so callers can set
     * fields on it without a check.
     */
    public StatisticsParams getStatisticsByVideoInfo(NewsBean videoBean) {
        StatisticsParams statistics = new StatisticsParams();
        if (videoBean != null) {
            statistics.title = videoBean.getTitle();
            statistics.url = videoBean.getUrl();
            statistics.type = videoBean.getType();
            statistics.tag = videoBean.getLabel();
            statistics.video_id = videoBean.getVideoId();
        }
        return statistics;
    }


    /**
     * Stamps playStartTime and logs a player entry; with a null bean, nothing changes, so a later
     * pause measures from an older stamp.
     */
    public void onVideoViewResume(NewsBean videoBean) {
        if (videoBean != null) {
            playStartTime = System.currentTimeMillis();
            StatisticsParams params = getStatisticsByVideoInfo(videoBean);
            params.setFrom(getPagerName());
            params.setPlay_type("竖屏播放");
            StatisticsReporter.onStatisticsContent("视频播放器", "进入页面", params);
        }
    }

    public void onVideoViewPause(NewsBean videoBean) {
        if (videoBean != null) {
            long playEndTime = System.currentTimeMillis();
            String duration = StatisticsReporter.getDuration(playStartTime, playEndTime);
            StatisticsParams params = getStatisticsByVideoInfo(videoBean);
            params.setDuration(duration);
            params.setFrom(getPagerName());
            params.setPlay_type("竖屏播放");
            StatisticsReporter.onStatisticsContent("视频播放器", "退出页面", params);
        }
    }

    /**
     * Used both as the page name in page reports and as the source in player reports, so an
     * override changes both.
     */
    public String getPagerName() {
        return "竖屏视频推荐页";
    }

    public String getFrom() {
        return from;
    }


    public CommonItemVideoPortaitView getCurrentVideoPlayerView() {
        BaseDataBindingHolder currentHolder = getCurrentHolder();
        if (currentHolder != null) {
            return ((CommonItemVideoPortaitView) currentHolder.findView(R.id.content_view));
        }
        return null;
    }

    @Override
    public String VideoTag() {
        return "CommonItemVideoPortaitView";
    }

    @Override
    protected void onPageDestroy() {
        super.onPageDestroy();
        CommonItemVideoPortaitView currentVideoPlayerView = getCurrentVideoPlayerView();
        if (currentVideoPlayerView != null) {
            if (currentVideoPlayerView.getPlayer() != null) {
                currentVideoPlayerView.getPlayer().releaseDanmu();
            }
        }
        if (refreshController != null) {
            refreshController.getAdapter().destroy();
        }
    }

    @Override
    public RecyclerView getRecycleView() {
        return recyclerView;
    }

    @Override
    public boolean canAutoScroll() {
        return false;
    }


    /**
     * Returns null rather than zero when no current player is found, so callers can tell "unknown"
     * from position zero.
     */
    @Override
    public Long getSendPlayTime() {
        BaseGSYDanmakuVideoPlayer currentPlayer = getCurrentPlayer();
        if (currentPlayer != null) {
            return (long) currentPlayer.getCurrentPositionWhenPlaying();
        }
        return null;
    }

    @Override
    public Long getSendTotalPlayTime() {
        BaseGSYDanmakuVideoPlayer currentPlayer = getCurrentPlayer();
        if (currentPlayer != null) {
            return (long) currentPlayer.getDuration();
        }
        return null;
    }

    /**
     * Goes through the pager's current holder, so it follows the visible page, not
     * GSYVideoManager's playing position.
     */
    public BaseGSYDanmakuVideoPlayer getCurrentPlayer() {
        CommonItemVideoPortaitView currentVideoPlayerView = getCurrentVideoPlayerView();
        if (currentVideoPlayerView != null) {
            return currentVideoPlayerView.getPlayer();
        }

        return null;
    }
}
