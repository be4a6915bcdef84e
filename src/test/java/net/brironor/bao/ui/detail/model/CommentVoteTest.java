/*
 * Drives the up button of COMMENT on the SPRING news detail screens. It checks the shown count,
 * the cid sent to /mobile/up.php and /mobile/revert_up.php, and the support id list that
 * VoteIdStore reads from the "banma_soo" shared preferences. upButton finds the button again on
 * every call, so callers can poll it while lists rebind their rows. The second test votes in
 * CommentDetailActivity, waits for the news page to show the vote, then reopens the news to see
 * the vote restored from prefs.
 */
package net.brironor.bao.ui.detail.model;

import static net.brironor.bao.TestApp.waitFor;
import static net.brironor.bao.ui.detail.page.DetailScreens.all;
import static net.brironor.bao.ui.detail.page.DetailScreens.follow;
import static net.brironor.bao.ui.detail.page.DetailScreens.launch;
import static net.brironor.bao.ui.detail.page.DetailScreens.layout;
import static net.brironor.bao.ui.detail.page.DetailScreens.newsShown;
import static net.brironor.bao.ui.detail.page.DetailScreens.openNews;
import static net.brironor.bao.ui.detail.page.DetailScreens.root;
import static net.brironor.bao.ui.detail.page.DetailScreens.swipeLeft;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.R;
import net.brironor.bao.server.AppServer;
import net.brironor.bao.ui.detail.page.CommentDetailActivity;
import net.brironor.bao.ui.detail.page.DetailActivity;
import net.brironor.bao.ui.detail.page.NewsDetailFragmentTest;
import net.brironor.bao.ui.home.page.MainActivity;
import net.brironor.bao.view.discuss.DiscussBeanView;
import net.brironor.bao.view.discuss.SupportOpposeCheckTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.VoteIdStore;

/**
 * Voting a comment up and taking the vote back: the count from the server, the vote kept in the
 * app's prefs, and other open lists following the vote.
 */
@RunWith(AppTestRunner.class)
public class CommentVoteTest {

    /**
     * The text of the comment under test; upButton matches it exactly and returns the first shown
     * row with it.
     */
    static final String COMMENT = "雷霆战队前期优势没有转化好";

    @Test
    public void aVoteUpCountsIsKeptAndIsTakenBack() {
        DetailActivity detail = openNews(launch(), NewsDetailFragmentTest.SPRING);
        newsShown(detail);
        SupportOpposeCheckTextView up = upButton(detail, COMMENT);
        // The count is the button text as an integer; a vote on "5" should show "6".
        int before = Integer.parseInt(up.getText().toString());
        up.performClick();
        // The selected state is the signal that the vote is done, so the count is read only after
        // it.
        waitFor("the vote", up::isSelected);
        assertEquals(String.valueOf(before + 1), up.getText().toString());
        // The cid the client sent must be the id that the prefs keep.
        String id = AppServer.lastParams("/mobile/up.php").get("cid");
        assertTrue(votes().contains(id));

        // A second click on a selected button takes the vote back, so the count returns to the
        // baseline.
        up.performClick();
        waitFor("the vote taken back", () -> !up.isSelected());
        assertEquals(String.valueOf(before), up.getText().toString());
        assertEquals(id, AppServer.lastParams("/mobile/revert_up.php").get("cid"));
        assertFalse(votes().contains(id));
    }

    @Test
    public void aVoteInTheFullListShowsInTheNewsPageAndOnAReopenedPage() {
        MainActivity main = launch();
        DetailActivity detail = openNews(main, NewsDetailFragmentTest.SPRING);
        newsShown(detail);
        SupportOpposeCheckTextView onNews = upButton(detail, COMMENT);
        // The baseline is taken on the news page before the vote made in the other list.
        int before = Integer.parseInt(onNews.getText().toString());

        swipeLeft(detail);
        CommentDetailActivity all = follow(detail, CommentDetailActivity.class);
        // upButton is null until the full list has bound a row with this text.
        waitFor("the full list", () -> upButton(all, COMMENT) != null);
        SupportOpposeCheckTextView inList = upButton(all, COMMENT);
        inList.performClick();
        waitFor("the vote", inList::isSelected);

        // the news page's list follows the vote made in the other list
        waitFor("the news page following", () -> {
            // The button is looked up again on each poll, because the news list may show the
            // change in a freshly bound row.
            SupportOpposeCheckTextView b = upButton(detail, COMMENT);
            return b.isSelected() && String.valueOf(before + 1).equals(b.getText().toString());
        });
        // Both screens are closed, so the reopened news page builds its list from scratch.
        all.finish();
        detail.finish();

        // the server does not tell whose vote it is: a page opened again shows it from the prefs
        DetailActivity again = openNews(main, NewsDetailFragmentTest.SPRING);
        newsShown(again);
        SupportOpposeCheckTextView reopened = upButton(again, COMMENT);
        assertTrue(reopened.isSelected());
        reopened.performClick();
        waitFor("the vote taken back", () -> !reopened.isSelected());
    }

    /** The up button of the first shown comment with this text. */
    static SupportOpposeCheckTextView upButton(Activity screen, String text) {
        // RecyclerView creates rows only on layout; 480 by 4000 px makes room for many rows before
        // the search.
        layout(root(screen), 480, 4000);
        for (DiscussBeanView comment : all(root(screen), DiscussBeanView.class)) {
            View content = comment.findViewById(R.id.item_detailcontent_comment_content_htmlView);
            // isShown skips rows that are hidden or detached, so only a visible comment matches.
            if (comment.isShown() && text.equals(((android.widget.TextView) content).getText().toString())) {
                return comment.findViewById(R.id.item_detailcontent_comment_support_checkedTextView);
            }
        }
        // Null when no shown comment has the text, which callers poll on.
        return null;
    }

    /**
     * Reads the support id list straight from the "banma_soo" prefs file, so it reflects what was
     * stored, not what the views show.
     */
    static List<String> votes() {
        return VoteIdStore.getSingleton().getSupportIdList(
                RuntimeEnvironment.getApplication().getSharedPreferences("banma_soo", Context.MODE_PRIVATE));
    }
}
