/*
 * Fills a FlowLayout with one child view per item of a BaseAdapter and rebuilds all children
 * whenever the adapter reports a data change. setAdapter moves the shared observer from the old
 * adapter to the new one, then rebuilds at once.
 */
package net.talnemex.bao.common.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;

import androidx.annotation.CallSuper;

public class AdapterFlowLayout extends FlowLayout {

    private BaseAdapter adapter;
    /**
     * One observer instance is shared by every adapter set here, so unregistering it from an old
     * adapter detaches exactly what was registered.
     */
    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onNotifyChange();
        }
    };

    public AdapterFlowLayout(Context context) {
        super(context);
    }

    public AdapterFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdapterFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Unregistering first stops a replaced adapter from still triggering rebuilds of this
        // layout.
        if (this.adapter != null && dataObserver != null)
            this.adapter.unregisterDataSetObserver(dataObserver);
        this.adapter = adapter;
        this.adapter.registerDataSetObserver(dataObserver);
        onNotifyChange();
    }

    @CallSuper
    public void onNotifyChange() {
        // Children are cleared before the adapter check, so with no adapter the layout ends empty.
        // Each view is requested with a null convertView, so the adapter makes a new view each
        // time; for a count of 3, three views are added in position order.
        removeAllViews();
        BaseAdapter adapter = this.adapter;
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View view = adapter.getView(i, null, this);
            view.getId();
            addView(view);
        }
    }
}
