package net.brironor.bao.base.view;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gyf.immersionbar.ImmersionBar;

import net.talnemex.bao.common.base.BaseViewModel;
import net.talnemex.bao.common.base.swipeback.SwipeBackActivity;

/**
 * Description : 浅色主题的页面：透明状态栏配深色状态栏文字，支持滑动返回
 */
public abstract class BaseThemeActivity<V extends ViewDataBinding, VM extends BaseViewModel>
        extends SwipeBackActivity<V, VM> {

    /**
     * 与 viewModel 是同一个对象，数据绑定完成后可用
     */
    protected VM model;

    @Override
    protected void initDataBinding() {
        super.initDataBinding();
        model = viewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(isKeyboardEnable())
                .init();
    }

    /**
     * 页面有输入框时返回 true：软键盘弹出时调整布局，输入框不被遮住
     */
    public boolean isKeyboardEnable() {
        return false;
    }

    /**
     * The base class reads the ViewModel class from the second type argument of the direct
     * superclass. A subclass of a concrete activity (MessageDetailActivity extends WebActivity)
     * has none and must return its class here.
     */
    protected Class<VM> getModelClass() {
        return super.getViewModelClass();
    }

    @Override
    protected Class<VM> getViewModelClass() {
        return getModelClass();
    }
}
