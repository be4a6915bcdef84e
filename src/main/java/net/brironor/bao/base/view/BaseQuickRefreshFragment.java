package net.brironor.bao.base.view;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.talnemex.bao.common.base.refresh.BaseRefreshFragment;
import net.talnemex.bao.common.base.refresh.BaseRefreshModel;
import net.talnemex.bao.common.base.refresh.RefreshController;

/**
 * Description : 列表 Fragment 的基类（第一次可见时刷新，见 BaseRefreshFragment）。
 * <p>
 * Visibility hooks as in BaseQuickFragment, called at the same moments under the names the
 * subclasses use: onPageShow / onPageResume / onFragmentResume / onPageEnter when the page becomes
 * visible, onPageHide / onPagePause / onFragmentPause / onPageExit when it stops being visible.
 */
public abstract class BaseQuickRefreshFragment<DATA,
        A extends BaseQuickAdapter,
        V extends ViewDataBinding, VM extends BaseRefreshModel<DATA>>
        extends BaseRefreshFragment<DATA, A, V, VM> {

    /**
     * 列表的刷新控制（即 refreshController），initViewConfig 之后可用
     */
    protected RefreshController<DATA, A, VM> refreshDelegate;

    /**
     * A class returned by getModelClass wins over the one read from the type arguments.
     */
    @Override
    protected Class<VM> getViewModelClass() {
        Class<VM> modelClass = getModelClass();
        return modelClass != null ? modelClass : super.getViewModelClass();
    }

    @Override
    public void initViewConfig() {
        super.initViewConfig();
        refreshDelegate = refreshController;
    }

    @Override
    protected void onPageStart() {
        super.onPageStart();
        onPageShow();
        onPageResume();
        onFragmentResume();
        onPageEnter();
    }

    @Override
    protected void onPageStop() {
        super.onPageStop();
        onPageHide();
        onPagePause();
        onFragmentPause();
        onPageExit();
    }

    protected void onPageShow() {
    }

    protected void onPageHide() {
    }

    protected void onPageResume() {
    }

    protected void onPagePause() {
    }

    protected void onFragmentResume() {
    }

    protected void onFragmentPause() {
    }

    protected void onPageEnter() {
    }

    protected void onPageExit() {
    }
}
