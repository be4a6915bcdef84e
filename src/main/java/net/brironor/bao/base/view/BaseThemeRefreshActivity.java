/*
 * Pull-to-refresh list activity base with the light theme: once the refresh base's onCreate
 * returns, it styles the status bar with dark text through ImmersionBar.
 */
package net.brironor.bao.base.view;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;

import net.talnemex.bao.common.base.refresh.BaseRefreshActivity;
import net.talnemex.bao.common.base.refresh.BaseRefreshModel;


/**
 * Description : 浅色主题的列表页（下拉刷新 + 加载更多），状态栏同 BaseThemeActivity
 */
public abstract class BaseThemeRefreshActivity<DATA,
        A extends BaseQuickAdapter,
        V extends ViewDataBinding, VM extends BaseRefreshModel<DATA>>
        extends BaseRefreshActivity<DATA, A, V, VM> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike BaseThemeActivity, no keyboardEnable call is made, so that option stays at the
        // builder's default.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }
}
