/*
 * Refreshable view-model base that gets its DetailParam through contextRef when the referent is a
 * DetailParamProvider. Otherwise each call builds a new, empty DetailParam.
 */
package net.brironor.bao.ui.detail.base;

import net.brironor.bao.base.BaseRefreshModelImp;
import net.brironor.bao.entity.detail.DetailParam;

public abstract class BaseRefreshDetailModel<T> extends BaseRefreshModelImp<T> implements DetailParamProvider {
    @Override
    public DetailParam getDetailParam() {
        if (contextRef != null && contextRef.get() instanceof DetailParamProvider) {
            return ((DetailParamProvider) contextRef.get()).getDetailParam();
        }
        return new DetailParam();
    }

}
