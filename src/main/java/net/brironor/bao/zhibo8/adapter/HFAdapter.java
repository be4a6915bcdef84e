/*
 * Base adapter that seals RecyclerView's create, bind, count and view-type methods and forwards
 * them to the HF-suffixed hooks, so subclasses only implement those. When built with item clicks
 * on, each new holder's itemView gets a listener that reads the holder's current adapter position
 * at click time and passes the adapter, holder and position to the listener. The Context is
 * captured from the RecyclerView on attach and from the parent on each create.
 */
package net.brironor.bao.zhibo8.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.Adapter 的基类。子类实现带 HF 后缀的方法（创建、绑定、数量、类型），
 * 位置都是数据里的位置。<br/>
 * 构造时传 true 的 adapter 会给每一行设置点击，点击时回调 OnItemClickListener。
 */
public abstract class HFAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed at construction, so either every holder gets a click listener or none does.
     */
    private final boolean itemClickEnable;
    private Context context;
    /**
     * Read at click time, so it can be set or changed after holders exist.
     */
    private OnItemClickListener onItemClickListener;

    public HFAdapter() {
        this(false);
    }

    /**
     * @param itemClickEnable 是否给每一行设置点击
     */
    public HFAdapter(boolean itemClickEnable) {
        this.itemClickEnable = itemClickEnable;
    }

    public abstract RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType);

    public abstract void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position);

    public abstract int getItemCountHF();

    public int getItemViewTypeHF(int position) {
        // Default: every row has view type 0.
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Also taken from the parent here, so it matches the list the holder is created for.
        context = parent.getContext();
        final RecyclerView.ViewHolder holder = onCreateViewHolderHF(parent, viewType);
        if (itemClickEnable) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at creation, so it
                    // stays correct after inserts and moves; NO_POSITION during pending updates is
                    // ignored.
                    int position = holder.getAdapterPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(HFAdapter.this, holder, position);
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolderHF(holder, position);
    }

    @Override
    public final int getItemCount() {
        return getItemCountHF();
    }

    @Override
    public final int getItemViewType(int position) {
        return getItemViewTypeHF(position);
    }

    /**
     * 所在 RecyclerView 的 Context；adapter 挂到 RecyclerView 之前为 null。
     */
    public Context getContext() {
        return context;
    }

    /**
     * 数据整体变化后刷新。
     */
    public void notifyDataSetChangedHF() {
        // Plain full refresh with no per-item change events.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder holder, int position);
    }
}
