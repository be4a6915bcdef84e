package net.talnemex.bao.common.base.refresh;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.reflect.ParameterizedType;

import net.talnemex.bao.common.R;
import net.talnemex.bao.common.base.LazyFragment;

public abstract class BaseRefreshFragment<DATA, A extends BaseQuickAdapter,
        V extends ViewDataBinding, VM extends BaseRefreshModel<DATA>
        >
        extends LazyFragment<V, VM> {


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

    /**
     * The first refresh waits for the lazy load, not for fragment creation.
     */
    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        super.onLazyLoad(savedInstanceState);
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
        Class<VM> modelClass = getModelClass();
        if (modelClass != null) {
            return modelClass;
        }
        // Without getModelClass, the concrete fragment must extend BaseRefreshFragment directly
        // with all four type arguments. Otherwise the cast or the index fails.
        return (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[3];
    }


}
