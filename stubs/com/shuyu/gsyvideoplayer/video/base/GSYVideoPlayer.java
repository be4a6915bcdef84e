// Stand-in for the video player library's control layer (com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer), which
// no registry serves: finds the layout's standard views by id name (start, surface_container, thumb, layout_top,
// layout_bottom, back, title, fullscreen, progress, current, total, bottom_progressbar, loading, lock_screen),
// shows and hides them per play state, runs the progress clock while playing, and handles taps and the seek bar.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer
        implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    private static final int PROGRESS_INTERVAL_MS = 300;

    protected View mStartButton;
    protected ViewGroup mThumbImageViewLayout;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected TextView mTitleTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected View mLoadingProgressBar;
    protected View mLockScreen;
    protected GestureDetector gestureDetector;
    protected boolean mTouchingProgressBar;
    private Runnable progressTask;

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mStartButton = findViewByName("start");
        mThumbImageViewLayout = findViewByName("thumb");
        mTopContainer = findViewByName("layout_top");
        mBottomContainer = findViewByName("layout_bottom");
        mBackButton = findViewByName("back");
        mFullscreenButton = findViewByName("fullscreen");
        mTitleTextView = findViewByName("title");
        mCurrentTimeTextView = findViewByName("current");
        mTotalTimeTextView = findViewByName("total");
        mProgressBar = findViewByName("progress");
        mBottomProgressBar = findViewByName("bottom_progressbar");
        mLoadingProgressBar = findViewByName("loading");
        mLockScreen = findViewByName("lock_screen");

        // The lock_screen view gets no click listener here, so tapping it never toggles
        // mLockCurScreen. In the library, that tap locks and unlocks the controls.
        if (mStartButton != null) {
            mStartButton.setOnClickListener(this);
        }
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setOnClickListener(this);
        }
        if (mBackButton != null) {
            mBackButton.setOnClickListener(this);
        }
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(this);
            mProgressBar.setOnTouchListener(this);
        }
        if (mTextureViewContainer != null) {
            mTextureViewContainer.setOnClickListener(this);
            mTextureViewContainer.setOnTouchListener(this);
        }
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClickUiToggle(e);
                return super.onSingleTapConfirmed(e);
            }
        });
    }

    // ---- state and UI ----

    @Override
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                cancelProgressTimer();
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                resetProgressAndTime();
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                startProgressTimer();
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PAUSE:
                cancelProgressTimer();
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                cancelProgressTimer();
                if (mProgressBar != null) {
                    mProgressBar.setProgress(100);
                }
                if (mCurrentTimeTextView != null && mTotalTimeTextView != null) {
                    mCurrentTimeTextView.setText(mTotalTimeTextView.getText());
                }
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                cancelProgressTimer();
                changeUiToError();
                break;
            default:
                break;
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void changeUiToNormal() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        updateStartImage();
    }

    protected void changeUiToPreparingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
    }

    protected void changeUiToPlayingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
        updateStartImage();
    }

    protected void changeUiToPauseShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
        updateStartImage();
    }

    protected void changeUiToPlayingBufferingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
    }

    protected void changeUiToCompleteShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        updateStartImage();
    }

    protected void changeUiToError() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        updateStartImage();
    }

    /** The start button shows pause while playing and play otherwise (platform icons). */
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    /** A tap on the video shows the controls when hidden and hides them when shown. */
    protected void onClickUiToggle(MotionEvent e) {
        // Controls shown by a tap stay until the next tap, because this stub has no timer that
        // hides them. The library hides them on its own after a short delay.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        boolean shown = mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE;
        int visibility = shown ? INVISIBLE : VISIBLE;
        setViewShowState(mTopContainer, visibility);
        setViewShowState(mBottomContainer, visibility);
        if (mCurrentState != CURRENT_STATE_PREPAREING && mCurrentState != CURRENT_STATE_PLAYING_BUFFERING_START) {
            setViewShowState(mStartButton, visibility);
        }
        setViewShowState(mBottomProgressBar, shown ? VISIBLE : INVISIBLE);
    }

    protected void touchDoubleUp() {
        clickStartIcon();
    }

    // ---- clicks and touches ----

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mThumbImageViewLayout) {
            if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == -1) {
                clickStartIcon();
            }
        } else if (v == mBackButton) {
            if (mIfCurrentIsFullscreen) {
                backFromFull(getContext());
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches on the video only feed tap and double-tap detection, and they are always
        // consumed. Unlike in the library, dragging on the video never seeks or changes volume or
        // brightness, so mIsTouchWiget has no effect here.
        if (v == mTextureViewContainer) {
            if (gestureDetector != null) {
                gestureDetector.onTouchEvent(event);
            }
            return true;
        }
        if (v == mProgressBar) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mTouchingProgressBar = true;
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mTouchingProgressBar = false;
            }
        }
        return false;
    }

    /** Start, pause or resume, by state. */
    protected void clickStartIcon() {
        if (mOriginUrl == null || mOriginUrl.isEmpty()) {
            return;
        }
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR || mCurrentState == -1) {
            if (mCurrentState != CURRENT_STATE_ERROR && isShowNetConfirm()) {
                showWifiDialog();
                return;
            }
            startButtonLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            getGSYVideoManager().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
            }
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButtonLogic();
        }
    }

    protected void startButtonLogic() {
        if (mVideoAllCallBack != null && mCurrentState == CURRENT_STATE_NORMAL) {
            mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
        }
        prepareVideo();
    }

    /** Whether to ask before playing a remote video off Wi-Fi. */
    protected boolean isShowNetConfirm() {
        return mNeedShowWifiTip && mOriginUrl != null && !mOriginUrl.startsWith("file")
                && !mOriginUrl.startsWith("android.resource") && !CommonUtil.isWifiConnected(getContext());
    }

    /** Asks whether to play on the mobile network. */
    protected void showWifiDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage("当前为非WiFi网络，继续播放将消耗流量")
                .setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startButtonLogic();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /** Hook for a brightness gesture; the stand-in has no such gesture. */
    protected void showBrightnessDialog(float percent) {
    }

    /** Hook for a volume gesture; the stand-in has no such gesture. */
    protected void showVolumeDialog(float deltaY, int volumePercent) {
    }

    // ---- progress ----

    private void startProgressTimer() {
        cancelProgressTimer();
        progressTask = new Runnable() {
            @Override
            public void run() {
                if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                    onFrameTick();
                    int position = getCurrentPositionWhenPlaying();
                    int duration = getDuration();
                    int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
                    // The buffered share is always passed as 0, both here and to the progress
                    // listener, so neither bar ever shows buffering. The library passes the
                    // buffered percent instead.
                    setProgressAndTime(progress, 0, position, duration, false);
                    if (mGSYVideoProgressListener != null) {
                        mGSYVideoProgressListener.onProgress(progress, 0, position, duration);
                    }
                    if (progressTask == this) {
                        postDelayed(this, PROGRESS_INTERVAL_MS);
                    }
                }
            }
        };
        post(progressTask);
    }

    private void cancelProgressTimer() {
        if (progressTask != null) {
            removeCallbacks(progressTask);
            progressTask = null;
        }
    }

    protected void resetProgressAndTime() {
        if (mProgressBar != null) {
            mProgressBar.setProgress(0);
            mProgressBar.setSecondaryProgress(0);
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(0);
            mBottomProgressBar.setSecondaryProgress(0);
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(0));
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setText(CommonUtil.stringForTime(0));
        }
    }

    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime, boolean forceChange) {
        if (mProgressBar != null && (!mTouchingProgressBar || forceChange)) {
            mProgressBar.setProgress(progress);
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(progress);
        }
        if (secProgress > 0) {
            setSecondaryProgress(secProgress);
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(currentTime));
        }
        if (mTotalTimeTextView != null && totalTime > 0) {
            mTotalTimeTextView.setText(CommonUtil.stringForTime(totalTime));
        }
    }

    protected void setSecondaryProgress(int secProgress) {
        if (mProgressBar != null) {
            mProgressBar.setSecondaryProgress(secProgress);
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setSecondaryProgress(secProgress);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(progress * getDuration() / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, this);
        }
        if (mHadPlay && isCurrentMediaListener()) {
            int time = seekBar.getProgress() * getDuration() / 100;
            getGSYVideoManager().seekTo(time);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelProgressTimer();
        super.onDetachedFromWindow();
    }

    // ---- views ----

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public View getStartButton() {
        return mStartButton;
    }

    /** Fullscreen button image for entering fullscreen; 0 keeps the layout's image. */
    public int getEnlargeImageRes() {
        // When no image is set, the library falls back to its own enlarge and shrink icons, while
        // this stub leaves the layout's image in place.
        return 0;
    }

    /** Fullscreen button image for leaving fullscreen; 0 keeps the layout's image. */
    public int getShrinkImageRes() {
        return 0;
    }

    @Override
    protected boolean setUp(String url, boolean cacheWithPlay, java.io.File cachePath, String title, boolean changeState) {
        boolean set = super.setUp(url, cacheWithPlay, cachePath, title, changeState);
        if (mTitleTextView != null && mTitle != null) {
            mTitleTextView.setText(mTitle);
        }
        updateFullscreenImage();
        return set;
    }

    protected void updateFullscreenImage() {
        if (mFullscreenButton == null) {
            return;
        }
        int res = mIfCurrentIsFullscreen ? getShrinkImageRes() : getEnlargeImageRes();
        if (res != 0) {
            mFullscreenButton.setImageResource(res);
        }
    }

    @Override
    protected void resolveFullVideoShow(Context context, GSYBaseVideoPlayer gsyVideoPlayer, android.widget.FrameLayout frameLayout) {
        super.resolveFullVideoShow(context, gsyVideoPlayer, frameLayout);
        if (gsyVideoPlayer instanceof GSYVideoPlayer) {
            ((GSYVideoPlayer) gsyVideoPlayer).updateFullscreenImage();
        }
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        updateFullscreenImage();
    }
}
