// Stand-in for the calendar widget's one-week row (com.haibin.calendarview.WeekView), which no registry serves.
// Draws the week of the selected day through the subclass's hooks.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

public abstract class WeekView extends BaseView {

    private final List<Calendar> items = new ArrayList<>();

    public WeekView(Context context) {
        super(context);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    void setup(Calendar day, int weekStart) {
        items.clear();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(day.getYear(), day.getMonth() - 1, day.getDay());
        int lead = (c.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
        c.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        for (int i = 0; i < 7; i++) {
            items.add(Calendar.of(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH), day.getMonth()));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(mItemHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measureCells(w);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItemWidth == 0) {
            measureCells(getWidth());
        }
        for (int i = 0; i < items.size(); i++) {
            Calendar calendar = items.get(i);
            int x = i * mItemWidth;
            boolean selected = isSelected(calendar);
            if (selected) {
                onDrawSelected(canvas, calendar, x, false);
            }
            onDrawText(canvas, calendar, x, false, selected);
        }
    }
}
