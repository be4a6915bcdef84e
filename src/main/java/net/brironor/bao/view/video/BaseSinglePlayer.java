/*
 * A video player that goes full screen by moving itself, not a copy, out of its parent into a
 * black FrameLayout added to the activity's content view, and back again on exit.
 * startWindowFullscreen saves the parent and layout params, which resolveNormalVideoShow later
 * uses to reinsert the player, so an exit must follow an entry. While full screen, the view id is
 * switched to the library's full-screen id; on exit it is restored to the id captured in init.
 * Both transitions make this player GSYVideoManager's listener and last listener again and re-add
 * the texture view.
 */
package net.brironor.bao.view.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class BaseSinglePlayer extends BaseGSYCoverVideoPlayer {

    private ViewGroup parentContainer;
    private ViewGroup.LayoutParams originalLayoutParams;
    private int originalId;

    public BaseSinglePlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public BaseSinglePlayer(Context context) {
        super(context);
    }

    public BaseSinglePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The id at init time is restored when full screen ends.
        originalId = getId();
    }


    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        parentContainer = (ViewGroup) this.getParent();
        originalLayoutParams = this.getLayoutParams();

        // Saved so that showNavKey can restore the system UI flags on exit.
        mSystemUiVisibility = ((Activity) context).getWindow().getDecorView().getSystemUiVisibility();

        CommonUtil.hideSupportActionBar(context, actionBar, statusBar);
        if (mHideKey) {
            CommonUtil.hideNavKey(context);
        }

        this.mActionBar = actionBar;
        this.mStatusBar = statusBar;
        // Fresh arrays, filled by saveLocationStatusV2.
        mListItemRect = new int[2];
        mListItemSize = new int[2];

        ViewGroup vp = getViewGroupV2();

        int id = getFullId();
        // Removes the parent of any existing view with the full-screen id, which is the earlier
        // wrapper, so repeated entries do not stack wrappers.
        removeVideo(vp, id);

        // The texture view is re-added by addTextureView after the move.
        if (mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }

        // 保存位置到 mListItemRect 和 mListItemSize
        saveLocationStatusV2(context, statusBar, actionBar);

        // The id is set before the move so a later removeVideo can find this wrapper by id.
        setId(id);
        parentContainer.removeView(BaseSinglePlayer.this);

        setIfCurrentIsFullscreen(true);
        ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        //设置全屏背景颜色为黑色
        FrameLayout flRoot = new FrameLayout(context);
        flRoot.setBackgroundColor(Color.BLACK);
        // The wrapper first holds the player at its last laid-out width and height, which remain
        // readable after removal from the parent.
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(getWidth(), getHeight());
        flRoot.addView(BaseSinglePlayer.this, lp2);
        vp.addView(flRoot, lp);


        // Routes manager callbacks to this instance now that it has moved.
        getGSYVideoManager().setListener(BaseSinglePlayer.this);
        getGSYVideoManager().setLastListener(BaseSinglePlayer.this);

        setStateAndUi(mCurrentState);
        addTextureView();
        resolveFullVideoShow(context, BaseSinglePlayer.this, flRoot);
        checkoutState();
        return BaseSinglePlayer.this;
    }

    private void removeVideo(ViewGroup vp, int id) {
        View oldF = vp.findViewById(id);
        if (oldF != null) {
            if (oldF.getParent() != null) {
                vp.removeView((ViewGroup) oldF.getParent());
            }
        }
    }

    /**
     * Example: on-screen y 500, status bar 60, action bar 150, both flags set and the status bar
     * not translucent, gives y = 500 - 60 - 150 = 290.
     */
    private void saveLocationStatusV2(Context context, boolean statusBar, boolean actionBar) {
        getLocationOnScreen(mListItemRect);
        if (context instanceof Activity) {
            int statusBarHeight = CommonUtil.getStatusBarHeight(context);
            int actionBarHeight = CommonUtil.getActionBarHeight((Activity) context);

            boolean isTranslucent = (((Activity) context).getWindow().getAttributes().flags
                    & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) ==
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            Debuger.printfLog("*************isTranslucent*************** " + isTranslucent);
            if (statusBar && !isTranslucent)
                mListItemRect[1] = mListItemRect[1] - statusBarHeight;
            if (actionBar)
                mListItemRect[1] = mListItemRect[1] - actionBarHeight;
        }
        mListItemSize[0] = getWidth();
        mListItemSize[1] = getHeight();
    }

    private ViewGroup getViewGroupV2() {
        return (ViewGroup) CommonUtil.scanForActivity(getContext()).findViewById(Window.ID_ANDROID_CONTENT);
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer videoPlayer) {
        // The current parent is the black wrapper. The player is taken out of it, the wrapper is
        // removed from the content view, and the player goes back into the saved parent with its
        // saved params.
        ViewGroup vp1 = getViewGroupV2();
        ViewGroup vpP = (ViewGroup) getParent();
        vpP.removeView(BaseSinglePlayer.this);
        vp1.removeView(vpP);
        setId(originalId);
        parentContainer.addView(BaseSinglePlayer.this, originalLayoutParams);
        BaseSinglePlayer.this.getGSYVideoManager().setListener(BaseSinglePlayer.this);
        BaseSinglePlayer.this.getGSYVideoManager().setLastListener(BaseSinglePlayer.this);
        addTextureView();
        setStateAndUi(mCurrentState);
        mSaveChangeViewTIme = System.currentTimeMillis();
        if (mVideoAllCallBack != null) {
            Debuger.printfError("onQuitFullscreen");
            mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, BaseSinglePlayer.this);
        }
        // Cleared after onQuitFullscreen, so the callback still sees the player as full screen.
        mIfCurrentIsFullscreen = false;
        if (mHideKey) {
            CommonUtil.showNavKey(mContext, mSystemUiVisibility);
        }
        CommonUtil.showSupportActionBar(mContext, mActionBar, mStatusBar);

    }

}
