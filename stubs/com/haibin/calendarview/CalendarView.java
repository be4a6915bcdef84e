// Stand-in for the calendar widget (com.haibin.calendarview.CalendarView), which no registry serves. Simple form:
// a weekday header over one month grid; the arrows (scrollToPre/Next) or a sideways swipe turn the month inside
// the range, and a tapped day is selected when it lies in the range. The grid and header classes come from the
// layout attributes app:month_view and app:week_bar_view (class names), as with the library.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Turns months by redrawing its one month grid in place, with no month pager, so the smoothScroll
 * flags passed to scrollToPre, scrollToNext and scrollToCurrent change nothing here, while the
 * library animates its pager with them.
 */
public class CalendarView extends LinearLayout {

    private final WeekBar weekBar;
    private final MonthView monthView;
    /**
     * The week always starts on Sunday here: no setter and no app:week_start attribute changes it,
     * while the library offers both.
     */
    private int weekStart = 1;
    private boolean fixMode;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private int minKey = 19710101;
    private int maxKey = 20551231;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        shownYear = now.get(java.util.Calendar.YEAR);
        shownMonth = now.get(java.util.Calendar.MONTH) + 1;

        // Only these two class-name attributes are read; the library's colour, text size and range
        // attributes set in the layout have no effect on this view.
        WeekBar bar = create(attrs, "week_bar_view", WeekBar.class, context);
        weekBar = bar != null ? bar : new WeekBar(context);
        MonthView month = create(attrs, "month_view", MonthView.class, context);
        monthView = month != null ? month : new DefaultMonthView(context);
        monthView.mCalendarView = this;
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        weekBar.onWeekStartChange(weekStart);
        showMonth();
    }

    /** An instance of the class named by the layout attribute, or null when none is named. */
    private static <T> T create(AttributeSet attrs, String name, Class<T> type, Context context) {
        String className = null;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            // Matched by name only: aapt may rewrite the res-auto namespace to the app's own.
            if (name.equals(attrs.getAttributeName(i))) {
                className = attrs.getAttributeValue(i);
            }
        }
        if (className == null || className.isEmpty()) {
            return null;
        }
        try {
            Class<?> cls = Class.forName(className);
            return type.cast(cls.getConstructor(Context.class).newInstance(context));
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("cannot create " + name + " " + className, e);
        }
    }

    private void showMonth() {
        monthView.setup(shownYear, shownMonth, weekStart, fixMode);
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** Every month grid shows six rows. */
    public void setFixMode() {
        fixMode = true;
        showMonth();
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        minKey = minYear * 10000 + minYearMonth * 100 + minYearDay;
        maxKey = maxYear * 10000 + maxYearMonth * 100 + maxYearDay;
        int shown = shownYear * 100 + shownMonth;
        if (shown < minKey / 100) {
            moveTo(minYear, minYearMonth);
        } else if (shown > maxKey / 100) {
            moveTo(maxYear, maxYearMonth);
        } else {
            monthView.invalidate();
        }
    }

    protected boolean isInRange(Calendar calendar) {
        int key = calendar.toKey();
        return key >= minKey && key <= maxKey;
    }

    public void scrollToCurrent() {
        scrollToCurrent(false);
    }

    public void scrollToCurrent(boolean smoothScroll) {
        Calendar today = Calendar.of(getCurYear(), getCurMonth(), getCurDay(), getCurMonth());
        moveTo(today.getYear(), today.getMonth());
        if (isInRange(today)) {
            select(today, false);
        }
    }

    public void scrollToPre() {
        scrollToPre(false);
    }

    public void scrollToPre(boolean smoothScroll) {
        int year = shownMonth == 1 ? shownYear - 1 : shownYear;
        int month = shownMonth == 1 ? 12 : shownMonth - 1;
        if (year * 100 + month >= minKey / 100) {
            moveTo(year, month);
        }
    }

    public void scrollToNext() {
        scrollToNext(false);
    }

    public void scrollToNext(boolean smoothScroll) {
        int year = shownMonth == 12 ? shownYear + 1 : shownYear;
        int month = shownMonth == 12 ? 1 : shownMonth + 1;
        if (year * 100 + month <= maxKey / 100) {
            moveTo(year, month);
        }
    }

    private void moveTo(int year, int month) {
        boolean changed = year != shownYear || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        showMonth();
        if (changed && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    void onDayClicked(Calendar calendar) {
        if (!isInRange(calendar)) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        if (!calendar.isCurrentMonth()) {
            moveTo(calendar.getYear(), calendar.getMonth());
        }
        select(calendar, true);
    }

    private void select(Calendar calendar, boolean isClick) {
        selected = calendar;
        monthView.invalidate();
        weekBar.onDateSelected(calendar, weekStart, isClick);
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, isClick);
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /** The grid used when the layout names none: a filled circle for the selected day, then the number. */
    private static class DefaultMonthView extends MonthView {

        DefaultMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(android.graphics.Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2f - 4,
                    mSelectedPaint);
            return false;
        }

        @Override
        protected void onDrawScheme(android.graphics.Canvas canvas, Calendar calendar, int x, int y) {
        }

        @Override
        protected void onDrawText(android.graphics.Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                  boolean isSelected) {
            android.graphics.Paint paint = isSelected ? mSelectTextPaint
                    : calendar.isCurrentDay() ? mCurDayTextPaint
                    : calendar.isCurrentMonth() && isInRange(calendar) ? mCurMonthTextPaint : mOtherMonthTextPaint;
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, paint);
        }
    }
}
