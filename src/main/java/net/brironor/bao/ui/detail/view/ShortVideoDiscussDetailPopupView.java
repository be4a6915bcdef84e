/*
 * Shows one discussion and its replies in a bottom sheet, lets the user reply to it or like it,
 * and keeps the like state in step with CellState events from RxBus. The constructor builds the
 * views, then the model and refresh controller, then the subscription, then the initial like
 * state. That order matters because setData reads both commentModel and the views. The controller
 * renders the model's list and updates the reply count on each change, and a refresh runs 400 ms
 * after creation. onDismiss cancels that refresh, disposes the subscription and destroys the
 * model.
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
import net.brironor.bao.ui.home.model.DiscussActions;
import net.brironor.bao.view.discuss.SupportOpposeCheckTextView;
import net.talnemex.bao.common.base.refresh.RefreshController;

import unnamed.CellState;
import unnamed.ConfigManager;
import io.reactivex.functions.Consumer;
import unnamed.RxBus;
import unnamed.ScreenUtils;

public class ShortVideoDiscussDetailPopupView extends ZBUIBottomPopupView {

    /**
     * Pixels kept free above the sheet; getMaxHeight subtracts this value from the screen height.
     */
    private int reservedHeight;

    private TextView contentTv;

    private SupportOpposeCheckTextView supportCheckTextView;
    private TextView totalReplyTv;
    private DiscussBean discuss;
    private boolean pinned;
    private Disposable subscription;
    protected PopupDrawerLayout drawerLayout;
    private CommentPopDetailModel commentModel;
    private DetailParam detailParam;
    /**
     * Records how the sheet was closed: gesture by default, click when the close button is used.
     */
    private String closeReason = "手势关闭";
    private DiscussActions replyHandler;

    public ShortVideoDiscussDetailPopupView(@NonNull Activity context, DiscussBean discussBean, DetailParam detailParam, boolean pinned, DiscussActions replyHandler) {
        super(context);

        this.discuss = discussBean;
        this.detailParam = detailParam;
        this.pinned = pinned;
        this.replyHandler = replyHandler;
        // If either argument is null, the constructor stops before building anything, so the model
        // and subscription stay null; onDismiss checks for both.
        if (discussBean == null || detailParam == null) {
            return;
        }

        this.reservedHeight = ScreenUtils.dip2px(getContext(),196f);
        closeReason = "手势关闭";
        initView();
        initModelController();
        setListener();
        setData();
    }

    private void setListener() {
        // Like-state events for every cell arrive here, and updateSupportData ignores those for
        // other discussions. The subscription is disposed in onDismiss.
        subscription = RxBus.getDefault().toObservable(CellState.class)
                .subscribe(new Consumer<CellState>() {
                    @Override
                    public void accept(CellState cellState) throws Exception {
                        updateSupportData(cellState);
                    }
                });
    }

    private void setData() {

        // Both checked and selected are set from the model's view of whether this discussion is
        // liked.
        supportCheckTextView.setChecked(commentModel.isSupport(discuss.id));
        supportCheckTextView.setSelected(commentModel.isSupport(discuss.id));
    }

    /**
     * A non-zero reply_num overrides reply_count. For example, reply_count 3 and reply_num 5 shows
     * "5条回复", and both zero show the no-replies text.
     */
    private void updateReplayCount(DiscussBean discussBean) {
        int replyCount = 0;
        if (discussBean != null) {
            if (discussBean.reply_count != 0) {
                replyCount = discussBean.reply_count;
            }
            if (discussBean.reply_num != 0) {
                replyCount = discussBean.reply_num;
            }
        }
        totalReplyTv.setText(replyCount == 0 ? "暂无回复" : replyCount + "条回复");
    }

    private void initModelController() {

        // The model takes the discussion key, the discussion itself and the optional reply
        // handler. It and the controller are linked both ways before any data is processed.
        commentModel = new CommentPopDetailModel(detailParam.getDiscussKey(), discuss, replyHandler);
        commentModel.setContext(getContext());
        commentModel.setUIController(discussController);
        
        discussController.setViewModel(commentModel);
        discussController.setRootView(this);
        
        discussController.processData();
        // Loading shows first. The actual load comes from refreshTask 400 ms later, which
        // onDismiss cancels if the sheet closes sooner.
        discussController.showLoading();
        commentModel.onCreate(new Bundle());
        postDelayed(refreshTask, 400);
    }

    public void initView() {
        
        drawerLayout = (PopupDrawerLayout)findViewById(R.id.drawerLayout);
        // Dragging is off, but the close listener still runs cleanup and fades the background
        // while dismissing.
        drawerLayout.enableDrag = false;
        drawerLayout.setOnCloseListener(new PopupDrawerLayout.OnCloseListener() {
            @Override
            public void onOpen() {
            }

            @Override
            public void onClose() {
                doAfterDismiss();
            }

            //拖拽时联动背景色透明度变化
            @Override
            public void onDismissing(float fraction) {
                setBgColor(fraction);
            }
        });

        findViewById(R.id.close_iv).setOnClickListener(clickListener);
        findViewById(R.id.detail_discuss_content_tv).setOnClickListener(clickListener);
        contentTv = findViewById(R.id.detail_discuss_content_tv);
        // A non-empty configured hint replaces the layout's default input hint.
        String replace = ConfigManager.getConfig().getComment().getChat_input_tip();
        if(!TextUtils.isEmpty(replace)){
            contentTv.setHint(replace);
        }
        totalReplyTv = (TextView) findViewById(R.id.tv_total_reply);
        supportCheckTextView = (SupportOpposeCheckTextView) findViewById(R.id.sock_comment_like);
        supportCheckTextView.setOnClickListener(clickListener);
        supportCheckTextView.setText("");

        View bottomView = findViewById(R.id.bottom_line);
        if (bottomView != null) {
            bottomView.setVisibility(View.VISIBLE);
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close_iv:{
                    closeReason = "点击关闭";
                    dismiss();
                    break;
                }
                case R.id.detail_discuss_content_tv: {
                    if (replyHandler != null) {
                        // Replies target this discussion; the external handler takes priority over
                        // the model.
                        replyHandler.reply(discuss);
                    } else {
                        commentModel.reply(discuss);
                    }
                    break;
                }
                case R.id.sock_comment_like: {
                    // The like request goes through the model, with the clicked view and this
                    // discussion.
                    commentModel.supportRequest(v, discuss);
                    break;
                }
            }
        }
    };



    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            discussController.refresh();
        }
    };

    /**
     * Pull-to-refresh is off, so loading is driven by refreshTask. Field initializers run after
     * the super constructor and before the constructor body, so this controller exists when
     * initModelController uses it.
     */
    private RefreshController<DiscussBean, CommentPopDetailAdapter, CommentPopDetailModel> discussController = new RefreshController<DiscussBean, CommentPopDetailAdapter, CommentPopDetailModel>(){
        @Override
        public boolean isEnableRefresh() {
            return false;
        }

        @Override
        public CommentPopDetailAdapter generateAdapter() {
            CommentPopDetailAdapter adapter = new CommentPopDetailAdapter(R.layout.item_comment_video_child_header, detailParam, commentModel);
            adapter.setSmallSize();
            return adapter;
        }

        @Override
        public void notifyDataChanged(List<DiscussBean> list) {
            super.notifyDataChanged(list);
            // 回复
            updateReplayCount(list.get(0));
        }
    };


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_post_discuss_detail;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();

        // Cancels a refresh still pending, so it cannot run after the model is destroyed.
        removeCallbacks(refreshTask);
        if (subscription != null) {
            subscription.dispose();
        }
        if (commentModel != null) {
            commentModel.onDestroy();
        }
    }

    @Override
    protected int getMaxHeight() {
        if (BottomPopupUtils.isNavBarVisible(getContext())) {
            // With the navigation bar visible getScreenHeight is used, otherwise getRealHeight.
            // For example, 196 dp at density 3 is 588 px, so a 2340 px height caps the sheet at
            // 1752 px.
            return ScreenUtils.getScreenHeight(getContext()) - reservedHeight;
        } else {
            return ScreenUtils.getRealHeight(getContext()) - reservedHeight;
        }
    }

    private void updateSupportData(CellState cellState) {
        // Events for other discussions are ignored; a match updates the bean and the like view
        // together.
        if (!TextUtils.equals(discuss.id,cellState.getId())){
            return;
        }
        discuss.hasUp = cellState.isHasUp();
        supportCheckTextView.setChecked(discuss.hasUp);
        supportCheckTextView.setSelected(discuss.hasUp);

    }

    public void addDiscussToLocal(DiscussBean discussBean) {
        commentModel.addDiscussToLocal(discussBean);
        // A state view status other than 0 is switched to content so the added discussion can be
        // seen.
        if (discussController.getStateView().getViewStatus() != 0) {
            discussController.getStateView().showContent();
        }
    }
}
