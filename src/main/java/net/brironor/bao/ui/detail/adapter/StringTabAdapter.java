/*
 * Supplies text tabs to a shizhefei Indicator, one CheckedTextView for each label, and tracks
 * which tab is selected. Clicking a tab records its index and asks the indicator to rebuild every
 * tab, so only that tab shows the checked color and checked state. It then reports the index to
 * the registered listener. The colors and the layout come from three overridable getters that
 * return resource ids.
 */
package net.brironor.bao.ui.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import net.brironor.bao.R;

/**
 * 菜单条目指示器适配器
 */

public class StringTabAdapter extends com.shizhefei.view.indicator.Indicator.IndicatorAdapter {
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first tab is checked until a click changes it. notifyData leaves this
     * value unchanged.
     */
    private int selectedIndex;
    private String[] labels;
    private int checkedTextColor;
    private int uncheckedTextColor;
    private OnItemClickListener itemClickListener;

    public StringTabAdapter(String[] labels) {
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return labels != null ? labels.length : 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // The inflater and both colors are resolved once, on the first call, using the first
        // parent's context. The color ids are read only at that moment.
        if (inflater == null) {
            Context context = parent.getContext();
            inflater = LayoutInflater.from(context);
            checkedTextColor = context.getResources().getColor(getCheckedTextColor());
            uncheckedTextColor = context.getResources().getColor(getUnCheckedTextColor());
        }
        // A new view is inflated on every call and convertView is ignored. The layout root must be
        // a CheckedTextView, or the cast below fails.
        convertView = inflater.inflate(getLayoutId(), parent, false);
        CheckedTextView checkedTextView = (CheckedTextView) convertView;
        checkedTextView.setText(labels[position]);
        if (position == selectedIndex) {
            checkedTextView.setTextColor(checkedTextColor);
            checkedTextView.setChecked(true);
        } else {
            checkedTextView.setTextColor(uncheckedTextColor);
            checkedTextView.setChecked(false);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is stored before notifying, so the rebuilt tabs read the new
                // selection. The listener is told afterwards.
                selectedIndex = position;
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(selectedIndex);
                }
            }
        });
        return convertView;
    }

    public int getCurrentSelectedIndex() {
        return selectedIndex;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void notifyData(String[] labels) {
        // Swaps in the new labels and rebuilds the tabs without resetting the selected index.
        this.labels = labels;
        notifyDataSetChanged();

    }

    public int getCheckedTextColor() {
        return R.color.text_color_0448ff;
    }

    public int getLayoutId() {
        return R.layout.item_data_label2;
    }

    public int getUnCheckedTextColor() {
        return R.color.text_color_a3a9b8;
    }


    public interface OnItemClickListener {
        void onItemClick(int selectIndex);
    }
}
