/*
 * Refreshable list fragments built on BaseQuickRefreshFragment get their DetailParam from the host
 * activity when that activity implements DetailParamProvider. A detached fragment or an activity
 * that is not a provider gets a new, empty DetailParam on each such call.
 */
package net.brironor.bao.ui.detail.base;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.brironor.bao.base.view.BaseQuickRefreshFragment;
import net.brironor.bao.entity.detail.DetailParam;
import net.talnemex.bao.common.base.refresh.BaseRefreshModel;

public abstract class BaseRefreshDetailFragment<DATA, A extends BaseQuickAdapter, V extends ViewDataBinding, VM extends BaseRefreshModel<DATA>>
        extends BaseQuickRefreshFragment<DATA, A, V, VM> implements DetailParamProvider {

    @Override
    public DetailParam getDetailParam() {
        if (getActivity() instanceof DetailParamProvider) {
            return ((DetailParamProvider) getActivity()).getDetailParam();
        }
        return new DetailParam();
    }
}
