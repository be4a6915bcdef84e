/*
 * List cell that shows one message: avatar, author, time, an HTML title and an unread marker.
 * initView inflates the layout into the cell and caches its children. setUp binds a MessageBean
 * and registers the click handler. onClick opens either the author's user center or the message's
 * page, asks the model to mark the message read, and hides the unread marker once navigation has
 * happened.
 */
package net.brironor.bao.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseViewModelCell;
import net.brironor.bao.entity.MessageBean;
import net.brironor.bao.ui.menu.model.MessageModel;
import net.brironor.bao.ui.menu.page.MessageDetailActivity;
import net.brironor.bao.ui.user.page.UserCenterActivity;
import net.brironor.bao.uitls.CommentUtils;
import net.brironor.bao.view.htmlview.ScaleHtmlView;
import net.talnemex.bao.common.utils.image.ImageLoader2;
import net.talnemex.bao.common.utils.image.ImageShape;

import unnamed.UrlRouter;

public class MessageItemView extends BaseViewModelCell<MessageBean, MessageModel> implements View.OnClickListener {
    /**
     * Last bean passed to setUp; onClick does nothing until it is set.
     */
    private MessageBean message;
    private AppCompatImageView avatarView;
    private AppCompatTextView nameView;
    private AppCompatTextView timeView;
    private ScaleHtmlView contentView;
    private AppCompatTextView readStatusView;

    public MessageItemView(@NonNull Context context) {
        this(context, null);
    }

    public MessageItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_message, this);
        avatarView = view.findViewById(R.id.mIvHeader);
        nameView = view.findViewById(R.id.mTvName);
        timeView = view.findViewById(R.id.mTvTime);
        contentView = view.findViewById(R.id.mTvMsg);
        readStatusView = view.findViewById(R.id.mTvRead);
    }

    @Override
    public void setUp(MessageBean data) {
        // A null bean leaves the previous content and click state in place.
        if (null == data) return;
        message = data;
        ImageLoader2.create()
                .setShape(ImageShape.CIRCLE)
                .show(avatarView, data.pic);
        nameView.setText(data.author);
        timeView.setText(data.createtime);
        StringBuffer buffer = new StringBuffer();
        // A short title becomes a bracketed prefix: short title "Notice" and title "Hi" give
        // "[Notice] Hi".
        if (!TextUtils.isEmpty(data.short_title)) {
            buffer.append("[" + data.short_title + "] ");
        }
        buffer.append(data.title);
        String htmlStr = CommentUtils.filterImgLabel(buffer.toString());
        htmlStr = CommentUtils.filterVideoLabel(htmlStr);
        contentView.setHtml(htmlStr);
        // An empty readtime means unread, so the marker is shown.
        readStatusView.setVisibility(TextUtils.isEmpty(data.readtime) ? VISIBLE : GONE);
        setOnClickListener(this);
        // The content view gets the same listener, so taps on the HTML text also open the message.
        contentView.setOnClickListener(this);
        // The bean is kept as the view tag, so code holding only the view can read it back.
        setTag(data);
    }

    @Override
    public void onClick(View v) {
        if (null != message) {
            boolean readStatus = message.isAttention() ?
                    goToUserCenterPager(message) : goToMsgDetailPager(message);
            // The read request is sent on every click, whether or not navigation succeeded.
            model.readOneOrAll(message.id, false);
            // Only an unread message that was actually opened gets a local readtime, the current
            // time in milliseconds as text. Later setUp calls then keep the marker hidden. An
            // empty url on the detail path returns false and leaves the message shown as unread.
            if (TextUtils.isEmpty(message.readtime) && readStatus) {
                // 跳转成功之后再标记已读
                message.readtime = "" + System.currentTimeMillis();
            }
            if (readStatus) {
                readStatusView.setVisibility(GONE);
            }
        }
    }

    /**
     * 跳转用户中心页
     */
    public boolean goToUserCenterPager(MessageBean data) {
        // Always reports success, so attention messages are always treated as opened.
        UserCenterActivity.open(getContext(), data.author_uid);
        return true;
    }

    /**
     * 跳转详情页，注意：不同类型的详情页要做区别跳转
     */
    public boolean goToMsgDetailPager(MessageBean data) {
        if (!TextUtils.isEmpty(data.url)) {
            // The url is first offered to UrlRouter as a local page, with a fixed label argument.
            // The generic detail activity opens it only when the router returns false. Either way
            // the message counts as opened.
            if (!UrlRouter.openLocalPage(getContext(), data.url, "消息中心")) {
                MessageDetailActivity.open(getContext(), data.url);
            }
            return true;
        }
        // No url means nothing was opened.
        return false;
    }
}
