/*
 * Draws each month cell of the calendar: a padded rectangle behind the selected day, an outlined
 * circle for marked days, and a zero-padded day number. The paint for that number depends on
 * selection, marking, today and the configured range. Sizes come from the library's cell fields,
 * with the circle radius refreshed in onPreviewHook.
 */
package net.brironor.bao.ui.match.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import unnamed.ScreenUtils;

/**
 * 简单的月视图
 */

public class SimpleMonthView extends MonthView {

    private int circleRadius;
    /**
     * Inset of the selection rectangle from each cell edge, 4dp in pixels.
     */
    private int padding = ScreenUtils.dip2px(getContext(), 4.0F);

    public SimpleMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // Integer division runs first: a 104px cell gives 104 / 5 = 20, times 2 = 40px.
        circleRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        // Stroke style makes the marked-day circle an outline rather than a disc.
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void initPaint() {
        super.initPaint();
        // Runs after super.initPaint so these overrides are not reset by the base setup.
        mCurMonthTextPaint.setFakeBoldText(false);
        mCurDayTextPaint.setFakeBoldText(false);
        mOtherMonthTextPaint.setFakeBoldText(false);
    }

    @Override
    protected void onLoopStart(int x, int y) {

    }

    /**
     * 绘制选中的日子
     * @param canvas    canvas
     * @param calendar  日历calendar
     * @param x         日历Card x起点坐标
     * @param y         日历Card y起点坐标
     * @param hasScheme 是否是标记的日期
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        canvas.drawRect(x + padding, y + padding, x + mItemWidth - padding, y + mItemHeight - padding, mSelectedPaint);

        // False tells the library not to draw the scheme circle on top of the selected day.
        return false;
    }


    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, circleRadius, mSchemePaint);
    }

    /**
     * 绘制日期文本
     * @param canvas     canvas
     * @param calendar   日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param hasScheme  是否是标记的日期
     * @param isSelected 是否选中
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cX = x + mItemWidth / 2;
        float cy = mTextBaseLine + y;

        int day = calendar.getDay();
        // Day 5 becomes "05"; days 10 and up are printed as is.
        String dayStr = day < 10 ? "0" + day : String.valueOf(calendar.getDay());

        if (isSelected) {
            canvas.drawText(dayStr, cX, cy, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(dayStr, cX, cy, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            // Outside the configured range, even current-month days use the other-month paint.
            boolean inTheRange = isInRange(calendar);
            canvas.drawText(dayStr, cX, cy, calendar.isCurrentDay() ? mCurDayTextPaint : inTheRange ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
