/*
 * Shows a list of status rows, each a number with a caption beside it. The rows come from the
 * StatusItem list given to the constructor. The HF hooks create each row, bind it by position and
 * report the list size as the item count.
 */
package net.brironor.bao.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.zhibo8.adapter.HFAdapter;

public class GameStatusAdapter extends HFAdapter {
    private List<StatusItem> statusItems;

    public GameStatusAdapter(List<StatusItem> statusItems) {
        this.statusItems = statusItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        return new StatusViewHolder(LayoutInflater.from(getContext())
        .inflate(R.layout.adapter_game_status, parent, false));
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        // Reads from the list given to the constructor, so that list must not be null and needs an
        // entry at every bound position.
        StatusItem item = statusItems.get(position);
        StatusViewHolder itemHolder = (StatusViewHolder) holder;
        // String.valueOf is needed because setText(int) would treat the number as a string
        // resource id instead of displaying it.
        itemHolder.valueView.setText(String.valueOf(item.value));
        itemHolder.textView.setText(item.text);
    }

    @Override
    public int getItemCountHF() {
        return statusItems.size();
    }

    class StatusViewHolder extends RecyclerView.ViewHolder {

        TextView valueView;
        TextView textView;

        public StatusViewHolder(View itemView) {
            super(itemView);
            valueView = itemView.findViewById(R.id.tv_num);
            textView = itemView.findViewById(R.id.tv_desc);
        }
    }

    /**
     * Holds a number and its caption for one row; the fields are package-private so the adapter
     * can read them directly.
     */
    public static class StatusItem {
        int value;
        String text;

        public StatusItem(int value, String text) {
            this.value = value;
            this.text = text;
        }
    }

}
