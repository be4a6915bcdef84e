/*
 * Concrete string list for the bottom popup: each row inflates a simple item layout, shows its
 * string, and hides its divider on the last row so no line sits under the final entry.
 */
package net.brironor.bao.ui.global.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.brironor.bao.R;

public class BottomUpRecyclerStringDialog extends BottomUpRecyclerDialog<String> {

    public BottomUpRecyclerStringDialog(@NonNull Context context, List<String> items) {
        super(context, items);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated without attaching to the parent, as RecyclerView adds them itself.
        return new StringViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.dialog_recycler_item_up_view, parent, false));
    }

    @Override
    protected void bindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, String s) {
        if (holder instanceof StringViewHolder) {
            StringViewHolder viewHolder = (StringViewHolder) holder;
            viewHolder.valueText.setText(s);
            // Example: with two items, row 0 shows its divider and row 1 hides it.
            viewHolder.divider.setVisibility(isLastItem(position) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Holds the text view and divider looked up once per inflated row.
     */
    private class StringViewHolder extends RecyclerView.ViewHolder {
        public TextView valueText;
        public View divider;

        public StringViewHolder(@NonNull View itemView) {
            super(itemView);
            valueText = itemView.findViewById(R.id.tv_value);
            divider = itemView.findViewById(R.id.line);
        }
    }
}
