/*
 * Extends the fragment base so that loading waits until the page is actually seen.
 * updatePageVisibility recomputes visibility from the resumed, hidden, user-visible-hint and
 * parent states whenever one of them changes, and pushes each change down to child LazyFragments,
 * which read the parent's pageVisible flag. Nothing is reported until onViewCreated has run its
 * init sequence and set viewInitialized. onDestroyView resets the lazy-load flag so that a rebuilt
 * view loads again, while the view model's onCreate runs at most once per fragment instance.
 */
package net.talnemex.bao.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * 懒加载 Fragment：视图创建时完成数据绑定和各项初始化，第一次对用户可见时才回调 onLazyLoad
 * （例如列表页在这里发起第一次请求）。之后每次变为可见/不可见回调 onPageStart/onPageStop，
 * 视图销毁时回调 onPageDestroy。ViewModel 的 onResume/onPaused 也随可见/不可见调用。
 * <p>
 * 可见指：已 resume、未隐藏、userVisibleHint 为 true（ViewPager 的当前页），并且父 Fragment 也可见。
 * <p>
 * 初始化顺序：initDataBinding --> initViewObservable --> initData() --> initData(Bundle)
 * --> initViewConfig --> setData --> uiController.processData --> viewModel.onCreate(arguments)（只一次）
 */
public abstract class LazyFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragment<V, VM> {

    /**
     * 与 viewModel 是同一个对象
     */
    protected VM model;

    /**
     * Saved state from the latest view creation, handed to onLazyLoad when the page first becomes
     * visible.
     */
    private Bundle savedState;
    private boolean viewInitialized;
    /**
     * Not reset in onDestroyView, so viewModel.onCreate is called at most once even when the view
     * is rebuilt.
     */
    private boolean modelCreated;
    private boolean lazyLoaded;
    private boolean resumed;
    /**
     * Last visibility reported to the callbacks; child fragments read it through isParentVisible.
     */
    private boolean pageVisible;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = viewModel;
        viewModel.setContext(this);
    }

    /**
     * BaseFragment 在 onCreateView 中返回视图之前调用这里，此时创建布局并完成数据绑定
     */
    @Override
    protected void readArguments(Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);
        savedState = savedInstanceState;
        setContentView(initContentView());
        initDataBinding();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewObservable();
        initData();
        initData(savedInstanceState);
        initViewConfig();
        setData();
        uiController.processData();
        if (!modelCreated) {
            modelCreated = true;
            Bundle arguments = getArguments();
            // An empty Bundle is passed when there are no arguments, so the view model never
            // receives null.
            viewModel.onCreate(arguments != null ? arguments : new Bundle());
        }
        // Set only after the whole init sequence, so visibility changes that arrive earlier are
        // ignored by updatePageVisibility.
        viewInitialized = true;
        // Visibility changes that were ignored before the view was ready are evaluated here.
        updatePageVisibility();
    }

    /**
     * 视图创建后的初始化，此时可以访问 binding 和 arguments
     */
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * 第一次对用户可见时回调一次；视图重建后再次可见会重新回调
     */
    protected void onLazyLoad(Bundle savedInstanceState) {
    }

    /**
     * 页面变为对用户可见
     */
    protected void onPageStart() {
    }

    /**
     * 页面变为对用户不可见
     */
    protected void onPageStop() {
    }

    /**
     * 视图销毁前回调，此时 binding 仍可用
     */
    protected void onPageDestroy() {
    }

    /**
     * 子类返回 ViewModel 的类型；返回 null 时按泛型参数取得
     */
    protected Class<VM> getModelClass() {
        return null;
    }

    @Override
    protected Class<VM> getViewModelClass() {
        Class<VM> modelClass = getModelClass();
        return modelClass != null ? modelClass : super.getViewModelClass();
    }

    @Override
    public void onStart() {
        super.onStart();
        viewModel.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        updatePageVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        updatePageVisibility();
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updatePageVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updatePageVisibility();
    }

    @Override
    public void onDestroyView() {
        // Reports the page as hidden before its view goes away, so onPageStop always comes before
        // onPageDestroy.
        if (pageVisible) {
            pageVisible = false;
            onPageStop();
        }
        if (viewInitialized) {
            onPageDestroy();
        }
        viewInitialized = false;
        // Cleared so that a newly created view gets onLazyLoad again.
        lazyLoaded = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.onDestroy();
    }

    /**
     * 重新计算可见性，变化时回调并通知子 Fragment
     */
    private void updatePageVisibility() {
        if (!viewInitialized) {
            return;
        }
        // All five conditions must hold; for example, a resumed ViewPager neighbour whose hint is
        // false stays invisible.
        boolean visible = resumed && isAdded() && !isHidden() && getUserVisibleHint() && isParentVisible();
        // Callbacks fire only on a change, so a repeated resume or hint call does not repeat
        // onPageStart.
        if (visible == pageVisible) {
            return;
        }
        pageVisible = visible;
        if (visible) {
            // On the first visible transition, onLazyLoad runs before onPageStart.
            if (!lazyLoaded) {
                lazyLoaded = true;
                onLazyLoad(savedState);
            }
            onPageStart();
            // The view model is resumed and paused with the page's visibility, so a hidden page
            // does not poll, and its first results come after the lazy load's refresh.
            viewModel.onResume();
        } else {
            onPageStop();
            viewModel.onPaused();
        }
        // Children recompute only after this page's pageVisible has changed, because their
        // isParentVisible reads it.
        List<Fragment> children = getChildFragmentManager().getFragments();
        for (Fragment child : children) {
            if (child instanceof LazyFragment) {
                ((LazyFragment<?, ?>) child).updatePageVisibility();
            }
        }
    }

    private boolean isParentVisible() {
        Fragment parent = getParentFragment();
        if (parent == null) {
            return true;
        }
        // A LazyFragment parent's stored flag is used rather than a recomputation, which keeps
        // parent and child in agreement.
        if (parent instanceof LazyFragment) {
            return ((LazyFragment<?, ?>) parent).pageVisible;
        }
        // Any other kind of parent is judged by its own lifecycle state and its ancestors.
        return isFragmentVisible(parent);
    }

    /**
     * fragment 当前是否对用户可见
     */
    public static boolean isFragmentVisible(Fragment fragment) {
        if (fragment == null) {
            return false;
        }
        if (fragment instanceof LazyFragment) {
            return ((LazyFragment<?, ?>) fragment).pageVisible;
        }
        // A plain fragment is visible only when it is added, resumed, not hidden and has a true
        // user-visible hint.
        if (!fragment.isAdded() || !fragment.isResumed() || fragment.isHidden() || !fragment.getUserVisibleHint()) {
            return false;
        }
        // Walks up the parent chain; a fragment without a parent decides on its own state.
        Fragment parent = fragment.getParentFragment();
        return parent == null || isFragmentVisible(parent);
    }
}
