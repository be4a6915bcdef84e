/*
 * Lists one user's trend entries in a refreshable list. getInstance puts the uid into the fragment
 * arguments under UserCenterActivity.EXTRA_UID. getModelClass tells the base class which model to
 * use, and the controller built here supplies an adapter over the model's data list with
 * pull-to-refresh switched off.
 */
package net.brironor.bao.ui.user.page;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import net.brironor.bao.base.view.BaseQuickRefreshFragment;
import net.brironor.bao.entity.user.TrendsBean;
import net.brironor.bao.ui.user.adapter.TrendsAdapter;
import net.brironor.bao.ui.user.model.TrendsModel;
import net.talnemex.bao.common.base.refresh.RefreshController;

public class TrendsFragment extends BaseQuickRefreshFragment<TrendsBean, TrendsAdapter, ViewDataBinding, TrendsModel> {


    /**
     * The uid travels in the arguments Bundle rather than a field, so it is still there when
     * Android recreates the fragment from saved state.
     */
    public static TrendsFragment getInstance(String uid) {
        TrendsFragment fragment = new TrendsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(UserCenterActivity.EXTRA_UID, uid);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected Class<TrendsModel> getModelClass() {
        return TrendsModel.class;
    }

    @Override
    protected RefreshController<TrendsBean, TrendsAdapter, TrendsModel> createRefreshController() {
        return new RefreshController<TrendsBean, TrendsAdapter, TrendsModel>() {
            @Override
            public TrendsAdapter generateAdapter() {
                // The adapter is built over the list returned by viewModel.getDatas(), so the
                // model must exist before the controller asks for an adapter.
                return new TrendsAdapter(viewModel.getDatas());
            }

            @Override
            public boolean isEnableRefresh() {
                return false;
            }
        };
    }
}
