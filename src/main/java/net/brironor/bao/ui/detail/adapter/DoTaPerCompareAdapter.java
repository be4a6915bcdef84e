/*
 * Shows one comparison cell per entry, handing the cell the label, the raw left and right values
 * and the data type shared by all rows. No parsing happens here; the cell decides how the values
 * are shown.
 */
package net.brironor.bao.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.entity.dota.DoTaCompareBean;
import net.brironor.bao.ui.detail.view.DoTaPlayerPerDataCell;
import net.brironor.bao.zhibo8.adapter.HFAdapter;

public class DoTaPerCompareAdapter extends HFAdapter {

    private List<DoTaCompareBean> compares;
    private String dataType;

    public DoTaPerCompareAdapter(List<DoTaCompareBean> compares, String dataType) {
        this.compares = compares;
        this.dataType = dataType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_per_compare, parent, false);
        return new PerCompareViewHolder(view);
    }

    @Override
    public void onBindViewHolderHF(final RecyclerView.ViewHolder holder, int position) {
        PerCompareViewHolder viewHolder = (PerCompareViewHolder) holder;
        DoTaCompareBean bean = compares.get(position);
        // The values are passed as the bean holds them, and dataType is the same for every row.
        viewHolder.cellView.setData(bean.getLabel(), bean.getLeft(), bean.getRight(), dataType);
    }

    @Override
    public int getItemCountHF() {
        return compares.size();
    }


    private static class PerCompareViewHolder extends RecyclerView.ViewHolder {

        DoTaPlayerPerDataCell cellView;

        public PerCompareViewHolder(View itemView) {
            super(itemView);
            // The layout's cell_container view must be a DoTaPlayerPerDataCell, since the field is
            // typed as one.
            cellView = itemView.findViewById(R.id.cell_container);

        }
    }
}
