/*
 * Builds a vertical list of head-to-head stat rows, one inflated row per GameCompareBean, each
 * showing the left value, the label and the right value with a bar for each side. Each bar is
 * weighted by its parsed value against the sum of both values. The larger side gets the solid
 * colour and the other gets the faded one.
 */
package net.brironor.bao.view.progress;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nordemex.selector.drawable.DrawableCreator;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.entity.detail.data.GameCompareBean;

import unnamed.FloatParser;
import unnamed.ScreenUtils;

public class GameProgressBarView extends LinearLayout {
    private static int STYLE_DEFAULT = 1;
    private static int STYLE_ALT = 2;

    private int style = STYLE_DEFAULT;

    public GameProgressBarView(Context context) {
        super(context);
        init();
    }

    public GameProgressBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GameProgressBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
    }


    public void setStyle(int style) {
        this.style = style;
    }

    public void setData(List<GameCompareBean> progressBeanList, String leftColor, String rightColor) {
        // Earlier rows are dropped first, so calling this again replaces the rows rather than
        // appending. The list must not be null, and an empty list leaves no rows.
        removeAllViews();
        for (GameCompareBean progressBean : progressBeanList) {
            // The row is inflated with attachToRoot false, so it gets layout params from this view
            // but is only added once it is filled in.
            ViewGroup inflate = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.item_progressbar_line, this, false);
            TextView leftView = inflate.findViewById(R.id.tv_left);
            TextView rightView = inflate.findViewById(R.id.tv_right);
            TextView labelView = inflate.findViewById(R.id.tv_label);
            View leftProgress = inflate.findViewById(R.id.view_left_progress);
            View rightProgress = inflate.findViewById(R.id.view_right_progress);
            LinearLayout leftProgressLayout = inflate.findViewById(R.id.layout_left_progress);
            LinearLayout rightProgressLayout = inflate.findViewById(R.id.layout_right_progress);
            leftView.setText(progressBean.getLeft());
            rightView.setText(progressBean.getRight());
            labelView.setText(progressBean.getLabel());

            int leftSize = FloatParser.parserInt(progressBean.getLeft());
            int rightSize = FloatParser.parserInt(progressBean.getRight());
            // Both bar containers share one weight sum, so the bars on both sides are scaled to
            // the same total. Left "6" and right "4" give a sum of 10: the left bar fills 6/10 of
            // its container and the right bar 4/10.
            float weightSum = leftSize + rightSize;


            leftProgressLayout.setWeightSum(weightSum);
            rightProgressLayout.setWeightSum(weightSum);
            LinearLayout.LayoutParams leftParams = ((LayoutParams) leftProgress.getLayoutParams());
            leftParams.weight = leftSize;
            LinearLayout.LayoutParams rightParams = ((LayoutParams) rightProgress.getLayoutParams());
            rightParams.weight = rightSize;

            // The comparison is strictly greater, so on a tie the right side is drawn as selected
            // and the left as faded.
            boolean leftSelect = leftSize > rightSize;
            setLeftDrawable(leftColor, leftSelect, leftProgress);
            setRightDrawable(rightColor, !leftSelect, rightProgress);

            addView(inflate);
        }
    }

    /**
     * The corner radius is 5dp, put on the first and third corner arguments here and on the second
     * and fourth in setRightDrawable, so the two bars round mirrored corners. Only the exact
     * string red, compared case-sensitively and null-safely, picks the fe0068 colour pair; any
     * other value, null included, uses the 0448ff pair. select picks the plain resource over its
     * 33-prefixed one.
     */
    private void setLeftDrawable(String leftColor, boolean select, View view) {
        int radius = ScreenUtils.dip2px(getContext(), 5);
        DrawableCreator.Builder bg = new DrawableCreator.Builder();
        bg.setCornersRadius(radius, 0, radius, 0);
        int color;
        if (TextUtils.equals(leftColor, "red")) {
            color = select ? R.color.color_fe0068 : R.color.color_33fe0068;
        } else {
            color = select ? R.color.color_0448ff : R.color.color_330448ff;
        }
        bg.setSolidColor(getContext().getResources().getColor(color));
        view.setBackground(bg.build());
    }

    private void setRightDrawable(String rightColor, boolean select, View view) {
        int radius = ScreenUtils.dip2px(getContext(), 5);
        DrawableCreator.Builder bg = new DrawableCreator.Builder();
        bg.setCornersRadius(0, radius, 0, radius);
        int color;
        if (TextUtils.equals(rightColor, "red")) {
            color = select ? R.color.color_fe0068 : R.color.color_33fe0068;
        } else {
            color = select ? R.color.color_0448ff : R.color.color_330448ff;
        }
        bg.setSolidColor(getContext().getResources().getColor(color));
        view.setBackground(bg.build());
    }


}
