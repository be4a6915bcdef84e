/*
 * Builds a fixed-height title bar entirely in code. It holds a back button on the left, a
 * single-line centered title, a right-hand slot and a hidden 1px bottom line, all as
 * RelativeLayout children. The constructor creates every child once. The getters and setters let
 * callers attach listeners, change text, swap the right content and toggle the line. onMeasure
 * pins the height whenever the parent does not give an exact one. A private drawable strokes the
 * back arrow, so no image resource is needed.
 */
package net.talnemex.bao.common.widget.titlebar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 通用标题栏：左侧返回按钮、居中标题、右侧自定义区域、底部分割线。高度 48dp。
 */
public class CommonTitleBar extends RelativeLayout {

    private static final int BAR_HEIGHT_DP = 48;

    private final ImageButton leftImageButton;
    private final TextView centerTextView;
    private final FrameLayout rightLayout;
    private final View bottomLine;
    private final int barHeight;

    public CommonTitleBar(Context context) {
        // Both shorter constructors chain to the three-argument one, so every path builds the
        // children exactly once.
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barHeight = dp(BAR_HEIGHT_DP);
        // A background set through XML attributes is kept; white is used only when none was given.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        leftImageButton = new ImageButton(context);
        // The arrow is 10dp high on each side of its center, with a 2dp stroke, giving a 20dp
        // square intrinsic size.
        leftImageButton.setImageDrawable(new BackArrowDrawable(dp(10), dp(2), Color.parseColor("#242424")));
        leftImageButton.setBackgroundColor(Color.TRANSPARENT);
        // The button is a square as tall as the bar, for example 96px at density 2.0.
        LayoutParams leftParams = new LayoutParams(barHeight, barHeight);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftImageButton, leftParams);

        centerTextView = new TextView(context);
        centerTextView.setTextColor(Color.parseColor("#242424"));
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        centerTextView.setGravity(Gravity.CENTER);
        centerTextView.setSingleLine(true);
        centerTextView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        LayoutParams centerParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        centerParams.addRule(CENTER_IN_PARENT);
        // Equal margins of one bar height on both sides keep the title centered while leaving the
        // back button's width free.
        centerParams.leftMargin = barHeight;
        centerParams.rightMargin = barHeight;
        addView(centerTextView, centerParams);

        rightLayout = new FrameLayout(context);
        LayoutParams rightParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightLayout, rightParams);

        bottomLine = new View(context);
        bottomLine.setBackgroundColor(Color.parseColor("#EFEFEF"));
        bottomLine.setVisibility(View.GONE);
        // The height is 1 pixel, not 1dp, so the line is one physical pixel thick on any density.
        LayoutParams lineParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lineParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomLine, lineParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 布局没有给定确切高度时固定为 48dp，包括 measure(0, 0) 这样的无约束测量
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public void setCenterText(String text) {
        centerTextView.setText(text);
    }

    /**
     * 用 view 替换右侧区域的内容
     */
    public void setRightView(View view) {
        rightLayout.removeAllViews();
        if (view == null) {
            return;
        }
        // The view is detached from any previous parent first, because addView throws
        // IllegalStateException for a view that already has one.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL);
        rightLayout.addView(view, params);
    }

    public void setBottomLine() {
        bottomLine.setVisibility(View.VISIBLE);
    }

    public void removeBottomLine() {
        bottomLine.setVisibility(View.GONE);
    }

    private int dp(float dp) {
        // The result is truncated toward zero. For example, 48dp at density 2.625 gives 126px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 向左的箭头 "<"，size 为箭头高度的一半
     */
    private static class BackArrowDrawable extends Drawable {
        /**
         * The stroke settings are fixed at construction; only alpha and the color filter change
         * later.
         */
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final int size;

        BackArrowDrawable(int size, int strokeWidth, int color) {
            this.size = size;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(color);
        }

        /**
         * The path runs from top right to middle left to bottom right around the bounds' center.
         * With size 10, the arrow spans 5 units each side of center horizontally and 10 units
         * vertically.
         */
        @Override
        public void draw(Canvas canvas) {
            float cx = getBounds().exactCenterX();
            float cy = getBounds().exactCenterY();
            path.reset();
            path.moveTo(cx + size / 2f, cy - size);
            path.lineTo(cx - size / 2f, cy);
            path.lineTo(cx + size / 2f, cy + size);
            canvas.drawPath(path, paint);
        }

        /**
         * The intrinsic box is 2 × size wide, while the drawn arrow spans size horizontally, so it
         * sits centered with space on both sides.
         */
        @Override
        public int getIntrinsicWidth() {
            return size * 2;
        }

        @Override
        public int getIntrinsicHeight() {
            return size * 2;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        /**
         * Reported as translucent because the strokes cover only part of the bounds.
         */
        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
