/*
 * Extends the GSY danmaku player with a mute checkbox tied to the app-wide VolumeManager, a
 * danmaku checkbox backed by a saved preference, a rounded cover image and custom play and
 * fullscreen icons. The userInteracting flag is set by taps and seek-bar drags and cleared when
 * the UI returns to normal. While it is false, the playing and buffering states hide the bottom
 * bar and the start button. setViewShowState never hides the cover layout; it is hidden directly
 * once a surface is ready. updateViewStatus registers this view with VolumeManager, release
 * unregisters it, and mute changes are mirrored into a separate fullscreen copy.
 */
package net.brironor.bao.ui.video.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.brironor.bao.R;
import net.brironor.bao.uitls.PrefHelper;
import net.brironor.bao.view.video.BaseGSYDanmakuVideoPlayer;
import net.talnemex.bao.common.utils.image.ImageLoader2;
import net.talnemex.bao.common.utils.image.ImageShape;

import unnamed.AppContext;
import unnamed.VolumeManager;

public class SampleDanmuVideo extends BaseGSYDanmakuVideoPlayer implements CompoundButton.OnCheckedChangeListener, VolumeManager.MuteListener {

    /**
     * 声音开关
     */
    public CheckBox bottomVoiceCheckBox;
    public CheckBox danmakuCheckBox;
    /**
     * 声音开关监听
     */
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;
    protected boolean userInteracting;//是否点击页面

    private String coverUrl2;//封面url
    private ImageView coverImageView;

    public SampleDanmuVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleDanmuVideo(Context context) {
        super(context);
    }

    public SampleDanmuVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_danmu;
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        // Turns on the library's debug logging, which the Debuger.printfLog calls in the UI-state
        // methods write to.
        Debuger.enable();
        //封面
        coverImageView = (ImageView) findViewById(R.id.thumbImage);

        //声音开关&弹幕开关
        bottomVoiceCheckBox = (CheckBox) findViewById(R.id.cb_bottom_voice);
        danmakuCheckBox = (CheckBox) findViewById(R.id.cb_danmaku);
        // The cover is shown only while nothing is playing: the initial state -1, normal, or
        // error.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }

        //声音监听
        setOnCheckedChangeListener(this);
    }

    @Override
    public void loadCoverImage(String url) {
        coverUrl2 = url;
        // Draws the cover with a corner radius of 4 on every corner, over a placeholder taken from
        // the color_00000000 resource.
        ImageLoader2.create()
                .setCorner(4)
                .setShape(ImageShape.RECT_CORNER)
                .setPlaceholderDrawable(new ColorDrawable(ContextCompat.getColor(AppContext.getContext(), R.color.color_00000000)))
                .setCornerType(RoundedCornersTransformation.CornerType.ALL)
                .show(coverImageView, url);
    }

    @Override
    public ImageView getCoverImage() {
        return coverImageView;
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        checkedChangeListener = onCheckedChangeListener;
        // Only the voice checkbox is wired here; replacing this listener also stops
        // onCheckedChanged from updating VolumeManager.
        bottomVoiceCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
    }


    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        return super.startWindowFullscreen(context, actionBar, statusBar);
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        SampleDanmuVideo sampleVideo = (SampleDanmuVideo) super.showSmallVideo(size, actionBar, statusBar);
        // The small-window copy's start button is hidden and its field cleared, so
        // updateStartImage there falls through to the base logic.
        sampleVideo.mStartButton.setVisibility(GONE);//小屏不要显示开始按钮
        sampleVideo.mStartButton = null;
        return sampleVideo;
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        SampleDanmuVideo sf = (SampleDanmuVideo) from;
        SampleDanmuVideo st = (SampleDanmuVideo) to;
        // The copy keeps the same animation setting, which clearFullscreenLayout uses to decide
        // whether to delay the return.
        st.mShowFullAnimation = sf.mShowFullAnimation;
        // The copy gets the source's listener and keeps its own voice checkbox, set to the
        // source's mute state.
        st.checkedChangeListener = sf.checkedChangeListener;
        st.bottomVoiceCheckBox.setChecked(sf.bottomVoiceCheckBox.isChecked());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes the checkbox state to VolumeManager; the player's own mute is set in
        // updateViewStatus and onVolumeChanged.
        VolumeManager.getInstance().setMute(isChecked);

    }

    /**
     * 小屏返回
     */
    @Override
    protected void clearFullscreenLayout() {
        // Nothing happens until mFullAnimEnd is true, so leaving fullscreen in the middle of its
        // animation is ignored.
        if (!mFullAnimEnd) {
            return;
        }
        mIfCurrentIsFullscreen = false;
        int delay = 0;
        if (mOrientationUtils != null) {
            // The returned value serves as the millisecond delay for postDelayed below; the
            // orientation helper is then disabled and dropped.
            delay = mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
            if (mOrientationUtils != null) {
                mOrientationUtils.releaseListener();
                mOrientationUtils = null;
            }
        }
        // The delay is kept only when the fullscreen animation is on: with the animation off and
        // backToProtVideo returning 500, delay becomes 0 and backToNormal runs at once.
        if (mShowFullAnimation) {//不开启则不延迟
        } else {
            delay = 0;
        }
        ViewGroup vp = (ViewGroup) (CommonUtil.scanForActivity(getContext())).findViewById(Window.ID_ANDROID_CONTENT);
        // The fullscreen copy found under the content root is marked as no longer fullscreen, so
        // both instances agree before backToNormal runs.
        View oldF = vp.findViewById(getFullId());
        if (oldF != null) {
            SampleDanmuVideo sampleVideo = (SampleDanmuVideo) oldF;
            sampleVideo.mIfCurrentIsFullscreen = false;
        }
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
        // setVisibility is called directly because setViewShowState refuses to hide the cover
        // layout.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Keeps the base UI-state methods from hiding the cover layout; only the surface callbacks
        // hide it, so it stays up until video can be drawn.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // With a non-texture renderer the cover hides as soon as the surface exists; with TEXTURE
        // it waits for onSurfaceUpdated.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * 显示Ui
     */
    @Override
    protected void onClickUiToggle(MotionEvent e) {
        // In a locked fullscreen, a tap only brings back the lock button and leaves
        // userInteracting unchanged.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        userInteracting = true;
        super.onClickUiToggle(e);
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();

        // After the UI returns to normal, the next playing or buffering state hides the controls
        // again until the user taps.
        userInteracting = false;
    }

    /**
     * 准备状态下隐藏底部栏和开始按钮
     */
    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    /**
     * 缓冲状态下，未点击页面时隐藏底部栏和开始按钮
     */
    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
        if (!userInteracting) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    /**
     * 播放状态下，未点击页面时隐藏底部栏和开始按钮
     */
    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
        if (!userInteracting) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    /**
     * 准备完成后收起Ui，只显示底部进度条
     */
    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    /**
     * These empty overrides suppress the base player's Wi-Fi dialog and its brightness and volume
     * gesture dialogs.
     */
    @Override
    protected void showWifiDialog() {
    }

    @Override
    protected void showBrightnessDialog(float percent) {
    }

    @Override
    protected void showVolumeDialog(float deltaY, int volumePercent) {
    }

    @Override
    protected boolean isShowNetConfirm() {
        return false;
    }

    //<editor-fold desc="拖动进度条状态监听">

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        userInteracting = true;
        super.onStartTrackingTouch(seekBar);
    }

    //</editor-fold>

    //<editor-fold desc="动态改变图标">
    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            // Playing shows the pause icon, and error and every other state share the play icon.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.def_ic_suspend_nor);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.def_ic_play_normal);
            } else {
                imageView.setImageResource(R.drawable.def_ic_play_normal);
            }
        } else {
            super.updateStartImage();
        }
    }
    //</editor-fold>

    public void updateViewStatus() {
        // Danmaku defaults to on when the preference has never been saved.
        boolean danmuOpen = PrefHelper.SETTING.getBoolean("setting_default_short_video_open_danmu", true);

        // The listener is removed before setChecked, so this programmatic sync does not write the
        // preference back; it is reattached at the end.
        danmakuCheckBox.setOnCheckedChangeListener(null);
        danmakuCheckBox.setChecked(danmuOpen);
        danmakuSwitch(danmuOpen,false);

        boolean mute = VolumeManager.getInstance().isMute();

        // setChecked can fire onCheckedChanged, which writes the same mute value back to
        // VolumeManager.
        GSYVideoManager.instance().setNeedMute(mute);
        bottomVoiceCheckBox.setChecked(mute);

        // This runs on each prepare; release unregisters the listener.
        VolumeManager.getInstance().addListener(this);

        danmakuCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                danmakuSwitch(isChecked,false);
                // A user toggle both switches the danmaku and saves the choice as the new default.
                PrefHelper.SETTING.put("setting_default_short_video_open_danmu", isChecked);
            }
        });

    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setViewShowState(mBottomContainer, GONE);
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        // At normal size the back button is hidden; resolveFullVideoShow shows it again in
        // fullscreen.
        setViewShowState(mBackButton, GONE);
    }

    @Override
    protected void resolveFullVideoShow(Context context, GSYBaseVideoPlayer tmpFullWindow, FrameLayout frameLayout) {
        super.resolveFullVideoShow(context, tmpFullWindow, frameLayout);
        setViewShowState(mBackButton, View.VISIBLE);
    }

    @Override
    public void release() {
        super.release();
        VolumeManager.getInstance().removeListener(this);
    }

    @Override
    public void onVolumeChanged(boolean mute) {
        // Applies a mute change from VolumeManager to the player, this checkbox and a separate
        // fullscreen copy's checkbox; the full != this test skips setting the same box twice.
        GSYVideoManager.instance().setNeedMute(mute);
        bottomVoiceCheckBox.setChecked(mute);
        GSYVideoPlayer full = getFullWindowPlayer();
        if (full instanceof SampleDanmuVideo && full != this) {
            ((SampleDanmuVideo) full).bottomVoiceCheckBox.setChecked(mute);
        }
    }

    @Override
    public int getEnlargeImageRes() {
        return R.drawable.video_ic_full_normal;
    }

    @Override
    public int getShrinkImageRes() {
        return R.drawable.video_ic_full_out;
    }

}
