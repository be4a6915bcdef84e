/*
 * View model for the comment popup list. Refreshing reloads only the comment count, and comments
 * are fetched through onLoadMore. Each tap is routed by the tapped view and by the comment's reply
 * count to a reply, a detail dialog or a detail popup.
 */
package net.brironor.bao.ui.detail.model;

import android.widget.TextView;

import net.brironor.bao.R;
import net.brironor.bao.entity.detail.DiscussBean;
import net.brironor.bao.ui.home.model.DiscussActions;

public class CommentPopModel extends CommentModel {

    public CommentPopModel(String discussKey, DiscussActions replyListener) {
        initData();
        this.discussKey = discussKey;
        this.replyListener = replyListener;
    }

    private DiscussActions replyListener;

    private final String discussKey;

    @Override
    public void onRefresh() {
        loadDiscussNum();
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public void onLoadMore() {
        refreshDiscuss(false);
    }

    @Override
    protected String getDiscussKey() {
        return discussKey;
    }

    @Override
    public void onChildDiscussClickListener(TextView view, DiscussBean topBean, DiscussBean discussBean) {
        onClickReplyListener(view, topBean, discussBean);
    }

    @Override
    public void onClickReplyListener(TextView view, DiscussBean replyId, DiscussBean console_origin) {
        // With a listener set, the reply-all view or any comment that has replies opens the detail
        // dialog. For example, reply_count 3 opens the dialog, while 0 starts a reply.
        if (replyListener != null) {
            if (view != null && view.getId() == R.id.item_comment_reply_all_textView) {
                replyListener.startDetailCommentDialog(replyId);
            } else if (replyId.reply_count > 0) {
                replyListener.startDetailCommentDialog(replyId);
            } else {
                replyListener.reply(replyId);
            }
        } else {
            // Without a listener, only the reply-all view opens the popup; reply_count is not
            // checked on this path.
            if (view != null && view.getId() == R.id.item_comment_reply_all_textView) {
                showDetailPopup(replyId, console_origin);
            } else {
                reply(replyId);
            }
        }
    }
}
