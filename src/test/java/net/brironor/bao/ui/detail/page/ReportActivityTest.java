/*
 * Drives the comment report screen against the test server. Each test opens a news article, finds
 * a comment by its text through openReport, picks a reason row with pick and submits with send. It
 * then checks the toast, whether the screen finished, and the parameters and stored reports
 * AppServer holds. send clears the latest toast before tapping 提交, so each toast check sees only
 * the answer to that submission. The second test relies on the server keeping the first of its two
 * reports of the same comment.
 */
package net.brironor.bao.ui.detail.page;

import static net.brironor.bao.TestApp.pass;
import static net.brironor.bao.TestApp.waitFor;
import static net.brironor.bao.ui.detail.page.DetailScreens.all;
import static net.brironor.bao.ui.detail.page.DetailScreens.binding;
import static net.brironor.bao.ui.detail.page.DetailScreens.follow;
import static net.brironor.bao.ui.detail.page.DetailScreens.launch;
import static net.brironor.bao.ui.detail.page.DetailScreens.layout;
import static net.brironor.bao.ui.detail.page.DetailScreens.newsShown;
import static net.brironor.bao.ui.detail.page.DetailScreens.openNews;
import static net.brironor.bao.ui.detail.page.DetailScreens.root;
import static net.brironor.bao.ui.detail.page.DetailScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.R;
import net.brironor.bao.databinding.ActivityReportBinding;
import net.brironor.bao.server.AppServer;
import net.brironor.bao.view.discuss.DiscussBeanView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Reporting a comment from its 举报 link: the fixed reasons, 其他 only with a text, and what the
 * server keeps.
 */
@RunWith(AppTestRunner.class)
public class ReportActivityTest {

    @Test
    public void otherWithoutTextIsRefusedAndWithTextIsSentAndKept() {
        DetailActivity detail = openNews(launch(), NewsDetailFragmentTest.SPRING);
        newsShown(detail);
        ReportActivity report = openReport(detail, "雷霆战队前期优势没有转化好");
        ActivityReportBinding screen = binding(root(report), ActivityReportBinding.class);
        assertTrue(screen.titleHtmlView.getText().toString().contains("王者小分队"));
        // Seven fixed reasons are listed. The first test picks position 6, the last, and expects
        // it to reveal the text box.
        assertEquals(7, screen.recyclerView.getAdapter().getItemCount());

        pick(screen, 6);
        assertEquals(View.VISIBLE, screen.reasonEditText.getVisibility());
        Map<String, String> before = AppServer.lastParams("/mobile/report.php");
        send(report);
        assertEquals("请填写举报原因", ShadowToast.getTextOfLatestToast());
        pass(300);
        // This compares references: the map read before the refused send must still be the one
        // AppServer returns, so no request to report.php was recorded. The pass(300) before it
        // leaves time for a late request to appear.
        assertTrue(before == AppServer.lastParams("/mobile/report.php"));
        assertFalse(report.isFinishing());

        // nanoTime makes the typed reason unique, so the reportsJson match below can only come
        // from this submission.
        String why = "冒充官方账号 " + System.nanoTime();
        screen.reasonEditText.setText(why);
        send(report);
        waitFor("the report sent", report::isFinishing);
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        // The stored content is the reason label, a hyphen and the typed text. report_type is the
        // row position plus one, so position 6 gives "7".
        assertTrue(AppServer.reportsJson().contains("\"content\":\"其他-" + why + "\""));
        assertEquals("7", AppServer.lastParams("/mobile/report.php").get("report_type"));
        assertEquals("王者小分队", AppServer.lastParams("/mobile/report.php").get("username"));
    }

    @Test
    public void aReasonMustBePickedAndTheSameCommentIsReportedOnce() {
        DetailActivity detail = openNews(launch(), NewsDetailFragmentTest.DPC);
        newsShown(detail);
        ReportActivity report = openReport(detail, "长风今年状态真好");
        ActivityReportBinding screen = binding(root(report), ActivityReportBinding.class);
        send(report);
        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast());

        pick(screen, 1);
        assertEquals(View.GONE, screen.reasonEditText.getVisibility());
        send(report);
        waitFor("the report sent", report::isFinishing);
        Map<String, String> sent = AppServer.lastParams("/mobile/report.php");
        // With the text box hidden, the content is the reason label alone, and position 1 gives
        // report_type "2".
        assertEquals("广告、宣传QQ群、垃圾信息", sent.get("content"));
        assertEquals("2", sent.get("report_type"));

        // Snapshot of everything the server holds before the repeat report, compared in full
        // below.
        String kept = AppServer.reportsJson();
        ReportActivity again = openReport(detail, "长风今年状态真好");
        ActivityReportBinding second = binding(root(again), ActivityReportBinding.class);
        pick(second, 0);
        send(again);
        // The test waits for any toast rather than for finishing, because a refused report never
        // finishes the screen. send cleared the toast, so a non-null value is this answer.
        waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        // the server refuses a second report of the same comment: nothing more is kept and the
        // screen stays open
        assertEquals(kept, AppServer.reportsJson());
        assertFalse(again.isFinishing());
    }

    /** Taps 举报 under the comment with this text and follows to the report screen. */
    static ReportActivity openReport(DetailActivity detail, String comment) {
        // The tall 4000 px layout gives the comment rows real sizes, so isShown can be true for
        // the comment looked for. The report screen gets its own layout after follow.
        layout(root(detail), 480, 4000);
        for (DiscussBeanView view : all(root(detail), DiscussBeanView.class)) {
            TextView content = view.findViewById(R.id.item_detailcontent_comment_content_htmlView);
            // The comment text must match exactly. The first shown row that matches is used.
            if (view.isShown() && comment.equals(content.getText().toString())) {
                view.findViewById(R.id.item_comment_report).performClick();
                ReportActivity report = follow(detail, ReportActivity.class);
                layout(root(report), 480, 1600);
                return report;
            }
        }
        // Reached only when no shown row holds the text, so the failure names the missing comment.
        throw new AssertionError("no comment " + comment);
    }

    /**
     * Taps the reason row at this adapter position. The row needs a view holder, which the layout
     * in openReport provides; otherwise findViewHolderForAdapterPosition returns null and the
     * click throws.
     */
    static void pick(ActivityReportBinding screen, int reason) {
        screen.recyclerView.findViewHolderForAdapterPosition(reason).itemView.performClick();
    }

    /**
     * Resetting first makes getTextOfLatestToast null until the screen shows a new toast, so a
     * check can't read the answer to an earlier send.
     */
    static void send(ReportActivity report) {
        ShadowToast.reset();
        withText(root(report), "提交").performClick();
    }
}
