/*
 * Exercises the comment screens reached from the SPRING news item: the full list in
 * CommentDetailActivity with its 热门评论 and 最新评论 heads, the CommentDetailPopupView thread that a
 * comment's 回复 opens, and the "discuss" reply box. Each test starts with DetailScreens.launch and
 * openNews. Tests that open a thread end with close(), which waits for the popup to be fully
 * shown, dismisses any reply box and then taps the close button. rootId reads the DiscussBean kept
 * as the support button's tag, so it can be matched against the id sent to /comment/detail.php.
 */
package net.brironor.bao.ui.detail.page;

import static net.brironor.bao.TestApp.waitFor;
import static net.brironor.bao.ui.detail.page.DetailScreens.first;
import static net.brironor.bao.ui.detail.page.DetailScreens.follow;
import static net.brironor.bao.ui.detail.page.DetailScreens.launch;
import static net.brironor.bao.ui.detail.page.DetailScreens.layout;
import static net.brironor.bao.ui.detail.page.DetailScreens.newsShown;
import static net.brironor.bao.ui.detail.page.DetailScreens.openNews;
import static net.brironor.bao.ui.detail.page.DetailScreens.root;
import static net.brironor.bao.ui.detail.page.DetailScreens.swipeLeft;
import static net.brironor.bao.ui.detail.page.DetailScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordemex.dialog.bottompopupview.ZBUIBaseBottomPopupView;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.TestApp;
import net.brironor.bao.view.discuss.ReplyDiscussDialogFragment;
import net.brironor.bao.R;
import net.brironor.bao.server.AppServer;
import net.brironor.bao.ui.detail.view.CommentDetailPopupView;
import net.brironor.bao.view.discuss.DiscussBeanView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The full comment list a swipe left opens from a news item, and the reply thread of one comment
 * in the bottom popup.
 */
@RunWith(AppTestRunner.class)
public class CommentDetailActivityTest {

    @Test
    public void theSwipeOpensAllCommentsAndAReplyTapOpensTheThread() {
        DetailActivity detail = openNews(launch(), NewsDetailFragmentTest.SPRING);
        newsShown(detail);
        swipeLeft(detail);
        CommentDetailActivity all = follow(detail, CommentDetailActivity.class);
        // The first RecyclerView under the screen's root is taken as the comment list.
        RecyclerView list = first(root(all), RecyclerView.class);
        // The wait ends once the adapter holds more than three items; laying out earlier would
        // find too few rows.
        waitFor("the comments", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3);
        layout(root(all), 480, 4000);
        // The heads come in layout order: hot comments first, then latest, each followed by a
        // count in full-width parentheses.
        List<String> heads = texts(root(all), R.id.tv_item_head);
        assertTrue(heads.get(0).startsWith("热门评论（"));
        assertTrue(heads.get(1).startsWith("最新评论（"));
        assertTrue(texts(root(all), R.id.item_detailcontent_comment_content_htmlView).contains("雷霆战队前期优势没有转化好"));

        // the hot comment with a reply: its 回复 opens the thread
        DiscussBeanView withReply = first(root(all), DiscussBeanView.class);
        withReply.findViewById(R.id.item_comment_reply_textView).performClick();
        waitFor("the thread popup", () -> first(root(all), CommentDetailPopupView.class) != null);
        CommentDetailPopupView popup = first(root(all), CommentDetailPopupView.class);
        TextView replies = popup.findViewById(R.id.tv_total_reply);
        // "1条回复" shows that the thread has loaded its one reply.
        waitFor("the thread", () -> "1条回复".equals(replies.getText().toString()));
        // The popup is laid out on its own at 480 by 2000, so its rows are created and shown
        // before their texts are read.
        layout(popup, 480, 2000);
        // The two texts are the thread's comment followed by its single reply.
        assertEquals("[第三局那波大龙团太精彩了！, 同意，中单的开团时机完美]",
                texts(popup, R.id.item_detailcontent_comment_content_htmlView).toString());
        assertTrue(texts(popup, R.id.tv_item_head).contains("全部回复"));
        // The thread request must ask for the id of the comment that was tapped.
        assertEquals(AppServer.lastParams("/comment/detail.php").get("id"), rootId(withReply));
        close(all, popup);
    }

    @Test
    public void aCommentWithoutRepliesOpensAnEmptyThreadWithTheReplyBoxForIt() {
        DetailActivity detail = openNews(launch(), NewsDetailFragmentTest.SPRING);
        newsShown(detail);
        layout(root(detail), 480, 4000);
        // The loop does not break, so the last shown row with the text wins; if none matches, the
        // click below throws.
        DiscussBeanView lonely = null;
        for (DiscussBeanView v : DetailScreens.all(root(detail), DiscussBeanView.class)) {
            TextView content = v.findViewById(R.id.item_detailcontent_comment_content_htmlView);
            if (v.isShown() && "雷霆战队前期优势没有转化好".equals(content.getText().toString())) {
                lonely = v;
            }
        }
        lonely.findViewById(R.id.item_comment_reply_textView).performClick();
        waitFor("the thread popup", () -> first(root(detail), CommentDetailPopupView.class) != null);
        CommentDetailPopupView popup = first(root(detail), CommentDetailPopupView.class);
        TextView replies = popup.findViewById(R.id.tv_total_reply);
        // "暂无回复" marks a thread loaded with no replies.
        waitFor("the thread", () -> "暂无回复".equals(replies.getText().toString()));
        // the popup opens the reply box addressed to the comment
        waitFor("the reply box", () -> detail.getSupportFragmentManager().findFragmentByTag("discuss") != null);
        // A short pass lets the dialog finish building its views before its text is read.
        TestApp.pass(100);
        ReplyDiscussDialogFragment box = (ReplyDiscussDialogFragment) detail.getSupportFragmentManager().findFragmentByTag("discuss");
        // The box is prefilled with the author's name between spaces.
        assertEquals(" 回复：王者小分队 ", box.discussEditText.getText().toString());
        close(detail, popup);
    }

    @Test
    public void aSwipeLeftOverACommentOpensOnlyAllComments() {
        DetailActivity detail = openNews(launch(), NewsDetailFragmentTest.SPRING);
        newsShown(detail);
        // The first comment's position on screen; touching 20 px below its top keeps the gesture
        // inside that row.
        int[] row = new int[2];
        first(root(detail), DiscussBeanView.class).getLocationOnScreen(row);
        long t = SystemClock.uptimeMillis();
        // A 200 px right-to-left drag over the comment, down at x=300 and up at x=100.
        root(detail).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, row[1] + 20, 0));
        root(detail).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, row[1] + 20, 0));
        root(detail).dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, row[1] + 20, 0));
        follow(detail, CommentDetailActivity.class);
        // A second gives a thread popup time to appear if the gesture were taken as a tap; the
        // assert then expects none.
        TestApp.pass(1000);
        assertEquals(null, first(root(detail), CommentDetailPopupView.class));
    }

    @Test
    public void aThreadLeftOpenWhenItsPageClosedOpensAgain() {
        DetailActivity detail = openNews(launch(), NewsDetailFragmentTest.SPRING);
        newsShown(detail);
        // The second round checks that a thread opens again after the first page was destroyed
        // with its thread open.
        for (int i = 0; i < 2; i++) {
            layout(root(detail), 480, 4000);
            swipeLeft(detail);
            // The screen is built by hand rather than through follow, so the controller can later
            // drive pause, stop and destroy.
            ActivityController<CommentDetailActivity> all = Robolectric.buildActivity(
                    CommentDetailActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
            RecyclerView list = first(root(all.get()), RecyclerView.class);
            waitFor("the comments", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3);
            layout(root(all.get()), 480, 4000);
            first(root(all.get()), DiscussBeanView.class).findViewById(R.id.item_comment_reply_textView).performClick();
            waitFor("the thread popup", () -> first(root(all.get()), CommentDetailPopupView.class) != null);
            // the page is closed with its thread still open
            all.pause().stop().destroy();
        }
    }

    /** Closes the reply box the thread opened, then the thread with its close button. */
    static void close(android.app.Activity screen, CommentDetailPopupView popup) {
        // The close button is tapped only once the popup reports Show.
        waitFor("the thread open", () -> popup.popupStatus == ZBUIBaseBottomPopupView.PopupStatus.Show);
        androidx.fragment.app.Fragment box = ((androidx.fragment.app.FragmentActivity) screen)
                .getSupportFragmentManager().findFragmentByTag("discuss");
        // A thread with replies opens no reply box, so the box may be absent.
        if (box != null) {
            ((ReplyDiscussDialogFragment) box).dismiss();
        }
        popup.findViewById(R.id.close_iv).performClick();
        // The thread counts as closed once the popup is gone from the screen's view tree.
        waitFor("the thread closed", () -> first(root(screen), CommentDetailPopupView.class) == null);
    }

    private static String rootId(View discussView) {
        // The support button's tag holds the row's DiscussBean; its id is the comment's id.
        return ((net.brironor.bao.entity.detail.DiscussBean) discussView.findViewById(R.id.item_detailcontent_comment_support_checkedTextView).getTag()).id;
    }
}
