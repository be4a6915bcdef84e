/*
 * Week header row for the calendar that inflates its labels from a layout, relabels them when the
 * week start changes, and highlights the label of the selected date's weekday.
 */
package net.brironor.bao.ui.match.view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekBar;

import net.brironor.bao.R;

public class CustomWeekBar extends WeekBar {

    /**
     * Child index of the highlighted label; starts at 0, so the first selection clears child 0.
     */
    private int selectedIndex;

    public CustomWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.custom_week_bar, this, true);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onDateSelected(Calendar calendar, int i, boolean b) {
        // The old highlight is cleared before the new one is set, so only one label is selected at
        // a time.
        getChildAt(selectedIndex).setSelected(false);
        int selected = getViewIndexByCalendar(calendar, i);
        getChildAt(selected).setSelected(true);
        selectedIndex = selected;
    }

    @Override
    protected void onWeekStartChange(int i) {
        for (int j = 0; j < getChildCount(); j++) {
            ((TextView) getChildAt(j)).setText(getWeekString(j, i));
        }
    }

    // weekStart 1 takes the array as it is, other values shift it by one day
    private String getWeekString(int index, int weekStart) {
        String[] weekString = getContext().getResources().getStringArray(R.array.chinese_week_string_array);
        if (weekStart == 1) {
            return weekString[index];
        } else if (weekStart == 2) {
            // With weekStart 2, slot 0 shows entry 1 and slot 6 wraps to entry 0.
            int finalIndex = index == 6 ? 0 : index + 1;
            return weekString[finalIndex];
        } else {
            // Any other start: slot 0 shows entry 6 and each later slot the entry before it.
            int finalIndex = index == 0 ? 6 : index - 1;
            return weekString[finalIndex];
        }
    }

}
