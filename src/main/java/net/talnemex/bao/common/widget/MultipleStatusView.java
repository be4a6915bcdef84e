/*
 * Switches between the layout's own content children and four lazily built status views, showing
 * only one state at a time. Each show method gets or creates its status view, which addStatusView
 * adds once as a hidden full-size child. show() then leaves only that view visible. On the first
 * switch away from content, each content child's visibility is recorded in contentVisibilities;
 * showContent restores those values and empties the map. viewStatus decides whether that recording
 * happens. The error and no-network views both forward clicks to the caller's retry listener.
 */
package net.talnemex.bao.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import net.talnemex.bao.common.R;

/**
 * 多状态布局：布局文件里的子 View 是内容，另外按需创建加载中、空数据、出错、无网络四种状态视图，
 * 同一时间只显示其中一种或内容。出错和无网络视图点击后回调重试监听。
 */
public class MultipleStatusView extends RelativeLayout {

    public static final int STATUS_CONTENT = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_NO_NETWORK = 4;

    private View loadingView;
    private View emptyView;
    private View errorView;
    private View networkView;
    private int emptyViewResId;
    /**
     * Starting in the content state makes the first show call record the content visibilities.
     */
    private int viewStatus = STATUS_CONTENT;
    private OnClickListener onRetryClickListener;
    /**
     * Keyed by child view, and filled only while a status view is showing.
     */
    private final Map<View, Integer> contentVisibilities = new HashMap<>();

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getViewStatus() {
        return viewStatus;
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    /**
     * 空数据视图改用这个布局，下次 showEmpty 时生效
     */
    public void setEmptyViewResId(int layoutResId) {
        // Passing the current id again keeps the existing view.
        if (emptyViewResId == layoutResId) {
            return;
        }
        emptyViewResId = layoutResId;
        // Dropping the cached view makes getEmptyView build a new one. If the empty view is
        // showing at that moment, it disappears while viewStatus stays STATUS_EMPTY, until
        // showEmpty runs again.
        if (emptyView != null) {
            removeView(emptyView);
            emptyView = null;
        }
    }

    public void showLoading() {
        show(STATUS_LOADING, getLoadingView());
    }

    public void showEmpty() {
        show(STATUS_EMPTY, getEmptyView());
    }

    public void showError() {
        show(STATUS_ERROR, getErrorView());
    }

    public void showNoNetwork() {
        show(STATUS_NO_NETWORK, getNetworkView());
    }

    /**
     * 隐藏状态视图，内容恢复到显示状态视图之前的可见性
     */
    public void showContent() {
        // When content is already showing, nothing changes, so visibilities the caller set
        // meanwhile are left alone.
        if (viewStatus == STATUS_CONTENT) {
            return;
        }
        viewStatus = STATUS_CONTENT;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isStatusView(child)) {
                child.setVisibility(View.GONE);
            } else {
                Integer visibility = contentVisibilities.get(child);
                // A content child added after the switch away has no record, so it becomes
                // VISIBLE.
                child.setVisibility(visibility != null ? visibility : View.VISIBLE);
            }
        }
        contentVisibilities.clear();
    }

    private void show(int status, View statusView) {
        // 从内容切到状态视图时记下内容原来的可见性，showContent 时还原
        if (viewStatus == STATUS_CONTENT) {
            contentVisibilities.clear();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!isStatusView(child)) {
                    contentVisibilities.put(child, child.getVisibility());
                }
            }
        }
        // Moving from one status to another skips the recording step, so the state from before the
        // first switch survives. For example, loading, then error, then content restores what was
        // visible before loading.
        viewStatus = status;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Matching is by identity, so every other child, including the other status views, is
            // set to GONE.
            child.setVisibility(child == statusView ? View.VISIBLE : View.GONE);
        }
    }

    private boolean isStatusView(View view) {
        // The null check stops a null view from matching status fields that have not been built
        // yet.
        return view != null && (view == loadingView || view == emptyView || view == errorView || view == networkView);
    }

    public View getLoadingView() {
        if (loadingView == null) {
            FrameLayout layout = new FrameLayout(getContext());
            ProgressBar progressBar = new ProgressBar(getContext());
            layout.addView(progressBar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // addStatusView adds the view last in the child order, hidden and matching the
            // parent's size.
            loadingView = addStatusView(layout);
        }
        return loadingView;
    }

    /**
     * 默认空数据视图含图标 iv_empty_icon 和文字 tv_empty_text；设置了 setEmptyViewResId 时使用该布局
     */
    public View getEmptyView() {
        if (emptyView == null) {
            View view;
            // The custom layout is inflated without attaching so its XML attributes resolve.
            // addStatusView then gives it MATCH_PARENT params.
            if (emptyViewResId != 0) {
                view = LayoutInflater.from(getContext()).inflate(emptyViewResId, this, false);
            } else {
                view = createHintView("暂无数据", R.id.iv_empty_icon, R.id.tv_empty_text);
            }
            emptyView = addStatusView(view);
        }
        return emptyView;
    }

    public View getErrorView() {
        if (errorView == null) {
            // NO_ID leaves the icon and text without ids, so callers cannot look them up in this
            // view. The icon has no image set.
            View view = createHintView("加载失败，点击重试", View.NO_ID, View.NO_ID);
            view.setOnClickListener(retryClickListener);
            errorView = addStatusView(view);
        }
        return errorView;
    }

    public View getNetworkView() {
        if (networkView == null) {
            View view = createHintView("网络不可用，点击重试", View.NO_ID, View.NO_ID);
            view.setOnClickListener(retryClickListener);
            networkView = addStatusView(view);
        }
        return networkView;
    }

    /**
     * Both retry views share this listener. It reads onRetryClickListener at click time, so a
     * listener set after the views are built still takes effect.
     */
    private final OnClickListener retryClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onRetryClickListener != null) {
                onRetryClickListener.onClick(v);
            }
        }
    };

    private View addStatusView(View view) {
        view.setVisibility(View.GONE);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * 居中的图标加一行提示文字
     */
    private View createHintView(String hint, int iconId, int textId) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);

        ImageView icon = new ImageView(getContext());
        icon.setId(iconId);
        layout.addView(icon, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView text = new TextView(getContext());
        text.setId(textId);
        text.setText(hint);
        text.setTextColor(Color.parseColor("#A3A9B8"));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 12dp is converted to pixels and truncated. For example, 12dp at density 3.0 gives 36px.
        textParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        layout.addView(text, textParams);
        return layout;
    }
}
