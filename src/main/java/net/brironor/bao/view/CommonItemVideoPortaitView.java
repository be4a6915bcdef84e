/*
 * Portrait short-video cell that adds playback statistics, comment count and like count on top of
 * BaseItemVideoPortaitView. initView registers this view as the player's progress and state
 * listener, and setUp records the current item and resets the play counter. The player's callbacks
 * then report the start, the quarter milestones and completion, each payload built by
 * getStatisticVideoInfo from currentBean. Most other public methods simply forward to videoPlayer
 * or its widget controller, so they only work once videoPlayer exists.
 */
package net.brironor.bao.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.statistics.StatisticsParams;
import net.brironor.bao.statistics.StatisticsReporter;
import net.brironor.bao.ui.home.adapter.CommonVideoPortaitAdapter;
import net.brironor.bao.ui.home.model.CommonVideoProtraitModel;
import net.brironor.bao.view.video.BaseGSYVideoPlayer;
import net.brironor.bao.view.video.ShortVideoPortraitDelegate;
import net.brironor.bao.view.video.ShortVideoPortraitVideoPlayer;

import unnamed.Logger;
import unnamed.SupportCountTarget;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

/**
 * 竖屏视频
 */
public class CommonItemVideoPortaitView extends BaseItemVideoPortaitView<CommonVideoProtraitModel>
        implements GSYVideoProgressListener, BaseGSYVideoPlayer.PlayerStateListener {
    /**
     * The item last passed to setUp, from which every statistics event is built. Until setUp runs
     * it is null, and events then carry params with none of the item fields set.
     */
    public NewsBean currentBean;
    private CommonVideoPortaitAdapter adapter;
    /**
     * One flag per progress band (25 to 49, 50 to 74, and 75 and up) so that each milestone is
     * reported once per pass. All three are cleared when progress falls below 25 again.
     */
    private boolean sent25;
    private boolean sent50;
    private boolean sent75;
    /**
     * The last playback position seen in onProgress, reset to 0 when playback completes.
     */
    private int currentPosition;
    /**
     * Number of the current pass through the video, sent as params.number. It is 1 after setUp and
     * is incremented each time playback completes.
     */
    private int playCount = 1;

    public CommonItemVideoPortaitView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommonItemVideoPortaitView(@NonNull Context context) {
        this(context, null);
    }

    public CommonItemVideoPortaitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void initView() {
        super.initView();
        // Registering this view here is what routes the progress and player-state callbacks below
        // to the statistics code.
        videoPlayer.setGSYVideoProgressListener(this);
        videoPlayer.setOnPlayerStateListener(this);
        videoPlayer.setVideoPlayerListener(new ShortVideoPortraitVideoPlayer.PlayerListener() {
            @Override
            public void onLongClick(ShortVideoPortraitVideoPlayer videoPlayer) {
            }

            // Reports that this cell does not allow auto scroll. Of the gesture callbacks, only
            // double tap does anything.
            @Override
            public boolean canAutoScroll() {
                return false;
            }

            @Override
            public void onAutoScroll() {

            }

            @Override
            public void onClickRotateScreen() {

            }

            @Override
            public void onDoubleClick(ShortVideoPortraitVideoPlayer player) {
                videoPlayer.playLikeAnimation();
            }
        });
    }

    @Override
    public void setUp(NewsBean baseBean) {
        // super.setUp runs first, and the lines below then rebind the counts for the new item.
        super.setUp(baseBean);
        currentBean = baseBean;
        // A new item starts at pass 1 no matter how often the previous item was played.
        playCount = 1;
        model.getCommentCount(baseBean.getPinglun(), commentCountView);
        // When the support count arrives, the like view in the widget controller is refreshed so
        // its state matches the loaded data.
        model.getVideoSupportNum(supportCountView, baseBean, new SupportCountTarget.NewsSuccessCallback() {
            @Override
            public void onSuccess(NewsBean data) {
                videoPlayer.getVideoWidgetController().updateLickViewState();
            }
        });
    }

    /**
     * 启动播放
     */
    public void play() {
        videoPlayer.startPlayLogic();
    }

    /**
     * 设置Adapter
     */
    public void setAdapter(CommonVideoPortaitAdapter VideoAdapter) {
        // The adapter is kept here and also handed to the widget controller.
        this.adapter = VideoAdapter;
        videoPlayer.getVideoWidgetController().setAdapter(VideoAdapter);
    }

    public void setViewHolder(BaseDataBindingHolder holder) {
        videoPlayer.getVideoWidgetController().setViewHolder(holder);
    }


    public void onBindViewHolderHF(@NonNull BaseDataBindingHolder holder, int position, NewsBean data) {
        videoPlayer.getVideoWidgetController().onBindViewHolderHF(holder, position, data);
    }

    /**
     * @param mute 设置声音
     */
    public void changeMute(boolean mute) {
        videoPlayer.getVideoWidgetController().changeMute(mute);
    }

    public ShortVideoPortraitDelegate getVideoWidgetController() {
        return videoPlayer.getVideoWidgetController();
    }

    @Override
    public void resetVolume() {
        super.resetVolume();
    }

    /**
     * 更新点赞状态
     */
    public void updateLickViewState() {
        videoPlayer.getVideoWidgetController().updateLickViewState();
    }

    /**
     * 更新Video布局
     */
    public void updateVideoLayout(int type, float parentWidth) {
        videoPlayer.updateVideoLayout(type, parentWidth);
    }

    public void setBg(NewsBean bean) {
        videoPlayer.setBg(bean);
    }


    public void setVideoLayoutParams(NewsBean data) {
        videoPlayer.setVideoLayoutParams(data);
    }

    /**
     * 本地更新评论数
     */
    public void updateCommentCount() {
        // Bumps the displayed count by one without any network call. The placeholder text 评论
        // stands for no comments and becomes 1, and a number such as 12 becomes 13. Any text that
        // does not parse as an int is left unchanged.
        String commentCountStr = commentCountView.getText().toString();
        if (TextUtils.equals(commentCountStr, "评论")) {
            commentCountView.setText("1");
        } else {
            try {
                int count = Integer.parseInt(commentCountStr);
                commentCountView.setText(String.valueOf(count + 1));
            } catch (Exception e) {
            }
        }
    }

    //统计播放情况
    @Override
    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
        Logger.d("正在播放：progress = " + progress + "  secProgress = " + secProgress + " currentPosition = " + currentPosition + " duration=" + duration);
        this.currentPosition = currentPosition;
        // Worked example: callbacks at 10, 30, 40, 60 and 80 report 25% at 30, 50% at 60 and 75%
        // at 80, and nothing at 40. A jump straight from 10 to 80 reports only 75%. Dropping back
        // below 25, as on a replay or a seek, clears all three flags so the milestones can be
        // reported again.
        if (progress < 25) {
            sent25 = false;
            sent50 = false;
            sent75 = false;
        } else if (progress >= 25 && progress < 50) {
            if (!sent25) {
                StatisticsParams params = getStatisticVideoInfo(currentBean);
                sent25 = true;
                StatisticsReporter.onStatisticsContent(getPagerName(), "视频播放25%", params);
            }
        } else if (progress >= 50 && progress < 75) {
            if (!sent50) {
                sent50 = true;
                StatisticsParams params = getStatisticVideoInfo(currentBean);
                StatisticsReporter.onStatisticsContent(getPagerName(), "视频播放50%", params);
            }
        } else if (progress >= 75) {
            if (!sent75) {
                sent75 = true;
                StatisticsParams params = getStatisticVideoInfo(currentBean);
                StatisticsReporter.onStatisticsContent(getPagerName(), "视频播放75%", params);
            }
        }
    }

    @Override
    public void onVideoPause() {
    }

    /**
     * Builds the statistics payload. For a null bean it returns a fresh StatisticsParams with none
     * of these fields set, and the caller still reports it.
     */
    public StatisticsParams getStatisticVideoInfo(NewsBean bean) {
        StatisticsParams params = new StatisticsParams();
        if (bean != null) {
            params.title = bean.getTitle();
            params.url = bean.getUrl();
            params.type = bean.getType();
            params.tag = bean.getLabel();
            params.video_id = bean.getVideoId();
            params.play_type = "竖屏播放";
            params.from = getFrom();
            params.play_in = "vertical";
            // Carries the pass number, for example 2 for a replay after one completed pass.
            params.number = String.valueOf(playCount);
        }
        return params;
    }


    @Override
    public void onPlayerStateChanged(int playState) {
        Logger.d("播放状态：" + playState);
        // The completion event carries the number of the pass that just finished. Only after that
        // event is playCount advanced, so later events belong to the next pass.
        if (playState==6){//播放完毕
            StatisticsParams params = getStatisticVideoInfo(currentBean);
            StatisticsReporter.onStatisticsContent(getPagerName(), "视频播放完全", params);
            playCount++;
            currentPosition = 0;
        }
    }
    @Override
    public void onPrepared() {
        Logger.d("正在播放：onPrepared");
        // A start event is reported each time the player prepares a source, tagged with the
        // current pass number.
        StatisticsParams params = getStatisticVideoInfo(currentBean);
        StatisticsReporter.onStatisticsContent(getPagerName(), "视频播放", params);
    }

    /**
     * getFrom and getPagerName are plain overridable methods that supply the source and page
     * labels used in every statistics event.
     */
    public String getFrom() {
        return "竖屏视频推荐页";
    }

    public String getPagerName() {
        return "视频播放器";
    }

    public void resume() {
        // With no player this is a no-op; otherwise the branch below chooses between starting
        // fresh and resuming.
        if (videoPlayer != null) {
            // 0：尚未开始播放
            if(videoPlayer.getCurrentState() == 0){
                // A player that never started has nothing to resume, so the full start logic runs
                // instead.
                videoPlayer.startPlayLogic();
            }else {
                videoPlayer.onVideoResume();
            }
        }
    }

    public void pause() {
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
    }

    /**
     * Tag that distinguishes this cell from the other video cells.
     */
    @Override
    String getPlayTag() {
        return "CommonItemVideoPortaitView";
    }
}
