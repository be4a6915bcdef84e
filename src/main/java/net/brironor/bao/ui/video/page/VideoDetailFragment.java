/*
 * Video detail page with a 16:9 player on top and a list below. The list's headers are the video
 * header and the related videos, and its items are comments. The view model's videoDetail drives
 * playback and the header, relatedVideos fills the related list, loginState toggles the user
 * avatar, and each emitted discuss item is shown as a local danmaku. Entering and leaving the page
 * resume and pause the player. When a NewsBean was passed, they also report enter and exit
 * statistics with the time spent. The fragment also answers the model's play-time queries through
 * PlayTimeProvider.
 */
package net.brironor.bao.ui.video.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.databinding.FragmentVideoDetailBinding;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.entity.detail.DiscussBean;
import net.brironor.bao.entity.video.VideoDetailBean;
import net.brironor.bao.statistics.StatisticsParams;
import net.brironor.bao.statistics.StatisticsReporter;
import net.brironor.bao.ui.detail.base.BaseRefreshDetailFragment;
import net.brironor.bao.ui.video.adapter.VideoDetailAdapter;
import net.brironor.bao.ui.video.model.VideoDetailRefreshModel;
import net.brironor.bao.ui.video.view.DetailVideoHeaderView;
import net.brironor.bao.ui.video.view.RelationVideoListView;
import net.brironor.bao.view.recycleview.PinnedHeaderItemDecoration;
import net.talnemex.bao.common.base.refresh.RefreshController;
import net.talnemex.bao.common.utils.image.ImageShape;
import net.talnemex.bao.common.utils.image.ImageLoader2;

import unnamed.CollectionUtils;
import com.chad.library.adapter.base.entity.SectionEntity;
import unnamed.LoginManager;
import unnamed.PlayTimeProvider;
import unnamed.ScreenUtils;
import unnamed.StatusBarUtils;
import unnamed.UserManager;

public class VideoDetailFragment extends BaseRefreshDetailFragment<DiscussBean, VideoDetailAdapter, FragmentVideoDetailBinding, VideoDetailRefreshModel>
        implements PlayTimeProvider {

    public static String detailParamKey = "intent_detailParam";
    public static String videoInfoKey = "intent_videoInfo";

    private DetailVideoHeaderView headerView;
    private RelationVideoListView relationListView;
    private View emptyView;

    /**
     * The arguments carry the NewsBean, which may be null, and the source string; onCreate reads
     * them back.
     */
    public static VideoDetailFragment getInstance(NewsBean videoInfo, String from) {
        VideoDetailFragment videoDetailFragment = new VideoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(videoInfoKey, videoInfo);
        bundle.putString("from", from);
        videoDetailFragment.setArguments(bundle);
        return videoDetailFragment;
    }

    private String from;
    private NewsBean videoInfo;
    /**
     * Set in onPageEnter and read in onPageExit to compute the time spent. It stays 0 when
     * videoInfo is null, but then no exit report is sent.
     */
    private long startTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is assumed non-null, which holds when the fragment is created through
        // getInstance.
        Bundle bundle = getArguments();
        from = bundle.getString("from");
        videoInfo = (NewsBean) bundle.getSerializable(videoInfoKey);
        // viewModel must already exist after super.onCreate. The model receives this fragment,
        // whose getSendPlayTime and getSendTotalPlayTime supply the player's position and
        // duration.
        viewModel.setOnPreSendDanmakuListener(this);
    }

    @Override
    public void initData() {
        super.initData();

        //设置topbar
        binding.topBarView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(getActivity());
        // The top bar is given exactly the status bar height, acting as a spacer.
        binding.topBarView.requestLayout();

        headerView = new DetailVideoHeaderView(getActivity());
        relationListView = new RelationVideoListView(getActivity());
        relationListView.setModel(viewModel);
        headerView.setModel(viewModel);
        // Inflating against the recycler view with attachToRoot false gives the empty view proper
        // layout params without adding it yet. notifyDataChanged attaches it when the comments are
        // empty.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_comment_empty, refreshController.getRecycleView(), false);
        // Header order matters: the video header comes first, then the related list.
        refreshController.getAdapter().addHeaderView(headerView);
        refreshController.getAdapter().addHeaderView(relationListView);
        // Keeps both headers on screen while the empty view is showing.
        refreshController.getAdapter().setHeaderWithEmptyEnable(true);
        emptyView.setOnClickListener(replyClickListener);
        setPlayerSize();
    }

    private void setPlayerSize(){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.videoView.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getActivity());
        // Integer math keeps 16:9. A 1080 px wide screen gives 1080 * 9 / 16 = 607 px, with the
        // fraction dropped.
        layoutParams.height = layoutParams.width * 9/16;
        binding.videoView.requestLayout();
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_video_detail;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //添加观察者
        viewModel.videoDetail.observe(this, new Observer<VideoDetailBean>() {
            @Override
            public void onChanged(VideoDetailBean result) {
                // Each new detail re-initializes the player and starts playback, then refreshes
                // the header and the avatar.
                binding.videoView.initVideo(result);
                binding.videoView.startPlayLogic();
                headerView.setUp(result);
                updateLoginIcon();
            }
        });

        viewModel.relatedVideos.observe(this, list -> relationListView.setUp(list));
        viewModel.loginState.observe(this, login -> updateLoginIcon());
        viewModel.discuss.observe(this, bean -> insertDanmuReplyContent(bean));
    }

    private void insertDanmuReplyContent(DiscussBean bean) {
        // 将回复内容作为本地弹幕插入播放器
        binding.videoView.addLocalDanmaku(bean.content);
    }

    private void updateLoginIcon() {
        // The avatar shows only for a logged-in user whose isCanJianZhi is true, and the image is
        // loaded only in that case.
        binding.firstImageView.setVisibility(LoginManager.isLogin() && UserManager.getInstance().isCanJianZhi() ? View.VISIBLE : View.GONE);
        if (binding.firstImageView.getVisibility() == View.VISIBLE) {
            ImageLoader2.create().setShape(ImageShape.CIRCLE)
                    .show(binding.firstImageView, UserManager.getInstance().getUserIconStr());
        }
    }

    @Override
    protected RefreshController<DiscussBean, VideoDetailAdapter, VideoDetailRefreshModel> createRefreshController() {
        return new RefreshController<DiscussBean, VideoDetailAdapter, VideoDetailRefreshModel>() {

            @Override
            public VideoDetailAdapter generateAdapter() {
                // The adapter is built with this page's DetailParam and the view model.
                return new VideoDetailAdapter(getDetailParam(), viewModel);
            }

            @Override
            public RecyclerView.ItemDecoration generateItemDecoration() {
                SectionEntity.Companion companion = SectionEntity.Companion;
                return new PinnedHeaderItemDecoration.Builder(-99).create();
            }

            @Override
            public void showEmpty() {
                // The full-page empty and error states show only while no video detail has
                // arrived. After that, an empty comment list falls to the empty view and a failed
                // load falls to loadMoreFail.
                if (viewModel.videoDetail.getValue() == null) {
                    super.showEmpty();
                }
            }

            @Override
            public void showError() {
                if (viewModel.videoDetail.getValue() == null) {
                    super.showError();
                }
            }

            @Override
            public void notifyDataChanged(List<DiscussBean> data) {
                super.notifyDataChanged(data);
                // Empty comment data installs the reply prompt as the adapter's empty view.
                if (CollectionUtils.isEmpty(data)) {
                    VideoDetailFragment.this.refreshController.getAdapter().setEmptyView(emptyView);
                }
            }

            @Override
            public void notifyDataFailure() {
                super.notifyDataFailure();
                getAdapter().getLoadMoreModule().loadMoreFail();
            }

            @Override
            public boolean isEnableRefresh() {
                // Refresh is disabled for this list.
                return false;
            }
        };
    }

    @Override
    protected Class<VideoDetailRefreshModel> getModelClass() {
        return VideoDetailRefreshModel.class;
    }

    @Override
    protected void onPageExit() {
        super.onPageExit();
        // The player is paused before the early return, so it pauses even when no statistics are
        // sent.
        binding.videoView.onVideoPause();
        if (videoInfo == null) return;
        long endTime = System.currentTimeMillis();
        String duration = StatisticsReporter.getDuration(startTime, endTime);
        StatisticsReporter.onStatisticsContent("\u89c6\u9891\u5185\u9875",
                "\u9000\u51fa\u9875\u9762", new StatisticsParams()
                        .setFrom(from)
                        .setTitle(videoInfo.getTitle())
                        .setUrl(videoInfo.getUrl())
                        .setType("game")
                        .setDuration(duration)
        );
    }

    @Override
    protected void onPageEnter() {
        super.onPageEnter();
        // Resume happens regardless of videoInfo; only the timing and the report need it.
        binding.videoView.onVideoResume();
        if (videoInfo == null) return;
        startTime = System.currentTimeMillis();
        StatisticsReporter.onStatisticsContent("\u89c6\u9891\u5185\u9875",
                "\u8fdb\u5165\u9875\u9762", new StatisticsParams()
                        .setFrom(from)
                        .setTitle(videoInfo.getTitle())
                        .setUrl(videoInfo.getUrl())
                        .setType("game")
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // releaseAllVideos releases every video held by the shared GSYVideoManager, not just this
        // fragment's view.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * The field initializer runs at construction, so the listener exists by the time initData
     * attaches it to the empty view.
     */
    View.OnClickListener replyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            viewModel.reply();
        }
    };

    @Override
    public Long getSendPlayTime() {
        // The player's position is cast to long and boxed for the PlayTimeProvider contract.
        return (long)binding.videoView.getCurrentPositionWhenPlaying();
    }

    @Override
    public Long getSendTotalPlayTime() {
        return (long)binding.videoView.getDuration();
    }

}
