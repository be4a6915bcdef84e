/*
 * Two-column comparison chart built from an inflated layout: two colored bars side by side with
 * value labels, a bottom caption and an optional divider line. setNumValue, setText,
 * setBackgroundColor, setBetweenMargin, setShowLine and the size setters only store state, and
 * reDraw applies all of it to the child views at once, so values are set first and reDraw is
 * called afterwards. Bar heights split maxHeight in proportion to the two absolute values.
 * setBottomTextColor, setNumTextTypeFace and setBottomLineHeight act on the child views
 * immediately instead.
 */
package net.brironor.bao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.nordemex.utils.DisplayUtils;

import net.brironor.bao.R;

public class TwoColumnarView extends LinearLayout {
    /**
     * Combined height budget of both bars in pixels, 90dp by default; reDraw gives each bar its
     * share, so the two heights add up to at most this.
     */
    private int maxHeight;
    /**
     * Bar width in pixels, 30dp by default, applied to both bars in reDraw.
     */
    private int chartWidth;
    private float leftValue;
    private float rightValue;

    private View leftChart;
    private View rightChart;
    private TextView leftValueView;
    private TextView rightValueView;
    private TextView bottomTextView;
    private View line;
    private int betweenMargin;
    private ViewGroup rightChartParent;
    /**
     * Color resource ids, not color ints; reDraw resolves them through getResources().getColor.
     */
    private int leftColor;
    private int rightColor;
    private String leftText;
    private String rightText;
    private String bottomText;
    private boolean showLine = true;
    private boolean needRadius = true;

    public TwoColumnarView(Context context) {
        this(context, null);
    }

    public TwoColumnarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoColumnarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TwoColumnarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int resId) {
        init(context, attrs, resId, 0);
    }

    /**
     * Inflates first, then sets the dp defaults, then lets XML override them, so a dimension read
     * without a value falls back to the computed default. A layout from an overriding getLayoutId
     * needs the same view ids for the lookups at the end to find them.
     */
    private void init(Context context, AttributeSet attrs, int resId, int defStyleRes) {
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        maxHeight = DisplayUtils.dipToPix(context, 90);
        chartWidth = DisplayUtils.dipToPix(context, 30);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.ChartView, resId, defStyleRes);
            try {
                int count = typedArray.getIndexCount();
                // Iterates only the attributes present in XML, so any that are absent keep their
                // defaults.
                for (int i = 0; i < count; i++) {
                    int attr = typedArray.getIndex(i);
                    switch (attr) {
                        case R.styleable.ChartView_chart_between_margin:
                            betweenMargin = (int) typedArray.getDimension(attr, 0);
                            break;
                        case R.styleable.ChartView_chart_show_line:
                            showLine = typedArray.getBoolean(attr, true);
                            break;
                        case R.styleable.ChartView_chart_width:
                            chartWidth = (int) typedArray.getDimension(attr,
                                    chartWidth);
                            break;
                        case R.styleable.ChartView_chart_max_height:
                            maxHeight = (int) typedArray.getDimension(attr,
                                    maxHeight);
                            break;
                    }
                }
            } finally {
                typedArray.recycle();
            }
        }

        leftChart = findViewById(R.id.left_chart);
        rightChart = findViewById(R.id.right_chart);
        leftValueView = findViewById(R.id.tv_left_value);
        rightValueView = findViewById(R.id.tv_right_value);
        bottomTextView = findViewById(R.id.tv_bottom_text);
        line = findViewById(R.id.line);
        rightChartParent = findViewById(R.id.ll_right_chart_parent);
    }

    /**
     * Non-positive values are ignored and the earlier height stays; the change shows on the next
     * reDraw.
     */
    public void setMaxHeight(int maxHeight) {
        if (maxHeight <= 0) {
            return;
        }
        this.maxHeight = maxHeight;
    }

    public void setChartWidth(int chartWidth) {
        if (chartWidth <= 0) {
            return;
        }
        this.chartWidth = chartWidth;
    }

    /**
     * 值可以是负的，但是背景的高度只可以是正的
     *
     * @param leftValue
     * @param rightValue
     */
    public void setNumValue(float leftValue, float rightValue) {
        // Stored as absolute values, so -30 and 10 split the height 3:1, just like 30 and 10.
        this.leftValue = Math.abs(leftValue);
        this.rightValue = Math.abs(rightValue);
    }

    public void setBackgroundColor(int leftColor, int rightColor) {
        this.leftColor = leftColor;
        this.rightColor = rightColor;
    }

    /**
     * Each label falls back to its numeric text when empty; both numeric strings are parsed before
     * setNumValue runs, so if either fails, both stored values stay as they were.
     */
    public void setText(String leftNumText, String rightNumText, String leftText, String rightText, String bottomText) {
        this.leftText = TextUtils.isEmpty(leftText) ? leftNumText : leftText;
        this.rightText = TextUtils.isEmpty(rightText) ? rightNumText : rightText;
        this.bottomText = bottomText;

        try {
            float leftNum = Float.parseFloat(leftNumText);
            float rightNum = Float.parseFloat(rightNumText);
            setNumValue(leftNum, rightNum);
        } catch (Exception e) {
        }
    }

    /**
     * 设置两个chart之间的margin
     *
     * @param margin
     */
    public void setBetweenMargin(int margin) {
        this.betweenMargin = margin;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    /**
     * Rectangle filled with the color; with needRadius its top two corners get a 2dp radius and
     * the bottom stays square, as corner radii are x/y pairs ordered top-left, top-right,
     * bottom-right, bottom-left.
     */
    private Drawable createBngDrawable(Context context, int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        float[] cornerRadius = new float[]{
                DisplayUtils.dipToPix(context, 2), DisplayUtils.dipToPix(context, 2),
                DisplayUtils.dipToPix(context, 2), DisplayUtils.dipToPix(context, 2),
                0, 0, 0, 0};
        if (isNeedRadius()) {
            gradientDrawable.setCornerRadii(cornerRadius);
        }
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    /**
     * Values 30 and 10 with maxHeight 90px give heights 67 and 22 px after truncation; when both
     * values are 0 the bar sizes stay unchanged. The gap between bars is set as the left margin of
     * the right bar's container, which needs margin layout params from its parent.
     */
    public void reDraw() {
        float total = leftValue + rightValue;
        if (total > 0) {
            ViewGroup.LayoutParams leftLayoutParams = leftChart.getLayoutParams();
            leftLayoutParams.width = chartWidth;
            leftLayoutParams.height = (int) (maxHeight * (leftValue / total));

            ViewGroup.LayoutParams rightLayoutParams = rightChart.getLayoutParams();
            rightLayoutParams.width = chartWidth;
            rightLayoutParams.height = (int) (maxHeight * (rightValue / total));
        }

        // Both ids are resolved before either background is set, so if either lookup throws, as it
        // does for an unset id of 0, neither bar's background changes.
        try {
            int leftColor = getContext().getResources().getColor(this.leftColor);
            int rightColor = getContext().getResources().getColor(this.rightColor);
            leftChart.setBackground(createBngDrawable(getContext(), leftColor));
            rightChart.setBackground(createBngDrawable(getContext(), rightColor));
        } catch (Exception e) {
        }
        leftValueView.setText(leftText);
        rightValueView.setText(rightText);
        bottomTextView.setText(bottomText);
        line.setVisibility(showLine ? VISIBLE : GONE);

        ((MarginLayoutParams) rightChartParent.getLayoutParams()).leftMargin = betweenMargin;
    }

    /**
     * Takes a color resource id and applies it at once, not through reDraw.
     */
    public void setBottomTextColor(@ColorRes int color) {
        bottomTextView.setTextColor(getContext().getResources().getColor(color));
    }

    public void setNumTextTypeFace(Typeface typeface) {
        leftValueView.setTypeface(typeface);
        rightValueView.setTypeface(typeface);
    }

    /**
     * Applies at once: sets the divider's height in pixels, clears its top margin and requests
     * layout.
     */
    public void setBottomLineHeight(int height) {
        MarginLayoutParams layoutParams = (MarginLayoutParams) line.getLayoutParams();
        layoutParams.height = height;
        layoutParams.topMargin = 0;
        line.requestLayout();
    }

    public boolean isNeedRadius() {
        return needRadius;
    }

    /**
     * 是否需要圆角
     *
     * @param needRadius
     */
    public void setNeedRadius(boolean needRadius) {
        this.needRadius = needRadius;
    }

    /**
     * Called from init during construction, before a subclass's fields are initialized, so an
     * override must not depend on them.
     */
    protected int getLayoutId() {
        return R.layout.layout_two_columnar_view;
    }
}
