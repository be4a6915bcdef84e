/*
 * Shows the user's messages in a refreshable list built by MessageAdapter from MessageModel. When
 * the list is empty, the empty state gets a message-specific icon and text. A "read all" link in
 * the title bar asks for confirmation and then calls readOneOrAll(null, true) on the view model.
 */
package net.brironor.bao.ui.menu.page;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseThemeRefreshActivity;
import net.brironor.bao.entity.MessageBean;
import net.brironor.bao.ui.menu.adater.MessageAdapter;
import net.brironor.bao.ui.menu.model.MessageModel;
import net.talnemex.bao.common.base.refresh.RefreshController;
import net.talnemex.bao.common.widget.MultipleStatusView;
import net.talnemex.bao.common.widget.titlebar.widget.CommonTitleBar;

public class MessageActivity extends BaseThemeRefreshActivity<MessageBean, MessageAdapter, ViewDataBinding, MessageModel>
        implements View.OnClickListener {

    private AppCompatTextView readAllView;

    public static void open(Context context) {
        // No NEW_TASK flag is added, so callers must pass an Activity context.
        context.startActivity(new Intent(context, MessageActivity.class));
    }

    @Override
    protected RefreshController<MessageBean, MessageAdapter, MessageModel> createRefreshController() {
        return new RefreshController<MessageBean, MessageAdapter, MessageModel>() {
            @Override
            public MessageAdapter generateAdapter() {
                return new MessageAdapter(viewModel);
            }

            @Override
            public void showEmpty() {
                // The base empty view is shown first, and only then are its icon and text swapped,
                // so each empty state ends up with the message-specific content.
                super.showEmpty();
                setEmptyViewData(getStateView());
            }
        };
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.dataLoadedEvent.observe(this, dataSize -> {});
    }

    @Override
    public void setTitleBarInfo(CommonTitleBar titleBar) {
        super.setTitleBarInfo(titleBar);
        titleBar.setCenterText("我的消息");
        titleBar.removeBottomLine();
        View rightView = getLayoutInflater().inflate(R.layout.layout_message_right_text, titleBar, false);
        readAllView = rightView.findViewById(R.id.mTvReadAll);
        readAllView.setText("已读所有");
        titleBar.setRightView(rightView);
        readAllView.setOnClickListener(this);
    }

    @Override
    public boolean isDisplayBack() {
        return true;
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only the read-all link registers this listener, so any other view is ignored.
        if (v == readAllView) {
            new AlertDialog.Builder(this)
                    .setMessage("确定全部标记为已读消息吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // null with true asks the view model to mark every message as read
                            // rather than a single one.
                            viewModel.readOneOrAll(null,true);
                        }
                    })
                    .setNegativeButton("取消",new DialogInterface.OnClickListener() {
                        // Cancel closes the dialog without marking anything.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create().show();

        }
    }

    private void setEmptyViewData(MultipleStatusView statusView) {
        // The state view can be null, in which case nothing is changed.
        if (statusView != null) {
            View emptyView = statusView.getEmptyView();
            ImageView emptyIcon = emptyView.findViewById(R.id.iv_empty_icon);
            emptyIcon.setImageResource(R.drawable.def_img_nomessage_nor);
            TextView emptyText = emptyView.findViewById(R.id.tv_empty_text);
            emptyText.setText(R.string.empty_message);
        }
    }

}
