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

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.R;
import net.brironor.bao.server.AppServer;
import net.brironor.bao.ui.detail.view.CommentDetailPopupView;
import net.brironor.bao.view.discuss.DiscussBeanView;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/**
 * The full comment list a swipe left opens from a news item, and the reply thread of one comment
 * in the bottom popup.
 */
@RunWith(AppTestRunner.class)
public class CommentDetailActivityTest {

    @Test
    public void theSwipeOpensAllCommentsAndAReplyTapOpensTheThread() {
        DetailActivity detail = openNews(launch(), NewsDetailActivityTest.SPRING);
        newsShown(detail);
        swipeLeft(detail);
        CommentDetailActivity all = follow(detail, CommentDetailActivity.class);
        RecyclerView list = first(root(all), RecyclerView.class);
        waitFor("the comments", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3);
        layout(root(all), 480, 4000);
        List<String> heads = texts(root(all), R.id.tv_item_head);
        assertEquals("热门评论（2）", heads.get(0));
        assertTrue(heads.get(1).startsWith("最新评论（"));
        assertTrue(texts(root(all), R.id.item_detailcontent_comment_content_htmlView).contains("雷霆战队前期优势没有转化好"));

        // the hot comment with a reply: its 回复 opens the thread
        DiscussBeanView withReply = first(root(all), DiscussBeanView.class);
        withReply.findViewById(R.id.item_comment_reply_textView).performClick();
        waitFor("the thread popup", () -> first(root(all), CommentDetailPopupView.class) != null);
        CommentDetailPopupView popup = first(root(all), CommentDetailPopupView.class);
        TextView replies = popup.findViewById(R.id.tv_total_reply);
        waitFor("the thread", () -> "1条回复".equals(replies.getText().toString()));
        layout(popup, 480, 2000);
        assertEquals("[第三局那波大龙团太精彩了！, 同意，中单的开团时机完美]",
                texts(popup, R.id.item_detailcontent_comment_content_htmlView).toString());
        assertTrue(texts(popup, R.id.tv_item_head).contains("全部回复"));
        assertEquals(AppServer.lastParams("/comment/detail.php").get("id"), rootId(withReply));
    }

    private static String rootId(View discussView) {
        return ((net.brironor.bao.entity.detail.DiscussBean) discussView.findViewById(R.id.item_detailcontent_comment_support_checkedTextView).getTag()).id;
    }
}
