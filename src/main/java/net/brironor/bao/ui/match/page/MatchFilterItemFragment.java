package net.brironor.bao.ui.match.page;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import net.brironor.bao.base.view.BaseQuickRefreshFragment;
import net.brironor.bao.entity.match.MatchFilterDetailBean;
import net.brironor.bao.entity.match.MatchFilterItemBean;
import net.brironor.bao.ui.match.adapter.MatchFilterItemAdapter;
import net.brironor.bao.ui.match.model.MatchFilterItemModel;
import net.talnemex.bao.common.base.refresh.RefreshController;

/**
 * One filter page listing the items of a single league group. It has no refresh or load-more.
 */
public class MatchFilterItemFragment extends BaseQuickRefreshFragment<MatchFilterItemBean, MatchFilterItemAdapter, ViewDataBinding, MatchFilterItemModel> {

    private MatchFilterDetailBean detailBean;

    /**
     * The bean is kept in a field, not in the arguments, so only instances made here have it.
     */
    public static Fragment getInstance(MatchFilterDetailBean bean) {
        MatchFilterItemFragment fragment = new MatchFilterItemFragment();
        fragment.setDetailBean(bean);
        return fragment;
    }

    @Override
    public void setData() {
        super.setData();
        // detailBean must be set before this runs. The page shows exactly that group's list.
        viewModel.setDatas(detailBean.getList());
    }

    @Override
    protected RefreshController<MatchFilterItemBean, MatchFilterItemAdapter, MatchFilterItemModel> createRefreshController() {
        return new RefreshController<MatchFilterItemBean, MatchFilterItemAdapter, MatchFilterItemModel>() {
            @Override
            public MatchFilterItemAdapter generateAdapter() {
                return new MatchFilterItemAdapter();
            }

            @Override
            public boolean isEnableLoadMore() {
                return false;
            }

            @Override
            public boolean isEnableRefresh() {
                return false;
            }
        };
    }

    public void setDetailBean(MatchFilterDetailBean detailBean) {
        this.detailBean = detailBean;
    }
}
