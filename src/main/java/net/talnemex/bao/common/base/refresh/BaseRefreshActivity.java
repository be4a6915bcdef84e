/*
 * Activity base that wires a RefreshController into the swipe-back activity flow:
 * createUIController returns the subclass's controller, initUIController keeps a typed reference
 * to it, and onCreate starts the first load.
 */
package net.talnemex.bao.common.base.refresh;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.reflect.ParameterizedType;

import net.talnemex.bao.common.R;
import net.talnemex.bao.common.base.swipeback.SwipeBackActivity;

public abstract class BaseRefreshActivity<DATA, A extends BaseQuickAdapter,
        V extends ViewDataBinding, VM extends BaseRefreshModel<DATA>>
        extends SwipeBackActivity<V, VM> {

    protected RefreshController<DATA, A, VM> refreshController;

    @Override
    public int initContentView() {
        return R.layout.layout_base_refresh;
    }

    @Override
    protected void initUIController() {
        super.initUIController();

        refreshController = (RefreshController<DATA, A, VM>) uiController;

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, and refreshController must be set by then or the call
        // throws; refresh shows the loading screen and asks the view model for data.
        refreshController.refresh();
    }


    @Override
    public UiController<VM> createUIController() {
        return createRefreshController();
    }

    protected abstract RefreshController<DATA, A, VM> createRefreshController();


    // The view model class is the fourth type argument of the concrete subclass
    @Override
    protected Class<VM> getViewModelClass() {
        // This works only when the runtime class directly extends BaseRefreshActivity with four
        // concrete type arguments; a deeper subclass breaks the cast or the index.
        return (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[3];
    }
}
