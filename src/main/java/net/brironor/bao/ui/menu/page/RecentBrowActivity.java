/*
 * Shows the recent-browsing list screen with a back button and the title "最近浏览", building the list
 * through a refresh controller whose adapter is handed the activity's view model. When the
 * controller switches to its empty state, the activity replaces the empty view's icon and message
 * with a no-history image and text.
 */
package net.brironor.bao.ui.menu.page;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseThemeRefreshActivity;
import net.brironor.bao.entity.RecentBrowBean;
import net.brironor.bao.ui.menu.adater.RecentBrowAdapter;
import net.brironor.bao.ui.menu.model.RecentBrowModel;
import net.talnemex.bao.common.base.refresh.RefreshController;
import net.talnemex.bao.common.widget.MultipleStatusView;
import net.talnemex.bao.common.widget.titlebar.widget.CommonTitleBar;

/**
 * desc :  最近浏览
 */
public class RecentBrowActivity extends BaseThemeRefreshActivity<RecentBrowBean, RecentBrowAdapter, ViewDataBinding, RecentBrowModel> {

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added here, unlike JGPushActivity.open, so callers are expected
     * to pass an Activity context.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, RecentBrowActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected RefreshController<RecentBrowBean, RecentBrowAdapter, RecentBrowModel> createRefreshController() {
        return new RefreshController<RecentBrowBean, RecentBrowAdapter, RecentBrowModel>() {
            @Override
            public RecentBrowAdapter generateAdapter() {
                return new RecentBrowAdapter(viewModel);
            }

            @Override
            public void showEmpty() {
                // The default empty handling runs first so that the empty view is in place, and
                // only then are its icon and text overwritten.
                super.showEmpty();
                setEmptyViewData(getStateView());
            }

        };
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
    public void setTitleBarInfo(CommonTitleBar bar) {
        super.setTitleBarInfo(bar);
        bar.setCenterText("最近浏览");
    }



    /**
     * 设置空界面的数据显示
     *
     */
    private void setEmptyViewData(MultipleStatusView statusView) {
        // getStateView may hand back null, and in that case the default empty view is left as it
        // is.
        if (statusView == null) return;
        View emptyView = statusView.getEmptyView();
        ImageView iv = emptyView.findViewById(R.id.iv_empty_icon);
        iv.setImageResource(R.drawable.def_img_nohistory_nor);
        TextView tvMsg = emptyView.findViewById(R.id.tv_empty_text);
        tvMsg.setText(R.string.empty_browser_recorder);
    }


}
