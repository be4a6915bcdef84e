/*
 * Hosts the attention screen: a title bar with a back button and the attention title, with
 * AttentionGameFragment placed into layout_container once data is set. open starts it from any
 * context.
 */
package net.brironor.bao.ui.menu.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseQuickActivity;
import net.brironor.bao.ui.menu.model.AttentionModel;
import net.talnemex.bao.common.widget.titlebar.widget.CommonTitleBar;

public class AttentionActivity extends BaseQuickActivity<ViewDataBinding, AttentionModel> {


    public static void open(Context context) {
        Intent intent = new Intent(context, AttentionActivity.class);
        // Starting an activity from a non-activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

    }

    @Override
    public void setData() {
        super.setData();
        // commitAllowingStateLoss lets the replace go through even after the activity's state is
        // saved, where a plain commit would throw.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_container, new AttentionGameFragment())
                .commitAllowingStateLoss();
    }

    @Override
    public void setTitleBarInfo(@Nullable CommonTitleBar titleBar) {
        super.setTitleBarInfo(titleBar);
        titleBar.setCenterText(getResources().getString(R.string.attention));
    }

    @Override
    public int initContentView() {
        return R.layout.activity_attention;
    }

    @Override
    public boolean isDisplayBack() {
        return true;
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }
}
