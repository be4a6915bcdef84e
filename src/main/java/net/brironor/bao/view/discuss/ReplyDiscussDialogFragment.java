/*
 * Dialog for writing a comment, or a reply to an existing comment, and posting it. A reply marker
 * made of a space, replyLabel, a colon, the username and a space is placed at the start of the
 * input as an image span and also stored as the edit text's tag. getReplyRealContent strips that
 * marker before the text is measured or sent. The setters must run before the view is created,
 * because initData reads their values once. A post builds a form map, runs on an IO thread and
 * reports through PublishStateListener on the main thread, while the sending state shows a
 * progress bar and disables the publish button.
 */
package net.brironor.bao.view.discuss;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import net.brironor.bao.R;
import net.brironor.bao.entity.PostDiscussResultBean;
import net.brironor.bao.entity.detail.DiscussBean;
import net.brironor.bao.view.emoji.EmojiPanelFacade;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiServiceFactory;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoginManager;
import unnamed.PlayTimeProvider;
import unnamed.ScreenUtils;
import unnamed.UserManager;

/** 评论发表 dialog */
public class ReplyDiscussDialogFragment extends BaseAtDialogFragment
        implements View.OnClickListener {
    /**
     * getReplyRealContent finds marker spans by text that starts with a space followed by this
     * label, so changing the label after a marker is inserted leaves that marker unstripped.
     */
    public String replyLabel = "回复";
    public DiscussEditText discussEditText;
    private RelativeLayout publishLayout;
    private TextView publishText;
    private ProgressBar progressBar;
    private TextView emojiButton;
    private LinearLayout emojiLayout;
    private PublishStateListener publishStateListener;
    private EmojiPanelFacade emojiPanel;
    /**
     * Comment being replied to, or null for a top-level comment; its id becomes parentId, and it
     * is passed back in discussComplete.
     */
    private DiscussBean discussBean;
    private int initialMode;
    /**
     * Set by setSending and cleared by resetSend; while it is true, a tap on publishLayout does
     * not dismiss the dialog.
     */
    private boolean sending;
    /**
     * Sent as the file field of every post.
     */
    private String fileUrl;
    private String hintContent;
    private String replyContent;
    private int grayColor;
    private int blueColor;
    private LayoutInflater layoutInflater;
    /**
     * Sent as the parentid field, and only when it is non-empty.
     */
    private String parentId;
    /**
     * Pending post request; it is disposed before a new post starts and in onDestroyView, so its
     * callbacks stop reaching a view that has been torn down.
     */
    private io.reactivex.disposables.Disposable sendDisposable;
    /**
     * Supplies the optional play_time and total_play_time fields of a post.
     */
    private PlayTimeProvider preSendDanmakuListener;
    @Override
    public View onCreateAtView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // layoutInflater is stored before initView because initView hands it to EmojiPanelFacade,
        // and initData must follow initView because it wires listeners on the views found there.
        View dialogView = inflater.inflate(R.layout.dialog_publish_discuss, container, false);
        layoutInflater = inflater;
        initView(dialogView);
        initData();
        return dialogView;
    }

    @Override public DiscussEditText onDiscussEditText() {
        return discussEditText;
    }

    @Override
    public void dismiss() {
        // Resetting on every dismissal means an instance that is shown again starts with the
        // publish button enabled and the progress bar hidden.
        super.dismiss();
        resetSend();
    }

    public void setDiscussDialogFragment(String fileUrl, DiscussBean discussBean) {
        this.fileUrl = fileUrl;
        this.discussBean = discussBean;
        // A null bean leaves any earlier parentId in place.
        if (this.discussBean != null) {
            this.setParentId(this.discussBean.id);
        }
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void initView(View dialogView) {
        // Gray marks a draft with nothing to send and blue marks one with content.
        grayColor = getResources().getColor(R.color.text_color_a3a9b8);
        blueColor = getResources().getColor(R.color.text_color_0448ff);
        publishLayout = dialogView.findViewById(R.id.pop_discuss_publish_rl);
        discussEditText = dialogView.findViewById(R.id.pop_publish_discuss_et);
        publishText = dialogView.findViewById(R.id.pop_discuss_publish_tv);
        progressBar = dialogView.findViewById(R.id.progress_bar);
        emojiButton = dialogView.findViewById(R.id.tv_key_emoji);
        emojiLayout = dialogView.findViewById(R.id.ly_emoji);
        emojiPanel =
                new EmojiPanelFacade(getActivity(), layoutInflater, discussEditText, emojiLayout);
    }

    public void initData() {
        publishLayout.setOnClickListener(this);
        discussEditText.setOnClickListener(this);
        publishText.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        // The tag records the emoji toggle state: this value means the panel is hidden and the
        // button shows the emoji icon, and the other value means the panel is open.
        emojiButton.setTag("表情");
        // Applies the reply target and draft that were given through the setters before the view
        // existed.
        setReplyDiscussBean(discussBean, replyContent);
        if (!TextUtils.isEmpty(hintContent)) {
            discussEditText.setHint(hintContent);
        }
        // 2: open the emoji panel, 1: focus the input
        if (initialMode == 2) {
            onClick(emojiButton);
        } else if (initialMode == 1) {
            discussEditText.requestFocus();
        }
    }

    @Override public void onDestroyView() {
        if (sendDisposable != null) sendDisposable.dispose();
        super.onDestroyView();
    }

    /**
     * The button color follows the text without the marker, so a draft that holds only the marker
     * for a user X still has length 0 and stays gray. The listener gets the draft with the tag's
     * text removed, so the marker for X followed by hi is saved as hi; an empty field reports
     * discussCancel instead. If the user deleted the marker, the tag no longer matches and the
     * whole text is saved.
     */
    @Override
    public void onEditTextAfterTextChanged(Editable s) {
        super.onEditTextAfterTextChanged(s);
        if (getReplyRealContent(discussEditText).length() == 0) {
            publishText.setTextColor(grayColor);
        } else {
            publishText.setTextColor(blueColor);
        }
        if (publishStateListener == null) return;
        String discussEditStr = discussEditText.getText().toString();
        Object discussEditObject = discussEditText.getTag();
        if (TextUtils.isEmpty(discussEditStr)) {
            publishStateListener.discussCancel();
        } else if (discussEditObject != null && discussEditStr.contains(discussEditObject.toString())) {
            publishStateListener.saveContent(
                    discussEditStr.replace(discussEditObject.toString(), ""));
        } else {
            publishStateListener.saveContent(discussEditStr);
        }
    }

    @Override public void onClick(View view) {
        if (view == publishLayout) {
            // Ignored while a post is in flight, so the dialog cannot close before its result
            // arrives.
            if (!sending) dismissWithKeyboardHidden();
        } else if (view == publishText) {
            // Sending requires login, then non-empty text once the marker is removed; nothing is
            // sent when no PublishStateListener is set.
            if (!LoginManager.isLogin()) {
                LoginManager.goToLoginPager(getContext());
                return;
            }
            Editable realEdit = getReplyRealContent(discussEditText);
            if (realEdit.length() == 0) {
                return;
            }
            if (publishStateListener != null) sendDiscussContent(realEdit.toString());
        } else if (view == emojiButton) {
            if ("表情".equals(emojiButton.getTag())) {
                emojiButton.setTag("键盘");
                emojiButton.setBackgroundResource(R.drawable.input_ic_keyboard_nor);
                emojiPanel.showEmojiView(new Runnable() {
                    @Override public void run() {

                    }
                });
            } else {
                emojiButton.setBackgroundResource(R.drawable.input_ic_simile_nor);
                emojiButton.setTag("表情");
                emojiPanel.hideEmojiView();
            }
        } else if (view == discussEditText) {
            // Tapping the input while the emoji panel is open switches back to the keyboard by
            // toggling the emoji button.
            if ("键盘".equals(emojiButton.getTag())) {
                onClick(emojiButton);
            }
        }
    }

    private void resetSend() {
        sending = false;
        progressBar.setVisibility(View.GONE);
        publishText.setEnabled(true);
    }

    /**
     * setSending and resetSend bracket each post, with the progress bar visible and the publish
     * button disabled in between.
     */
    private void setSending() {
        sending = true;
        progressBar.setVisibility(View.VISIBLE);
        publishText.setEnabled(false);
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * With no target, only the draft is restored, with the cursor at its end. With a target, any
     * earlier marker is first stripped by getReplyRealContent so switching targets does not stack
     * two markers. The new marker is then inserted at the start with the draft appended after it,
     * and the color and saved draft are refreshed for the new text.
     */
    public void setReplyDiscussBean(DiscussBean discussBean, String replyContent) {
        if (discussBean == null) {
            if (!TextUtils.isEmpty(replyContent)) {
                discussEditText.setText(replyContent);
                discussEditText.setSelection(replyContent.length());
                publishText.setTextColor(blueColor);
            }
            return;
        }
        scheduleShowKeyboard();
        this.discussBean = discussBean;
        discussEditText.setTag(" " + replyLabel + "：" + this.discussBean.username + " ");
        SpannableString builder = new SpannableString(
                " " + replyLabel + "：" + this.discussBean.username + " ");
        // ScreenUtils builds the image from the marker text at the input's text size, so the whole
        // marker shows as one image.
        ImageSpan imageSpan = ScreenUtils.getImageSpan(getActivity(), builder, discussEditText.getTextSize());
        // INCLUSIVE_EXCLUSIVE means text typed at the very start joins the span, while text typed
        // after the marker stays outside it and is kept as content.
        builder.setSpan(imageSpan, 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder editable = getReplyRealContent(discussEditText);
        editable.insert(0, builder);
        if (!TextUtils.isEmpty(replyContent)) editable = editable.append(replyContent);
        discussEditText.setText(editable);
        if (editable.length() != 0) discussEditText.setSelection(editable.length());
        onEditTextAfterTextChanged(discussEditText.getText());
    }

    /**
     * Works on a copy, so the edit text itself is unchanged. Only image spans whose covered text
     * begins with a space and replyLabel are deleted along with their text, and other image spans
     * stay. Span positions are read again on each pass because earlier deletions shift them.
     */
    private SpannableStringBuilder getReplyRealContent(EditText editText) {
        SpannableStringBuilder editable = new SpannableStringBuilder(editText.getText());
        ImageSpan[] imageSpans =
                editable.getSpans(0, editable.length(), ImageSpan.class);
        if (imageSpans == null || imageSpans.length <= 0) return editable;
        for (int i = 0; i < imageSpans.length; i++) {
            CharSequence charSequence = editable.subSequence(editable.getSpanStart(imageSpans[i]),
                    editable.getSpanEnd(imageSpans[i]));
            if (charSequence != null && charSequence.toString().startsWith(" " + replyLabel)) {
                editable.delete(editable.getSpanStart(imageSpans[i]),
                        editable.getSpanEnd(imageSpans[i]));
                editable.removeSpan(imageSpans[i]);
            }
        }
        return editable;
    }

    public void setOnDiscussPublishState(
            PublishStateListener publishStateListener) {
        this.publishStateListener = publishStateListener;
    }

    @SuppressLint("CheckResult") public void sendDiscussContent(final String content) {
        // Disposing the earlier request first means only the latest post reports back.
        if (sendDisposable != null) sendDisposable.dispose();
        setSending();
        Map<String, Object> map = new HashMap<>();
        // An empty or null content is sent as an empty string.
        map.put("content", TextUtils.isEmpty(content) ? "" : content);
        if (!TextUtils.isEmpty(parentId)) map.put("parentid", parentId);
        if (preSendDanmakuListener != null) {
            if (preSendDanmakuListener.getSendPlayTime() != null) {
                map.put("play_time", preSendDanmakuListener.getSendPlayTime());
            }
            if (preSendDanmakuListener.getSendTotalPlayTime() != null) {
                map.put("total_play_time", preSendDanmakuListener.getSendTotalPlayTime());
            }
        }
        // The t field holds whole seconds, for example 5500 ms becomes 5.
        map.put("t", System.currentTimeMillis() / 1000);
        map.put("file", fileUrl);
        if (!TextUtils.isEmpty(UserManager.getInstance().getUserNameStr())) {
            map.put("username", UserManager.getInstance().getUserNameStr());
        }
        // The network call runs on an IO thread and its result is delivered on the main thread;
        // success and error both go to onPostResult, with an error passed as a null bean.
        sendDisposable = ApiServiceFactory.getApiService()
                .sendDiscuss("http://pl.discuss.example/mobile/post.php", map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PostDiscussResultBean>() {
                    @Override public void accept(PostDiscussResultBean resultBean)
                            throws Exception {
                        onPostResult(content,resultBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        onPostResult(content,null);
                    }
                });
    }

    /**
     * Always clears the sending state first. A null bean, meaning the request failed, is reported
     * as is. Otherwise a status of error or syserror marks failure and keeps the dialog open with
     * its text. Any other status marks success, clears the input and dismisses the dialog. The
     * listener gets the sent content, parentId and target in every case.
     */
    private void onPostResult(String content, PostDiscussResultBean resultBean){
        resetSend();
        if (resultBean == null){
            if (publishStateListener != null) {
                publishStateListener.discussComplete(content, null, parentId, discussBean);
            }
        }else {
            if ("error".equals(resultBean.getStatus()) || "syserror".equals(resultBean.getStatus())) {
                resultBean.setSuccess(false);
            } else {
                resultBean.setSuccess(true);
                discussEditText.setText("");
                dismissWithKeyboardHidden();
            }
            if (publishStateListener != null) {
                publishStateListener.discussComplete(content, resultBean, parentId, discussBean);
            }
        }
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setHintEditContent(String hintContent) {
        this.hintContent = hintContent;
    }

    public PlayTimeProvider getOnPreSendDanmakuListener() {
        return preSendDanmakuListener;
    }

    public void setOnPreSendDanmakuListener(
            PlayTimeProvider preSendDanmakuListener) {
        this.preSendDanmakuListener = preSendDanmakuListener;
    }



    /**
     * discussComplete gets a null resultBean when the request failed, saveContent gets the draft
     * without the reply marker, and discussCancel fires when the input becomes empty.
     */
    public interface PublishStateListener {
        void discussComplete(String content, PostDiscussResultBean resultBean, String parentId,
                DiscussBean discussBean);

        void saveContent(String content);

        void  discussCancel();
    }
}
