/*
 * Extends BaseSinglePlayer with two 40 dp icon buttons, feedback and more. They go into the base's
 * top container or, if there is none, into a new row pinned to the top end of this frame. Clicks
 * on more, and on back outside full screen, are forwarded to the single OnLiveVideoClickListener,
 * while feedback opens FeedbackActivity directly. The host page forwards its lifecycle through
 * onResume, onPaused and onDestroy; the last one drops the listener and releases the player.
 */
package net.brironor.bao.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.brironor.bao.R;
import net.brironor.bao.ui.menu.page.FeedbackActivity;

/**
 * 比赛详情页顶部的直播播放器。<br/>
 * 在播放器的顶部栏加了“更多”（切换信号）与“反馈”两个按钮；返回键在全屏时退出全屏，
 * 否则交给 OnLiveVideoClickListener（收起视频）。
 */
public class SampleLiveVideo extends BaseSinglePlayer {

    private ImageView moreButton;
    private ImageView feedBackButton;
    private OnLiveVideoClickListener liveVideoClickListener;

    public SampleLiveVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleLiveVideo(Context context) {
        super(context);
    }

    public SampleLiveVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // super.init runs first because the code below reads mTopContainer and getBackButton.
        super.init(context);
        feedBackButton = createTopButton(context, R.drawable.home_ic_feedback_white);
        moreButton = createTopButton(context, R.drawable.def_ic_hamburger_w);

        // Both buttons share one square size in px.
        int size = dp(context, 40);
        if (mTopContainer != null) {
            // Appended after the container's existing children, so the top bar ends with feedback
            // and then more.
            mTopContainer.addView(feedBackButton, new LinearLayout.LayoutParams(size, size));
            mTopContainer.addView(moreButton, new LinearLayout.LayoutParams(size, size));
        } else {
            // Fallback when there is no top container: the buttons get their own horizontal row at
            // the top end.
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.addView(feedBackButton, new LinearLayout.LayoutParams(size, size));
            buttons.addView(moreButton, new LinearLayout.LayoutParams(size, size));
            addView(buttons, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }

        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveVideoClickListener != null) {
                    liveVideoClickListener.onClickVideoMore();
                }
            }
        });
        feedBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackActivity.open(getContext());
            }
        });
        // Replaces any click the base gave the back button.
        if (getBackButton() != null) {
            getBackButton().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isIfCurrentIsFullscreen()) {
                        backFromFull(getContext());
                    } else if (liveVideoClickListener != null) {
                        liveVideoClickListener.onClickVideoBack();
                    }
                }
            });
        }
    }

    private static ImageView createTopButton(Context context, int iconRes) {
        ImageView button = new ImageView(context);
        // CENTER draws the icon unscaled inside the 40 dp square.
        button.setScaleType(ImageView.ScaleType.CENTER);
        button.setImageResource(iconRes);
        return button;
    }

    private static int dp(Context context, float dp) {
        // Converts dp to px, truncated toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public View getMoreButton() {
        return moreButton;
    }

    public View getFeedBackButton() {
        return feedBackButton;
    }

    public void setOnLiveVideoClickListener(OnLiveVideoClickListener listener) {
        this.liveVideoClickListener = listener;
    }

    /**
     * 页面回到前台时继续播放。
     */
    public void onResume() {
        onVideoResume();
    }

    /**
     * 页面进入后台时暂停。
     */
    public void onPaused() {
        onVideoPause();
    }

    /**
     * 页面销毁时释放播放器。
     */
    public void onDestroy() {
        // Clearing the listener means the released player no longer holds a reference to the page.
        setOnLiveVideoClickListener(null);
        release();
    }

    public interface OnLiveVideoClickListener {
        /**
         * 非全屏时点了返回键
         */
        void onClickVideoBack();

        /**
         * 点了“更多”
         */
        void onClickVideoMore();
    }
}
