/*
 * Backs a list of feedback problem types with single-choice selection: each row is inflated as a
 * TextView showing the type name and is marked selected when its key equals the stored key.
 * Clicking a row stores that row's key, redraws every row through notifyDataSetChanged, then
 * forwards the click to the listener given at construction, so that listener can already read the
 * new key through getSelectKey.
 */
package net.brironor.bao.ui.menu.adater;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.entity.FeedbackBean;

public class  FeedbackTypeAdapter extends BaseAdapter implements View.OnClickListener {
    public List<FeedbackBean.TypeItem> items = new ArrayList<>();
    private LayoutInflater inflater;
    private String selectKey;
    private View.OnClickListener itemClickListener;

    /**
     * Copies the given items into the adapter's own list, so a null argument leaves it empty and
     * later changes to the caller's list are not seen here.
     */
    public FeedbackTypeAdapter(List<FeedbackBean.TypeItem> items, View.OnClickListener onClickListener) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        this.itemClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.layout_feedback_type_item, parent, false);
        if (view instanceof TextView) {
            FeedbackBean.TypeItem item = items.get(position);
            // Selection is matched by key, not by position, so it survives reordering; before any
            // click the stored key is null and no row with a non-null key is selected.
            view.setSelected(TextUtils.equals(item.key, selectKey));
            ((TextView) view).setText(item.name);
            view.setOnClickListener(this);
            // The tag carries the item so onClick can recover which type was tapped.
            view.setTag(item);
        }
        return view;
    }

    /**
     * 获取选中的问题类型key
     */
    public String getSelectKey() {
        return selectKey;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof FeedbackBean.TypeItem) {
            selectKey = ((FeedbackBean.TypeItem) tag).key;
            notifyDataSetChanged();
            if (itemClickListener != null) {
                itemClickListener.onClick(v);
            }
        }
    }
}
