/*
 * Portrait short-video player built on the danmaku GSY player. It inflates its own layout, hands
 * overlay widgets to a ShortVideoPortraitDelegate, and routes taps through a gesture detector: in
 * portrait a double tap likes when a listener is set, a single tap toggles play, and a long press
 * goes to the listener. Layout methods size the video container from a NewsBean, keep that bean as
 * the container's tag for later recalculation, and slide the container while the host drags. A
 * completion only counts as a real end when the position is near the duration; it then lets the
 * listener scroll on or calls clickStartIcon. playEnded and reportedPlayEnd are one-shot flags
 * that are cleared whenever a new source is set up.
 */
package net.brironor.bao.view.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.io.File;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import net.brironor.bao.R;
import net.brironor.bao.base.BaseApp;
import net.brironor.bao.entity.NewsBean;
import unnamed.NetworkUtils;
import net.brironor.bao.uitls.BottomViewUtils;
import net.talnemex.bao.common.utils.image.ImageLoader2;

import unnamed.ScreenUtils;
import unnamed.ToastUtils;

public class ShortVideoPortraitVideoPlayer extends BaseGSYDanmakuVideoPlayer implements View.OnClickListener {


    /**
     * Holds the video surface. Its LayoutParams are cast to FrameLayout.LayoutParams throughout,
     * so its parent must be a FrameLayout. Its tag carries the last NewsBean given to
     * setVideoLayoutParams.
     */
    public ViewGroup container;
    private View pauseButton;
    ShareListener shareListener;
    /**
     * Set once by playEnd and cleared by setUp and setUpLazy.
     */
    private boolean playEnded = false;
    /**
     * Set once by reportPlayEnd and cleared by reportReply, setUp, setUpLazy and startPlayLogic.
     */
    private boolean reportedPlayEnd = false;
    private PlayerListener playerListener;
    private ImageView bgImage;
    private ViewGroup rootView;
    private ShortVideoPortraitDelegate widgetController;
    private ShortVideoPortraitWidget portraitWidget;
    private View portraitParentLayout;

    public ShortVideoPortraitVideoPlayer(Context context) {
        super(context);
        initView(context);
    }

    public ShortVideoPortraitVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShortVideoPortraitVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        initView(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_short_video_portrait;
    }


    /**
     * Runs right after the base constructor, which has already inflated the getLayoutId layout, so
     * the lookups below find their views.
     */
    protected void initView(Context context) {
        Debuger.disable();
        bgImage = findViewById(R.id.iv_bg);
        rootView = findViewById(R.id.root_view);

        portraitParentLayout = findViewById(R.id.layout_parent_portrait);
        portraitWidget = (ShortVideoPortraitWidget) findViewById(R.id.video_portrait_widget);
        // The delegate must exist before the gesture callbacks, setVideoPlayer and switchView
        // below use it.
        widgetController = new ShortVideoPortraitDelegate(portraitWidget);

        // Pushes the portrait widgets below the status bar. switchView at the end sets this
        // padding again for the current orientation.
        portraitParentLayout.setPadding(0, ScreenUtils.getStatusBarHeight(context), 0, 0);

        pauseButton = findViewById(R.id.pause);
        container = (ViewGroup) findViewById(R.id.layout_container);

        // Replaces the inherited gestureDetector, so the base touch handling feeds these
        // callbacks.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!isOrientationLandscape()) {
                    // Without a listener a portrait double tap does nothing, not even the like.
                    if (playerListener != null) {
                        widgetController.onClickLike();
                        playerListener.onDoubleClick(ShortVideoPortraitVideoPlayer.this);
                    }
                } else {
                    //横屏播放双击
                    clickStartIcon2();
                }
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // onSingleTapConfirmed only fires once the double-tap window has passed, so a
                // double tap does not also toggle playback.
                if (!isOrientationLandscape()) {
                    //竖屏播放单击
                    clickStartIcon2();
                } else {
                    //横屏播放单击
                    widgetController.toggleLandscapeWidget();
                }
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                if (playerListener != null) {
                    playerListener.onLongClick(ShortVideoPortraitVideoPlayer.this);
                }
            }
        });

        widgetController.setVideoPlayer(this);
        setClickListener();
        playEnded = false;
        reportedPlayEnd = false;
        // Needs container, portraitParentLayout and widgetController, which is why it comes last.
        switchView(!isOrientationLandscape());

    }


    private void setClickListener() {
        findViewById(R.id.pause).setOnClickListener(this);
    }


    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
        // Cleared after the base logic, so a restart can report the end again.
        reportedPlayEnd = false;
    }

    @Override
    public void onAutoCompletion() {
        GSYVideoViewBridge videoManager = getGSYVideoManager();
        if (videoManager != null) {
            long currentPosition = videoManager.getCurrentPosition();
            long duration = videoManager.getDuration();
            // Treats an early completion as an error. For example, position 58000 and duration
            // 60000 differ by 2000, which is not more than 2000, so it completes normally;
            // position 50000 differs by 10000 and goes to onError.
            if (Math.abs(currentPosition - duration) > 2000) {
                onError(0, 0);
            } else {
                onAutoCompletionProxy();
            }
        } else {
            // With no manager there is no position to check, so it completes normally.
            onAutoCompletionProxy();
        }
    }

    public void setBg(NewsBean newsBean) {
        String thumb = newsBean.getThumbnail();
        // A blurred thumbnail fills the background only for non-vertical videos flagged Gaussian.
        if (!newsBean.isScreenVertical() && newsBean.isGaussian()) {
            bgImage.setVisibility(View.VISIBLE);
            // Clears the previous image first, so a reused player never shows the old item's blur
            // while the new one loads.
            bgImage.setImageDrawable(null);
            ImageLoader2.create()
                    .setPlaceholderDrawable(new ColorDrawable(ContextCompat.getColor(getContext(),R.color.color_000000)))
                    .setUrl(thumb).setTransformation(new BlurTransformation(25, 5)).show(bgImage);
        } else {
            bgImage.setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes the layout from the bean that setVideoLayoutParams stored in the container's tag.
     * It does nothing before the first call.
     */
    public void updateVideoLayoutParams() {
        Object object = container.getTag();
        if (object instanceof NewsBean) {
            setVideoLayoutParams((NewsBean) object);
        }
    }

    public void setVideoLayoutParams(NewsBean newsBean) {
        // Resets gravity and margins to a centred video, which undoes any drag offset set by
        // updateVideoLayout(int, float).
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        layoutParams.topMargin = 0;
        layoutParams.bottomMargin = 0;
        layoutParams.gravity = Gravity.CENTER;

        ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) danmakuView.getLayoutParams();

        if (!isOrientationLandscape()) {
            int[] video2Wand2H = newsBean.getVideoPortraitSize(this);
            layoutParams.width = video2Wand2H[0];
            layoutParams.height = video2Wand2H[1];


            // Places the danmaku view's top at the bottom edge of a centred 16:9 box. With full
            // height 2000 and width 1080: 1080 / (16/9) = 607.5, truncated to 607, halved to
            // 303.5; 1000 + 303.5 gives a topMargin of 1303.
            layoutParams1.topMargin = (int) (BottomViewUtils.getPortraitVideoFullScreenHeight(this) * 1.0f / 2 + (int) (BottomViewUtils.getPortraitVideoFullScreenWidth(this) * 1.0f / (16.0f / 9)) * 1.0f / 2);
            layoutParams1.bottomMargin = ScreenUtils.dip2px(mContext, 50);

            if (!newsBean.isScreenVertical() && newsBean.isGaussian()) {
                bgImage.setVisibility(View.VISIBLE);
            } else {
                bgImage.setVisibility(View.GONE);
            }
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams1.topMargin = ScreenUtils.dip2px(mContext, 68.0f);
            layoutParams1.bottomMargin = ScreenUtils.dip2px(mContext, 0);
            bgImage.setVisibility(View.GONE);
        }

        container.setLayoutParams(layoutParams);
        // Stores the bean for updateVideoLayoutParams.
        container.setTag(newsBean);
        danmakuView.setLayoutParams(layoutParams1);

    }

    /**
     * Runs the base completion, then either lets the listener scroll to the next item or stays on
     * this one and calls clickStartIcon.
     */
    public void onAutoCompletionProxy() {
        super.onAutoCompletion();
        onPlayerReplayed();
        if (playerListener != null && playerListener.canAutoScroll()) {
            playerListener.onAutoScroll();
        } else {
            clickStartIcon();
        }
    }

    @Override
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        // Restores the orientation layout and clears both flags before the base class takes the
        // new source.
        switchView(!isOrientationLandscape());
        playEnded = false;
        reportedPlayEnd = false;
        return super.setUpLazy(url, cacheWithPlay, cachePath, mapHeadData, title);
    }

    @Override
    protected boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title, boolean changeState) {
        switchView(!isOrientationLandscape());
        playEnded = false;
        reportedPlayEnd = false;
        return super.setUp(url, cacheWithPlay, cachePath, title, changeState);
    }

    @Override
    protected void setSecondaryProgress(int secProgress) {
        // Always passes 0, so the buffered (secondary) progress stays at zero.
        super.setSecondaryProgress(0);
    }

    public void playLikeAnimation() {
        widgetController.startLikeAnimation();
    }

    public void setVideoPlayerListener(PlayerListener listener) {
        this.playerListener = listener;
    }


    /**
     * Moves the video while the host drags. margin is the wanted bottom margin, deltaY scaled by
     * speed and corrected by screenDiffHeight.
     */
    public void updateVideoLayout(int deltaY, float speed) {
        int disY = screenDiffHeight();
        int margin = (int) (deltaY * speed) - disY;
        if (isOrientationLandscape()) {
            return;
        }

        int containerH = container.getHeight();
        int containerW = container.getWidth();
        int leftHeight = BottomViewUtils.getPortraitVideoFullScreenHeight(this) - containerH;

        final int minMarginTop = leftHeight / 2;
        final int maxMarginTop = leftHeight - ScreenUtils.getStatusBarHeight(getContext());

        // With full height 2000, container height 600 and status bar 60: leftHeight is 1400, min
        // 700, max 1340. deltaY 400 at speed 2 gives a margin of 800, which falls between them, so
        // the video sits 800 above the bottom. A margin of 700 or less centres it, and 1340 or
        // more pins it to the top.
        if (margin <= minMarginTop) {
            updateVideoLayout(false);
        } else if (margin < maxMarginTop) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();

            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.topMargin = 0;
            // A growing bottom margin under BOTTOM gravity lifts the video toward the top. The
            // title is hidden while it is between the two ends.
            layoutParams.bottomMargin = margin;

            widgetController.setTitleVisibility(View.GONE);
            container.setLayoutParams(layoutParams);
        } else {
            updateVideoLayout(true);
        }
        
    }

    private int getVideoMarginTopHeight() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
        int leftHeight = layoutParams.height;
        int videoFullHeight = BottomViewUtils.getPortraitVideoFullScreenHeight(this);
        if (leftHeight <= 0 || leftHeight >= videoFullHeight) {
            leftHeight = 0;
        }
        return leftHeight;
    }

    /**
     * 根据是否要全屏来更新视频的布局
     *
     * @param fullScreen true 全屏呈现，反之 false
     */
    private void updateVideoLayout(boolean fullScreen) {
        // true pins the video under the status bar and hides the title; false centres it and shows
        // the title again.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();

        if (fullScreen) {
            layoutParams.gravity = Gravity.TOP;
            layoutParams.bottomMargin = 0;
            layoutParams.topMargin = ScreenUtils.getStatusBarHeight(getContext());
            widgetController.setTitleVisibility(View.GONE);
        } else {
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;

            widgetController.setTitleVisibility(View.VISIBLE);
        }

        container.setLayoutParams(layoutParams);
    }

    private int getVideoFullScreenHeight() {
        if (mContext instanceof Activity) {
            return BottomViewUtils.getPortraitVideoFullScreenHeight(this);
        }
        return 0;
    }

    @Override
    protected void showWifiDialog() {
        // Starts playback straight away instead of showing the Wi-Fi dialog.
        startPlayLogic();
    }

    @Override
    protected void updateStartImage() {
        super.updateStartImage();
        // The centre pause button shows only in the paused and error states.
        if (mCurrentState == GSYVideoView.CURRENT_STATE_PAUSE || mCurrentState == GSYVideoView.CURRENT_STATE_ERROR) {
            pauseButton.setVisibility(VISIBLE);
        } else {
            pauseButton.setVisibility(GONE);
        }
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        // Shows the thumbnail again so the error state is not a blank surface.
        setViewShowState(mThumbImageViewLayout, VISIBLE);


        // The toast text depends on whether any network is available.
        if (NetworkUtils.hasNetwork(BaseApp.getInstance())) {
            ToastUtils.showShort("播放失败");
        } else {
            ToastUtils.showShort("视频获取失败，请重试");
        }

    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        // The cast assumes the base creates the fullscreen copy as this class. Passing on the
        // listener lets the copy report gestures and completion to the same listener.
        ShortVideoPortraitVideoPlayer portraitVideoPlayer = (ShortVideoPortraitVideoPlayer) gsyBaseVideoPlayer;
        portraitVideoPlayer.setVideoPlayerListener(playerListener);

        return gsyBaseVideoPlayer;
    }

    /**
     * Shows the loading indicator. changeUiToPreparingShow posts it with a delay, so short loads
     * never flash the spinner.
     */
    private Runnable loadingDelayRunnable = new Runnable() {
        @Override
        public void run() {
            setViewShowState(mLoadingProgressBar, View.VISIBLE);
        }
    };

    @Override
    protected void setViewShowState(View view, int visibility) {

        // Ignores every request to change these two bars, so their visibility is left to whoever
        // owns them, for example views passed to setProgressBar.
        if (view == mBottomProgressBar || view == mProgressBar) {
            return;
        }
        if (view == mLoadingProgressBar) {
            // Any explicit change to the loading bar cancels a pending delayed reveal, so a hide
            // is not undone 500 ms later.
            removeCallbacks(loadingDelayRunnable);
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);

        // progress is a percentage of the duration. For example, 25 of a 60000 ms video gives
        // 15000 ms, shown as the current seek time.
        int time = seekBar.getProgress() * getDuration() / 100;

        widgetController.setTotalTime(CommonUtil.stringForTime(getDuration()));
        widgetController.setCurrentSeekTime(CommonUtil.stringForTime(time));
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
        // The delegate's progress display is shown only while the user drags the bar.
        widgetController.setProgressVisibility(VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        widgetController.setProgressVisibility(GONE);

    }

    @Override
    protected void changeUiToPreparingShow() {
        Debuger.printfLog("changeUiToPreparingShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        // This must come before the post below. Setting the loading bar removes pending callbacks,
        // so in the reverse order it would cancel the delayed reveal.
        setViewShowState(mLoadingProgressBar, INVISIBLE);

        postDelayed(loadingDelayRunnable, 500);

        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
    }

    public void setOnClickShareListener(ShareListener listener) {
        this.shareListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pause) {
            clickStartIcon2();
        } else {
            super.onClick(v);
        }


    }

    @Override
    public void release() {
        super.release();
        // Stops the like animation after the base release.
        widgetController.stopLikeAnimation();
    }

    public void playEnd() {
        // Sets the flag once and not while the state is auto-complete.
        if (!playEnded) {
            if (mCurrentState != GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                playEnded = true;
            }
        }
    }

    public void reportPlayEnd() {
        if (!reportedPlayEnd) {
            if (mCurrentState != GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                reportedPlayEnd = true;
            }
        }
    }

    /**
     * Clears the flag, so the next reportPlayEnd can set it again.
     */
    public void reportReply() {
        if (reportedPlayEnd) {
            reportedPlayEnd = false;
        }
    }

    public ShortVideoPortraitDelegate getVideoWidgetController() {
        return widgetController;
    }

    /**
     * Exposes the detector so outer views can feed touch events into the same tap handling.
     */
    public GestureDetector getGestureDetector() {
        return gestureDetector;
    }


    @Override
    protected void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape switches to the filled layout with no top padding; every other orientation
            // switches to portrait.
            switchView(false);
        } else {
            switchView(true);
        }
    }

    /**
     * Swaps in an external seek bar and loading view and wires both listeners to this player. A
     * null seekBar leaves the bar unset and unwired.
     */
    public void setProgressBar(SeekBar seekBar, View loadingBar) {
        this.mProgressBar = seekBar;
        this.mLoadingProgressBar = loadingBar;

        if (this.mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(this);
        }
        if (this.mProgressBar != null) {
            mProgressBar.setOnTouchListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Tears down the delegate and the danmaku view whenever the player leaves the window.
        if (widgetController != null) {
            widgetController.destroy();
        }
        releaseDanmu();
    }

    /**
     * Content height minus the portrait full-screen video height, or 0 when the context is not an
     * Activity or has no content view.
     */
    private int screenDiffHeight() {
        int screenDiffHeight = 0;
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            View view = activity.findViewById(android.R.id.content);
            if (view != null) {
                int contentHeight = view.getMeasuredHeight();
                screenDiffHeight = contentHeight - BottomViewUtils.getPortraitVideoFullScreenHeight(this);
            }
        }
        return screenDiffHeight;
    }

    private boolean isOrientationLandscape() {
        return false;
    }

    /**
     * true lays out for portrait with status-bar padding. false makes the container fill its
     * parent with no margins, and the padding drops to 0.
     */
    private void switchView(boolean switchTo) {

        if (!switchTo) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)container.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.topMargin = 0;
            params.bottomMargin = 0;
            container.setLayoutParams(params);
        }

        // Drops any in-progress progress-bar touch, so a drag that straddles the switch does not
        // carry over.
        mTouchingProgressBar = false;
        widgetController.switchView(switchTo);
        int statusBarHeight = 0;
        if (switchTo) {
            statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
        }
        portraitParentLayout.setPadding(0, statusBarHeight, 0, 0);
    }

    /**
     * Callbacks from the player to its host; the player is passed in so one listener can serve
     * several players.
     */
    public interface PlayerListener {
        void onClickRotateScreen();

        void onLongClick(ShortVideoPortraitVideoPlayer player);

        void onDoubleClick(ShortVideoPortraitVideoPlayer player);

        /**
         * Asked at each completion; true makes the player call onAutoScroll instead of calling
         * clickStartIcon.
         */
        boolean canAutoScroll();

        void onAutoScroll();
    }

    /**
     * Set through setOnClickShareListener and stored in shareListener.
     */
    public interface ShareListener {

        void onClickMedia(int position);
    }

    public void setRootViewBackGround(@ColorInt int color) {
        if (rootView != null) {
            rootView.setBackgroundColor(color);
        }
    }
}
