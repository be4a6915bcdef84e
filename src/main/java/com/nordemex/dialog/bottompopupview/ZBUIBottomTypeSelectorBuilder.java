/*
 * Builds a bottom sheet that lists strings in a RecyclerView with an action button below it, and
 * reports taps through OnItemClickListener together with the popup instance. Callers chain the
 * setters to store styling, data and the listener in fields. setViewData later reads those fields
 * when the layout is bound, creating the default ItemAdapter only if no adapter was supplied.
 * ItemAdapter reads the same fields on every bind, so text colour, text size and the data list are
 * shared between the builder and each row.
 */
package com.nordemex.dialog.bottompopupview;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordemex.R;

import java.util.List;

/**
 * 数据集合类型选择对话框
 */
public class ZBUIBottomTypeSelectorBuilder<DATA> extends ZBBottomSheetBuilder<ZBUIBottomTypeSelectorBuilder> {

    private RecyclerView.Adapter mAdapter;

    private int mContentTextColor;
    private int mContentTextSize;

    private int mActionTextSize;
    private int mActionTextColor;
    private String mActionText;

    /**
     * Backing list for the default adapter. It must be set before the list is shown, because
     * getItemCount reads its size directly.
     */
    private List<String> mDatas;

    private OnItemClickListener mOnItemClickListener;

    public ZBUIBottomTypeSelectorBuilder(Context context) {
        super(context);
        setLayoutId(R.layout.zb_dialog_type_selector);
    }

    /**
     * Both callbacks receive mBottomPopupView, so the handler can act on the showing popup, for
     * example by dismissing it.
     */
    public interface OnItemClickListener {
        /**
         * 点击项目回调
         * @param position 点击索引位置
         * @param data 点击的数据
         */
        void onClickItem(int position, String data, ZBUIBottomPopupView zbuiBottomPopupView);

        /**
         * 点击动作区回调
         */
        void onClickAction(ZBUIBottomPopupView zbuiBottomPopupView);
    }

    protected int mLargeDividerColor;
    protected int mSmallDividerColor;

    @Override
    protected void setViewData(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.zb_ui_dialog_scrollview);
        TextView tv_action = view.findViewById(R.id.zb_ui_dialog_btn_action);

        // A custom adapter from setAdapter takes precedence. Otherwise the default ItemAdapter
        // over mDatas is created once and reused on later binds.
        if (mAdapter == null) {
            mAdapter = new ItemAdapter();
        }

        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(mAdapter);
        }

        // Each action setting is applied only when it has been set: a colour or size of 0, or an
        // empty text, keeps the value from the layout. Sizes are taken as sp, so 16 means 16sp.
        if (tv_action != null) {
            if (mActionTextColor != 0) {
                tv_action.setTextColor(mActionTextColor);
            }

            if (!TextUtils.isEmpty(mActionText)) {
                tv_action.setText(mActionText);
            }

            if (mActionTextSize != 0) {
                tv_action.setTextSize(TypedValue.COMPLEX_UNIT_SP, mActionTextSize);
            }

            tv_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, tapping the action does nothing here.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClickAction(mBottomPopupView);
                    }
                }
            });
        }
    }

    public ZBUIBottomTypeSelectorBuilder setLargeDividerColor(int largeDividerColor) {
        mLargeDividerColor = largeDividerColor;
        return this;
    }

    public ZBUIBottomTypeSelectorBuilder setSmallDividerColor(int smallDividerColor) {
        mSmallDividerColor = smallDividerColor;
        return this;
    }

    public ZBUIBottomTypeSelectorBuilder setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        return this;
    }

    public ZBUIBottomTypeSelectorBuilder setContentTextSize(int contentTextSize) {
        mContentTextSize = contentTextSize;
        return this;
    }
    public ZBUIBottomTypeSelectorBuilder setContentTextColor(@ColorInt int contentTextColor) {
        mContentTextColor = contentTextColor;
        return this;
    }
    public ZBUIBottomTypeSelectorBuilder setActionTextSize(int actionTextSize) {
        mActionTextSize = actionTextSize;
        return this;
    }

    public ZBUIBottomTypeSelectorBuilder setActionTextColor(@ColorInt int actionTextColor) {
        mActionTextColor = actionTextColor;
        return this;
    }

    public ZBUIBottomTypeSelectorBuilder setActionText(String actionText) {
        mActionText = actionText;
        return this;
    }

    /**
     * The list is kept by reference, not copied, so later changes to it show up in the adapter on
     * its next bind or count.
     */
    public ZBUIBottomTypeSelectorBuilder setDatas(List<String> data) {
        mDatas = data;
        return this;
    }

    public ZBUIBottomTypeSelectorBuilder setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    class ItemAdapter extends RecyclerView.Adapter<ZBUIBottomTypeSelectorBuilder<DATA>.ItemAdapter.ItemViewHolder> {
        @NonNull
        @Override
        public ZBUIBottomTypeSelectorBuilder<DATA>.ItemAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(mContext).
                    inflate(R.layout.zb_adapter_dialog_text_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ZBUIBottomTypeSelectorBuilder<DATA>.ItemAdapter.ItemViewHolder holder, int position) {
            holder.contentText.setText(mDatas.get(position));
            // Rows follow the same rule as the action button: 0 keeps the item layout's colour and
            // size, and any other size is in sp.
            if (mContentTextColor != 0) {
                holder.contentText.setTextColor(mContentTextColor);
            }
            if (mContentTextSize != 0) {
                holder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, mContentTextSize);
            }

            holder.contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up at tap time rather than captured at bind time, so
                    // a row that has moved since binding still reports its current index and data.
                    int position = holder.getAdapterPosition();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClickItem(position, mDatas.get(position), mBottomPopupView);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView contentText;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                this.contentText = itemView.findViewById(R.id.zb_ui_dialog_content);
            }
        }
    }
}
