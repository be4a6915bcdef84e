/*
 * Base activity that wires a data binding V to a view model VM and forwards lifecycle events to
 * that view model. onCreate fixes the order: the binding is inflated, the view model obtained and
 * stored in it, a UiController linked both ways, and an optional title bar placed above the
 * content. The subclass hooks then run before uiController.processData and viewModel.onCreate. The
 * VM class is read by reflection from the second type argument the subclass gives BaseActivity.
 */
package net.talnemex.bao.common.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import net.talnemex.bao.common.BindingIds;
import net.talnemex.bao.common.R;
import net.talnemex.bao.common.base.refresh.UiController;
import net.talnemex.bao.common.widget.titlebar.widget.CommonTitleBar;

import unnamed.StatusBarUtils;

public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel>
    extends RxAppCompatActivity implements BaseView<VM> {

    protected V binding;

    protected VM viewModel;

    protected UiController<VM> uiController;

    protected CommonTitleBar titleBar;

    /**
     * Static and shared by every subclass: holds toString of the activity that most recently ran
     * onCreate.
     */
    public static String activityTag;

    /**
     * 初始化：数据绑定、ViewModel初始化、UIController的创建，之后初始化数据并通知ViewModel
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and acts only on API level 26.
        compat8Version();
        super.onCreate(savedInstanceState);
        activityTag = this.toString();
        StatusBarUtils.transparentStatusBar(getWindow());
        // initDataBinding must come first, because every later step here uses binding, viewModel
        // or uiController, which it sets.
        initDataBinding();
        initViewObservable();
        initData();
        initViewConfig();
        setData();
        // processData and viewModel.onCreate run last, after setData, so the view model receives
        // the launch intent once the UI hooks have run.
        uiController.processData();
        viewModel.onCreate(getIntent());
    }

    /**
     * 设置顺序：binding--->setLifecycleOwner--->viewModel--->uiController--->viewModel.UiController
     */
    protected void initDataBinding() {
        binding = DataBindingUtil.setContentView(this, initContentView());
        binding.setLifecycleOwner(this);
        viewModel = initViewModel();
        viewModel.setContext(this);
        // Stored under initVariableId(), which is BindingIds.model unless overridden.
        binding.setVariable(initVariableId(), viewModel);
        initUIController();
        // The title bar is added after setContentView, so initTitleBar finds the binding root as
        // child 0 of the content frame.
        if (isShowTitleBar()) {
            initTitleBar();
            setTitleBarInfo(titleBar);
        }

    }

    /**
     * 创建 UIController 并与 ViewModel、根布局关联
     */
    protected void initUIController() {
        uiController = createUIController();
        uiController.setViewModel(viewModel);
        uiController.setRootView(binding.getRoot());
        viewModel.setUIController(uiController);
    }

    private void initTitleBar() {
        ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
        // inflate with a root attaches the bar to android.R.id.content and returns that root, so
        // the bar is then looked up by id inside it.
        View titleView = LayoutInflater.from(this).inflate(R.layout.base_title_bar, rootView);
        titleBar = (CommonTitleBar) titleView.findViewById(R.id.titleBar);

        // measure(0, 0) passes an UNSPECIFIED spec, which gives the bar's natural height. The
        // binding root takes that height as top padding so content starts below the bar, and its
        // other paddings become 0.
        titleBar.measure(0, 0);
        rootView.getChildAt(0).setPadding(0, titleBar.getMeasuredHeight(), 0, 0);
        if (isDisplayBack()) {
            titleBar.getLeftImageButton().setVisibility(View.VISIBLE);
            titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            titleBar.setBottomLine();
        } else {
            titleBar.getLeftImageButton().setVisibility(View.GONE);
        }
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        super.onDestroy();
        viewModel.onDestroy();
        binding.unbind();
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        viewModel.onResume();
    }

    @Override
    @CallSuper
    protected void onPause() {
        super.onPause();
        viewModel.onPaused();
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        viewModel.onStart();
    }

    @Override
    @CallSuper
    protected void onStop() {
        super.onStop();
        viewModel.onStop();
    }

    /**
     * 将viewDataBinding跟ViewModel绑定起来
     *
     * @return BindingIds.model
     */
    @Override
    public int initVariableId() {
        return BindingIds.model;
    }

    public void refreshBindingObj(Object obj) {
        // Both refresh methods write fixed variable ids, whatever initVariableId returns.
        binding.setVariable(BindingIds.obj, obj);
    }

    public void refreshBindingModel(VM model) {
        binding.setVariable(BindingIds.model, model);
    }

    /**
     * 获取ViewModel
     */
    public VM getViewModel() {
        return viewModel;
    }

    @Override
    public VM initViewModel() {
        // NewInstanceFactory needs a public no-argument VM constructor. The provider is scoped to
        // this activity, so it returns the same instance for as long as the activity's view model
        // store lives.
        return new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
            .get(getViewModelClass());
    }

    protected Class<VM> getViewModelClass() {
        Type type = getClass().getGenericSuperclass();
        // Works only when the runtime class directly extends BaseActivity with concrete type
        // arguments. For example, Main extends BaseActivity<MainBinding, MainViewModel> gives
        // MainViewModel.class at index 1; for a subclass of Main, the superclass read here is no
        // longer BaseActivity.
        Class<VM> vmClass = (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[1];
        return vmClass;
    }

    @Override
    public UiController<VM> createUIController() {
        return new UiController<>();
    }

    /**
     * 兼容8.0
     */
    private void compat8Version() {
        if (Build.VERSION.SDK_INT == 26) {
            try {
                // Reads the activity's mActivityInfo and sets its screenOrientation to -1,
                // ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED; any failure is printed and ignored.
                Field field = Activity.class.getDeclaredField("mActivityInfo");
                field.setAccessible(true);
                Object obj = field.get(this);
                field = obj.getClass().getDeclaredField("screenOrientation");
                field.setAccessible(true);
                field.set(obj, -1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @CallSuper
    public void initData() {

    }

    @Override
    @CallSuper
    public void initViewConfig() {

    }

    @Override
    @CallSuper
    public void initViewObservable() {

    }

    @Override
    public boolean isDisplayBack() {
        return false;
    }

    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    @CallSuper
    public void setData() {

    }

    @Override
    public void setTitleBarInfo(CommonTitleBar titleBar) {

    }
}
