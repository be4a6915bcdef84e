package net.brironor.bao.ui.match.page;

import static net.brironor.bao.TestApp.pass;
import static net.brironor.bao.TestApp.waitFor;
import static net.brironor.bao.ui.match.MatchScreens.layout;
import static net.brironor.bao.ui.match.MatchScreens.list;
import static net.brironor.bao.ui.match.MatchScreens.next;
import static net.brironor.bao.ui.match.MatchScreens.viewOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.MonthView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.R;
import net.brironor.bao.databinding.LayoutMatchRefreshBgF8f8fcBinding;
import net.brironor.bao.entity.HotMatchBean;
import net.brironor.bao.server.AppServer;
import net.brironor.bao.ui.detail.page.DetailActivity;
import net.brironor.bao.ui.home.page.MainActivity;
import net.brironor.bao.ui.match.MatchScreens;
import net.brironor.bao.ui.match.adapter.CommonMatchAdapter;
import net.brironor.bao.ui.match.view.calendar.CalendarPopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The 赛程 tab: one page per label, filled day by day from the server, with the calendar, the
 * today bar and the live scores of the rows.
 */
@RunWith(AppTestRunner.class)
public class CommonMatchFragmentTest {

    @Test
    public void theScheduleShowsTheServersDaysFollowsTheScoresAndOpensAMatch() {
        MainActivity main = MatchScreens.startMain();
        CommonMatchFragment page = MatchScreens.schedule(main, "重要");
        RecyclerView rows = list(page);
        layout(rows, 320, 3000);
        List<HotMatchBean> data = rows(rows);
        // the first load starts today and gathers the following days of the server
        assertEquals(day(0), data.get(0).getsDate());
        assertEquals(days(0, 1, 2), headers(data));
        int live = indexOf(data, "5003");
        View row = rows.findViewHolderForAdapterPosition(live).itemView;
        assertEquals("星火战队", ((TextView) row.findViewById(R.id.mTvTeamTop)).getText().toString());
        TextView home = row.findViewById(R.id.mTvScoreTop);
        waitFor("the live score", () -> home.getText().toString().equals(AppServer.matchScore("5003").split(":")[0]));

        AppServer.advanceMatch("5003", 50);
        try {
            waitFor("the polled score", () -> {
                layout(rows, 320, 3000);
                View r = rows.findViewHolderForAdapterPosition(live).itemView;
                return ((TextView) r.findViewById(R.id.mTvScoreBottom)).getText().toString()
                        .equals(AppServer.matchScore("5003").split(":")[1])
                        && ((TextView) r.findViewById(R.id.mTvScoreTop)).getText().toString()
                        .equals(AppServer.matchScore("5003").split(":")[0]);
            });
        } finally {
            AppServer.advanceMatch("5003", -50);
        }

        rows.findViewHolderForAdapterPosition(live).itemView.performClick();
        assertEquals(AppServer.matchPage("5003"), ((net.brironor.bao.entity.detail.DetailParam)
                next(main, DetailActivity.class).getSerializableExtra("detail_param")).getDetailUrl());
    }

    @Test
    public void pullingDownLoadsTheDayBeforeAndTheCalendarJumpsToAPickedDay() {
        MainActivity main = MatchScreens.startMain();
        CommonMatchFragment page = MatchScreens.schedule(main, "英雄联盟");
        RecyclerView rows = list(page);
        assertEquals(days(0, 1, 2), headers(rows(rows)));

        // pull down: the day before is put in front
        ((SmartRefreshLayout) page.getView().findViewById(R.id.refreshlayout)).autoRefresh();
        waitFor("the day before", () -> headers(rows(rows)).size() == 4);
        assertEquals(days(-1, 0, 1, 2), headers(rows(rows)));
        assertEquals("5002", rows(rows).get(1).getId());

        // the calendar jumps to two days ago: the list starts there and runs on until ten rows
        LayoutMatchRefreshBgF8f8fcBinding binding = DataBindingUtil.findBinding(page.getView());
        // the header's calendar and filter buttons have a size, so they can be seen and tapped
        layout(binding.rlRoot, 320, 44);
        assertTrue(binding.scheduleView.getWidth() > 0 && binding.filterView.getWidth() > 0);
        jumpToDay(main, binding, rows, -2);
        assertEquals(days(-2, -1, 0, 1, 2), headers(rows(rows)));

        // nothing before it: pulling down says so
        ShadowToast.reset();
        ((SmartRefreshLayout) page.getView().findViewById(R.id.refreshlayout)).autoRefresh();
        pass(500);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(days(-2, -1, 0, 1, 2), headers(rows(rows)));
    }

    @Test
    public void loadMoreAddsTheNextDayAfterTenRows() {
        MainActivity main = MatchScreens.startMain();
        CommonMatchFragment page = MatchScreens.schedule(main, "重要");
        RecyclerView rows = list(page);
        LayoutMatchRefreshBgF8f8fcBinding binding = DataBindingUtil.findBinding(page.getView());
        jumpToDay(main, binding, rows, -2);
        // day -2, day -1 and today fill ten rows: the first load stops there
        assertEquals(days(-2, -1, 0), headers(rows(rows)));
        ((CommonMatchAdapter) rows.getAdapter()).getLoadMoreModule().loadMoreToLoading();
        waitFor("the next day", () -> headers(rows(rows)).size() == 4);
        assertEquals(days(-2, -1, 0, 1), headers(rows(rows)));
    }

    @Test
    public void theTodayBarShowsWhileTodayIsScrolledAwayAndBringsItBack() {
        // the framework's date checks read the device clock and zone: set them to now, in the
        // server's zone (GMT+8), so that today is the same day for the app and the calendar
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        MainActivity main = MatchScreens.startMain();
        CommonMatchFragment page = MatchScreens.schedule(main, "重要");
        RecyclerView rows = list(page);
        LayoutMatchRefreshBgF8f8fcBinding binding = DataBindingUtil.findBinding(page.getView());
        jumpToDay(main, binding, rows, -2);
        LinearLayoutManager manager = (LinearLayoutManager) rows.getLayoutManager();
        // a short screen, scrolled up to the first day: today is out of sight
        layout(rows, 320, 200);
        rows.scrollBy(0, -100000);
        pass(100);
        assertFalse(todayVisible(rows(rows), manager));
        assertEquals(View.VISIBLE, binding.todayView.getVisibility());

        binding.todayView.performClick();
        layout(rows, 320, 200);
        rows.scrollBy(0, 1);
        pass(100);
        assertTrue(todayVisible(rows(rows), manager));
        assertEquals(View.GONE, binding.todayView.getVisibility());
    }

    /** Whether a row of today is among the visible ones. */
    private static boolean todayVisible(List<HotMatchBean> data, LinearLayoutManager manager) {
        for (int i = manager.findFirstVisibleItemPosition(); i >= 0 && i <= manager.findLastVisibleItemPosition(); i++) {
            if (!data.get(i).isHeader() && android.text.format.DateUtils.isToday(data.get(i).getMatchDate())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the calendar, taps a day (relative to today, server time) on its month grid and waits
     * until the list starts with that day.
     */
    static void jumpToDay(MainActivity main, LayoutMatchRefreshBgF8f8fcBinding binding, RecyclerView rows, int offset) {
        binding.scheduleView.performClick();
        pass(300);
        CalendarPopupView popup = viewOf(main.getWindow().getDecorView(), CalendarPopupView.class);
        MonthView month = viewOf(popup, MonthView.class);
        Calendar target = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        target.add(Calendar.DATE, offset);
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(target.get(Calendar.YEAR), target.get(Calendar.MONTH), 1);
        Calendar shown = Calendar.getInstance();
        if (shown.get(Calendar.MONTH) != target.get(Calendar.MONTH)) {
            popup.findViewById(R.id.mIvArrowLeft).performClick();
        }
        int lead = (first.get(Calendar.DAY_OF_WEEK) - 1 + 7) % 7;
        int index = lead + target.get(Calendar.DAY_OF_MONTH) - 1;
        month.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        month.layout(0, 0, 700, month.getMeasuredHeight());
        float cellW = month.getWidth() / 7f;
        float cellH = month.getHeight() / 6f;
        float x = (index % 7 + 0.5f) * cellW;
        float y = (index / 7 + 0.5f) * cellH;
        long t = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        pass(100);
        waitFor("the picked day first", () -> rows(rows).size() > 0 && day(offset).equals(rows(rows).get(0).getsDate()));
        pass(500);
    }

    static List<HotMatchBean> rows(RecyclerView rows) {
        return ((CommonMatchAdapter) rows.getAdapter()).getData();
    }

    static int indexOf(List<HotMatchBean> data, String id) {
        for (int i = 0; i < data.size(); i++) {
            if (id.equals(data.get(i).getId())) {
                return i;
            }
        }
        throw new AssertionError("no match " + id);
    }

    /** The days of the header rows, in list order. */
    static List<String> headers(List<HotMatchBean> data) {
        List<String> out = new ArrayList<>();
        for (HotMatchBean b : data) {
            if (b.isHeader()) {
                out.add(b.getsDate());
            }
        }
        return out;
    }

    /** Days relative to today in the server's time zone, as the server writes them. */
    static List<String> days(int... offsets) {
        List<String> out = new ArrayList<>();
        for (int o : offsets) {
            out.add(day(o));
        }
        return out;
    }

    static String day(int offset) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f.format(System.currentTimeMillis() + offset * 24 * 3600 * 1000L);
    }
}
