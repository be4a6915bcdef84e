/*
 * Pair of RingProgressBar rings with a caption, inflated from a layout and colored in init with
 * red and blue background rings and gray progress arcs. setProgress passes each value through
 * setProgress(value, false), so a ring stores max minus the value: the gray arc covers that part
 * and the colored ring covers the value itself. Without label text, the percentage each ring shows
 * is therefore max minus the value.
 */
package net.brironor.bao.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import net.brironor.bao.R;

public class TwoRingProgressBar extends LinearLayout {
    private final int redColorRes = R.color.color_ff4f4f;
    private final int blueColorRes = R.color.color_3d73f3;
    private final int grayColorRes = R.color.color_eaeaea;
    private RingProgressBar leftBar;
    private RingProgressBar rightBar;
    private TextView bottomText;

    public TwoRingProgressBar(Context context) {
        this(context, null);
    }

    public TwoRingProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoRingProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TwoRingProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_two_ring_progress, this);
        leftBar = findViewById(R.id.progress_left);
        leftBar.setRingColor(getResources().getColor(redColorRes));//背景圆环颜色
        leftBar.setRingProgressColor(getResources().getColor(grayColorRes));//进度条颜色
        leftBar.setTextColor(getResources().getColor(R.color.text_color_242424));
        rightBar = findViewById(R.id.progress_right);
        rightBar.setRingColor(getResources().getColor(blueColorRes));
        rightBar.setRingProgressColor(getResources().getColor(grayColorRes));
        rightBar.setTextColor(getResources().getColor(R.color.text_color_242424));
        bottomText = findViewById(R.id.tv_bottom_text);
    }

    /**
     * Empty or null text hides the caption.
     */
    public void setBottomText(String text) {
        bottomText.setText(text);
        bottomText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setProgress(float left, float right, String leftText, String rightText) {
        // A negative value hides the ring but keeps its space, and setProgress(value, false) then
        // treats it as 0, storing max.
        leftBar.setVisibility(left < 0 ? INVISIBLE : VISIBLE);
        rightBar.setVisibility(right < 0 ? INVISIBLE : VISIBLE);

        // Labels are set before progress so the redraw that setProgress posts already shows them.
        leftBar.setShowText(leftText);
        rightBar.setShowText(rightText);

        leftBar.setProgress(left, false);
        rightBar.setProgress(right, false);
    }
}
