package net.brironor.bao.base.view;

import androidx.databinding.ViewDataBinding;

import net.talnemex.bao.common.base.BaseViewModel;
import net.talnemex.bao.common.base.LazyFragment;

/**
 * Description : 页面 Fragment 的基类（懒加载，见 LazyFragment）。
 * <p>
 * Subclasses follow the page's visibility under the names they were written with; the three
 * pairs are called at the same moments: onFragmentVisible / onFragmentResume / onPageShow when the
 * page becomes visible to the user (resumed, current tab, not hidden), onFragmentInvisible /
 * onFragmentPause / onPageHide when it stops being visible. onFragmentDestroy comes before the
 * view is destroyed, while binding is still usable.
 */
public abstract class BaseQuickFragment<V extends ViewDataBinding, VM extends BaseViewModel>
        extends LazyFragment<V, VM> {

    @Override
    protected void onPageStart() {
        super.onPageStart();
        onFragmentVisible();
        onFragmentResume();
        onPageShow();
    }

    @Override
    protected void onPageStop() {
        super.onPageStop();
        onFragmentInvisible();
        onFragmentPause();
        onPageHide();
    }

    @Override
    protected void onPageDestroy() {
        onFragmentDestroy();
        super.onPageDestroy();
    }

    /**
     * 页面对用户可见
     */
    protected void onFragmentVisible() {
    }

    /**
     * 页面对用户不可见
     */
    protected void onFragmentInvisible() {
    }

    protected void onFragmentResume() {
    }

    protected void onFragmentPause() {
    }

    protected void onPageShow() {
    }

    protected void onPageHide() {
    }

    /**
     * 视图销毁前
     */
    protected void onFragmentDestroy() {
    }
}
