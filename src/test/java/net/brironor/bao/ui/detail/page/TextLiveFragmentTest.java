/*
 * Checks the live text tab of match 5003 against AppServer: the list comes newest first, new lines
 * appear on top once the server's match time moves on, and an older page arriving before the top
 * page does not hide the newest lines. Each test opens the match from MainActivity through
 * MatchScreens and reads the adapter's data list directly. The waits read that same list object,
 * so they only see new lines that the adapter adds to it. Each advanceMatch is undone in a finally
 * block with the opposite number of minutes, so the server's match is back where it started even
 * when an assertion fails.
 */
package net.brironor.bao.ui.detail.page;

import static net.brironor.bao.TestApp.waitFor;
import static net.brironor.bao.ui.match.MatchScreens.layout;
import static net.brironor.bao.ui.match.MatchScreens.list;
import static net.brironor.bao.ui.match.MatchScreens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.R;
import net.brironor.bao.entity.detail.textlive.LiveMessage;
import net.brironor.bao.server.AppServer;
import net.brironor.bao.ui.detail.adapter.TextLiveMessageAdapter;
import net.brironor.bao.ui.global.page.ImageBrowserActivity;
import net.brironor.bao.ui.home.page.MainActivity;
import net.brironor.bao.ui.match.MatchScreens;
import net.brironor.bao.ui.user.page.UserCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/**
 * The 直播 tab of a running match: the play-by-play of the server, newest first, kept up to date
 * through the max_sid file.
 */
@RunWith(AppTestRunner.class)
public class TextLiveFragmentTest {

    @Test
    public void theLiveTabListsTheServersMessagesAndPicksUpANewOne() {
        MainActivity main = MatchScreens.startMain();
        DetailActivity detail = MatchScreens.openMatch(main, "5003");
        TextLiveFragment live = MatchScreens.tab(MatchScreens.matchDetail(detail), "直播");
        RecyclerView rows = list(live);
        // More than three rows are required, so the first and last messages compared below are
        // different lines.
        waitFor("the messages", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 3);
        List<LiveMessage> messages = ((TextLiveMessageAdapter) rows.getAdapter()).getData();
        int newest = Integer.parseInt(messages.get(0).live_sid);
        // newest first: the sids fall down the list
        assertTrue(Integer.parseInt(messages.get(messages.size() - 1).live_sid) < newest);
        layout(rows, 320, 2000);
        // Row 0 must show the text of the first message, so the view order follows the data order
        // after layout.
        assertEquals(messages.get(0).live_text, ((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_textlive_message_textView)).getText().toString());

        // a quarter of an hour later the commentators have written at least one more line
        AppServer.advanceMatch("5003", 15);
        try {
            // Polls the first entry of the same list until its sid passes the old newest one.
            waitFor("a new line on top", () -> Integer.parseInt(messages.get(0).live_sid) > newest);
            // only the new lines were added, above the old ones
            int top = Integer.parseInt(messages.get(0).live_sid);
            // If newest was 12 and the top is now 14, positions 0 to 2 must hold sids 14, 13 and
            // 12. That means consecutive sids with no gap or duplicate, and the old top line sits
            // right below the new ones.
            for (int i = 0; i <= top - newest; i++) {
                assertEquals(top - i, Integer.parseInt(messages.get(i).live_sid));
            }
        } finally {
            // Moves the match back 15 minutes so later tests see the starting state.
            AppServer.advanceMatch("5003", -15);
        }
    }

    @Test
    public void theNewestLinesStayWhenTheOlderPageArrivesFirst() {
        MainActivity main = MatchScreens.startMain();
        // an hour on, the lines fill more than the top page of ten
        AppServer.advanceMatch("5003", 60);
        // Stays null until the page path is known, so the finally block only clears a delay that
        // was set.
        String top = null;
        try {
            RecyclerView rows = list(MatchScreens.tab(MatchScreens.matchDetail(MatchScreens.openMatch(main, "5003")), "直播"));
            waitFor("the messages", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 3);
            int newest = Integer.parseInt(((TextLiveMessageAdapter) rows.getAdapter()).getData().get(0).live_sid);
            assertTrue(newest > 10);
            // the first load asks for the top page and the one below it; the top one comes late
            top = "/livetext/5003/0/page_10/" + (10 * ((newest - 1) / 10 + 1)) + ".htm";
            // Only the top page is held back for 1000 ms, so in the second opening the page below
            // it answers first.
            AppServer.delay(top, 1000);
            RecyclerView again = list(MatchScreens.tab(MatchScreens.matchDetail(MatchScreens.openMatch(main, "5003")), "直播"));
            waitFor("the messages", () -> again.getAdapter() != null && again.getAdapter().getItemCount() > 3);
            // The newest sid must match the first opening, so the late top page was not lost
            // behind the older one.
            assertEquals(newest, Integer.parseInt(((TextLiveMessageAdapter) again.getAdapter()).getData().get(0).live_sid));
        } finally {
            if (top != null) {
                AppServer.delay(top, 0);
            }
            AppServer.advanceMatch("5003", -60);
        }
    }

    @Test
    public void eventsShowTheirIconImagesOpenTheBrowserAndQuotedUsersTheirPage() {
        MainActivity main = MatchScreens.startMain();
        DetailActivity detail = MatchScreens.openMatch(main, "5003");
        TextLiveFragment live = MatchScreens.tab(MatchScreens.matchDetail(detail), "直播");
        RecyclerView rows = list(live);
        waitFor("the messages", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 3);
        // A 6000 px tall list lays out every row, so row() can find a view holder for any message.
        layout(rows, 320, 6000);
        List<LiveMessage> messages = ((TextLiveMessageAdapter) rows.getAdapter()).getData();

        // A row for an event shows its icon and hides the name view.
        View event = row(rows, messages, "星火战队 打野前往上路，拿下一血");
        assertEquals(View.VISIBLE, event.findViewById(R.id.iv_event).getVisibility());
        assertEquals(View.GONE, event.findViewById(R.id.item_textlive_name_textView).getVisibility());

        // Tapping the row that has a picture opens the image browser with that picture first in
        // image_urls.
        row(rows, messages, "峡谷先锋团战，星火战队 打出 3 换 1").findViewById(R.id.layout_container).performClick();
        Intent browser = next(detail, ImageBrowserActivity.class);
        assertEquals("http://static.cdn.example/textlive/herald.jpg", browser.getStringArrayListExtra("image_urls").get(0));

        // Tapping the quoted user's area opens that user's page with uid 10001.
        row(rows, messages, "大龙坑附近爆发团战").findViewById(R.id.ll_on_wall).performClick();
        assertEquals("10001", next(detail, UserCenterActivity.class).getStringExtra("uid"));
    }

    /**
     * Finds the message by exact text in the adapter data and returns the view at the same
     * position. It relies on the layout done by the caller, and throws AssertionError when no line
     * matches.
     */
    private static View row(RecyclerView rows, List<LiveMessage> messages, String text) {
        for (int i = 0; i < messages.size(); i++) {
            if (text.equals(messages.get(i).live_text)) {
                return rows.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no line " + text);
    }
}
