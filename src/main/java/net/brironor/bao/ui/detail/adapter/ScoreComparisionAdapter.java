/*
 * Renders stat comparison rows, each a label between two bar-style views whose fill shows each
 * side's share of the combined value and whose colours mark the larger side. Colours are resolved
 * once in the constructor. The list is held by reference, and its size is the row count reported
 * through the HFAdapter hooks.
 */
package net.brironor.bao.ui.detail.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.entity.detail.data.GameCompareBean;
import net.brironor.bao.view.progress.RectProgressTextView;
import net.brironor.bao.zhibo8.adapter.HFAdapter;

public class ScoreComparisionAdapter extends HFAdapter {

    private List<GameCompareBean> items;
    private int redColor, grayColor;
    private int blueColor;
    private int darkTextColor, lightTextColor;

    public ScoreComparisionAdapter(Context context, List<GameCompareBean> items) {
        this.items = items;
        Resources resources = context.getResources();
        redColor = resources.getColor(R.color.color_ff4f4f);
        grayColor = resources.getColor(R.color.color_eaeaea);
        blueColor = resources.getColor(R.color.color_3d73f3);
        darkTextColor = resources.getColor(R.color.text_color_242424);
        lightTextColor = resources.getColor(R.color.text_color_a3a9b8);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        return new ScoreViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.adapter_score_comparision, parent, false));
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int pos) {
        GameCompareBean item = items.get(pos);
        ScoreViewHolder vh = (ScoreViewHolder) holder;
        // Values that fail to parse as numbers count as 0. The /100 scaling cancels out in the
        // ratio: left "60" and right "40" give 0.6 and 0.4, a sum of 1.0, and so progress l = 0.6
        // and r = 0.4. When the sum is 0, both shares fall back to 0 instead of dividing by zero.
        float left = 0, right = 0, sum;
        try {
            left = (float) (Float.valueOf(item.getLeft()) / 100.0);
        } catch (NumberFormatException ignored) {
        }
        try {
            right = (float) (Float.valueOf(item.getRight()) / 100.0);
        } catch (NumberFormatException ignored) {
        }
        sum = left + right;
        float l = sum != 0 ? left / sum : 0;
        float r = sum != 0 ? right / sum : 0;

        // With equal values both bars are gray with light text. When the right side is larger, the
        // right bar turns blue with dark text and the left stays light. When the left side is
        // larger (60 vs 40 above), the left bar turns red with dark text and the right stays gray
        // with light text.
        int leftBgColor = grayColor, rightBgColor = grayColor;
        int leftTextColor = lightTextColor, rightTextColor = darkTextColor;
        if (left == right) {
            rightTextColor = lightTextColor;
        } else if (left < right) {
            rightBgColor = blueColor;
        } else {
            leftBgColor = redColor;
            leftTextColor = darkTextColor;
            rightTextColor = lightTextColor;
        }
        // The labels shown come from the separate show-text fields, not from the parsed numbers,
        // so their formatting has no effect on the bars.
        vh.leftScoreView.setText(item.getLeftShowText());
        vh.leftScoreView.setColor(leftBgColor);
        vh.leftScoreView.setTextColor(leftTextColor);
        vh.leftScoreView.setProgress(l);

        vh.rightScoreView.setText(item.getRightShowText());
        vh.rightScoreView.setColor(rightBgColor);
        vh.rightScoreView.setTextColor(rightTextColor);
        vh.rightScoreView.setProgress(r);

        vh.scoreNameView.setText(item.getLabel());
    }

    @Override
    public int getItemCountHF() {
        return items.size();
    }

    class ScoreViewHolder extends RecyclerView.ViewHolder {
        RectProgressTextView leftScoreView;
        RectProgressTextView rightScoreView;
        TextView scoreNameView;

        public ScoreViewHolder(View itemView) {
            super(itemView);
            leftScoreView = itemView.findViewById(R.id.tv_left_score);
            rightScoreView = itemView.findViewById(R.id.tv_right_score);
            scoreNameView = itemView.findViewById(R.id.tv_score_name);
        }
    }
}
