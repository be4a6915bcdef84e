/*
 * Draws one stat row that compares a left value and a right value as two opposing weighted bars
 * under a title. setData shows the raw strings and parses them as floats, falling back to 0. Both
 * parsed values are added to form the weight sum of both progress layouts, and each value becomes
 * its own bar's weight. Bar colours depend on whether the left team is green and on which value is
 * larger. The larger side gets its full colour, the smaller side gets the 33-prefixed resource of
 * its colour, and equal values give both sides full colour.
 */
package net.brironor.bao.ui.detail.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nordemex.selector.drawable.DrawableCreator;
import com.nordemex.utils.DisplayUtils;

import net.brironor.bao.R;

import unnamed.FloatParser;

public class DoTaPlayerPerDataCell extends LinearLayout {

    private LinearLayout leftProgressLayout;
    private LinearLayout rightProgressLayout;
    private TextView leftValueText;
    private TextView rightValueText;
    private TextView titleText;
    private View leftProgressView;
    private View rightProgressView;

    public DoTaPlayerPerDataCell(Context context) {
        super(context);
        initView();
    }

    public DoTaPlayerPerDataCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DoTaPlayerPerDataCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.cell_dota_player_per_data, this);
        leftValueText = findViewById(R.id.tv_left_value);
        rightValueText = findViewById(R.id.tv_right_value);
        titleText = findViewById(R.id.tv_title);
        leftProgressLayout = findViewById(R.id.layout_left_progress);
        rightProgressLayout = findViewById(R.id.layout_right_progress);
        leftProgressView = findViewById(R.id.v_left_progress);
        rightProgressView = findViewById(R.id.v_right_progress);
    }

    /**
     * leftTeamColor only decides which side is green. The right side is always treated as the
     * opposite colour.
     */
    public void setData(String title, String left, String right, String leftTeamColor) {
        titleText.setText(title);
        leftValueText.setText(left);
        rightValueText.setText(right);

        float leftParseFloat = FloatParser.parserFloat(left, 0.0f);
        float rightParseFloat = FloatParser.parserFloat(right, 0.0f);

        // When both values are zero, both weights become 1. This avoids a zero weight sum, shows
        // the bars as equal, and sends the colouring to the equal branch.
        if (leftParseFloat == 0.0f && rightParseFloat == 0.0f) {
            leftParseFloat = 1.0f;
            rightParseFloat = 1.0f;
        }

        // For example, "30" and "10" give a weight sum of 40, with weights 30 and 10.
        float weightSum = leftParseFloat + rightParseFloat;
        leftProgressLayout.setWeightSum(weightSum);
        rightProgressLayout.setWeightSum(weightSum);

        LayoutParams leftProgressViewParam = (LayoutParams) leftProgressView.getLayoutParams();
        LayoutParams rightProgressViewParam = (LayoutParams) rightProgressView.getLayoutParams();
        leftProgressViewParam.weight = leftParseFloat;
        rightProgressViewParam.weight = rightParseFloat;
        // The weights are written straight into the existing LayoutParams, which does not trigger
        // a layout by itself, so a new layout is requested.
        leftProgressView.requestLayout();
        rightProgressView.requestLayout();

        Drawable leftDrawable;
        Drawable rightDrawable;

        // The two bars use complementary corner patterns with a 3dp radius.
        int radius = DisplayUtils.dipToPix(getContext(), 3);
        if (isGreenColor(leftTeamColor)) {
            // Green on the left and left larger: the left bar is full green and the right bar uses
            // the 33-prefixed red resource. The else branch below reverses this.
            if (leftParseFloat > rightParseFloat) {
                leftDrawable = new DrawableCreator.Builder()
                        .setCornersRadius(radius, 0, radius, 0)
                        .setSolidColor(getResources().getColor(R.color.color_40b379)).build();
                rightDrawable = new DrawableCreator.Builder()
                        .setCornersRadius(0, radius, 0, radius)
                        .setSolidColor(getResources().getColor(R.color.color_33ec516b)).build();
            } else if (leftParseFloat == rightParseFloat) {
                leftDrawable = new DrawableCreator.Builder()
                        .setCornersRadius(radius, 0, radius, 0)
                        .setSolidColor(getResources().getColor(R.color.color_40b379)).build();
                rightDrawable = new DrawableCreator.Builder()
                        .setCornersRadius(0, radius, 0, radius)
                        .setSolidColor(getResources().getColor(R.color.color_ec516b)).build();
            } else {
                leftDrawable = new DrawableCreator.Builder()
                        .setCornersRadius(radius, 0, radius, 0)
                        .setSolidColor(getResources().getColor(R.color.color_3340b379)).build();
                rightDrawable = new DrawableCreator.Builder()
                        .setCornersRadius(0, radius, 0, radius)
                        .setSolidColor(getResources().getColor(R.color.color_ec516b)).build();
            }

        } else {
            // The left side is red here, including when leftTeamColor is null. The branches mirror
            // the green case, with red on the left.
            if (leftParseFloat > rightParseFloat) {
                leftDrawable = new DrawableCreator.Builder()
                        .setCornersRadius(radius, 0, radius, 0)
                        .setSolidColor(getResources().getColor(R.color.color_ec516b)).build();
                rightDrawable = new DrawableCreator.Builder()
                        .setCornersRadius(0, radius, 0, radius)
                        .setSolidColor(getResources().getColor(R.color.color_3340b379)).build();
            } else if (leftParseFloat == rightParseFloat) {
                leftDrawable = new DrawableCreator.Builder()
                        .setCornersRadius(radius, 0, radius, 0)
                        .setSolidColor(getResources().getColor(R.color.color_ec516b)).build();
                rightDrawable = new DrawableCreator.Builder()
                        .setCornersRadius(0, radius, 0, radius)
                        .setSolidColor(getResources().getColor(R.color.color_40b379)).build();
            } else {
                leftDrawable = new DrawableCreator.Builder()
                        .setCornersRadius(radius, 0, radius, 0)
                        .setSolidColor(getResources().getColor(R.color.color_33ec516b)).build();
                rightDrawable = new DrawableCreator.Builder()
                        .setCornersRadius(0, radius, 0, radius)
                        .setSolidColor(getResources().getColor(R.color.color_40b379)).build();

            }
        }

        leftProgressView.setBackground(leftDrawable);
        rightProgressView.setBackground(rightDrawable);


    }

    private boolean isGreenColor(String type) {
        return TextUtils.equals(type, "green");
    }
}
