/*
 * Shows one comparison row: a title, a left and a right value with descriptions, and a two-part
 * bar whose halves are weighted and coloured from the two numbers. initView inflates the layout
 * and caches its child views, and setUp fills them from a VsCompareBean. setLeftColor and
 * setOnlyShowValue only store flags, and setUp reads both, so they must be called before setUp to
 * affect that binding.
 */
package net.brironor.bao.ui.detail.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordemex.selector.drawable.DrawableCreator;
import com.nordemex.utils.DisplayUtils;

import net.brironor.bao.R;
import net.brironor.bao.base.BaseViewCell;
import net.brironor.bao.entity.kog.KOGDataBean;

import unnamed.FloatParser;

public class KOGPlayerPerDataCell extends BaseViewCell<KOGDataBean.VsCompareBean> {

    private TextView leftValueView;
    private TextView rightValueView;
    private TextView titleView;
    private LinearLayout leftProgressLayout;
    private LinearLayout rightProgressLayout;
    private View leftProgressView;
    private View rightProgressView;
    /**
     * Compared with the literal "red" in isRedColor; null or any other value selects the scheme
     * where the left side uses the blue resources.
     */
    private String leftColor;
    private TextView leftDescView;
    private TextView rightDescView;
    /**
     * When true, the raw left/right strings go into the description views, and the value views and
     * the *_desc fields are not touched.
     */
    private boolean onlyShowValue;

    public KOGPlayerPerDataCell(@NonNull Context context) {
        super(context);
    }

    public KOGPlayerPerDataCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KOGPlayerPerDataCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        inflate(getContext(), R.layout.cell_kog_player_per_data, this);
        leftValueView = findViewById(R.id.tv_left_value);
        rightValueView = findViewById(R.id.tv_right_value);
        titleView = findViewById(R.id.tv_title);
        leftProgressLayout = findViewById(R.id.layout_left_progress);
        rightProgressLayout = findViewById(R.id.layout_right_progress);
        leftProgressView = findViewById(R.id.v_left_progress);
        rightProgressView = findViewById(R.id.v_right_progress);
        leftDescView = findViewById(R.id.tv_left_desc);
        rightDescView = findViewById(R.id.tv_right_desc);
    }

    @Override
    public void setUp(KOGDataBean.VsCompareBean data) {
        titleView.setText(data.getLabel());
        if (onlyShowValue) {
            leftDescView.setText(data.getLeft());
            rightDescView.setText(data.getRight());
        } else {
            leftValueView.setText(data.getLeft());
            rightValueView.setText(data.getRight());
            leftDescView.setText(data.getLeft_desc());
            rightDescView.setText(data.getRight_desc());
        }
        // Both sides are parsed with 0 passed as the default, and the bar and colour logic below
        // use only these floats, never the strings.
        float left = FloatParser.parserFloat(data.getLeft(), 0);
        float right = FloatParser.parserFloat(data.getRight(), 0);
        // 两个都是0时，则各一半
        if (left == 0 && right == 0) {
            // Without this, both weight sums and weights would be 0 and the bars would be drawn
            // with no share; with 1 and 1 the sum is 2 and each bar fills half.
            left = 1;
            right = 1;
        }
        // Both progress layouts get the same weight sum, so each bar fills its own layout by its
        // share of the total: left 30 and right 10 give a sum of 40, a left bar at 75% and a right
        // bar at 25%.
        float all = left + right;
        leftProgressLayout.setWeightSum(all);
        rightProgressLayout.setWeightSum(all);
        LinearLayout.LayoutParams leftLayoutParams = (LinearLayout.LayoutParams) leftProgressView.getLayoutParams();
        LinearLayout.LayoutParams rightLayoutParams = (LinearLayout.LayoutParams) rightProgressView.getLayoutParams();
        leftLayoutParams.weight = left;
        rightLayoutParams.weight = right;
        // Changing LayoutParams.weight in place has no effect until a new layout pass, which these
        // calls request.
        leftProgressView.requestLayout();
        rightProgressView.requestLayout();
        // 3dp converted to pixels and used only as the corner radius of both bar drawables.
        int percent = DisplayUtils.dipToPix(getContext(), 3);

        int leftColor;
        int rightColor;
        // In each scheme, the larger side keeps its full colour and the smaller side gets the
        // color_33… variant of its colour; on a tie, both sides keep their full colours.
        if (isRedColor()) {
            if (left > right) {
                leftColor = getResources().getColor(R.color.color_fe0068);
                rightColor = getResources().getColor(R.color.color_330448ff);
            } else if (left == right) {
                leftColor = getResources().getColor(R.color.color_fe0068);
                rightColor = getResources().getColor(R.color.color_0448ff);
            } else {
                leftColor = getResources().getColor(R.color.color_33fe0068);
                rightColor = getResources().getColor(R.color.color_0448ff);
            }
        } else {
            if (left > right) {
                leftColor = getResources().getColor(R.color.color_0448ff);
                rightColor = getResources().getColor(R.color.color_33fe0068);
            } else if (left == right) {
                leftColor = getResources().getColor(R.color.color_0448ff);
                rightColor = getResources().getColor(R.color.color_fe0068);
            } else {
                leftColor = getResources().getColor(R.color.color_330448ff);
                rightColor = getResources().getColor(R.color.color_fe0068);
            }
        }
        // The two drawables take mirrored radius arguments, so each bar is rounded only on its two
        // outer corners.
        Drawable left2Radius = new DrawableCreator.Builder().setCornersRadius(percent, 0, percent, 0).setSolidColor(leftColor).build();
        Drawable right2Radius = new DrawableCreator.Builder().setCornersRadius(0, percent, 0, percent).setSolidColor(rightColor).build();
        leftProgressView.setBackground(left2Radius);
        rightProgressView.setBackground(right2Radius);
    }

    public void setLeftColor(String leftColor) {
        this.leftColor = leftColor;
    }

    public void setOnlyShowValue(boolean onlyShowValue) {
        this.onlyShowValue = onlyShowValue;
    }

    private boolean isRedColor() {
        return TextUtils.equals(leftColor, "red");
    }
}
