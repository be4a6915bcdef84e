// Stand-in for the calendar widget's day-grid base (com.haibin.calendarview.BaseView): the paints and cell sizes
// the month and week views draw with, and the range check. Subclasses draw each day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

public abstract class BaseView extends View {

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected int mItemHeight;
    protected int mItemWidth;
    protected float mTextBaseLine;

    CalendarView mCalendarView;

    public BaseView(Context context) {
        super(context);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46,
                context.getResources().getDisplayMetrics());
        initPaint();
    }

    /** Sets every paint to its default look; subclasses may change them after calling super. */
    protected void initPaint() {
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        Paint[] textPaints = {mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint, mSelectTextPaint, mCurDayTextPaint};
        for (Paint p : textPaints) {
            p.setAntiAlias(true);
            p.setTextAlign(Paint.Align.CENTER);
            p.setTextSize(textSize);
            p.setFakeBoldText(true);
        }
        mCurMonthTextPaint.setColor(0xFF111111);
        mOtherMonthTextPaint.setColor(0xFFE1E1E1);
        mSchemeTextPaint.setColor(0xFF111111);
        mSelectTextPaint.setColor(Color.WHITE);
        mCurDayTextPaint.setColor(0xFF0448FF);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(0xFFEFEFEF);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFF0448FF);
    }

    /** Called when the cell sizes are known, before the days are drawn. */
    protected void onPreviewHook() {
    }

    /** Whether the day lies inside the calendar's range (inclusive). */
    protected final boolean isInRange(Calendar calendar) {
        return mCalendarView == null || mCalendarView.isInRange(calendar);
    }

    void measureCells(int width) {
        mItemWidth = width / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        onPreviewHook();
    }

    boolean isSelected(Calendar calendar) {
        return mCalendarView != null && calendar.equals(mCalendarView.getSelectedCalendar());
    }
}
