/*
 * Draws the single-row week form of the calendar with the same look as the month view: a padded
 * selection rectangle, an outlined circle for marked days and zero-padded day numbers. With one
 * row, vertical positions come from the cell height and text baseline alone, without a y offset.
 */
package net.brironor.bao.ui.match.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

import unnamed.ScreenUtils;

/**
 * 简单的周视图
 */

public class SimpleWeekView extends WeekView {

    private int circleRadius;
    private int padding = ScreenUtils.dip2px(getContext(), 4.0F);

    public SimpleWeekView(Context context) {
        super(context);
    }

    @Override
    protected void initPaint() {
        super.initPaint();
        // Set after super.initPaint so the base setup does not undo them.
        mCurMonthTextPaint.setFakeBoldText(false);
        mCurDayTextPaint.setFakeBoldText(false);
        mOtherMonthTextPaint.setFakeBoldText(false);
    }

    @Override
    protected void onPreviewHook() {
        // Same radius rule as the month view: a 90px cell gives 90 / 5 * 2 = 36px.
        circleRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;

        // Top and bottom are inset by padding within the row height.
        canvas.drawRect(x + padding, padding, x + mItemWidth - padding, mItemHeight - padding, mSelectedPaint);

        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;

        canvas.drawCircle(cx, cy, circleRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        float cy = mTextBaseLine;
        int day = calendar.getDay();
        String dayStr = day < 10 ? "0" + day : String.valueOf(calendar.getDay());
        if (isSelected) {
            canvas.drawText(dayStr, cx, cy, mSelectTextPaint);
        } else if (hasScheme) {
            // Unlike the month view, no range check or other-month paint is used here; marked days
            // other than today use the scheme paint.
            canvas.drawText(dayStr, cx, cy, calendar.isCurrentDay() ? mCurDayTextPaint : mSchemeTextPaint);
        } else {
            canvas.drawText(dayStr, cx, cy, calendar.isCurrentDay() ? mCurDayTextPaint : mCurMonthTextPaint);
        }
    }
}
