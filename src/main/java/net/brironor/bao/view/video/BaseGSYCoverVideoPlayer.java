/*
 * Extends the GSY player with a cover image and a touch flag that decides whether playback state
 * changes may hide the controls. The cover is loaded by URL. Its URL is carried into the
 * fullscreen player, and the thumbnail layout is hidden once the video surface is ready or
 * updated. touchActive is set when the user taps to toggle the UI or drags the seek bar, and
 * cleared when the UI returns to normal. While it is false, the playing, buffering and error
 * states hide the bottom container and start button and show the thin bottom progress bar; while
 * it is true, those states leave the controls as the user left them.
 */
package net.brironor.bao.view.video;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import net.brironor.bao.R;
import net.talnemex.bao.common.utils.image.ImageLoader2;

public class BaseGSYCoverVideoPlayer extends BaseGSYVideoPlayer {
    protected ImageView coverImage;
    protected String coverUrl;
    /**
     * Set to true by onClickUiToggle and onStartTrackingTouch, and reset only by changeUiToNormal.
     */
    protected boolean touchActive;

    public BaseGSYCoverVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public BaseGSYCoverVideoPlayer(Context context) {
        super(context);
    }

    public BaseGSYCoverVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        coverImage = (ImageView) findViewById(R.id.thumbImage);
        // The thumbnail layout is forced visible when the state is -1, normal or error, so the
        // cover shows before any playback starts.
        if(null != mThumbImageViewLayout && (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL|| mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover2;
    }

    public void loadCoverImage(String url) {
        coverUrl=url;
        // The old drawable is cleared first so a previous video's cover is not seen while the new
        // URL loads; the placeholder is a plain colour drawable.
        coverImage.setImageDrawable(null);
        ImageLoader2.create().setPlaceholderDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.color_000000))).setUrl(url).show(coverImage);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        BaseGSYCoverVideoPlayer baseGSYCoverVideoPlayer = (BaseGSYCoverVideoPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
        // The player returned by super is the one shown fullscreen, so it gets this instance's
        // coverUrl; if loadCoverImage was never called, that value is null.
        baseGSYCoverVideoPlayer.loadCoverImage(coverUrl);

        return baseGSYCoverVideoPlayer;
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        BaseGSYCoverVideoPlayer baseGSYCoverVideoPlayer = (BaseGSYCoverVideoPlayer) super.showSmallVideo(size, actionBar, statusBar);
        // The small-window player gets no start button, and its field is set to null, so any later
        // code on that instance that uses mStartButton must check for null.
        baseGSYCoverVideoPlayer.mStartButton.setVisibility(GONE);
        baseGSYCoverVideoPlayer.mStartButton = null;
        return baseGSYCoverVideoPlayer;
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        BaseGSYCoverVideoPlayer sf = (BaseGSYCoverVideoPlayer) from;
        BaseGSYCoverVideoPlayer st = (BaseGSYCoverVideoPlayer) to;
        // Copies the animation flag that clearFullscreenLayout reads to decide whether to wait
        // before restoring the normal layout.
        st.mShowFullAnimation = sf.mShowFullAnimation;
    }

    @Override
    protected void clearFullscreenLayout() {
        mIfCurrentIsFullscreen = false;
        int delay = 0;
        if (mOrientationUtils != null) {
            // backToProtVideo returns how long to wait for the rotation back to portrait; the
            // orientation listener is then released so it stops reacting.
            delay = mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
            if (mOrientationUtils != null) {
                mOrientationUtils.releaseListener();
                mOrientationUtils = null;
            }
        }
        // Without the fullscreen animation there is nothing to wait for, so the restore happens at
        // once.
        if (!mShowFullAnimation) {
            delay = 0;
        }

        // Finds the fullscreen player in the activity's content view by its full id and clears its
        // fullscreen flag before the layout is restored.
        final ViewGroup vp = (ViewGroup) (CommonUtil.scanForActivity(getContext())).findViewById(android.R.id.content);
        final View oldF = vp.findViewById(getFullId());
        if (oldF != null) {
            BaseGSYCoverVideoPlayer gsyVideoPlayer = (BaseGSYCoverVideoPlayer) oldF;
            gsyVideoPlayer.mIfCurrentIsFullscreen = false;
        }

        // For example, if backToProtVideo returns 500 and the animation is on, backToNormal runs
        // 500 ms later; if the animation is off, it runs immediately.
        if (delay == 0) {
            backToNormal();
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    backToNormal();
                }

            }, delay);
        }
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // Once a frame has been drawn to the surface, the cover is no longer needed over the
        // video.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Through this path the thumbnail layout can only be shown, never hidden; hiding it is
        // left to the surface callbacks, which call setVisibility directly.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // For render types other than TEXTURE, the cover is hidden as soon as the surface exists;
        // the TEXTURE case waits for onSurfaceUpdated.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE && mThumbImageViewLayout != null &&
                mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void onClickUiToggle(MotionEvent e) {
        // In locked fullscreen, a tap only reveals the lock button; it neither toggles the UI nor
        // sets touchActive.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        touchActive = true;
        super.onClickUiToggle(e);
    }



    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        touchActive = false;
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        // Preparing always hides the controls, whatever touchActive is.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
        // After a user tap, the controls they brought up are left alone.
        if (!touchActive) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
            setViewShowState(mBottomProgressBar, VISIBLE);
        }
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        if (!touchActive) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
            setViewShowState(mBottomProgressBar, VISIBLE);
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
        if (!touchActive) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
            setViewShowState(mBottomProgressBar, VISIBLE);
        }
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        // As with preparing, starting after prepare hides the controls regardless of touchActive.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Dragging the seek bar counts as touch, so the state changes it triggers do not hide the
        // controls.
        touchActive = true;
        super.onStartTrackingTouch(seekBar);
    }

    public ImageView getCoverImage() {
        return coverImage;
    }

}
