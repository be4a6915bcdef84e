/*
 * Robolectric tests that drive the league filter from the schedule page and check three results:
 * which rows the schedule keeps, what MatchFilterManager and PrefHelper store, and the leagues
 * parameter of later schedule requests. Each test must keep the same order of steps. It starts
 * MainActivity through MatchScreens, opens the "英雄联盟" schedule and clicks the filter view on that
 * page. It then builds MatchFilterActivity from the intent that main started. Finally it waits for
 * the leagues to load before tapping any row. The param helper reads what AppServer reports for
 * the latest /feed/schedule.json request.
 */
package net.brironor.bao.ui.match.page;

import static net.brironor.bao.TestApp.pass;
import static net.brironor.bao.TestApp.waitFor;
import static net.brironor.bao.ui.match.MatchScreens.list;
import static net.brironor.bao.ui.match.MatchScreens.next;
import static net.brironor.bao.ui.match.MatchScreens.withText;
import static net.brironor.bao.ui.match.page.CommonMatchFragmentTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.R;
import net.brironor.bao.databinding.LayoutMatchRefreshBgF8f8fcBinding;
import net.brironor.bao.server.AppServer;
import net.brironor.bao.ui.home.page.MainActivity;
import net.brironor.bao.ui.match.MatchScreens;
import net.brironor.bao.uitls.PrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import unnamed.MatchFilterManager;

/**
 * The league filter of the schedule: leagues from the server, the chosen ones stored and sent
 * with the schedule requests until the filter expires.
 */
@RunWith(AppTestRunner.class)
public class MatchFilterActivityTest {

    @Test
    public void filteringToOneLeagueLeavesOnlyItsMatches() {
        MainActivity main = MatchScreens.startMain();
        CommonMatchFragment page = MatchScreens.schedule(main, "英雄联盟");
        RecyclerView rows = list(page);
        // The filter button is reached through the data binding attached to the fragment's root
        // view, not through an id lookup.
        LayoutMatchRefreshBgF8f8fcBinding binding = DataBindingUtil.findBinding(page.getView());
        binding.filterView.performClick();
        // next(main, ...) returns the intent main started for MatchFilterActivity, so the built
        // screen sees the same extras the click put in. setup runs it up to resumed.
        MatchFilterActivity filter = Robolectric.buildActivity(MatchFilterActivity.class,
                next(main, MatchFilterActivity.class)).setup().get();
        // Leagues arrive asynchronously. Rows are found by their text, so none can be tapped until
        // "城市邀请赛" is on screen.
        waitFor("the leagues", () -> withText(filter.getWindow().getDecorView(), "城市邀请赛") != null);
        ViewPager groups = filter.findViewById(R.id.viewpager);
        // The pager opens on the page of the game whose schedule opened the filter.
        assertEquals("英雄联盟", groups.getAdapter().getPageTitle(groups.getCurrentItem()));

        // both leagues come chosen; leaving out 春季赛 keeps 城市邀请赛, and its mark no longer looks chosen
        View spring = (View) withText(filter.getWindow().getDecorView(), "春季赛").getParent();
        // The row is the parent of the text view found by text. Its iv_status mark is compared
        // through getCurrent, so a container drawable that switches its shown child still counts
        // as a change.
        ImageView mark = spring.findViewById(R.id.iv_status);
        Drawable chosen = mark.getDrawable().getCurrent();
        spring.performClick();
        // assertNotSame compares identity: getting the same drawable object back would mean the
        // mark's look did not change.
        assertNotSame(chosen, mark.getDrawable().getCurrent());
        withText(filter.getWindow().getDecorView(), "完成").performClick();
        // Tapping the finish button must close the screen.
        assertTrue(filter.isFinishing());
        // Back on main, the schedule is polled below until it reflects the filter.
        MatchScreens.backToMain();

        // With 春季赛 left out, two rows remain, and the second is match 5005 of 城市邀请赛.
        waitFor("the filtered schedule", () -> rows(rows).size() == 2);
        assertEquals("5005", rows(rows).get(1).getId());
        assertEquals("城市邀请赛", rows(rows).get(1).getLeague().getNameCn());
    }

    @Test
    public void theChoiceIsStoredSentWithEveryLabelAndClearedOnALaterDayAfterSix() {
        MainActivity main = MatchScreens.startMain();
        CommonMatchFragment page = MatchScreens.schedule(main, "英雄联盟");
        DataBindingUtil.<LayoutMatchRefreshBgF8f8fcBinding>findBinding(page.getView()).filterView.performClick();
        MatchFilterActivity filter = Robolectric.buildActivity(MatchFilterActivity.class,
                next(main, MatchFilterActivity.class)).setup().get();
        waitFor("the leagues", () -> withText(filter.getWindow().getDecorView(), "城市邀请赛") != null);
        ((View) withText(filter.getWindow().getDecorView(), "春季赛").getParent()).performClick();
        // the last chosen league of a game cannot be left out
        ShadowToast.reset();
        ((View) withText(filter.getWindow().getDecorView(), "城市邀请赛").getParent()).performClick();
        // This refused tap leaves 城市邀请赛 chosen, so 英雄联盟 ends with a single league.
        assertEquals("至少需要选择一场联赛", ShadowToast.getTextOfLatestToast());
        withText(filter.getWindow().getDecorView(), "完成").performClick();

        // stored: a new process reads the choice back
        MatchScreens.newProcess();
        // The choice is read back in a fresh process, which shows it came from storage rather than
        // memory: "12" is the one league left for 英雄联盟.
        assertEquals("12", MatchFilterManager.getInstance().getMatchFilterLeaguesArrayByName("英雄联盟"));
        // match_filter_time holds epoch milliseconds of the save, so it must lie within one minute
        // of now.
        assertTrue(Math.abs(PrefHelper.DATA.getLong("match_filter_time", 0) - System.currentTimeMillis()) < 60000);

        // a later start of the same day keeps the filter: 重要 asks for every chosen league
        MainActivity again = MatchScreens.restartMain();
        MatchScreens.schedule(again, "重要");
        // 重要 sends the chosen leagues of every game joined by commas: 12 from 英雄联盟, then 21 and
        // 31.
        waitFor("the schedule request", () -> "12,21,31".equals(param("leagues")));

        // saved two days ago: from 06:00 on it is cleared at the start
        PrefHelper.DATA.put("match_filter_time", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        // Today's 06:00 in the default time zone. Whether the two-day-old filter is cleared
        // depends on the run time, so the expected values branch on pastSix.
        Calendar six = Calendar.getInstance();
        six.set(Calendar.HOUR_OF_DAY, 6);
        six.set(Calendar.MINUTE, 0);
        six.set(Calendar.SECOND, 0);
        boolean pastSix = System.currentTimeMillis() > six.getTimeInMillis();
        MainActivity later = MatchScreens.restartMain();
        MatchScreens.schedule(later, "重要");
        // There is no single condition to wait for, because either value may be right, so a fixed
        // one second is given to the request.
        pass(1000);
        // Example: run at 09:00 with the save two days back, pastSix is true, so leagues is "" and
        // the stored string is empty. Run at 05:00, the filter stays "12,21,31".
        assertEquals(pastSix ? "" : "12,21,31", param("leagues"));
        assertEquals(pastSix, PrefHelper.DATA.getString("match_filter_leagues").isEmpty());
    }

    @Test
    public void aRecreatedScreenStillShowsTheLeagues() {
        MainActivity main = MatchScreens.startMain();
        CommonMatchFragment page = MatchScreens.schedule(main, "英雄联盟");
        DataBindingUtil.<LayoutMatchRefreshBgF8f8fcBinding>findBinding(page.getView()).filterView.performClick();
        // The controller is kept so that recreate can rebuild the activity.
        ActivityController<MatchFilterActivity> screen = Robolectric.buildActivity(MatchFilterActivity.class,
                next(main, MatchFilterActivity.class)).setup();
        waitFor("the leagues", () -> withText(screen.get().getWindow().getDecorView(), "城市邀请赛") != null);
        // as after a rotation: the system makes the pages again with their empty constructors
        screen.recreate();
        // The recreated screen loads its leagues again, so the wait is repeated before tapping.
        waitFor("the leagues again", () -> withText(screen.get().getWindow().getDecorView(), "城市邀请赛") != null);
        // a league left out there is left out in what is saved
        ((View) withText(screen.get().getWindow().getDecorView(), "春季赛").getParent()).performClick();
        withText(screen.get().getWindow().getDecorView(), "完成").performClick();
        // Taps made after recreation reach the same store, giving the same "12" as without
        // rotation.
        assertEquals("12", MatchFilterManager.getInstance().getMatchFilterLeaguesArrayByName("英雄联盟"));
    }

    /**
     * Returns null until any schedule request has been made.
     */
    private static String param(String name) {
        return AppServer.lastParams("/feed/schedule.json") == null ? null
                : AppServer.lastParams("/feed/schedule.json").get(name);
    }
}
