/*
 * Extends IndicatorViewPager so that tab styling follows page changes. The constructor installs an
 * internal page-change listener, which first forwards to the listener set through
 * setOnZBIndicatorItemSelectedListener. Then, when the adapter is a
 * ZBBaseViewPagerIndicatorAdapter, it gives the previous tab the unselected size and plain
 * typeface, and the current tab the selected size, bold if isBoldSelect().
 */
package com.nordemex.indicator.base;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.nordemex.R;

public class ZBIndicatorViewPager extends IndicatorViewPager {
    private IndicatorViewPager.OnIndicatorPageChangeListener onIndicatorItemSelectedListener;

    public ZBIndicatorViewPager(Indicator indicatorView, ViewPager viewPager) {
        super(indicatorView, viewPager);
        // pageChangeListener is assigned by its field initializer after super() returns and before
        // this line runs, so a non-null listener is registered.
        setOnIndicatorPageChangeListener(pageChangeListener);
    }

    public void setOnZBIndicatorItemSelectedListener(IndicatorViewPager.OnIndicatorPageChangeListener onItemSelectedListener) {
        this.onIndicatorItemSelectedListener = onItemSelectedListener;
    }

    private final IndicatorViewPager.OnIndicatorPageChangeListener pageChangeListener = new IndicatorViewPager.OnIndicatorPageChangeListener() {
        @Override
        public void onIndicatorPageChange(int preItem, int currentItem) {
            if(onIndicatorItemSelectedListener != null) {
                onIndicatorItemSelectedListener.onIndicatorPageChange(preItem, currentItem);
            }

            // Other adapter types get no restyling, because the size and bold getters used here
            // come from ZBBaseViewPagerIndicatorAdapter.
            if(getAdapter() instanceof ZBBaseViewPagerIndicatorAdapter) {
                ZBBaseViewPagerIndicatorAdapter adapter = (ZBBaseViewPagerIndicatorAdapter)getAdapter();

                View preItemView = getIndicatorView().getItemView(preItem);
                View currentItemView = getIndicatorView().getItemView(currentItem);

                if(preItemView != null) {
                    TextView preTextView = preItemView.findViewById(R.id.tv_content);
                    preTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, adapter.getUnSelectTextSize());
                    preTextView.setTypeface(Typeface.DEFAULT);
                }
                if(currentItemView != null) {
                    TextView currentTextView = currentItemView.findViewById(R.id.tv_content);
                    currentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, adapter.getSelectTextSize());
                    currentTextView.setTypeface(adapter.isBoldSelect() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                }
            }
        }
    };
}
