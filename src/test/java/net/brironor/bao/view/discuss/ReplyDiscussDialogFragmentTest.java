/*
 * Exercises the comment box of a news page, which is the fragment tagged "discuss". It is opened
 * from the title or from a comment's 回复 link and sent with its publish button. Publishing while
 * logged out leads to the login screen and leaves the box open, and after logIn the same box is
 * published again. What the server received is read from AppServer.lastParams for
 * /mobile/post.php, and what the page shows is read from the comment content views after the root
 * is laid out tall enough to render them. Comment texts end in System.nanoTime() so each run's
 * text stands apart from comments the server already holds.
 */
package net.brironor.bao.view.discuss;

import static net.brironor.bao.TestApp.pass;
import static net.brironor.bao.TestApp.waitFor;
import static net.brironor.bao.ui.detail.page.DetailScreens.first;
import static net.brironor.bao.ui.detail.page.DetailScreens.follow;
import static net.brironor.bao.ui.detail.page.DetailScreens.launch;
import static net.brironor.bao.ui.detail.page.DetailScreens.layout;
import static net.brironor.bao.ui.detail.page.DetailScreens.logIn;
import static net.brironor.bao.ui.detail.page.DetailScreens.newsShown;
import static net.brironor.bao.ui.detail.page.DetailScreens.openNews;
import static net.brironor.bao.ui.detail.page.DetailScreens.root;
import static net.brironor.bao.ui.detail.page.DetailScreens.swipeLeft;
import static net.brironor.bao.ui.detail.page.DetailScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.R;
import net.brironor.bao.databinding.FragmentNewsDetailBinding;
import net.brironor.bao.entity.detail.DiscussBean;
import net.brironor.bao.server.AppServer;
import net.brironor.bao.ui.detail.page.CommentDetailActivity;
import net.brironor.bao.ui.detail.page.DetailActivity;
import net.brironor.bao.ui.detail.page.NewsDetailFragmentTest;
import net.brironor.bao.ui.login.page.LoginStep1Activity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import java.util.Map;

/**
 * Writing a comment or a reply under a news item: login first, the comment shown at once and
 * listed back by the server, replies quoting their parent, the emoji panel.
 */
@RunWith(AppTestRunner.class)
public class ReplyDiscussDialogFragmentTest {

    @Test
    public void aCommentNeedsLoginThenShowsAtOnceAndTheServerListsItBack() {
        DetailActivity detail = openNews(launch(), NewsDetailFragmentTest.SPRING);
        FragmentNewsDetailBinding news = newsShown(detail);
        String text = "大龙团那波操作值得复盘 " + System.nanoTime();
        news.titleText.performClick();
        ReplyDiscussDialogFragment box = replyBox(detail);
        box.discussEditText.setText(text);
        publish(box);
        LoginStep1Activity login = follow(detail, LoginStep1Activity.class);
        // The box stays added while the login screen is shown, so the typed text is still there
        // for the second publish.
        assertTrue(box.isAdded());

        logIn(login, "13800000003");
        publish(box);
        // After login the same box publishes, and the test waits until the new text appears among
        // the page's comments.
        waitFor("the comment listed", () -> shown(detail).contains(text));
        // The box is removed once the comment has been sent.
        assertFalse(box.isAdded());
        // the newest comments follow their header: the new one comes first
        List<String> rows = shown(detail);
        // indexOf locates an existing comment by its text, and the row two places before it must
        // hold the new comment.
        assertEquals(text, rows.get(rows.indexOf("雷霆战队前期优势没有转化好") - 2));
        // The server receives the typed text unchanged as content.
        assertEquals(text, AppServer.lastParams("/mobile/post.php").get("content"));

        swipeLeft(detail);
        CommentDetailActivity all = follow(detail, CommentDetailActivity.class);
        // The comment screen loads its list after it starts, so each check lays the root out again
        // at 480x4000 before reading the rows.
        waitFor("the server's list", () -> {
            layout(root(all), 480, 4000);
            return texts(root(all), R.id.item_detailcontent_comment_content_htmlView).contains(text);
        });
        assertTrue(texts(root(all), R.id.item_detailcontent_comment_userName_textView).contains("刀塔老友"));
    }

    @Test
    public void aReplyGoesToItsParentAndQuotesIt() {
        DetailActivity detail = openNews(launch(), NewsDetailFragmentTest.SPRING);
        FragmentNewsDetailBinding news = newsShown(detail);
        // the reply under the hot comment has no replies itself: its 回复 opens the box at once
        DiscussLayout child = first(news.recyclerView, DiscussLayout.class);
        // The support checkbox's tag holds the comment's DiscussBean, which gives the parent id
        // that the reply must send.
        DiscussBean parent = (DiscussBean) child.findViewById(R.id.item_detailcontent_comment_support_checkedTextView).getTag();
        child.findViewById(R.id.item_comment_reply_textView).performClick();
        ReplyDiscussDialogFragment box = replyBox(detail);
        // The box opens prefilled with a reply prefix that names the parent's author, and the
        // reply text is appended after it.
        assertTrue(box.discussEditText.getText().toString().startsWith(" 回复：王者小分队 "));
        String text = "说得对 " + System.nanoTime();
        box.discussEditText.getText().append(text);
        publish(box);
        logIn(follow(detail, LoginStep1Activity.class), "13800000001");
        publish(box);
        // The shown reply only starts with the typed text, because the page appends the quoted
        // parent after it.
        waitFor("the reply listed", () -> shown(detail).stream().anyMatch(s -> s.startsWith(text)));

        Map<String, String> sent = AppServer.lastParams("/mobile/post.php");
        // The server receives only the typed text as content, without the prefix, and the parent's
        // id as parentid.
        assertEquals(text, sent.get("content"));
        assertEquals(parent.id, sent.get("parentid"));
        // The page shows the reply as the text, then "//@" with the parent's author, a full-width
        // colon, and the parent's text.
        assertTrue(shown(detail).contains(text + "//@王者小分队：同意，中单的开团时机完美"));
    }

    @Test
    public void anEmojiFromThePanelGoesInAsItsCodeAndAnEmptyBoxSendsNothing() {
        DetailActivity detail = openNews(launch(), NewsDetailFragmentTest.DPC);
        FragmentNewsDetailBinding news = newsShown(detail);
        news.titleText.performClick();
        ReplyDiscussDialogFragment box = replyBox(detail);
        publish(box);
        logIn(follow(detail, LoginStep1Activity.class), "13800000004");
        // assertSame later requires lastParams to still return this very object, which means no
        // newer post was recorded.
        Map<String, String> before = AppServer.lastParams("/mobile/post.php");
        publish(box);
        // pass(500) gives a request time to be sent before the check that none was.
        pass(500);
        assertSame(before, AppServer.lastParams("/mobile/post.php"));
        // An empty box is not closed by publish.
        assertTrue(box.isAdded());

        box.getDialog().findViewById(R.id.tv_key_emoji).performClick();
        pass(200);
        RecyclerView emojis = box.getDialog().findViewById(R.id.rv_imgs);
        layout(emojis, 480, 600);
        // the first cell after the 通用 title is [微笑]
        emojis.findViewHolderForAdapterPosition(1).itemView.performClick();
        String text = "精彩 " + System.nanoTime();
        box.discussEditText.getText().append(text);
        // The emoji goes into the text as its bracketed code, ahead of the text appended after it.
        assertEquals("[微笑]" + text, box.discussEditText.getText().toString());
        publish(box);
        waitFor("sent", () -> AppServer.lastParams("/mobile/post.php") != before);
        assertEquals("[微笑]" + text, AppServer.lastParams("/mobile/post.php").get("content"));
        // A top-level comment sends no parentid.
        assertNull(AppServer.lastParams("/mobile/post.php").get("parentid"));
    }

    @Test
    public void deleteAfterAStrayBracketTakesOnlyTheBracket() {
        DetailActivity detail = openNews(launch(), NewsDetailFragmentTest.DPC);
        newsShown(detail).titleText.performClick();
        ReplyDiscussDialogFragment box = replyBox(detail);
        box.getDialog().findViewById(R.id.tv_key_emoji).performClick();
        pass(200);
        RecyclerView emojis = box.getDialog().findViewById(R.id.rv_imgs);
        layout(emojis, 480, 600);
        emojis.findViewHolderForAdapterPosition(1).itemView.performClick();
        // A stray "]" follows the emoji code, giving "[微笑]]", and one delete must remove only that
        // bracket and leave the whole code in place.
        box.discussEditText.getText().append("]");
        box.getDialog().findViewById(R.id.iv_delete).performClick();
        assertEquals("[微笑]", box.discussEditText.getText().toString());
    }

    /**
     * Waits until the fragment tagged "discuss" is added, then pauses briefly before returning it,
     * so callers can reach into its getDialog().
     */
    static ReplyDiscussDialogFragment replyBox(DetailActivity detail) {
        waitFor("the reply box", () -> detail.getSupportFragmentManager().findFragmentByTag("discuss") != null);
        pass(100);
        return (ReplyDiscussDialogFragment) detail.getSupportFragmentManager().findFragmentByTag("discuss");
    }

    static void publish(ReplyDiscussDialogFragment box) {
        box.getDialog().findViewById(R.id.pop_discuss_publish_tv).performClick();
    }

    /** The comment texts the news page shows, in order. */
    static List<String> shown(DetailActivity detail) {
        // A 4000 px tall layout lets rows further down the page be laid out, so their content
        // views exist when the texts are read.
        layout(root(detail), 480, 4000);
        return texts(root(detail), R.id.item_detailcontent_comment_content_htmlView);
    }
}
