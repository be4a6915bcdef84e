/*
 * Draws one comparison row per entry: a label, left and right descriptions, and two colored bars
 * that split a LinearLayout by the entry's left and right values. The weights, a transparent gap
 * between the bars and the corner shapes are all set on each bind. Any exception during binding is
 * printed, and the row stays partly bound.
 */
package net.brironor.bao.ui.detail.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nordemex.selector.drawable.DrawableCreator;
import com.nordemex.utils.DisplayUtils;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.entity.dota.DoTaCompareBean;
import net.brironor.bao.zhibo8.adapter.HFAdapter;

import unnamed.FloatParser;

public class DoTaHeaderMatchCompareAdapter extends HFAdapter {


    private List<DoTaCompareBean> compares;

    /**
     * Colors for the left and right bars, the same for every row.
     */
    private int leftColor;
    private int rightColor;

    public DoTaHeaderMatchCompareAdapter(List<DoTaCompareBean> compares, int leftColor, int rightColor) {
        this.compares = compares;
        this.leftColor = leftColor;
        this.rightColor = rightColor;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_dota_match_compare, parent, false);
        return new MatchCompareViewHolder(view);
    }

    @Override
    public void onBindViewHolderHF(final RecyclerView.ViewHolder holder, int position) {
        try {
            MatchCompareViewHolder viewHolder = (MatchCompareViewHolder) holder;
            DoTaCompareBean bean = compares.get(position);
            viewHolder.titleView.setText(bean.getLabel());
            viewHolder.leftValue.setText(bean.getLeft_desc());
            viewHolder.rightValue.setText(bean.getRight_desc());
            // Values are parsed as floats with 0 passed as the default; the text shows the
            // description fields, not these numbers.
            float left = FloatParser.parserFloat(bean.getLeft(), 0);
            float right = FloatParser.parserFloat(bean.getRight(), 0);
            // Two zero values would give weights that sum to zero, so both become 1 for an even
            // split.
            if (left == 0 && right == 0) {
                left = 1;
                right = 1;
            }
            // For example, left 30 and right 10 give weights 30 and 10 with a sum of 40, so the
            // left bar takes three quarters of the width.
            float allCount = left + right;
            LinearLayout.LayoutParams leftLayout = (LinearLayout.LayoutParams) viewHolder.leftProgress.getLayoutParams();
            LinearLayout.LayoutParams rightLayout = (LinearLayout.LayoutParams) viewHolder.rightProgress.getLayoutParams();
            leftLayout.weight = left;
            rightLayout.weight = right;
            // The weight sum equals the total of both sides, so each weight is that side's share.
            viewHolder.valueLayout.setWeightSum(allCount);
            // ColorDrawable reports no intrinsic width by default, and LinearLayout sizes dividers
            // by it, so this override makes a 2 dp transparent gap between the bars.
            ColorDrawable dividerDrawable1 = new ColorDrawable(Color.TRANSPARENT) {
                @Override
                public int getIntrinsicWidth() {
                    return DisplayUtils.dipToPix(getContext(), 2);
                }
            };
            viewHolder.valueLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            viewHolder.valueLayout.setDividerDrawable(dividerDrawable1);
            float radius = DisplayUtils.dipToPix(getContext(), 3);
            // A side that holds the whole total (the other side is 0) gets all four corners
            // rounded, since the other bar has no width; otherwise the two bars use mirrored
            // partial corner sets.
            Drawable leftBg = left == allCount ? new DrawableCreator.Builder().setCornersRadius(radius, radius, radius,
                    radius).setSolidColor(leftColor).build() :
                    new DrawableCreator.Builder().setCornersRadius(radius, 0, radius, 0).setSolidColor(leftColor).build();
            viewHolder.leftProgress.setBackground(leftBg);

            Drawable rightBg = right == allCount ? new DrawableCreator.Builder().setCornersRadius(radius, radius, radius,
                    radius).setSolidColor(rightColor).build() :
                    new DrawableCreator.Builder().setCornersRadius(0, radius, 0, radius).setSolidColor(rightColor).build();
            viewHolder.rightProgress.setBackground(rightBg);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCountHF() {
        return compares.size();
    }

    private static class MatchCompareViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        View leftProgress;
        View rightProgress;
        TextView leftValue;
        TextView rightValue;
        LinearLayout valueLayout;

        public MatchCompareViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            leftProgress = itemView.findViewById(R.id.v_left_progress);
            rightProgress = itemView.findViewById(R.id.v_right_progress);
            leftValue = itemView.findViewById(R.id.tv_left_value);
            rightValue = itemView.findViewById(R.id.tv_right_value);
            valueLayout = itemView.findViewById(R.id.layout_value);
        }
    }
}
