/*
 * Load-more footer for SmartRefreshLayout that shows a Lottie animation. Every constructor
 * inflates the footer layout into the view itself and looks up the animation view once. The
 * refresh layout then calls onStartAnimator to play it and onFinish to cancel it, while the drag,
 * state and colour callbacks do nothing.
 */
package net.brironor.bao.view.video;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import net.brironor.bao.R;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLottieFooter extends LinearLayout implements RefreshFooter {
    public SmartRefreshLottieFooter(Context context) {
        super(context);
        initView(context);
    }

    public SmartRefreshLottieFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SmartRefreshLottieFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SmartRefreshLottieFooter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Stays null if inflation or the lookup fails, which is why both animation callbacks check it.
     */
    LottieAnimationView lottieView;

    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if (layoutInflater != null) {
            // Passing this as the root attaches the layout to the footer, so getView can return
            // the footer itself.
            View view = layoutInflater.inflate(R.layout.loading_footer_lottie, this);
            if (view != null) {
                lottieView = view.findViewById(R.id.loading_lottie);
            }
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (lottieView != null) {
            // Starts when the footer begins loading and keeps running until onFinish.
            lottieView.playAnimation();
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (lottieView != null) {
            lottieView.cancelAnimation();
        }
        // In SmartRefreshLayout this is the delay in milliseconds before the footer closes, so 0
        // closes it immediately.
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer move along with the content as it is pulled up.
        return SpinnerStyle.Translate;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Reports that the footer does not handle the no-more-data state.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }
}
