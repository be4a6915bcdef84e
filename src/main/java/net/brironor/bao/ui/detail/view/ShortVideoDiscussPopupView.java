/*
 * Shows the comment list for a piece of content in a bottom sheet, with a header count and an
 * input that starts a new comment. The constructor builds the views, then the model and refresh
 * controller. The controller renders the model's list, updates the count on every change and tints
 * its empty, loading and error views. The first load runs 400 ms after creation and is cancelled
 * on dismiss, when the model is also destroyed. addDiscussToLocal lets callers insert a comment
 * without reloading.
 */
package net.brironor.bao.ui.detail.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nordemex.dialog.bottompopupview.PopupDrawerLayout;
import com.nordemex.dialog.bottompopupview.ZBUIBottomPopupView;
import com.nordemex.dialog.bottompopupview.util.BottomPopupUtils;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.entity.detail.DetailParam;
import net.brironor.bao.entity.detail.DiscussBean;
import net.brironor.bao.entity.detail.DiscussNumBean;
import net.brironor.bao.ui.detail.adapter.CommentAdapter;
import net.brironor.bao.ui.detail.model.CommentPopModel;
import net.brironor.bao.ui.home.model.DiscussActions;
import net.talnemex.bao.common.base.refresh.RefreshController;

import unnamed.ConfigManager;
import unnamed.ScreenUtils;

public class ShortVideoDiscussPopupView extends ZBUIBottomPopupView {
    private int reservedHeight;
    private TextView contentTv;

    private DetailParam detailParam;
    private int sourceMode;
    private boolean pinned;
    /**
     * Local fallback count, raised by addDiscussToLocal and shown only while the model has no live
     * count.
     */
    private int replyCount;
    private String closeReason = "手势关闭";
    private DiscussActions replyHandler;
    protected PopupDrawerLayout drawerLayout;
    private TextView totalReplyTv;

    private CommentPopModel commentModel;

    public ShortVideoDiscussPopupView(@NonNull Activity context, DetailParam detailParam, boolean pinned, int sourceMode, DiscussActions replyHandler) {
        super(context);

        this.detailParam = detailParam;
        this.pinned = pinned;
        this.sourceMode = sourceMode;
        this.replyHandler = replyHandler;
        // Without detailParam nothing is built, and commentModel stays null.
        if (detailParam == null) {
            return;
        }

        this.reservedHeight = ScreenUtils.dip2px(getContext(),196f);
        closeReason = "手势关闭";
        initView();
        initModelController();
    }

    /**
     * Created by a field initializer, so it exists before initModelController links it to the
     * model.
     */
    private RefreshController<DiscussBean, CommentAdapter, CommentPopModel> discussController = new RefreshController<DiscussBean, CommentAdapter, CommentPopModel>(){
        @Override
        public CommentAdapter generateAdapter() {
            CommentAdapter adapter = new CommentAdapter(R.layout.item_comment_child_header1, detailParam, commentModel, true);
            adapter.setSmallSize();
            return adapter;
        }

        @Override
        public void notifyDataChanged(List<DiscussBean> list) {
            super.notifyDataChanged(list);
            updateReplayCount();
        }

        @Override
        public boolean isEnableRefresh() {
            return false;
        }

        @Override
        public void showEmpty() {
            super.showEmpty();
            if (getStateView() != null) {
                View emptyView = getStateView().getEmptyView();
                if (emptyView != null) {
                    emptyView.setBackgroundResource(R.color.default_fill_color);
                }
            }
        }

        @Override
        public void showLoading() {
            super.showLoading();
            if (getStateView() != null) {
                View loadingView = getStateView().getLoadingView();
                if (loadingView != null) {
                    loadingView.setBackgroundResource(R.color.default_fill_color);
                }
            }
        }

        @Override
        public void showError() {
            super.showError();

            if(getStateView() != null) {
                View networkView = getStateView().getNetworkView();
                if (networkView != null) {
                    networkView.setBackgroundResource(R.color.default_fill_color);
                }
            }
        }
    };


    private void updateReplayCount() {
        int replyCount = 0;
        // The model's live count wins; with no value yet the local field is shown. For example, no
        // live value and two local additions shows "2条评论", and zero shows the no-comments text.
        DiscussNumBean discussNumBean = commentModel.discussNumLive.getValue();
        if (discussNumBean != null) {
            replyCount = discussNumBean.getAll_num();
        } else {
            // The local variable hides the field of the same name, so the field is read through
            // this.
            replyCount = this.replyCount;
        }
        totalReplyTv.setText(replyCount == 0 ? "暂无评论" : replyCount + "条评论");
    }

    private void initModelController() {

        // The model gets the discussion key and the optional reply handler. The two-way link must
        // exist before processData runs.
        commentModel = new CommentPopModel(detailParam.getDiscussKey(), replyHandler);
        commentModel.setContext(getContext());
        commentModel.setUIController(discussController);
        discussController.setViewModel(commentModel);
        discussController.setRootView(this);

        discussController.processData();
        // Loading shows first; the data itself arrives through refreshTask 400 ms later.
        discussController.showLoading();
        commentModel.onCreate(new Bundle());
        postDelayed(refreshTask, 400);
    }

    public void initView() {
        drawerLayout = (PopupDrawerLayout)findViewById(R.id.drawerLayout);
        drawerLayout.enableDrag = false;
        // Dragging is off, but the close listener still runs cleanup and fades the background
        // while dismissing.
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
        ((ImageView) findViewById(R.id.close_iv)).setImageResource(R.drawable.ic_black_x);

        View bottomView = findViewById(R.id.bottom_line);
        if (bottomView != null) {
            bottomView.setVisibility(View.VISIBLE);
        }
        // Top and bottom divider lines are shown only when the layout has them.
        View topView = findViewById(R.id.top_line);
        if (topView != null) {
            topView.setVisibility(View.VISIBLE);
        }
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
                    if (replyHandler != null) {
                        // Unlike the detail sheet, no target discussion is passed; the external
                        // handler still takes priority over the model.
                        replyHandler.reply(null);
                    } else {
                        commentModel.reply(null);
                    }
                    break;
            }
        }
    };



    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            discussController.refresh();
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

        if (commentModel != null) {
            commentModel.onDestroy();
        }
    }

    @Override
    protected int getMaxHeight() {
        // Same cap as the detail sheet: the screen or real height, depending on the navigation
        // bar, minus the reserved pixels.
        if (BottomPopupUtils.isNavBarVisible(getContext())) {
            return ScreenUtils.getScreenHeight(getContext()) - reservedHeight;
        } else {
            return ScreenUtils.getRealHeight(getContext()) - reservedHeight;
        }
    }


    public void addDiscussToLocal(DiscussBean discussBean) {
        commentModel.addDiscussToLocal(discussBean);
        // The local count rises even when a live count exists; in that case the displayed number
        // still comes from the model.
        replyCount++;
        // A state view status other than 0 is switched to content so the new comment can be seen,
        // and the count is redrawn afterwards.
        if (discussController.getStateView().getViewStatus() != 0) {
            discussController.getStateView().showContent();
        }
        updateReplayCount();
    }
}
