/*
 * Robolectric tests that drive the match detail screen against the in-process AppServer, whose
 * match clock can be moved forward and back. Each test opens a match, either through a tapped
 * schedule row or MatchScreens.openMatch, then checks the header views, the ViewPager tabs, or how
 * many times the server was asked for the match's code file. Tests that move a match's clock
 * always move it back in a finally block. Later tests in the run then see the server's matches as
 * they were.
 */
package net.brironor.bao.ui.detail.page;

import static net.brironor.bao.TestApp.waitFor;
import static net.brironor.bao.ui.match.MatchScreens.layout;
import static net.brironor.bao.ui.match.MatchScreens.list;
import static net.brironor.bao.ui.match.MatchScreens.next;
import static net.brironor.bao.ui.match.MatchScreens.tabs;
import static net.brironor.bao.ui.match.MatchScreens.viewOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.R;
import net.brironor.bao.entity.HotMatchBean;
import net.brironor.bao.server.AppServer;
import net.brironor.bao.ui.detail.view.MatchDetailHeaderView;
import net.brironor.bao.ui.detail.view.MatchVideoView;
import net.brironor.bao.ui.home.page.MainActivity;
import net.brironor.bao.ui.match.MatchScreens;
import net.brironor.bao.ui.match.adapter.CommonMatchAdapter;
import net.brironor.bao.ui.match.page.CommonMatchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import unnamed.UrlRouter;

/**
 * The page of a match: header with teams and the polled score, the tabs by match type with the
 * default tab from the server, and the server's channel rules.
 */
@RunWith(AppTestRunner.class)
public class MatchDetailFragmentTest {

    /** The header's text for the series score the server has now. */
    static String total(String id) {
        // Assumes the server score has exactly one colon, e.g. "2:1" gives "总比分 2 : 1"; a score
        // without a colon would make score[1] throw.
        String[] score = AppServer.matchScore(id).split(":");
        return "总比分 " + score[0] + " : " + score[1];
    }

    @Test
    public void aMatchFromTheScheduleShowsItsTeamsTabsAndAScoreThatFollowsTheServer() {
        MainActivity main = MatchScreens.startMain();
        CommonMatchFragment schedule = MatchScreens.schedule(main, "重要");
        RecyclerView rows = list(schedule);
        // Laying the list out binds its rows, and findViewHolderForAdapterPosition only finds
        // holders for rows that are laid out.
        layout(rows, 320, 2000);
        List<HotMatchBean> data = ((CommonMatchAdapter) rows.getAdapter()).getData();
        // 5003 must be among the 重要 schedule rows; otherwise position stays -1 and no view holder
        // is found to click.
        int position = -1;
        for (int i = 0; i < data.size(); i++) {
            if ("5003".equals(data.get(i).getId())) {
                position = i;
            }
        }
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The intent that next hands back for main is started as a real DetailActivity; setup()
        // runs it through create, start and resume.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, next(main, DetailActivity.class))
                .setup().get();
        MatchDetailFragment page = MatchScreens.matchDetail(detail);

        MatchDetailHeaderView header = viewOf(page.getView(), MatchDetailHeaderView.class);
        assertEquals("星火战队", ((TextView) header.findViewById(R.id.tv_left_name)).getText().toString());
        assertEquals("远洋战队", ((TextView) header.findViewById(R.id.tv_right_name)).getText().toString());
        ViewPager pager = tabs(page);
        // A running LOL match has five tabs, and its default tab is 直播.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("直播", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        TextView score = header.findViewById(R.id.tv_score);
        // The score arrives by polling, so the test waits rather than asserting at once, and
        // compares against whatever the server holds now.
        waitFor("the score", () -> score.isShown() && score.getText().toString().equals(total("5003")));

        // another game ends on the server: the header follows without a reload
        String before = score.getText().toString();
        // Fifty minutes on, the series score changes; the finally block moves the clock back by
        // the same amount.
        AppServer.advanceMatch("5003", 50);
        try {
            waitFor("the new score", () -> score.getText().toString().equals(total("5003")));
            // Shows the advance really changed the score, so the previous wait could not have
            // passed on the old text.
            assertNotEquals(before, score.getText().toString());
        } finally {
            AppServer.advanceMatch("5003", -50);
        }
    }

    @Test
    public void theTabsFollowTheMatchTypeAndTheDefaultTabItsState() {
        MainActivity main = MatchScreens.startMain();
        // finished: highlights first
        ViewPager finished = tabs(MatchScreens.matchDetail(MatchScreens.openMatch(main, "5001")));
        // getPageTitle returns a CharSequence; String.valueOf makes the equals a string
        // comparison.
        waitFor("the default tab", () -> "集锦".equals(String.valueOf(finished.getAdapter().getPageTitle(finished.getCurrentItem()))));
        assertEquals(5, finished.getAdapter().getCount());
        // not started: the chat, and the header's status in place of a score
        MatchDetailFragment notStarted = MatchScreens.matchDetail(MatchScreens.openMatch(main, "5004"));
        ViewPager coming = tabs(notStarted);
        waitFor("the default tab", () -> "聊天".equals(String.valueOf(coming.getAdapter().getPageTitle(coming.getCurrentItem()))));
        // The code path takes the fourth "/" piece of the match page; for "/a/b/c/5004.htm", split
        // gives ["", "a", "b", "c", "5004.htm"], so [3] is "c".
        String code = "/json/" + AppServer.matchPage("5004").split("/")[3] + "/5004_code.htm";
        // Two code requests show polling has run at least twice before the header's score view is
        // checked to be hidden.
        waitFor("the score polled", () -> AppServer.requests(code) >= 2);
        assertEquals(View.GONE, viewOf(notStarted.getView(), MatchDetailHeaderView.class).findViewById(R.id.tv_score).getVisibility());
        // a video match: only 直播 and 聊天, its first channel playing in the header
        MatchDetailFragment show = MatchScreens.matchDetail(MatchScreens.openMatch(main, "5005"));
        // A video match shows only two tabs, with its player in place of the header.
        assertEquals(2, tabs(show).getAdapter().getCount());
        assertEquals("直播", tabs(show).getAdapter().getPageTitle(0));
        assertEquals("聊天", tabs(show).getAdapter().getPageTitle(1));
        MatchVideoView video = viewOf(show.getView(), MatchVideoView.class);
        waitFor("the inline video", () -> video.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, viewOf(show.getView(), MatchDetailHeaderView.class).getVisibility());
    }

    @Test
    public void theChannelRulesOfTheServerHideAndAddChannels() {
        MainActivity main = MatchScreens.startMain();
        DetailActivity lol = MatchScreens.openMatch(main, "5003");
        // openPicker returns the channel names offered, after the server's rules have hidden or
        // added channels for this match.
        assertEquals(List.of("官方直播", "网页直播", "解说台"),
                MatchScreens.openPicker(lol, MatchScreens.matchDetail(lol)));
        DetailActivity dota = MatchScreens.openMatch(main, "5102");
        assertEquals(List.of("官方直播"),
                MatchScreens.openPicker(dota, MatchScreens.matchDetail(dota)));
    }

    @Test
    public void scorePollingStopsWhileTheScreenIsAwayAndGoesOnAfter() {
        MainActivity main = MatchScreens.startMain();
        // The controller is kept so the test can pause and resume the screen itself.
        ActivityController<DetailActivity> screen = Robolectric.buildActivity(
                DetailActivity.class, openIntent(main, "5003")).setup();
        MatchScreens.matchDetail(screen.get());
        String code = "/json/" + AppServer.matchPage("5003").split("/")[3] + "/5003_code.htm";
        int first = AppServer.requests(code);
        // Two requests beyond the baseline prove polling is running before the pause.
        waitFor("the score polled", () -> AppServer.requests(code) >= first + 2);

        screen.pause();
        // a request already on its way may still arrive
        MatchScreens.idle(1000);
        int paused = AppServer.requests(code);
        // Eleven seconds without a single new request show that polling stopped while the screen
        // was paused.
        MatchScreens.idle(11000);
        assertEquals(paused, AppServer.requests(code));

        screen.resume();
        waitFor("polling again", () -> AppServer.requests(code) > paused);
    }

    private static Intent openIntent(MainActivity main, String id) {
        // Opens the match page with the 赛事频道_重要 label; next then hands back the DetailActivity
        // intent this call started.
        UrlRouter.openLocalPage(main, AppServer.matchPage(id), "赛事频道_重要");
        return next(main, DetailActivity.class);
    }
}
