/*
 * A fragment pager adapter that also builds the indicator tab for each item of a generic data
 * list, with the label produced by the subclass through getTabName. Tabs get state-based text
 * colors and backgrounds, padding and margins from the IIndicatorStyle getters, and start at the
 * unselected text size. ZBIndicatorViewPager switches their size and typeface when the page
 * changes, and setData replaces the list and notifies the pager.
 */
package com.nordemex.indicator.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.nordemex.R;
import com.nordemex.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class ZBBaseViewPagerIndicatorAdapter<T> extends IndicatorViewPager.IndicatorFragmentPagerAdapter implements IIndicatorStyle {
    private LayoutInflater mInflate;
    /**
     * The adapter's own list. Items are copied in, so later changes to the caller's list are not
     * seen until setData is called.
     */
    protected List<T> mDatas = new ArrayList<>();
    private Context mContext;

    public ZBBaseViewPagerIndicatorAdapter(FragmentManager fragmentManager) {
        // No indicator is given here, so mContext stays null and getContext() returns null for
        // adapters built this way.
        this(fragmentManager, null, new ArrayList());
    }

    public ZBBaseViewPagerIndicatorAdapter(FragmentManager fragmentManager, Indicator indicatorView, List<T> datas) {
        super(fragmentManager);
        if(indicatorView instanceof View) {
            mContext = ((View) indicatorView).getContext();
        }
        // datas must be non-null, since addAll throws on a null list.
        mDatas.addAll(datas);
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup parent) {
        if (mInflate == null) {
            mInflate = LayoutInflater.from(parent.getContext());
        }
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.zb_indicator_item, parent, false);
        }

        // The first matching row wins in ColorStateList, so the empty catch-all row stays after
        // the selected row.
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
        drawable.addState(new int[0], getUnSelectDrawable());

        TextView textView = convertView.findViewById(R.id.tv_content);
        // position indexes mDatas, and getCount returns the size of that same list, so the two
        // stay in step.
        textView.setText(getTabName(mDatas.get(position)));
        textView.setTextColor(textColors);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getUnSelectTextSize());
        textView.setBackground(drawable);

        int paddingLR = DisplayUtils.dipToPix(convertView.getContext(), getPaddingLeftRight());
        int paddingTB = DisplayUtils.dipToPix(convertView.getContext(), getPaddingTopBottom());
        textView.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);

        int marginLR = DisplayUtils.dipToPix(convertView.getContext(), getMarginLeftRight());
        int marginTB = DisplayUtils.dipToPix(convertView.getContext(), getMarginTopBottom());
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)textView.getLayoutParams();
        layoutParams.leftMargin = marginLR;
        layoutParams.rightMargin = marginLR;
        layoutParams.topMargin = marginTB;
        layoutParams.bottomMargin = marginTB;

        return convertView;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    public void setData(List<T> datas) {
        // The same list instance is cleared and refilled, then notifyDataSetChanged makes the
        // pager count and show the new items.
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Maps one data item to the text shown on its tab.
     */
    protected abstract String getTabName(T data);

    public Context getContext() {
        return mContext;
    }
}
