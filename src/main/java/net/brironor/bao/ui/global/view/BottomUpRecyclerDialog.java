/*
 * Abstract bottom popup that shows a copy of its data in a vertical RecyclerView, with an optional
 * title and a bottom button that dismisses by default. Subclasses supply the row view holders and
 * binding; row clicks pass through the adapter, which reads the row position from the item view's
 * tag and calls onItemClick, which also dismisses by default. The constructor runs initViews, so
 * overrides of getTitle, getSureText and isSureVisible run during super construction, before any
 * subclass field is assigned.
 */
package net.brironor.bao.ui.global.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordemex.dialog.bottompopupview.ZBUIBottomPopupView;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.R;

public abstract class BottomUpRecyclerDialog<T> extends ZBUIBottomPopupView {

    /**
     * A private copy of the caller's list; a null argument leaves it empty.
     */
    private List<T> items = new ArrayList<>();
    private TextView sureButton;

    public BottomUpRecyclerDialog(@NonNull Context context, List<T> data) {
        super(context);

        if (data != null) {
            items.addAll(data);
        }

        initViews();
    }

    protected void initViews() {
        TextView titleTextView = findViewById(R.id.tv_title);
        titleTextView.setText(getTitle());
        // The default title is null, so the title row is hidden unless a subclass returns text.
        titleTextView.setVisibility(TextUtils.isEmpty(getTitle()) ? GONE : VISIBLE);


        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new ItemAdapter());

        sureButton = findViewById(R.id.tv_sure);
        sureButton.setText(getSureText());
        sureButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSureClick();
            }
        });
        sureButton.setVisibility(isSureVisible() ? VISIBLE : GONE);
        // 设置 border 对齐 sure button
        findViewById(R.id.view_bottom_line).setVisibility(sureButton.getVisibility());

    }

    protected boolean isSureVisible() {
        return true;
    }

    protected String getSureText() {
        return "取消";
    }

    /**
     * 列表标题
     */
    protected String getTitle() {
        return null;
    }

    protected void onSureClick() {
        dismiss();
    }

    protected void onItemClick(View view, int position, T item) {
        dismiss();
    }

    /**
     * With an empty list this compares against -1, so no position counts as last.
     */
    public boolean isLastItem(int position) {
        return position == items.size() - 1;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_up_recyclerview;
    }

    protected abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, T t);

    private final class ItemAdapter<T> extends RecyclerView.Adapter implements OnClickListener {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The bound position is stored on the row view so the shared click listener can find
            // which item was tapped.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);

            bindItemViewHolder(holder, position, items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onClick(View v) {
            // The tag holds the position set at bind time and is unboxed here to index the list.
            int position = (int) v.getTag();
            onItemClick(v, position, items.get(position));
        }
    }
}
