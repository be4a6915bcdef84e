/*
 * Adds a bullet-comment overlay to the player by forwarding its lifecycle, seeks, progress and
 * state changes to a DanmakuController. bindDanmu is the entry point: it builds a DiscussLoader
 * for a video id, releases any old controller, creates a new one, prepares its parser and applies
 * the on/off setting from preferences. Every forwarding method does nothing until initDanmu has
 * created the controller. Progress forwarding is throttled to one call per 100 ms, and repeated
 * identical states are dropped through lastState.
 */
package net.brironor.bao.view.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.entity.detail.Discuss;
import net.brironor.bao.entity.detail.DiscussBean;
import net.brironor.bao.uitls.PrefHelper;
import net.brironor.bao.view.danmu.CompatRefreshRateDanmakuView;
import net.brironor.bao.view.danmu.DanmakuController;
import net.brironor.bao.view.danmu.DanmakuPlayerAdapter;
import net.brironor.bao.view.danmu.DiscussLoader;
import net.brironor.bao.view.danmu.PlayerState;

public class BaseGSYDanmakuVideoPlayer extends BaseSinglePlayer {
    protected CompatRefreshRateDanmakuView danmakuView;
    private long lastProgressTime;
    private boolean danmakuEnabled;
    private DanmakuController danmakuController;
    /**
     * Starts at -1 so that the first real state is always forwarded.
     */
    private int lastState = -1;
    /**
     * Set when buffering starts, so that the next playing state sends onLoadingChanged(false)
     * once, and only if buffering was reported.
     */
    private boolean buffering;

    public BaseGSYDanmakuVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public BaseGSYDanmakuVideoPlayer(Context context) {
        super(context);
    }

    public BaseGSYDanmakuVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        danmakuView = (CompatRefreshRateDanmakuView) findViewById(R.id.danmaku_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_danmaku;
    }

    public void initDanmu(DiscussLoader discussLoader) {
        // Each call replaces the controller without releasing the previous one; bindDanmu calls
        // releaseDanmu first for that reason.
        danmakuController = new DanmakuController();
        danmakuController.init(new DanmakuPlayerAdapter(this), danmakuView, discussLoader);
    }

    public void danmakuSwitch(boolean open, boolean immediately) {
        // The flag is stored even when no controller exists yet, and getDanmakuDelayComplete reads
        // it.
        danmakuEnabled = open;
        if (danmakuController != null) {
            danmakuController.isSwitchChanged(open, immediately);
        }
    }

    public void addLocalDanmaku(String comment) {
        if (danmakuController != null)
            danmakuController.addDanmaku(comment,true);
    }

    public void addDanmaku(List<DiscussBean> danmakus) {
        if (danmakuController != null) {
            danmakuController.addDanmaku(danmakus,false);
        }
    }

    /**
     * 弹幕流解析器全局配置
     */
    public void setBaseDanmakuParser(Discuss discuss) {
        if (danmakuController != null)
            danmakuController.setBaseDanmakuParser(discuss);
    }

    /**
     * 重放
     */
    public void onPlayerReplayed() {
        if (danmakuController != null)
            danmakuController.onPlayerReplayed();
    }

    /**
     * 重放
     */
    public void replayedAndcreateParser() {
        if (danmakuController != null)
            danmakuController.replayedAndcreateParser();
    }

    @Override
    public void seekTo(long time) {
        super.seekTo(time);
        // A programmatic seek moves the comments to the same time as the video.
        if (danmakuController != null) {
            danmakuController.onPlayerProgressChanged(time);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        // Only forwarded after playback has started once and a video manager exists.
        if (getGSYVideoManager() != null && mHadPlay) {
            try {
                // Converts the seek bar percentage to milliseconds; for example, progress 50 with
                // a duration of 120000 gives 60000. Any exception here is printed and not
                // rethrown.
                int time = seekBar.getProgress() * getDuration() / 100;
                if (danmakuController != null)
                    danmakuController.onPlayerProgressChanged(time);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        if (danmakuController != null) {
            danmakuController.onPlayerStateChanged(PlayerState.STATE_PREPARED);
        }
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (danmakuController != null) {
            danmakuController.onPlayerStateChanged(PlayerState.STATE_PLAYBACK_COMPLETED);
        }
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        // super runs on every call, but the controller is told only about real changes; for
        // example, two PLAYING states in a row produce one STATE_PLAYING.
        if (lastState == state) {
            return;
        }
        lastState = state;
        switch (state) {
            case CURRENT_STATE_PLAYING:
                if (danmakuController != null) {
                    danmakuController.onPlayerStateChanged(PlayerState.STATE_PLAYING);
                }
                // A loading-finished signal is sent only if a buffering start was reported before
                // it.
                if (buffering) {
                    if (danmakuController != null) {
                        danmakuController.onLoadingChanged(false);
                    }
                }
                buffering = false;
                break;
            case CURRENT_STATE_PAUSE:
                if (danmakuController != null) {
                    danmakuController.onPlayerStateChanged(PlayerState.STATE_PAUSED);
                }
                break;
            case CURRENT_STATE_PREPAREING:
                if (danmakuController != null) {
                    danmakuController.onPlayerStateChanged(PlayerState.STATE_PREPARING);
                }
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                if (danmakuController != null) {
                    danmakuController.onLoadingChanged(true);
                }
                buffering = true;
                break;
            case CURRENT_STATE_ERROR:
                if (danmakuController != null) {
                    danmakuController.onPlayerStateChanged(PlayerState.STATE_ERROR);
                }
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                // The completed state itself reaches the controller through onAutoCompletion, not
                // through this switch.
                getDanmakuDelayComplete();
                break;
        }
    }

    @Override
    public void release() {
        // Does not release the comment controller; releaseDanmu does that separately.
        super.release();
    }

    public void releaseDanmu() {
        if (mBottomProgressBar != null) {
            // Resetting the thin progress bar to zero keeps the old position from showing while a
            // new comment stream is bound.
            mBottomProgressBar.setProgress(0);
        }
        if (danmakuController != null) {
            danmakuController.release();
        }
    }

    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime, boolean forceChange) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange);
        // throttle danmaku progress updates to at most one per 100 ms
        boolean hadPlay = System.currentTimeMillis() - lastProgressTime < 100L;
        if (hadPlay) {
            return;
        }
        // The timestamp is updated only when a call is forwarded. The first call always passes
        // because lastProgressTime starts at 0, and updates at 0, 40 and 120 ms forward only the
        // ones at 0 and 120.
        lastProgressTime = System.currentTimeMillis();
        if (danmakuController != null) {
            danmakuController.onPlayerProgressUpdated(currentTime);
        }
    }

    /**
     * Returns 0 when comments are off or no last comment time is known; otherwise it returns the
     * last comment time plus 5000 minus the duration. For example, 58000 and a duration of 60000
     * give 3000, while 50000 gives -5000.
     */
    private long getDanmakuDelayComplete() {
        if (!danmakuEnabled) {
            return 0;
        }
        long danmakuLastTime = 0;
        if (danmakuController != null) {
            danmakuLastTime = danmakuController.getLastDanmakuTime();
        }
        return danmakuLastTime != 0 ? (danmakuLastTime + 5000) - getDuration() : 0;
    }

    public void bindDanmu(String videoId) {
        if(TextUtils.isEmpty(videoId)){
            return;
        }
        // Hyphens in the id are turned into slashes before it is handed to the loader.
        videoId = videoId.replaceAll("-", "/");
        DiscussLoader discussLoader = new DiscussLoader(getContext(), videoId, new DiscussLoader.DiscussRequestCallback() {
            @Override
            public void onLoadDelDiscussSuccess(List<DiscussBean> danMuData) {
                addDanmaku(danMuData);
            }
        });
        // Comments are on by default when the preference has never been set.
        boolean open = PrefHelper.SETTING.getBoolean("setting_default_short_video_open_danmu", true);
        // Order matters: the old controller is released before the new one is created, the parser
        // is built, and the switch is applied last so it acts on the new controller.
        releaseDanmu();
        initDanmu(discussLoader);
        replayedAndcreateParser();
        danmakuSwitch(open, true);
    }
}
