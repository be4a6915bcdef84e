// Stand-in for the tab indicator library's scrolling tab row (com.shizhefei.view.indicator.ScrollIndicatorView),
// which no registry serves. The adapter's tab views sit in a horizontal row that scrolls when it is wider than
// the view; tapping a tab selects it (the selected tab view is setSelected(true)).
package com.shizhefei.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the adapter's tab views in a plain LinearLayout and marks the selected one with
 * setSelected. It draws no selection bar and has no setScrollBar, unlike the library's
 * ScrollIndicatorView, which draws its bar from a ScrollBar set on it.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    private final LinearLayout tabContainer;
    private IndicatorAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    private int preSelectItem;
    private boolean scrollCenter;
    private final List<View> tabViews = new ArrayList<>();

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildTabs();
        }
    };

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        tabViews.clear();
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuildTabs();
    }

    @Override
    public IndicatorAdapter getAdapter() {
        return adapter;
    }

    private void rebuildTabs() {
        tabContainer.removeAllViews();
        if (adapter == null) {
            tabViews.clear();
            return;
        }
        int count = adapter.getCount();
        List<View> views = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            View old = i < tabViews.size() ? tabViews.get(i) : null;
            if (old != null && old.getParent() instanceof ViewGroup) {
                ((ViewGroup) old.getParent()).removeView(old);
            }
            View view = adapter.getView(i, old, tabContainer);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            final int position = i;
            if (!view.hasOnClickListeners()) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCurrentItem(position);
                    }
                });
            }
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            LinearLayout.LayoutParams params = lp instanceof MarginLayoutParams
                    ? new LinearLayout.LayoutParams((MarginLayoutParams) lp)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tabContainer.addView(view, params);
            views.add(view);
        }
        tabViews.clear();
        tabViews.addAll(views);
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        updateSelection();
    }

    private void updateSelection() {
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(i == currentItem);
        }
        if (scrollCenter) {
            post(new Runnable() {
                @Override
                public void run() {
                    scrollToItem(currentItem);
                }
            });
        }
    }

    private void scrollToItem(int item) {
        View view = getItemView(item);
        if (view == null) {
            return;
        }
        int x = view.getLeft() + view.getWidth() / 2 - getWidth() / 2;
        smoothScrollTo(Math.max(0, x), 0);
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0 || item < 0 || item >= count) {
            return;
        }
        preSelectItem = currentItem;
        currentItem = item;
        updateSelection();
        if (!scrollCenter) {
            View view = getItemView(item);
            if (view != null) {
                requestChildRectangleOnScreen(tabContainer,
                        new android.graphics.Rect(view.getLeft(), 0, view.getRight(), view.getHeight()), !anim);
            }
        }
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getItemView(item), item, preSelectItem);
        }
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public int getPreSelectItem() {
        return preSelectItem;
    }

    @Override
    public View getItemView(int item) {
        if (item < 0 || item >= tabViews.size()) {
            return null;
        }
        return tabViews.get(item);
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public OnItemSelectedListener getOnItemSelectListener() {
        return onItemSelectedListener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        View current = getItemView(position);
        View next = getItemView(position + 1);
        if (current == null || !scrollCenter) {
            return;
        }
        float center = current.getLeft() + current.getWidth() / 2f;
        if (next != null) {
            float nextCenter = next.getLeft() + next.getWidth() / 2f;
            center += (nextCenter - center) * positionOffset;
        }
        scrollTo(Math.max(0, (int) (center - getWidth() / 2f)), 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** Keeps the selected tab in the middle of the row. */
    public void setScrollCenter(boolean scrollCenter) {
        this.scrollCenter = scrollCenter;
        if (scrollCenter) {
            updateSelection();
        }
    }
}
