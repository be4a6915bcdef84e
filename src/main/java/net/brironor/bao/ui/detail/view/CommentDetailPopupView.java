/*
 * Bottom popup showing one comment and its replies, with a like toggle, a reply entry and a
 * reply-count label. The constructor builds a RefreshController and then, if both the comment and
 * the detail param are present, binds views, creates the model and wires it to the controller.
 * Loading starts at once, and the refresh plus a reply call run 400 ms later through
 * refreshRunnable. An RxBus CellState subscription keeps the like state in sync with changes made
 * elsewhere. onDismiss cancels the delayed run, disposes the subscription and destroys the model.
 */
package net.brironor.bao.ui.detail.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nordemex.dialog.bottompopupview.PopupDrawerLayout;
import com.nordemex.dialog.bottompopupview.ZBUIBottomPopupView;
import com.nordemex.dialog.bottompopupview.util.BottomPopupUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.entity.detail.DetailParam;
import net.brironor.bao.entity.detail.DiscussBean;
import net.brironor.bao.ui.detail.adapter.CommentPopDetailAdapter;
import net.brironor.bao.ui.detail.model.CommentPopDetailModel;
import net.brironor.bao.view.discuss.SupportOpposeCheckTextView;
import net.talnemex.bao.common.base.refresh.RefreshController;

import unnamed.CellState;
import unnamed.ConfigManager;
import io.reactivex.functions.Consumer;
import unnamed.RxBus;
import unnamed.ScreenUtils;

/**
 * 功能描述：评论详情
 */

public class CommentDetailPopupView extends ZBUIBottomPopupView {
    protected PopupDrawerLayout drawerLayout;
    private TextView inputHintView;
    /**
     * Defaults to the gesture-close value; the close button replaces it before dismissing.
     */
    private String closeReason = "手势关闭";
    private DiscussBean discuss;
    private DetailParam detailParam;
    private RefreshController<DiscussBean, CommentPopDetailAdapter, CommentPopDetailModel> refreshController;
    private TextView replyCountView;
    private CommentPopDetailModel commentModel;
    private Disposable subscription;
    private SupportOpposeCheckTextView supportCheckView;
    private boolean showKeyboardOnOpen;
    /**
     * 36 dp converted to pixels, kept free between the top of the screen and the popup's maximum
     * height.
     */
    private int topOffset;

    public CommentDetailPopupView(@NonNull Activity context, DiscussBean discuss, DetailParam detailParam, boolean showKeyboardOnOpen) {
        super(context);
        // Created before the null guard below, so the controller field is never null even when the
        // popup is left unbound.
        this.refreshController = new RefreshController<DiscussBean, CommentPopDetailAdapter, CommentPopDetailModel>() {
            @Override
            public CommentPopDetailAdapter generateAdapter() {
                // Reads the commentModel field when called, so the adapter receives the model only
                // if this runs after initModelController has assigned it.
                return new CommentPopDetailAdapter( detailParam, commentModel);
            }

            @Override
            public void notifyDataChanged(List<DiscussBean> data) {
                super.notifyDataChanged(data);
                // Only the first item of each delivered list is used for the reply count.
                updateReplayCount(data.get(0));
            }

            @Override
            public boolean isEnableRefresh() {
                return false;
            }

        };
        this.discuss = discuss;
        this.detailParam = detailParam;
        this.showKeyboardOnOpen = showKeyboardOnOpen;
        // With either input missing, no views are bound and no model or subscription is created;
        // onDismiss checks for the null subscription and model.
        if (discuss == null || detailParam == null) return;
        this.topOffset = ScreenUtils.dip2px(getContext(), 36.0F);
        closeReason = "手势关闭";
        initView();
        initModelController();

        setListener();
        setData();
    }

    private void setListener() {
        subscription = RxBus.getDefault().toObservable(CellState.class).subscribe(new Consumer<CellState>() {
            @Override
            public void accept(CellState state) throws Exception {
                updateSupportData(state);
            }
        });
    }

    private void setData() {
        supportCheckView.setChecked(commentModel.isSupport(discuss.id));
        supportCheckView.setSelected(commentModel.isSupport(discuss.id));
    }

    private void updateReplayCount(DiscussBean discuss) {
        int replayCount = 0;
        if (discuss != null) {
            // reply_num wins over reply_count when both are non-zero. For example, reply_count 5
            // and reply_num 0 give 5, while reply_count 5 and reply_num 7 give 7.
            replayCount = discuss.reply_count!=0?discuss.reply_count:replayCount;
            replayCount = discuss.reply_num!=0?discuss.reply_num:replayCount;
        }
        // A count of zero, including a null discuss, shows the no-replies text instead of a
        // number.
        replyCountView.setText(replayCount == 0 ? "暂无回复" : replayCount + "条回复");
    }


    private void initModelController() {
        commentModel = new CommentPopDetailModel(detailParam.getDiscussKey(), discuss,null);
        commentModel.setContext(getContext());
        commentModel.setUIController(refreshController);
        refreshController.setViewModel(commentModel);
        refreshController.setRootView(this);
        // Order matters: the model and controller are wired to each other before processData,
        // loading is shown before the model's onCreate, and the refresh waits 400 ms.
        refreshController.processData();
        refreshController.showLoading();
        commentModel.onCreate(new Bundle());
        postDelayed(refreshRunnable, 400);
    }

    /**
     * Refreshes the reply list and opens a reply to the root comment. onDismiss removes it so it
     * cannot run after the popup closes.
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshController.refresh();
            commentModel.reply(discuss);
        }
    };

    public void initView() {
        drawerLayout = findViewById(R.id.drawerLayout);
        drawerLayout.setOnCloseListener(new PopupDrawerLayout.OnCloseListener() {
            @Override
            public void onOpen() {

            }

            @Override
            public void onClose() {
                doAfterDismiss();
            }

            @Override
            public void onDismissing(float fraction) {
                // Passes the drag-dismiss fraction through so the background dims along with the
                // drag.
                setBgColor(fraction);
            }
        });
        findViewById(R.id.close_iv).setOnClickListener(clickListener);
        findViewById(R.id.detail_discuss_content_tv).setOnClickListener(clickListener);
        inputHintView =  findViewById(R.id.detail_discuss_content_tv);
        String chat_input_tip = ConfigManager.getConfig().getComment().getChat_input_tip();
        // The configured hint replaces the layout's default only when it is non-empty.
        if (!TextUtils.isEmpty(chat_input_tip)){
            inputHintView.setHint(chat_input_tip);
        }

        replyCountView =  findViewById(R.id.tv_total_reply);
        supportCheckView =  findViewById(R.id.sock_comment_like);
        supportCheckView.setOnClickListener(clickListener);
        // The like view shows no count text here; only its checked and selected state is used.
        supportCheckView.setText("");
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close_iv:
                    closeReason = "点击关闭";
                    dismiss();
                    break;
                case R.id.detail_discuss_content_tv:
                    commentModel.reply(discuss);
                    break;
                case R.id.sock_comment_like:
                    commentModel.supportRequest(v, discuss);
                    break;
            }
        }
    };

    @Override
    protected void onDismiss() {
        super.onDismiss();
        removeCallbacks(refreshRunnable);
        if (subscription != null) {
            subscription.dispose();
        }
        if (commentModel != null) commentModel.onDestroy();
    }

    @Override
    protected int getMaxHeight() {
        // The usable height depends on whether the navigation bar is visible: the screen height is
        // used when it is, the real height when it is not, and topOffset is subtracted in both
        // cases.
        if (BottomPopupUtils.isNavBarVisible(getContext())) {
            return ScreenUtils.getScreenHeight(getContext()) - topOffset;
        } else {
            return ScreenUtils.getRealHeight(getContext()) - topOffset;
        }
    }

    private void updateSupportData(CellState state) {
        // Bus events can refer to any comment; only an event whose id equals this comment's id
        // updates the stored hasUp and the like view.
        if (TextUtils.equals(discuss.id,state.getId())){
            discuss.hasUp = state.isHasUp();
            supportCheckView.setChecked(discuss.hasUp);
            supportCheckView.setSelected(discuss.hasUp);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_post_discuss_detail;
    }


}
