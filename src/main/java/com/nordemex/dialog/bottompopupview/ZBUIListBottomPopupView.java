/*
 * A bottom popup that lists strings in a RecyclerView above a single action text, with optional
 * colors, sizes and container background. Builder gathers the settings and copies each non-zero or
 * non-null one into a new view through its setters. It then calls complete(), which wires the
 * adapter and applies the stored values to the views, and finally hands the view to
 * ZBUIBottomPopup. The view and its inner ListAdapter share the data list, the content style
 * fields and the click listener. Row taps and action taps both reach OnItemClickListener with the
 * popup itself as the first argument.
 */
package com.nordemex.dialog.bottompopupview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordemex.R;

import java.util.List;

/**
 * Description：列表选择框
 */
public class ZBUIListBottomPopupView extends ZBUIBottomPopupView {

    private ListAdapter mAdapter;
    private RecyclerView mRecycleView;
    private View mSpaceView;
    private TextView mTvAction;
    /**
     * Read by ListAdapter for both the row count and the row text, so it must be non-null by the
     * time the list is laid out, because getItemCount calls size() on it.
     */
    private List<String> mDatas;
    private int mContentTextSize; // 列表项目字体大小
    private int mContentTextColor; // 列表项目字体颜色
    private int mActionTextSize; // 下方文字字体大小
    private int mActionTextColor; // 下方文字字体颜色
    private String mActionText; // 下方按钮文字
    private int mSpaceColor; // 排除下方的颜色

    @ColorInt
    private int mItemDecorationColor; // 每项分割线颜色
    private OnItemClickListener mOnItemClickListener;
    /**
     * Drawable resource id for the container background; 0 means unset and leaves the layout's own
     * background.
     */
    private int mContainerBackGround;
    private ViewGroup mLayoutContainer;

    /**
     * Private, so instances come only from Builder.create, which always calls complete() after its
     * setters. The view lookups run right after super(context), so the views of the
     * getImplLayoutId layout have to exist by then, or these fields stay null.
     */
    private ZBUIListBottomPopupView(@NonNull Context context) {
        super(context);
        initData();
    }

    private void initData() {
        mRecycleView = findViewById(R.id.recycle_view);
        mSpaceView = findViewById(R.id.view_space);
        mTvAction = findViewById(R.id.tv_action);
        mLayoutContainer = findViewById(R.id.layout_container);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zb_dialog_bottom_list;
    }

    public void setDatas(List<String> mDatas) {
        this.mDatas = mDatas;
    }

    /**
     * Binds the adapter and applies the stored style. It must run after the setters, because the
     * action text, space color, divider color and background are read only here. A value of 0 or
     * empty text counts as unset and leaves the layout's look unchanged, so a color int of 0 is
     * never applied. Content text size and color are read later, in onBindViewHolder, so changing
     * them after this call still affects rows bound afterwards.
     */
    public void complete() {
        mAdapter = new ListAdapter();
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext());
        itemDecoration.setItemSize(1);
        mRecycleView.setAdapter(mAdapter);
        // Without a divider color, the decoration is built and sized but never attached, so the
        // rows have no separators.
        if (mItemDecorationColor != 0) {
            // valueOf(c).getDefaultColor() yields the same int c; for example, 0xFFE0E0E0 stays
            // 0xFFE0E0E0.
            int color = ColorStateList.valueOf(mItemDecorationColor).getDefaultColor();
            itemDecoration.setColor(color);
            mRecycleView.addItemDecoration(itemDecoration);
        }
        if (mSpaceColor != 0) {
            mSpaceView.setBackgroundColor(mSpaceColor);
        }
        if (mActionTextColor != 0) {
            mTvAction.setTextColor(mActionTextColor);
        }
        if (mActionTextSize != 0) {
            // The size is taken as sp, so a stored 16 shows as 16sp text.
            mTvAction.setTextSize(TypedValue.COMPLEX_UNIT_SP, mActionTextSize);
        }
        if (!TextUtils.isEmpty(mActionText)) {
            mTvAction.setText(mActionText);
        }
        if (mContainerBackGround != 0) {
            mLayoutContainer.setBackground(getResources().getDrawable(mContainerBackGround));
        }
        // The listener field is read at click time rather than captured, so a listener set after
        // complete() still receives clickAction.
        mTvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.clickAction(ZBUIListBottomPopupView.this);
                }
            }
        });
    }

    public void setContentTextSize(int textSize) {
        this.mContentTextSize = textSize;
    }

    public void setContentTextColor(int textColor) {
        this.mContentTextColor = textColor;
    }

    public void setActionTextSize(int textSize) {
        this.mActionTextSize = textSize;
    }

    public void setActionTextColor(int textColor) {
        this.mActionTextColor = textColor;
    }

    public void setContainerBackGround(int background) {
        this.mContainerBackGround = background;
    }

    public void setActionText(String text) {
        this.mActionText = text;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setItemDecorationColor(@ColorInt int color) {
        this.mItemDecorationColor = color;
    }

    public void setSpaceColor(int color) {
        this.mSpaceColor = color;
    }

    /**
     * Holds the row's text view, found once for each inflated row, so binding a position does no
     * lookup.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvContent;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * Reads mDatas and the enclosing popup's content style fields on every bind.
     */
    class ListAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.zb_dialog_bottom_list_item, parent, false);
            return new ItemViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            // The text is captured as final, so the click handler reports the text this row was
            // bound with.
            final String text = mDatas.get(position);
            holder.tvContent.setText(text);
            if(mContentTextColor != 0) {
                holder.tvContent.setTextColor(mContentTextColor);
            }
            if(mContentTextSize != 0) {
                holder.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, mContentTextSize);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener != null) {
                        mOnItemClickListener.clickItem(ZBUIListBottomPopupView.this, text);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }
    }

    /**
     * Collects popup settings through chainable setters. Each field starts at 0 or null, and
     * create() reads that as not set.
     */
    public static class Builder {

        @ColorInt
        int contentTextColor; // 列表项目字体颜色
        int contentTextSize; // 列表项目字体大小
        @ColorInt
        int actionTextColor; // 下方文字字体颜色
        int actionTextSize; // 下方文字字体大小
        int spaceColor; // 排除下方的颜色
        @ColorInt
        int itemDecorationColor; // 每项分割线颜色
        List<String> datas;
        OnItemClickListener onItemClickListener;
        int backGround;
        String actionText;

        public Builder setContentTextSize(int textSize) {
            this.contentTextSize = textSize;
            return this;
        }

        public Builder setContentTextColor(@ColorInt int textColor) {
            this.contentTextColor = textColor;
            return this;
        }

        public Builder setActionTextSize(int textSize) {
            this.actionTextSize = textSize;
            return this;
        }

        public Builder setActionTextColor(@ColorInt int textColor) {
            this.actionTextColor = textColor;
            return this;
        }

        public Builder setItemDecorationColor(@ColorInt int color) {
            this.itemDecorationColor = color;
            return this;
        }

        public Builder setSpaceColor(@ColorInt int color) {
            this.spaceColor = color;
            return this;
        }

        public Builder setDatas(List datas) {
            this.datas = datas;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public Builder setBackGround(@DrawableRes int background) {
            this.backGround = background;
            return this;
        }

        public Builder setActionText(String text) {
            this.actionText = text;
            return this;
        }

        /**
         * Builds a new popup view and copies only the values that are set: non-zero ints, non-null
         * data and listener, and non-empty action text. It then calls complete() so the views take
         * them, and wraps the view in a ZBUIBottomPopup whose popup callback is set to null. Data
         * must be supplied, because the list reads its size once it is shown.
         */
        public ZBUIBottomPopup create(Context context) {
            ZBUIListBottomPopupView view = new ZBUIListBottomPopupView(context);
            if (actionTextColor != 0) {
                view.setActionTextColor(actionTextColor);
            }
            if (actionTextSize != 0) {
                view.setActionTextSize(actionTextSize);
            }
            if (contentTextColor != 0) {
                view.setContentTextColor(contentTextColor);
            }
            if (contentTextSize != 0) {
                view.setContentTextSize(contentTextSize);
            }
            if (spaceColor != 0) {
                view.setSpaceColor(spaceColor);
            }
            if (itemDecorationColor != 0) {
                view.setItemDecorationColor(itemDecorationColor);
            }
            if (datas != null) {
                view.setDatas(datas);
            }
            if (onItemClickListener != null) {
                view.setOnItemClickListener(onItemClickListener);
            }
            if (backGround != 0) {
                view.setContainerBackGround(backGround);
            }
            if(!TextUtils.isEmpty(actionText)) {
                view.setActionText(actionText);
            }
            view.complete();
            ZBUIBottomPopup zbuiBottomPopup = ZBUIBottomPopup.get(context).setPopupView(view).setPopupCallback(null);
            return zbuiBottomPopup;
        }
    }

    /**
     * Receives taps from the popup: clickItem gets the tapped row's string, and clickAction fires
     * for the bottom action text. Nothing in this class dismisses the popup on a tap; the popup is
     * passed in so the listener can act on it.
     */
    public interface OnItemClickListener {
        void clickItem(ZBUIListBottomPopupView dialog, String text);
        void clickAction(ZBUIListBottomPopupView dialog);
    }
}
