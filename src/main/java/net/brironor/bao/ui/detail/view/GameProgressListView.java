/*
 * Builds a vertical stack of two-sided comparison rows, each pairing a left value and a right
 * value under a label. setData hands the three lists to a private BaseAdapter, then asks it for
 * one freshly inflated row per label and adds each row directly to this LinearLayout, so no view
 * recycling takes place. Each row splits a left bar and a right bar by LayoutParams weight
 * according to the numeric share of each side, colours the stronger side, and fills five text
 * fields. Layout, colours, rounding and winner highlighting come from the protected hooks, which
 * init reads once during construction, so an override must not depend on subclass fields, which
 * are not yet set at that point.
 */
package net.brironor.bao.ui.detail.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nordemex.utils.DisplayUtils;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.entity.detail.data.GamePositionCompareAllData;

import unnamed.CollectionUtils;

/**
 * 游戏 view 列表
 */
public class GameProgressListView extends LinearLayout {

    /**
     * Created once in init and reused by every setData call; it holds the resource ids and flags
     * chosen by the hooks.
     */
    private ProgressAdapter adapter;

    public GameProgressListView(Context context) {
        this(context, null);
    }

    public GameProgressListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameProgressListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs while this class is still being constructed, so overridden hooks are called before
        // a subclass constructor body has run.
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // Passes resource ids, not resolved colours; the adapter keeps its own default for any id
        // that is zero or negative.
        adapter = new ProgressAdapter(getAdapterLayout(), getColorRed(), getColorBlue(), getColorGray(),
                getTxtBright(), getTxtGray(), isRoundedBackground(), isHighlightWinner());
    }

    public void setData(List<GamePositionCompareAllData.ProgressItem> left,
                        List<GamePositionCompareAllData.ProgressItem> right,
                        List<String> labels) {
        // Clears earlier rows so that a second setData replaces the rows instead of appending to
        // them.
        removeAllViews();


        adapter.setData(left, right, labels);
        // The row count follows labels alone; left and right must hold at least as many items,
        // because getView indexes all three lists by the same position.
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // A null convertView forces a new inflate each time, and passing this as parent
            // supplies the Context; getView returns null only when parent is null.
            View view = adapter.getView(i, null, this);
            if (view != null) addView(view);
        }
    }

    /**
     * 控制背景是否需要圆角
     */
    protected boolean isRoundedBackground() {
        return true;
    }

    /**
     * 判断胜负
     */
    protected boolean isHighlightWinner() {
        return true;
    }

    /**
     * The row layout must contain every view id that getView looks up: both progress bars, their
     * filler views and tv_value1 to tv_value5.
     */
    protected int getAdapterLayout() {
        return R.layout.layout_vertical_progress_item;
    }

    /**
     * 获取红色
     */
    protected int getColorRed() {
        return R.color.color_ff4f4f;
    }

    /**
     * 获取蓝色
     */
    protected int getColorBlue() {
        return R.color.color_3d73f3;
    }

    /**
     * 获取灰色
     */
    protected int getColorGray() {
        return R.color.color_eaeaea;
    }

    /**
     * 获取亮色文字
     */
    protected int getTxtBright() {
        return R.color.text_color_242424;
    }

    /**
     * 获取灰色文字
     */
    protected int getTxtGray() {
        return R.color.text_color_a3a9b8;
    }

    /**
     * Used only as a row factory by setData; getItem and getItemId are fixed stubs because nothing
     * here reads them.
     */
    private static class ProgressAdapter extends BaseAdapter {

        private List<GamePositionCompareAllData.ProgressItem> leftItems;
        private List<GamePositionCompareAllData.ProgressItem> rightItems;

        private List<String> labels;

        /**
         * Created lazily from the first parent's Context and then reused for later rows.
         */
        private LayoutInflater inflater;

        private boolean roundedBackground;
        private boolean highlightWinner;

        /**
         * These defaults match the outer hooks' return values and are kept when the constructor
         * receives a non-positive id.
         */
        private int colorRed = R.color.color_ff4f4f;
        private int colorBlue = R.color.color_3d73f3;
        private int colorGray = R.color.color_eaeaea;

        private int textBright = R.color.text_color_242424;
        private int textGray = R.color.text_color_a3a9b8;

        private int layoutRes = R.layout.layout_vertical_progress_item;

        public ProgressAdapter(int layoutRes, int colorRed, int colorBlue, int colorGray,
                               int textBright, int textGray,
                               boolean roundedBackground, boolean highlightWinner) {
            // Only positive ids replace the defaults, so a hook returning 0 leaves the default in
            // place.
            if (layoutRes > 0) this.layoutRes = layoutRes;
            if (colorRed > 0) this.colorRed = colorRed;
            if (colorBlue > 0) this.colorBlue = colorBlue;
            if (colorGray > 0) this.colorGray = colorGray;

            if (textBright > 0) this.textBright = textBright;
            if (textGray > 0) this.textGray = textGray;


            this.roundedBackground = roundedBackground;
            this.highlightWinner = highlightWinner;
        }

        public void setData(List<GamePositionCompareAllData.ProgressItem> left,
                            List<GamePositionCompareAllData.ProgressItem> right,
                            List<String> labels) {
            // Stores the caller's list references as they are; getView reads them later by
            // position.
            this.leftItems = left;
            this.rightItems = right;
            this.labels = labels;
        }

        @Override
        public int getCount() {
            return CollectionUtils.getListSize(labels);
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (parent == null) return null;
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }

            // Inflating with a null root leaves the row without parent layout params until addView
            // assigns them; the inner views keep the params from XML.
            View contentView = inflater.inflate(layoutRes, null);
            GamePositionCompareAllData.ProgressItem left = leftItems.get(position);
            GamePositionCompareAllData.ProgressItem right = rightItems.get(position);

            View leftProgress = contentView.findViewById(R.id.left_progress_view);
            View leftOther = contentView.findViewById(R.id.left_progress_other);

            View rightProgress = contentView.findViewById(R.id.right_progress_view);
            View rightOther = contentView.findViewById(R.id.right_progress_other);

            // leftValue stays 0 unless both values parse, and rightValue is set to 0 in the catch,
            // so a failed parse compares as 0 against 0.
            float leftValue = 0;
            float rightValue;

            try {
                // Strips every percent sign before parsing, for example "60%" becomes 60.0; a
                // non-numeric value throws and jumps to the catch, leaving the bar weights as
                // inflated.
                float parsedLeft = Float.parseFloat(left.value.replaceAll("%",""));
                rightValue = Float.parseFloat(right.value.replaceAll("%",""));

                // LayoutParams here resolves to LinearLayout.LayoutParams, so each bar and its
                // filler must sit inside a LinearLayout in the row layout.
                LayoutParams leftP = (LayoutParams) leftProgress.getLayoutParams();
                LayoutParams leftOP = (LayoutParams) leftOther.getLayoutParams();
                LayoutParams rightP = (LayoutParams) rightProgress.getLayoutParams();
                LayoutParams rightOP = (LayoutParams) rightOther.getLayoutParams();
                // For left 60 and right 40, total is 100: the left bar gets weight 0.6 and its
                // filler 0.4, the right bar 0.4 and its filler 0.6, so each bar fills its share of
                // its own half.
                float total = parsedLeft + rightValue;
                if (total != 0) {
                    leftP.weight = parsedLeft / total;
                    leftOP.weight = 1 - leftP.weight;
                    rightP.weight = rightValue / total;
                    rightOP.weight = 1 - rightP.weight;
                } else {
                    // When both values are 0, both bars shrink to zero weight while the fillers
                    // keep their XML weights, which avoids dividing by zero.
                    leftP.weight = 0;
                    rightP.weight = 0;
                }
                // Assigned only after both parses succeed, so a right-side parse failure also
                // leaves leftValue at 0.
                leftValue = parsedLeft;
            } catch (Exception ex) {
                rightValue = 0;
            }

            // By default the left side is highlighted in red with bright text and the right side
            // stays gray; the checks below may swap this.
            int highlightLeftColor = colorRed;
            int highlightRightColor = colorGray;
            int leftTxtColor = textBright;
            int rightTxtColor = textGray;

            if (highlightWinner) {
                // 判断左强右弱
                if (TextUtils.equals(left.value, right.value)) {
                    highlightLeftColor = colorGray;
                    leftTxtColor = textGray;
                } else if (leftValue < rightValue) {
                    highlightLeftColor = colorGray;
                    highlightRightColor = colorBlue;
                    leftTxtColor = textGray;
                    rightTxtColor = textBright;
                }
            }

            // Rounded mode rounds only the outer corners of each bar: the left bar's left edge and
            // the right bar's right edge.
            if (roundedBackground) {
                // getColor resolves the stored resource id into an actual colour value before it
                // reaches the drawable.
                leftProgress.setBackground(createBngDrawable(parent.getContext(), parent.getContext().getResources().getColor(highlightLeftColor), true));
                rightProgress.setBackground(createBngDrawable(parent.getContext(), parent.getContext().getResources().getColor(highlightRightColor), false));
            } else {
                leftProgress.setBackgroundColor(parent.getContext().getResources().getColor(highlightLeftColor));
                rightProgress.setBackgroundColor(parent.getContext().getResources().getColor(highlightRightColor));
            }

            // The text slots run left to right: left display text, left extra value, the label,
            // right extra value, then right display text; the label always uses the bright colour.
            setTextValue(contentView, R.id.tv_value1, left.getShowText(), leftTxtColor);
            setTextValue(contentView, R.id.tv_value2, left.value_ext, leftTxtColor);
            setTextValue(contentView, R.id.tv_value3, labels.get(position), textBright);

            setTextValue(contentView, R.id.tv_value4, right.value_ext, rightTxtColor);
            setTextValue(contentView, R.id.tv_value5, right.getShowText(), rightTxtColor);

            return contentView;
        }

        /**
         * The id must exist in the row layout; the colour argument is a resource id that is
         * resolved against the row's Context.
         */
        private void setTextValue(View contentView, int resId, String text, int colorRes) {
            TextView tv = contentView.findViewById(resId);
            tv.setText(text);
            tv.setTextColor(contentView.getContext().getResources().getColor(colorRes));
        }

        /**
         * GradientDrawable reads corner radii as x,y pairs in the order top-left, top-right,
         * bottom-right, bottom-left; the left bar rounds top-left and bottom-left by 3dp, and the
         * right bar rounds top-right and bottom-right.
         */
        private Drawable createBngDrawable(Context context, int color, boolean isLeft) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);

            if (isLeft) {
                drawable.setCornerRadii(new float[]{DisplayUtils.dipToPix(context, 3), DisplayUtils.dipToPix(context, 3),
                        0, 0,
                        0, 0,
                        DisplayUtils.dipToPix(context, 3), DisplayUtils.dipToPix(context, 3)});
            } else {

                drawable.setCornerRadii(new float[]{0, 0,
                        DisplayUtils.dipToPix(context, 3), DisplayUtils.dipToPix(context, 3),
                        DisplayUtils.dipToPix(context, 3), DisplayUtils.dipToPix(context, 3),
                        0, 0});
            }

            drawable.setColor(color);
            return drawable;
        }

    }
}
