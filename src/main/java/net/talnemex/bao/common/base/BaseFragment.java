/*
 * Base fragment pairing a data binding V with a view model VM, with setup spread over fragment
 * callbacks. onCreate obtains the view model, and setContentView(int) inflates the binding using
 * the inflater and container saved by onCreateView. onCreateView returns that stored view, and
 * onViewCreated can add a title bar to the container. onDestroyView removes the bar and clears the
 * saved view state, and the VM class comes from the second type argument given to BaseFragment.
 */
package net.talnemex.bao.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.trello.rxlifecycle2.components.support.RxFragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import net.talnemex.bao.common.BindingIds;
import net.talnemex.bao.common.R;
import net.talnemex.bao.common.base.refresh.UiController;
import net.talnemex.bao.common.widget.titlebar.widget.CommonTitleBar;

public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel>
    extends RxFragment implements BaseView<VM> {

    protected V binding;//与布局文件绑定的binding对象
    protected VM viewModel;//Fragment的ViewModel
    protected UiController<VM> uiController;//Fragment的UIController（与UI绑定的类）

    protected LayoutInflater inflater;
    private ViewGroup container;

    private CommonTitleBar titleBar;

    /**
     * 初始化databinding和viewModel的方法
     */
    protected void initDataBinding() {
        // Needs binding and viewModel already set, that is, after setContentView(int) and
        // onCreate.
        binding.setVariable(initVariableId(), viewModel);
        initUIController();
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

    /**
     * 创建视图前处理传入的Bundle，供子类重写
     */
    protected void readArguments(Bundle arguments) {
    }

    private View contentView;

    private Context appContext;

    /**
     * Final: subclasses supply their view through setContentView instead of overriding this
     * method.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // inflater and container are stored before readArguments runs, so setContentView(int)
        // called from that hook can inflate the binding in time to be returned below.
        this.inflater = inflater;
        this.container = container;
        readArguments(savedInstanceState);
        //初始化root view
        View view;
        // Without a content view, the superclass result is returned.
        if (contentView == null) {
            view = super.onCreateView(inflater, container, savedInstanceState);
        } else {
            view = contentView;
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isShowTitleBar()) {
            initTitleBar();
            setTitleBarInfo(titleBar);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bar was added to the container, not to the fragment's own view, so it is detached
        // here.
        if (titleBar != null && titleBar.getParent() != null) {
            ((ViewGroup) titleBar.getParent()).removeView(titleBar);
        }
        // Clearing contentView makes the next onCreateView fall back to the superclass unless
        // setContentView runs again.
        contentView = null;
        container = null;
        inflater = null;
    }

    public Context getApplicationContext() {
        return appContext;
    }

    public void setContentView(int layoutResID) {
        // attachToRoot is false: the container only supplies layout parameters, and the root is
        // kept as contentView for onCreateView to return.
        binding = DataBindingUtil.inflate(inflater, layoutResID, container, false);
        binding.setLifecycleOwner(this);
        setContentView(binding.getRoot());
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public View getContentView() {
        return contentView;
    }

    public <T extends View> T findViewById(int id) {
        // Returns null until a content view is set, and again after onDestroyView.
        return contentView != null ? contentView.findViewById(id) : null;
    }

    /**
     * 生成ViewModel，已存在时直接返回
     */
    private VM generateViewModel() {
        // Keeps an existing instance, so a second call returns the same view model.
        if (this.viewModel == null) {
            this.viewModel = initViewModel();
        }
        return viewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getActivity().getApplicationContext();
        viewModel = generateViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // binding stays null if setContentView(int) was never called.
        if (binding != null) {
            binding.unbind();
        }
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
        binding.setVariable(BindingIds.obj, obj);
    }

    public void refreshBindingModel(VM model) {
        binding.setVariable(BindingIds.model, model);
    }

    @Override
    public VM initViewModel() {
        // NewInstanceFactory needs a public no-argument VM constructor; the provider is scoped to
        // this fragment.
        return new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
            .get(getViewModelClass());
    }

    protected Class<VM> getViewModelClass() {
        Type type = getClass().getGenericSuperclass();
        // Same rule as in the activity: only a class that directly extends BaseFragment with
        // concrete type arguments yields VM at index 1.
        Class<VM> vmClass = (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[1];
        return vmClass;
    }

    @Override
    public UiController<VM> createUIController() {
        return new UiController<>();
    }

    private void initTitleBar() {
        View titleView = LayoutInflater.from(getContext())
            .inflate(R.layout.base_title_bar, container, false);
        titleBar = (CommonTitleBar) titleView.findViewById(R.id.titleBar);

        // The bar is added to the fragment's parent container, so the title bar needs the fragment
        // to be shown inside a container.
        container.addView(titleBar);

        titleBar.measure(0, 0);
        // Child 0 of the container gets top padding equal to the bar's natural height from
        // measure(0, 0), and its other paddings become 0. The bar is added after it, so it is
        // drawn on top.
        container.getChildAt(0).setPadding(0, titleBar.getMeasuredHeight(), 0, 0);
        if (isDisplayBack()) {
            titleBar.getLeftImageButton().setVisibility(View.VISIBLE);
            titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Back finishes the host activity, not just this fragment.
                    getActivity().finish();
                }
            });
            titleBar.setBottomLine();
        } else {
            titleBar.getLeftImageButton().setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    public boolean isDisplayBack() {
        return false;
    }

    @Override
    public void setTitleBarInfo(CommonTitleBar titleBar) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewConfig() {

    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void setData() {

    }
}
