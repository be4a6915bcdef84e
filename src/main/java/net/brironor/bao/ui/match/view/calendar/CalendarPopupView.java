/*
 * Shows a bottom popup holding a month calendar whose selectable range comes from app config
 * around the server's current time. The constructor binds the views and then runs setupCalendar,
 * which sets the range, titles the current month and attaches listeners. The arrow buttons page
 * months, and each month change rewrites the title through setTitle. A tapped in-range date is
 * handed to the OnDateSelectListener set through setOnCalendarSelect.
 */
package net.brironor.bao.ui.match.view.calendar;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.haibin.calendarview.CalendarView;
import com.nordemex.dialog.bottompopupview.ZBUIBottomPopupView;

import java.util.Calendar;
import java.util.TimeZone;

import net.brironor.bao.R;
import net.brironor.bao.entity.config.CommonSectionConfigBean;

import unnamed.AppContext;
import unnamed.ConfigManager;

public class CalendarPopupView extends ZBUIBottomPopupView implements View.OnClickListener, CalendarView.OnMonthChangeListener, CalendarView.OnCalendarSelectListener {

    /**
     * Month numerals indexed by month - 1, so month 1 reads entry 0 and month 12 reads entry 11.
     */
    public static final String[] chineseNumbers = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};

    private SimpleCalendarView calendarView;
    private AppCompatImageView arrowLeftView;
    private AppCompatImageView arrowRightView;
    private AppCompatTextView titleView;

    /**
     * Stays null until setOnCalendarSelect is called; taps are dropped while it is null.
     */
    private OnDateSelectListener calendarSelectListener;

    public CalendarPopupView(@NonNull Activity context, String dateFormat, String defaultDate) {
        super(context);
        // Views must be bound before setupCalendar, which uses all four of them.
        initView();

        setupCalendar();
    }

    private void initView() {
        calendarView = findViewById(R.id.calendarView);
        arrowLeftView = findViewById(R.id.mIvArrowLeft);
        arrowRightView = findViewById(R.id.mIvArrowRight);
        titleView = findViewById(R.id.mTvTitle);
    }

    protected void setupCalendar() {
        try {
            CommonSectionConfigBean.CalendarBean bean = ConfigManager.getConfig().getMatch_section().getCalendar();
            int minYear, minMonth, minDay, maxYear, maxMonth, maxDay;
            Calendar minCalendar = Calendar.getInstance();
            minCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            // getMinTime is in seconds, so 86400 moves the lower bound one day before the current
            // standard time; the date is read in GMT+8, not the device zone.
            minCalendar.setTimeInMillis(ConfigManager.getStandCurrentTime() - bean.getMinTime() * 1000L);
            minYear = minCalendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so January gives 0 and is stored as 1 for setRange.
            minMonth = minCalendar.get(Calendar.MONTH) + 1;
            minDay = minCalendar.get(Calendar.DAY_OF_MONTH);

            Calendar maxCalendar = Calendar.getInstance();
            maxCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            // The upper bound is the same current time plus getMaxTime seconds, read in the same
            // zone.
            maxCalendar.setTimeInMillis(ConfigManager.getStandCurrentTime() + bean.getMaxTime() * 1000L);
            maxYear = maxCalendar.get(Calendar.YEAR);
            maxMonth = maxCalendar.get(Calendar.MONTH) + 1;
            maxDay = maxCalendar.get(Calendar.DAY_OF_MONTH);

            calendarView.setRange(minYear, minMonth, minDay, maxYear, maxMonth, maxDay);
        } catch (Exception e) {
            // without a valid config the calendar keeps its default range
        }


        calendarView.setFixMode();

        // Listeners are attached only below, so the title for the opening month is set here by
        // hand.
        setTitle(calendarView.getCurYear(), calendarView.getCurMonth());
        calendarView.scrollToCurrent();

        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnCalendarSelectListener(this);

        arrowLeftView.setOnClickListener(this);
        arrowRightView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == arrowLeftView) {
            // Pages one month back without animation; the resulting onMonthChange updates the
            // title.
            calendarView.scrollToPre(false);
        } else if (v == arrowRightView) {
            calendarView.scrollToNext(false);
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        setTitle(year, month);
    }

    private void setTitle(int year, int month) {
        // Month 3 reads chineseNumbers[2]; the numeral is the first format argument and the year
        // the second.
        titleView.setText(String.format(AppContext.getContext().getString(R.string.year_month), chineseNumbers[month - 1], year));
    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // Selections not made by a tap, and dates outside the configured range, never reach the
        // listener.
        if (!isClick || calendarView == null || calendarSelectListener == null || !calendarView.inRange(calendar))
            return;
        calendarSelectListener.onCalendarSelect(calendar);
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
    }

    public void setOnCalendarSelect(OnDateSelectListener listener) {
        calendarSelectListener = listener;
    }

    public interface OnDateSelectListener {
        void onCalendarSelect(com.haibin.calendarview.Calendar calendar);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_calendar;
    }
}
