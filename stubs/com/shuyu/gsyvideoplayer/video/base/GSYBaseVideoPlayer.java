// Stand-in for the video player library's window handling (com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer),
// which no registry serves: fullscreen (a second player of the same class on the activity's content view, or
// the subclass's own move), the small window, and the return to the normal view. Playback state is carried
// over with cloneParams.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public abstract class GSYBaseVideoPlayer extends GSYVideoView {

    protected boolean mActionBar;
    protected boolean mStatusBar;
    protected boolean mHideKey = true;
    protected boolean mShowFullAnimation = true;
    protected boolean mFullAnimEnd = true;
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mNeedLockFull;
    protected boolean mLockCurScreen;
    protected boolean mIsTouchWiget = true;
    protected int[] mListItemRect;
    protected int[] mListItemSize;
    protected OrientationUtils mOrientationUtils;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getFullId() {
        return GSYVideoManager.FULLSCREEN_ID;
    }

    public int getSmallId() {
        return GSYVideoManager.SMALL_ID;
    }

    protected ViewGroup getViewGroup() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        return activity == null ? null : (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
    }

    /** The fullscreen player shown over the activity's content, or null. */
    public GSYVideoPlayer getFullWindowPlayer() {
        ViewGroup vp = getViewGroup();
        View full = vp == null ? null : vp.findViewById(getFullId());
        return full instanceof GSYVideoPlayer ? (GSYVideoPlayer) full : null;
    }

    /** A new player of this class for a fullscreen or small window; null when the class has no (Context, Boolean) ctor. */
    protected GSYBaseVideoPlayer newWindowPlayer(Context context, boolean fullFlag) {
        try {
            return getClass().getConstructor(Context.class, Boolean.class).newInstance(context, fullFlag);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** Shows the video in a new player of this class over the activity's content; returns that player. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        ViewGroup vp = getViewGroup();
        if (activity == null || vp == null) {
            return null;
        }
        mSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        CommonUtil.hideSupportActionBar(context, actionBar, statusBar);
        if (mHideKey) {
            CommonUtil.hideNavKey(context);
        }
        mActionBar = actionBar;
        mStatusBar = statusBar;
        // The item's place and size are recorded, but no view grows out of them here. The library
        // animates the fullscreen player out of this rect when mShowFullAnimation is set. In this
        // stub that flag only decides whether backToNormal waits for the turn to portrait.
        mListItemRect = new int[2];
        mListItemSize = new int[2];
        getLocationOnScreen(mListItemRect);
        mListItemSize[0] = getWidth();
        mListItemSize[1] = getHeight();

        View old = vp.findViewById(getFullId());
        if (old != null && old.getParent() instanceof ViewGroup) {
            vp.removeView((View) old.getParent());
        }
        if (mTextureViewContainer != null) {
            mTextureViewContainer.removeAllViews();
        }
        final GSYBaseVideoPlayer full = newWindowPlayer(activity, true);
        if (full == null) {
            return null;
        }
        full.setId(getFullId());
        full.setIfCurrentIsFullscreen(true);
        cloneParams(this, full);
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.BLACK);
        frame.addView(full, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        vp.addView(frame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        getGSYVideoManager().setLastListener(this);
        getGSYVideoManager().setListener(full);
        full.addTextureView();
        full.setStateAndUi(mCurrentState);
        full.checkoutState();
        resolveFullVideoShow(context, full, frame);
        return full;
    }

    /** Marks the fullscreen player, turns to landscape when locked so, and tells the callback. */
    protected void resolveFullVideoShow(Context context, GSYBaseVideoPlayer gsyVideoPlayer, FrameLayout frameLayout) {
        gsyVideoPlayer.mIfCurrentIsFullscreen = true;
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity != null && gsyVideoPlayer.mOrientationUtils == null) {
            gsyVideoPlayer.mOrientationUtils = new OrientationUtils(activity, gsyVideoPlayer);
            gsyVideoPlayer.mOrientationUtils.setEnable(mRotateViewAuto);
            if (mLockLand) {
                gsyVideoPlayer.mOrientationUtils.resolveByClick();
            }
        }
        if (gsyVideoPlayer != this) {
            mOrientationUtils = gsyVideoPlayer.mOrientationUtils;
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, gsyVideoPlayer);
        }
    }

    /** Leaves fullscreen: back to portrait, then backToNormal. */
    protected void clearFullscreenLayout() {
        mIfCurrentIsFullscreen = false;
        int delay = 0;
        if (mOrientationUtils != null) {
            delay = mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
            mOrientationUtils.releaseListener();
            mOrientationUtils = null;
        }
        if (!mShowFullAnimation) {
            delay = 0;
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

    protected void backToNormal() {
        ViewGroup vp = getViewGroup();
        if (vp == null) {
            return;
        }
        View oldF = vp.findViewById(getFullId());
        resolveNormalVideoShow(oldF, vp, oldF instanceof GSYVideoPlayer ? (GSYVideoPlayer) oldF : null);
    }

    /** Removes the fullscreen player and takes its playback state back into this view. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && oldF != this && oldF.getParent() instanceof View) {
            vp.removeView((View) oldF.getParent());
        }
        if (gsyVideoPlayer != null && gsyVideoPlayer != this) {
            cloneParams(gsyVideoPlayer, this);
        }
        getGSYVideoManager().setListener(this);
        getGSYVideoManager().setLastListener(null);
        addTextureView();
        setStateAndUi(mCurrentState);
        mSaveChangeViewTIme = System.currentTimeMillis();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
        }
        mIfCurrentIsFullscreen = false;
        if (mHideKey) {
            CommonUtil.showNavKey(mContext, mSystemUiVisibility);
        }
        CommonUtil.showSupportActionBar(mContext, mActionBar, mStatusBar);
    }

    /** Leaves fullscreen when the activity shows one; true when it did. */
    public boolean backFromFull(Context context) {
        return GSYVideoManager.backFromWindowFull(context);
    }

    @Override
    public void onBackFullscreen() {
        clearFullscreenLayout();
    }

    /** Shows the video in a small player of this class in the bottom-right corner; returns that player. */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // The actionBar and statusBar arguments go unused here, and the small window sits fixed in
        // the corner. The library offsets the window by those bars and lets the user drag it
        // around.
        ViewGroup vp = getViewGroup();
        if (vp == null) {
            return null;
        }
        View old = vp.findViewById(getSmallId());
        if (old != null) {
            vp.removeView(old);
        }
        if (mTextureViewContainer != null) {
            mTextureViewContainer.removeAllViews();
        }
        GSYBaseVideoPlayer small = newWindowPlayer(getContext(), false);
        if (small == null) {
            return null;
        }
        small.setId(getSmallId());
        cloneParams(this, small);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END);
        vp.addView(small, lp);
        getGSYVideoManager().setLastListener(this);
        getGSYVideoManager().setListener(small);
        small.addTextureView();
        small.setStateAndUi(mCurrentState);
        small.checkoutState();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterSmallWidget(mOriginUrl, mTitle, small);
        }
        return small;
    }

    /** Removes the small window and takes playback back. */
    public void hideSmallVideo() {
        ViewGroup vp = getViewGroup();
        View small = vp == null ? null : vp.findViewById(getSmallId());
        if (small == null) {
            return;
        }
        if (small instanceof GSYVideoPlayer) {
            cloneParams((GSYVideoPlayer) small, this);
        }
        vp.removeView(small);
        getGSYVideoManager().setListener(this);
        getGSYVideoManager().setLastListener(null);
        addTextureView();
        setStateAndUi(mCurrentState);
    }

    /** Copies what the other window needs to go on with the same video. */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mHadPlay = from.mHadPlay;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mOriginUrl = from.mOriginUrl;
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mCachePath = from.mCachePath;
        to.mMapHeadData = from.mMapHeadData;
        to.mLooping = from.mLooping;
        to.mCurrentState = from.mCurrentState;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mNeedShowWifiTip = from.mNeedShowWifiTip;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mGSYVideoProgressListener = from.mGSYVideoProgressListener;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mLockLand = from.mLockLand;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mHideKey = from.mHideKey;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mActionBar = from.mActionBar;
        to.mStatusBar = from.mStatusBar;
        to.mSystemUiVisibility = from.mSystemUiVisibility;
    }

    /** Re-applies the current state's UI once the view is laid out (after a move between windows). */
    protected void checkoutState() {
        post(new Runnable() {
            @Override
            public void run() {
                setStateAndUi(mCurrentState);
            }
        });
    }

    /** Turns into fullscreen in landscape and back in portrait. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        // The orientationUtils argument is ignored here. The library re-enables that helper's
        // rotation following when the screen goes back to portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isIfCurrentIsFullscreen()) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (isIfCurrentIsFullscreen()) {
            backFromFull(activity);
        }
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setHideKey(boolean hideKey) {
        mHideKey = hideKey;
    }
}
