/*
 * Library CalendarView subclass whose constructors pass straight to the base class; its only
 * addition is inRange, which lets the popup drop taps on dates outside the bounds given to
 * setRange.
 */
package net.brironor.bao.ui.match.view.calendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

public class SimpleCalendarView extends CalendarView {

    public SimpleCalendarView(@NonNull Context context) {
        super(context);
    }

    public SimpleCalendarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * Public wrapper around isInRange, so that CalendarPopupView can filter tapped dates.
     */
    public boolean inRange(Calendar calendar) {
        return isInRange(calendar);
    }
}
