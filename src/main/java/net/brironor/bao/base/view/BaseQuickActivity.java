/*
 * Swipe-back activity base that leaves the status bar alone, adds an initViews hook after view
 * configuration, and routes the ViewModel class lookup through an overridable getModelClass.
 */
package net.brironor.bao.base.view;

import androidx.databinding.ViewDataBinding;

import net.talnemex.bao.common.base.BaseViewModel;
import net.talnemex.bao.common.base.swipeback.SwipeBackActivity;

/**
 * Description : 不改状态栏样式的页面（启动页、详情页等自己处理状态栏），支持滑动返回。
 * 子类在 initViews() 里初始化控件，它在 initViewConfig 时调用。
 */
public abstract class BaseQuickActivity<V extends ViewDataBinding, VM extends BaseViewModel>
        extends SwipeBackActivity<V, VM> {

    @Override
    public void initViewConfig() {
        super.initViewConfig();
        // Called only after the superclass configuration has run, so subclasses can already use
        // binding here.
        initViews();
    }

    /**
     * 初始化控件，binding 已可用
     */
    protected void initViews() {
    }

    /**
     * See BaseThemeActivity.getModelClass.
     */
    protected Class<VM> getModelClass() {
        // Calls the superclass version directly; calling getViewModelClass here would recurse
        // through the override below.
        return super.getViewModelClass();
    }

    @Override
    protected Class<VM> getViewModelClass() {
        return getModelClass();
    }
}
