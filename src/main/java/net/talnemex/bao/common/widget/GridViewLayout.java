/*
 * Shows one equal-width cell per adapter item in a horizontal row. setAdapter links the adapter
 * back to this layout, and the adapter's replaceAll then calls refresh. refresh drops every cell
 * and inflates, wraps and binds a new one for each data item. Each cell gets width 0 and weight 1,
 * so LinearLayout splits the row evenly: three items in a 300px row get 100px each.
 */
package net.talnemex.bao.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 等宽格子布局：适配器的每一项占一格，所有格子在一行内平分宽度。
 * 适配器数据变化（replaceAll）后重新生成所有格子。
 */
public class GridViewLayout extends LinearLayout {

    private GridViewLayoutAdapter adapter;

    public GridViewLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public GridViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public GridViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setAdapter(GridViewLayoutAdapter adapter) {
        // The old adapter is detached so its later replaceAll calls no longer rebuild this layout.
        if (this.adapter != null) {
            this.adapter.layout = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.layout = this;
        }
        // refresh also runs for a null adapter, which just clears all cells.
        refresh();
    }

    void refresh() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Inflating against this parent without attaching lets the item XML's layout
            // attributes resolve. addView then replaces those params with the weighted ones.
            View itemView = inflater.inflate(adapter.getLayoutId(), this, false);
            // The holder is not stored, so a subclass must finish all view work in initView and
            // bindViewHolder.
            ViewHolder holder = adapter.createViewHolder(itemView);
            adapter.bindViewHolder(holder, i);
            LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            addView(itemView, params);
        }
    }

    /**
     * 格子适配器：getLayoutId 为每个格子的布局，createViewHolder 创建持有者，bindViewHolder 绑定数据
     */
    public abstract static class GridViewLayoutAdapter<T> {

        private final Context context;
        private final List<T> data = new ArrayList<>();
        /**
         * Only GridViewLayout.setAdapter sets this link. While it is null, replaceAll updates the
         * data but rebuilds nothing.
         */
        private GridViewLayout layout;

        public GridViewLayoutAdapter(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        /**
         * This returns the live list. Editing it directly changes no cells until replaceAll or
         * setAdapter triggers refresh.
         */
        public List<T> getData() {
            return data;
        }

        /**
         * 用 list 替换全部数据并刷新格子，list 为 null 时清空
         */
        public void replaceAll(List<T> list) {
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
            if (layout != null) {
                layout.refresh();
            }
        }

        protected abstract ViewHolder createViewHolder(View itemView);

        protected abstract void bindViewHolder(ViewHolder viewHolder, int position);

        protected abstract int getLayoutId();
    }

    /**
     * 格子的持有者，构造时调用 initView
     */
    public abstract static class ViewHolder {

        protected final Context context;
        protected final View itemView;

        public ViewHolder(Context context, View itemView) {
            this.context = context;
            this.itemView = itemView;
            // initView runs inside the base constructor, before the subclass's field initializers.
            // Any value it stores in a subclass field that has an initializer is overwritten right
            // afterwards.
            initView();
        }

        protected abstract void initView();
    }
}
