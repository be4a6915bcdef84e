/*
 * Wraps a live video player for the match detail area. initView sizes a status bar spacer and a
 * 16:9 player; setTitle and setOnVideoClickListener store values that setUp applies when it
 * configures the player, so both must be called before setUp. setUp builds the options, wires
 * fullscreen handling and starts playback, and the resume and pause methods act only once a URL is
 * set and the view is visible.
 */
package net.brironor.bao.ui.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.brironor.bao.R;
import net.brironor.bao.base.BaseViewCell;
import unnamed.NetworkUtils;
import net.brironor.bao.view.video.SampleLiveVideo;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import unnamed.ScreenUtils;
import unnamed.StatusBarUtils;
import unnamed.ToastUtils;

public class MatchVideoView extends BaseViewCell<String> {
    private SampleLiveVideo videoPlayer;
    private String url;
    private String title;
    private View spaceView;
    private SampleLiveVideo.OnLiveVideoClickListener videoClickListener;

    public MatchVideoView(@NonNull Context context) {
        super(context);
    }

    public MatchVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        inflate(getContext(), R.layout.cell_match_header_video, this);
        videoPlayer = findViewById(R.id.video_view);
        spaceView = findViewById(R.id.view_space);
        spaceView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(getContext());
        // Height follows the screen width at 16:9 with integer division: a width of 1080 gives
        // 1080 * 9 / 16 = 607.
        videoPlayer.getLayoutParams().height = ScreenUtils.getScreenWidth(getContext()) * 9 / 16;
    }

    @Override
    public void setUp(String url) {
        this.url = url;
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setUrl(url)
                .setNeedShowWifiTip(false)
                .setLockLand(true)
                .setVideoTitle(title)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    // In fullscreen the feedback and more buttons are hidden, and they are shown
                    // again on leaving it.
                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        videoPlayer.getFeedBackButton().setVisibility(GONE);
                        videoPlayer.getMoreButton().setVisibility(GONE);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        videoPlayer.getFeedBackButton().setVisibility(VISIBLE);
                        videoPlayer.getMoreButton().setVisibility(VISIBLE);
                    }

                }).build(videoPlayer);
        //设置在竖屏情况下全屏
        videoPlayer.getFullscreenButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(getContext(), true, true);
            }
        });
        // Only the listener stored before this call reaches the player; setting one later needs
        // another setUp.
        videoPlayer.setOnLiveVideoClickListener(videoClickListener);
        // On a mobile data connection a short toast warns the user, and playback still starts.
        if (NetworkUtils.isMobile(getContext())) {
            ToastUtils.showShort(R.string.user_mobile_network);
        }
        videoPlayer.startPlayLogic();
    }

    public void setOnVideoClickListener(SampleLiveVideo.OnLiveVideoClickListener listener) {
        this.videoClickListener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void onResume() {
        // A null or empty URL short-circuits before the player is touched, so this does nothing
        // before setUp.
        if (!TextUtils.isEmpty(url) && getVisibility() == VISIBLE) {
            videoPlayer.onResume();
        }
    }

    public void onPaused() {
        if (!TextUtils.isEmpty(url) && getVisibility() == VISIBLE) {
            videoPlayer.onPaused();
        }
    }

    public void onDestroy() {
        videoPlayer.onDestroy();
    }

    @Override
    public void setVisibility(int visibility) {
        // Any change away from visible pauses first, which is why hiding this view from its parent
        // also pauses the video. Before setUp the URL check in onPaused makes this do nothing.
        if (visibility != VISIBLE) {
            onPaused();
        }
        super.setVisibility(visibility);
    }
}
