/*
 * Gives detail view models the DetailParam of the object held in contextRef. If contextRef is
 * null, empty or not a provider, it returns a new DetailParam.
 */
package net.brironor.bao.ui.detail.base;

import net.brironor.bao.base.BaseViewModelImp;
import net.brironor.bao.entity.detail.DetailParam;

public class BaseDetailModel extends BaseViewModelImp implements DetailParamProvider {
    @Override
    public DetailParam getDetailParam() {
        if (contextRef != null && contextRef.get() instanceof DetailParamProvider) {
            return ((DetailParamProvider) contextRef.get()).getDetailParam();
        }
        return new DetailParam();
    }
}
