/*
 * Lets detail fragments read the DetailParam from their hosting activity. If the fragment is
 * detached or the activity is not a DetailParamProvider, it returns a new, empty DetailParam.
 */
package net.brironor.bao.ui.detail.base;

import androidx.databinding.ViewDataBinding;

import net.brironor.bao.base.view.BaseQuickFragment;
import net.brironor.bao.entity.detail.DetailParam;
import net.talnemex.bao.common.base.BaseViewModel;

public abstract class BaseDetailFragment<V extends ViewDataBinding,VM extends BaseViewModel>
        extends BaseQuickFragment<V,VM> implements DetailParamProvider {

    @Override
    public DetailParam getDetailParam() {
        if (getActivity() instanceof DetailParamProvider) {
            return ((DetailParamProvider) getActivity()).getDetailParam();
        }
        return new DetailParam();
    }
}
