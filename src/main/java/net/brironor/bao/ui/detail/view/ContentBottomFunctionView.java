/*
 * Bottom bar for a content page with a like button and two share buttons, all driven by a
 * CommentModel set through setModel. Clicks do nothing until a model is set. An RxBus FileEntry
 * subscription updates the like view's selection and count when the support state changes. The
 * subscription is made in init and again on attach, guarded so only one exists, and it is disposed
 * and cleared on detach so a later attach resubscribes.
 */
package net.brironor.bao.ui.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.zhibo8.socialize.PlatformFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.disposables.Disposable;

import net.brironor.bao.R;
import net.brironor.bao.ui.detail.model.CommentModel;
import net.brironor.bao.view.dialog.share.ShareDialog;
import net.brironor.bao.view.dialog.share.ShareInfo;
import net.brironor.bao.view.discuss.SupportOpposeCheckTextView;

import unnamed.FileEntry;
import unnamed.RxBus;

public class ContentBottomFunctionView extends FrameLayout implements View.OnClickListener {
    private CommentModel commentModel;
    private Disposable supportSubscription;

    //图标控件
    private View supportButton;
    private SupportOpposeCheckTextView supportTextView;
    private View shareFriendsButton;
    private View shareChatButton;

    /**
     * False until the first bus event that arrives after a model is set; that event takes its text
     * from the model's supportNum rather than adjusting a count.
     */
    private boolean supportTextLoaded;

    public ContentBottomFunctionView(@NonNull Context context) {
        this(context, null);
    }

    public ContentBottomFunctionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentBottomFunctionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation and listener setup happen here, so the subscription already exists before the
        // view is attached.
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_content_bottom_funcion, this);
        supportButton = this.findViewById(R.id.btn_support_oppose);
        supportTextView = this.findViewById(R.id.item_comment_ding_textView);
        shareFriendsButton = this.findViewById(R.id.btn_share_friends);
        shareChatButton = this.findViewById(R.id.btn_share_chat);
        setListener();
    }

    private void setListener() {
        supportButton.setOnClickListener(this);
        shareFriendsButton.setOnClickListener(this);
        shareChatButton.setOnClickListener(this);
        initSupportChange();
    }

    public void setModel(CommentModel commentModel) {
        this.commentModel = commentModel;
    }


    private void initSupportChange() {
        if (supportSubscription != null) {
            return;
        }
        // Events that arrive before setModel are dropped and do not set supportTextLoaded.
        supportSubscription = RxBus.getDefault().toObservable(FileEntry.class).subscribe(data -> {
            if (data != null) {
                if (commentModel != null) {
                    if (!supportTextLoaded) {
                        supportTextLoaded = true;
                        supportTextView.setSelected(data.isSupport());
                        supportTextView.setText(commentModel.supportNum);
                    } else {
                        // An event that repeats the current selection is ignored, so the count is
                        // not changed twice for the same state.
                        if (supportTextView.isSelected() == data.isSupport()) {
                            return;
                        }
                        supportTextView.setSelected(data.isSupport());
                        try {
                            // Adjusts the displayed number by one. For example, text "12" with a
                            // new support state of true becomes "13". If the text is not an
                            // integer, the selection still changes but the text stays as it was.
                            int count = Integer.parseInt(supportTextView.getText().toString());
                            supportTextView.setText(supportTextView.isSelected() ? String.valueOf(count + 1) : String.valueOf(count - 1));
                        } catch (Exception ignore) {
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // No model means there is no share info and no like handler, so every click is ignored.
        if (commentModel == null) return;
        ShareInfo shareInfo = commentModel.getShareInfo();
        if (v == supportButton) {
            // A disabled like view blocks the like request.
            if (!supportTextView.isEnabled()) return;
            if (commentModel != null) commentModel.supportLikeContent(supportTextView);
        } else if (v == shareFriendsButton) {
            // Each share button builds a ShareDialog from the model's current share info and fires
            // its own platform constant directly.
            new ShareDialog.Builder()
                    .setShareInfo(shareInfo)
                    .create(getContext())
                    .shareEvent(PlatformFactory.SHARE_WX_ZONE);
        } else if (v == shareChatButton) {
            new ShareDialog.Builder()
                    .setShareInfo(shareInfo)
                    .create(getContext())
                    .shareEvent(PlatformFactory.SHARE_WX_FRIENDS);
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resubscribes after a detach has cleared the subscription; the null guard in
        // initSupportChange prevents a second subscription on the first attach.
        initSupportChange();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (supportSubscription != null) {
            supportSubscription.dispose();
            // Cleared so the next attach creates a fresh subscription.
            supportSubscription = null;
        }
    }
}
