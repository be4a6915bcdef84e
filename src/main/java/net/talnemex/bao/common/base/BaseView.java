/*
 * Contract that the Activity and Fragment base classes implement: each supplies a layout id, the
 * binding variable id for its view model, the view model and its UI controller, then runs the init
 * hooks and title bar setup.
 */
package net.talnemex.bao.common.base;

import net.talnemex.bao.common.base.refresh.UiController;
import net.talnemex.bao.common.widget.titlebar.widget.CommonTitleBar;

/**
 * Activity 与 Fragment 基类共同的初始化流程
 */
public interface BaseView<VM extends BaseViewModel> {

    /**
     * 页面布局 id
     */
    int initContentView();

    /**
     * 布局中 ViewModel 变量的 id
     */
    int initVariableId();

    VM initViewModel();

    UiController<VM> createUIController();

    void initData();

    void initViewConfig();

    void initViewObservable();

    void setData();

    boolean isDisplayBack();

    boolean isShowTitleBar();

    void setTitleBarInfo(CommonTitleBar titleBar);
}
