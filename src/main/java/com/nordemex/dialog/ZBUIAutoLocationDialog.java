/*
 * Shows a dialog whose content sits just below or above an anchor view, with a triangle pointer
 * aimed at the anchor, or centered on screen when auto-location is off. The constructor inflates a
 * frame holding two triangle images and a content column, then inflates the caller's layout into
 * that column. On show, the window is sized to the screen width. In auto mode the anchor's screen
 * position is compared with the scroll container's bounds to choose a side, set the window's y
 * offset, slide the visible triangle sideways and tell the content view which side it is on.
 * setTopOffset and setBottomOffset only take effect if called before show.
 */
package com.nordemex.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nordemex.R;
import com.nordemex.utils.DisplayUtils;

/**
 * <br/>
 * 支持气泡定位的弹窗<br/>
 * <br/>
 */

public class ZBUIAutoLocationDialog<T extends ZBUIAutoLocationView> extends ZBUIBaseDialog implements View.OnClickListener {
    private FrameLayout mContainer;
    private T mContentView;

    private ImageView ivTopTriangle;
    private ImageView ivBottomTriangle;
    private LinearLayout mContentViewParent;
    /**
     * Extra gaps in pixels between the anchor and the dialog, above and below it; they default to
     * 0.
     */
    private int mTopOffset;
    private int mBottomOffset;
    private boolean isAutoLocation = true;
    /**
     * Starts as 13 dp, becomes pixels in initConifg, and in auto mode is replaced by the measured
     * width of the top triangle image.
     */
    private int mTriWidth = 13;
    /**
     * Corner radius in dp, used by showBackground as padding so the triangle keeps clear of the
     * rounded right corner.
     */
    private final int DEFAULT_CORNER_RADIUS =8;


    private View mAttachView;
    private View mScrollView;


    private int mContentViewId;

    /**
     * attachView is the anchor the pointer aims at, and scrollView bounds the vertical space the
     * dialog may use; both are read only in auto-location mode.
     */
    public ZBUIAutoLocationDialog(Context context, int contentViewId, View attachView, View scrollView,boolean isAutoLocation) {
        super(context);
        mContentViewId = contentViewId;
        this.mAttachView = attachView;
        this.mScrollView = scrollView;
        this.isAutoLocation = isAutoLocation;
        initConifg();
    }

    protected void initConifg() {
        // Runs once, from the constructor, so the dp value is converted only once.
        mTriWidth = DisplayUtils.dipToPix(getContext(), mTriWidth);
        mContainer = new FrameLayout(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.zb_dialog_dislike_parent, mContainer, true);
        ivTopTriangle = (ImageView) mContainer.findViewById(R.id.iv_top_triangle);
        ivBottomTriangle = (ImageView) mContainer.findViewById(R.id.iv_bottom_triangle);
        mContentViewParent = (LinearLayout) mContainer.findViewById(R.id.ll_content);
        // Inflated with attachToRoot false and then added, so the layout's own root becomes the
        // content; the unchecked cast only checks against ZBUIAutoLocationView, so a root of
        // another type fails here.
        mContentView = (T) LayoutInflater.from(getContext()).inflate(mContentViewId, mContentViewParent, false);
        mContentViewParent.addView(mContentView);

        mContainer.setOnClickListener(this);
        addContentView(mContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void show() {
        // super.show() runs first so the window is showing before its gravity and attributes are
        // changed.
        super.show();
        if (isAutoLocation) {
            showAutoLocation();
        } else {
            showCenterLocation();
        }

    }

    private int getDialogWidth() {
        return DisplayUtils.getScreenWidth(getContext());
    }

    private void showCenterLocation() {
        getWindow().setGravity(Gravity.CENTER);
        mContentViewParent.getLayoutParams().height = getContentView().getMaxHeight();
        mContentViewParent.getLayoutParams().width = getDialogWidth();
        mContentViewParent.requestLayout();

        ivTopTriangle.setVisibility(View.INVISIBLE);
        ivBottomTriangle.setVisibility(View.INVISIBLE);

        showCenter();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = getDialogWidth();
        getWindow().setAttributes(params);
    }

    private void showAutoLocation() {
        // With TOP gravity, params.y is measured from the top of the window area, so every y below
        // subtracts the status bar height from on-screen coordinates.
        getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        WindowManager.LayoutParams params = getWindow().getAttributes();

        mContentViewParent.getLayoutParams().height = getContentView().getMaxHeight();
        mContentViewParent.getLayoutParams().width = getDialogWidth();
        mContentViewParent.requestLayout();

        // Measured without limits so the dialog's natural height is known before deciding whether
        // it fits below or above the anchor.
        mContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        if (ivTopTriangle != null) {
            ivTopTriangle.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            mTriWidth = ivTopTriangle.getMeasuredWidth();
        }
        int[] loc_scroll = new int[2];
        mScrollView.getLocationOnScreen(loc_scroll);

        int[] loc_int = new int[2];
        mAttachView.getLocationOnScreen(loc_int);
        int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = getContext().getResources().getDimensionPixelSize(id);
        int scrollview_top = loc_scroll[1];
        int attachButton_top = loc_int[1];
        int scrollview_bottom = scrollview_top + mScrollView.getMeasuredHeight();
        int attachButton_bottom = attachButton_top + mAttachView.getMeasuredHeight();

        // Center of the anchor's content box. For example, left 100, width 80, paddingLeft 10 and
        // paddingRight 0 give 100 + 90 / 2 = 145.
        int triangleCenterX = loc_int[0] + (mAttachView.getMeasuredWidth() + mAttachView.getPaddingLeft() - mAttachView.getPaddingRight()) / 2;

        // First choice is below the anchor. For example, anchor bottom 800, dialog 300, offset 0
        // and container bottom 1200 fit, since 1100 < 1200.
        if ((attachButton_bottom + mContainer.getMeasuredHeight() + mBottomOffset) < scrollview_bottom) {//下方空间足够显示弹窗

            params.y = attachButton_bottom + mBottomOffset - statusBarHeight;
            // Below the anchor, the top triangle is shown so the pointer faces up toward it.
            showBackground(triangleCenterX, ivTopTriangle, ivBottomTriangle);
            showBottom();
        } else if ((scrollview_top + mContainer.getMeasuredHeight()) + mTopOffset < attachButton_top) {//上方空间足够显示弹窗

            params.y = attachButton_top - mContainer.getMeasuredHeight() - mTopOffset - statusBarHeight;
            showBackground(triangleCenterX, ivBottomTriangle, ivTopTriangle);
            showTop();
        } else {

            // Neither side fits. Here offsetBottom is negative and offsetTop positive, and each
            // gives how far the dialog would overrun the container. The smaller overrun wins, and
            // a tie goes to the top: an overrun of 50 above and 120 below places the dialog above.
            int offsetBottom = scrollview_bottom - (attachButton_bottom + mContainer.getMeasuredHeight() + mBottomOffset);//距离底部滚动父容器的距离
            int offsetTop = (scrollview_top + mContainer.getMeasuredHeight()) + mTopOffset - attachButton_top;//距离顶部滚动父容器的距离

            if (Math.abs(offsetTop) <= Math.abs(offsetBottom)) {//显示在顶部空间多余底部空间

                params.y = attachButton_top - mContainer.getMeasuredHeight() - mTopOffset - statusBarHeight;
                // Keeps the dialog from rising above the container top, even if it then overlaps
                // the anchor.
                if (params.y < scrollview_top - statusBarHeight) {
                    params.y = scrollview_top - statusBarHeight;
                }

                showBackground(triangleCenterX, ivBottomTriangle, ivTopTriangle);
                showTop();

            } else {
                params.y = attachButton_bottom + mBottomOffset - statusBarHeight;
                // Keeps the dialog's bottom from passing the container bottom.
                if (params.y > (scrollview_bottom - mContainer.getMeasuredHeight() - statusBarHeight)) {
                    params.y = scrollview_bottom - mContainer.getMeasuredHeight() - statusBarHeight;
                }
                showBackground(triangleCenterX, ivTopTriangle, ivBottomTriangle);
                showBottom();
            }
        }
        params.width = getDialogWidth();
        getWindow().setAttributes(params);

    }

    /**
     * Shows one triangle, hides the other, and sets the shown one's x to the center minus one
     * triangle width, clamped between the left margin and the screen width less the right margin,
     * padding and triangle width. For example, screen 1080, margin 0, padding 24 and triangle 39:
     * a center of 1070 gives 1031, whose right edge 1070 passes 1056, so x becomes 1017.
     */
    private void showBackground(int triangleCenterX, View showView, View hideView) {
        if (showView != null && hideView != null) {
            hideView.setVisibility(View.INVISIBLE);
            showView.setVisibility(View.VISIBLE);
            int triangleX = triangleCenterX - mTriWidth;
            int padding =  DisplayUtils.dipToPix(getContext(), DEFAULT_CORNER_RADIUS);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mContentViewParent.getLayoutParams();
            int sreenWidth = DisplayUtils.getScreenWidth(getContext());
            // Clamping is skipped when the reported screen width is not positive.
            if (sreenWidth > 0) {
                if ((triangleX + mTriWidth) > (sreenWidth - layoutParams.rightMargin - padding)) {
                    triangleX = sreenWidth - layoutParams.rightMargin - padding - mTriWidth;
                } else if (triangleX<layoutParams.leftMargin) {
                    triangleX = layoutParams.leftMargin;
                }
            }
            showView.setX(triangleX);
        }
    }

    private void showTop() {
        // Above the anchor the column's contents sit at its bottom, next to the bottom triangle,
        // and the content view aligns its children the same way.
        mContentViewParent.setGravity(Gravity.BOTTOM);
        mContentView.onShowTop();
    }

    private void showBottom() {
        mContentView.onShowBottom();
        mContentViewParent.setGravity(Gravity.TOP);
    }

    private void showCenter() {
        mContentView.onShowCenter();
        mContentViewParent.setGravity(Gravity.CENTER);
    }

    public void setTopOffset(int topOffset) {
        this.mTopOffset = topOffset;
    }

    public void setBottomOffset(int bottomOffset) {
        this.mBottomOffset = bottomOffset;
    }

    /**
     * Holds the view inflated from contentViewId, cast to T; it is set by the time the constructor
     * returns.
     */
    public T getContentView() {
        return mContentView;
    }

    @Override
    public void onClick(View v) {
        // Only taps that reach the outer frame dismiss. Children of the content view get no-op
        // listeners when placed, so they consume their own taps.
        if (v == mContainer) {
            dismiss();
        }
    }
}
