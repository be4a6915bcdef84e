/*
 * Binds team comparison rows into a GridViewLayout. Each row is drawn by a TwoColumnarView from a
 * DoTaCompareBean's left and right values, their descriptions and a label. The colorMode passed at
 * construction decides which of two fixed color resources goes on the left side, and the same
 * choice applies to every row.
 */
package net.brironor.bao.ui.detail.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import net.brironor.bao.R;
import net.brironor.bao.entity.dota.DoTaCompareBean;
import net.brironor.bao.view.TwoColumnarView;
import net.talnemex.bao.common.widget.GridViewLayout;

public class TeamHistogramAdapter extends GridViewLayout.GridViewLayoutAdapter {
    private final int leftColor;
    private final int rightColor;
    private String colorMode;

    public TeamHistogramAdapter(Context context, String colorMode) {
        super(context);
        this.colorMode = colorMode;
        // These are resource ids, not resolved color values. They are passed to the view as they
        // are.
        leftColor = R.color.color_40b379;
        rightColor = R.color.color_ec516b;
    }

    @Override
    protected GridViewLayout.ViewHolder createViewHolder(View itemView) {
        return new TeamHistogramViewHolder(getContext(), itemView);
    }

    @Override
    protected void bindViewHolder(GridViewLayout.ViewHolder viewHolder, int position) {
        // Each element of getData() must be a non-null DoTaCompareBean. Otherwise either the cast
        // or the getters throw.
        DoTaCompareBean compareBean = (DoTaCompareBean) getData().get(position);
        TeamHistogramViewHolder holder = (TeamHistogramViewHolder) viewHolder;
        holder.histogramView.setText(compareBean.getLeft(), compareBean.getRight(), compareBean.getLeft_desc(), compareBean.getRight_desc(), compareBean.getLabel());
        // Only the exact string "green" keeps leftColor on the left. Any other mode, including
        // null, swaps the two colors.
        if (TextUtils.equals(colorMode, "green")) {
            holder.histogramView.setBackgroundColor(leftColor, rightColor);
        } else {
            holder.histogramView.setBackgroundColor(rightColor, leftColor);
        }
        // reDraw runs after this row's values and colors are set. The typeface and the bottom line
        // height are applied after it.
        holder.histogramView.reDraw();
        holder.histogramView.setNumTextTypeFace(Typeface.DEFAULT);
        holder.histogramView.setBottomLineHeight(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_dota_team_histogram;
    }

    private static class TeamHistogramViewHolder extends GridViewLayout.ViewHolder {
        TwoColumnarView histogramView;

        public TeamHistogramViewHolder(Context context, View itemView) {
            super(context, itemView);
            // The view is looked up once for each cell and reused on every bind.
            histogramView = (TwoColumnarView) itemView.findViewById(R.id.columnar_view);
        }

        @Override
        protected void initView() {

        }
    }
}
