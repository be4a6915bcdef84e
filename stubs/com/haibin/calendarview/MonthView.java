// Stand-in for the calendar widget's month grid (com.haibin.calendarview.MonthView), which no registry serves.
// Draws the shown month as 7 columns (weeks from the calendar's week start; 6 rows in fix mode) through the
// subclass's hooks, and reports a tapped day to the calendar.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public abstract class MonthView extends BaseView {

    private final List<Calendar> items = new ArrayList<>();
    private int rows = 6;
    private float downX;
    private float downY;

    public MonthView(Context context) {
        super(context);
    }

    protected void onLoopStart(int x, int y) {
    }

    /** Returns true when the scheme should also be drawn for a selected day. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    void setup(int year, int month, int weekStart, boolean fixMode) {
        items.clear();
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int lead = (first.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        rows = fixMode ? 6 : (lead + days + 6) / 7;
        java.util.Calendar c = (java.util.Calendar) first.clone();
        c.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        for (int i = 0; i < rows * 7; i++) {
            items.add(Calendar.of(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH), month));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(rows * mItemHeight, heightMeasureSpec));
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
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            onLoopStart(x, y);
            boolean selected = isSelected(calendar);
            boolean hasScheme = false;
            if (selected) {
                boolean drawScheme = onDrawSelected(canvas, calendar, x, y, hasScheme);
                if (drawScheme && hasScheme) {
                    onDrawScheme(canvas, calendar, x, y);
                }
            } else if (hasScheme) {
                onDrawScheme(canvas, calendar, x, y);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < mItemWidth / 2f && Math.abs(event.getY() - downY) < mItemHeight / 2f
                        && mItemWidth > 0 && mItemHeight > 0) {
                    int column = Math.min(6, (int) (event.getX() / mItemWidth));
                    int row = (int) (event.getY() / mItemHeight);
                    int index = row * 7 + column;
                    if (index >= 0 && index < items.size() && mCalendarView != null) {
                        mCalendarView.onDayClicked(items.get(index));
                    }
                    performClick();
                } else if (mCalendarView != null && Math.abs(event.getX() - downX) > mItemWidth) {
                    // A sideways swipe turns the month.
                    if (event.getX() < downX) {
                        mCalendarView.scrollToNext(true);
                    } else {
                        mCalendarView.scrollToPre(true);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
