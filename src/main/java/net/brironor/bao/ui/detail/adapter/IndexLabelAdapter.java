/*
 * Renders a row of tab labels from a list of strings for an Indicator and tracks one selected
 * position. getView styles each label by its place in the row and by whether it is selected. A tap
 * updates the selection, redraws every label through notifyDataSetChanged and then reports the new
 * position to the listener. setCurPosition also redraws, but it never calls the listener.
 */
package net.brironor.bao.ui.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.shizhefei.view.indicator.Indicator;

import java.util.List;

import net.brironor.bao.R;

public class IndexLabelAdapter extends Indicator.IndicatorAdapter {

    private List<String> tabNames;

    protected String host;
    protected String visit;

    private int currentPosition;
    private int leftBackground;
    private int rightBackground;
    private int middleBackground;
    private int selectedTextColor, normalTextColor;

    private LayoutInflater inflater;

    private OnItemClickListener onItemClickListener;

    public IndexLabelAdapter(List<String> tabNames) {
        this.tabNames = tabNames;

    }

    @Override
    public int getCount() {
        // A null list counts as zero tabs, so notifyData(null) empties the indicator.
        return tabNames == null ? 0 : tabNames.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // inflater also marks whether setup has run: the colors and background ids are loaded
        // once, from the first parent's context.
        if (inflater == null) {
            Context context = parent.getContext();
            inflater = LayoutInflater.from(context);
            selectedTextColor = context.getResources().getColor(R.color.text_color_ffffff);
            normalTextColor = context.getResources().getColor(R.color.text_color_a3a9b8);

            leftBackground = R.drawable.index_label_left_circle_check;
            rightBackground = R.drawable.index_label_right_circle_check;
            middleBackground = R.drawable.index_label_rectangle_check;
        }

        // A new view is inflated on every call and convertView is not reused; the layout's root
        // must be a CheckedTextView for the cast below.
        convertView = inflater.inflate(getItemLayoutId(), parent, false);
        CheckedTextView checkedTextView = (CheckedTextView) convertView;
        checkedTextView.setText(tabNames.get(position));
        // The first-position check runs before the last-position check, so a single tab gets the
        // left background; three tabs get left, middle, right.
        if (position == 0) {
            checkedTextView.setBackgroundResource(leftBackground);
        } else if (position == tabNames.size() - 1) {
            checkedTextView.setBackgroundResource(rightBackground);
        } else {
            checkedTextView.setBackgroundResource(middleBackground);
        }
        if (position == currentPosition) {
            checkedTextView.setTextColor(selectedTextColor);
            checkedTextView.setChecked(true);
        } else {
            checkedTextView.setTextColor(normalTextColor);
            checkedTextView.setChecked(false);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection changes before the redraw, so the tapped label is drawn as
                // selected and the listener receives the updated position.
                currentPosition = position;
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(currentPosition);
                }
            }
        });

        return convertView;
    }

    public void setCurPosition(int position) {
        this.currentPosition = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void notifyData(List<String> tabNames) {
        this.tabNames = tabNames;
        this.notifyDataSetChanged();
    }


    public String getCurrentTabName() {
        if (tabNames == null) {
            return "";
        }
        // Returns an empty string when the list is null or the selection is past its end, e.g.
        // position 3 after notifyData shrinks the list to 2 items.
        if (currentPosition >= tabNames.size()) {
            return "";
        }
        return tabNames.get(currentPosition);
    }

    public String getTabName(int position) {
        if (tabNames == null) {
            return "";
        }
        if (position >= tabNames.size()) {
            return "";
        }
        return tabNames.get(position);
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setVisit(String visit) {
        this.visit = visit;
    }

    protected int getItemLayoutId() {
        return R.layout.item_index_label;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }
}
