/*
 * Supplies tab views to an Indicator from a list of tab names, and restyles tabs as the selection
 * moves. The constructor registers its own selection listener on the indicator. Each tab is built
 * in getView with colors, background, padding and margins from the IIndicatorStyle getters, and
 * starts at the unselected text size. On a selection change, the listener first forwards to any
 * caller listener. It then sets the previous tab back to the unselected size and plain typeface,
 * and gives the new tab the selected size, bold if isBoldSelect().
 */
package com.nordemex.indicator.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.nordemex.R;
import com.nordemex.utils.DisplayUtils;

import java.util.List;

public abstract class ZBBaseIndicatorAdapter extends Indicator.IndicatorAdapter implements IIndicatorStyle {
    private final Indicator mIndicator;
    private final List<String> mTabNames;
    private LayoutInflater mInflate;
    private Indicator.OnItemSelectedListener mOnItemSelectedListener;
    /**
     * Set only when the indicator is a View; otherwise getContext() returns null.
     */
    private Context mContext;

    public ZBBaseIndicatorAdapter(List<String> tabNames, Indicator indicatorView) {
        mTabNames = tabNames;
        mIndicator = indicatorView;
        if(mIndicator instanceof View) {
            mContext = ((View) mIndicator).getContext();
        }

        // selectedListener is a field initializer, so it is already assigned by the time init()
        // runs in the constructor body.
        init();
    }

    private void init() {
        mIndicator.setOnItemSelectListener(selectedListener);
    }

    /**
     * Kept as a field so this one instance stays registered with the indicator; caller listeners
     * are passed through setOnItemSelectedListener and called from inside it.
     */
    Indicator.OnItemSelectedListener selectedListener = new Indicator.OnItemSelectedListener() {
        @Override
        public void onItemSelected(View selectItemView, int select, int preSelect) {
            if (ZBBaseIndicatorAdapter.this.mOnItemSelectedListener != null) {
                ZBBaseIndicatorAdapter.this.mOnItemSelectedListener.onItemSelected(selectItemView, select, preSelect);
            }

            // Both tab views are null-checked before restyling, so a missing view for either index
            // is skipped.
            View preItemView = mIndicator.getItemView(preSelect);
            if(preItemView != null) {
                TextView preTextView = preItemView.findViewById(R.id.tv_content);
                preTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getUnSelectTextSize());
                preTextView.setTypeface(Typeface.DEFAULT);
            }
            if(selectItemView != null) {
                TextView textView = selectItemView.findViewById(R.id.tv_content);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getSelectTextSize());
                textView.setTypeface(isBoldSelect() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
        }
    };

    @Override
    public int getCount() {
        // A null name list reports zero tabs; getView itself reads mTabNames without a null check.
        return mTabNames == null ? 0 : mTabNames.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (mInflate == null) {
            mInflate = LayoutInflater.from(parent.getContext());
        }
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.zb_indicator_item, parent, false);
        }

        // ColorStateList picks the first row whose states match, so the empty row must stay last
        // as the catch-all. A selected tab matches row one and gets getSelectTextColor(); any
        // other tab falls through to getUnSelectTextColor().
        final int[][] states = {
                {android.R.attr.state_selected                         // 选中
                }, {}                                                                    // 默认
        };

        final int[] colors = new int[]{
                getSelectTextColor(),
                getUnSelectTextColor()
        };

        final ColorStateList textColors = new ColorStateList(states, colors);

        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, getSelectDrawable());
        // The empty state set is added after the selected one for the same reason: the first
        // matching state wins, so adding it first would hide the selected drawable.
        drawable.addState(new int[0], getUnSelectDrawable());

        TextView textView = convertView.findViewById(R.id.tv_content);
        textView.setText(mTabNames.get(position));
        textView.setTextColor(textColors);
        // Every tab starts at the unselected size; only the selection listener switches a tab to
        // the selected size.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getUnSelectTextSize());
        textView.setBackground(drawable);

        int paddingLR = DisplayUtils.dipToPix(convertView.getContext(), getPaddingLeftRight());
        int paddingTB = DisplayUtils.dipToPix(convertView.getContext(), getPaddingTopBottom());
        textView.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);

        int marginLR = DisplayUtils.dipToPix(convertView.getContext(), getMarginLeftRight());
        int marginTB = DisplayUtils.dipToPix(convertView.getContext(), getMarginTopBottom());
        // The cast requires the parent to give the item MarginLayoutParams, and the margins are
        // written into that existing params object.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)textView.getLayoutParams();
        layoutParams.leftMargin = marginLR;
        layoutParams.rightMargin = marginLR;
        layoutParams.topMargin = marginTB;
        layoutParams.bottomMargin = marginTB;

        return convertView;
    }

    public void setOnItemSelectedListener(Indicator.OnItemSelectedListener onItemSelectedListener) {
        this.mOnItemSelectedListener = onItemSelectedListener;
    }

    public Context getContext() {
        return mContext;
    }
}
