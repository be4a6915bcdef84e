/*
 * Shows one KOGPlayerPerDataCell for each VsCompareBean in the list. Every cell gets the same left
 * colour and value-only flag from the adapter, followed by its own compare data. There are two
 * constructors, and the shorter one leaves the flag false.
 */
package net.brironor.bao.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.entity.kog.KOGDataBean;
import net.brironor.bao.ui.detail.view.KOGPlayerPerDataCell;
import net.brironor.bao.zhibo8.adapter.HFAdapter;

public class KOGPerCompareAdapter extends HFAdapter {

    private List<KOGDataBean.VsCompareBean> compares;
    private String leftColor;
    /**
     * False unless the three-argument constructor is used.
     */
    private boolean onlyShowValue;

    public KOGPerCompareAdapter(List<KOGDataBean.VsCompareBean> compares, String leftColor) {
        this.compares = compares;
        this.leftColor = leftColor;
    }

    public KOGPerCompareAdapter(List<KOGDataBean.VsCompareBean> compares, String leftColor, boolean onlyShowValue) {
        this.compares = compares;
        this.leftColor = leftColor;
        this.onlyShowValue = onlyShowValue;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_kog_per_compare, parent, false);
        return new CompareViewHolder(view);
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        CompareViewHolder compareViewHolder = (CompareViewHolder) holder;
        KOGDataBean.VsCompareBean data = compares.get(position);
        // The colour and the flag are set on every bind, always before setUp(data), so a recycled
        // cell is given the adapter's settings before it is filled with new data.
        compareViewHolder.cell.setLeftColor(leftColor);
        compareViewHolder.cell.setOnlyShowValue(onlyShowValue);
        compareViewHolder.cell.setUp(data);
    }

    @Override
    public int getItemCountHF() {
        return compares.size();
    }

    private static class CompareViewHolder extends RecyclerView.ViewHolder {

        KOGPlayerPerDataCell cell;

        public CompareViewHolder(View itemView) {
            super(itemView);
            // The cell is the view with id cell_container inside the inflated row layout.
            cell = itemView.findViewById(R.id.cell_container);
        }
    }
}
