package net.brironor.bao.ui.match.page;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import net.brironor.bao.base.view.BaseQuickRefreshFragment;
import net.brironor.bao.entity.match.MatchFilterDetailBean;
import net.brironor.bao.entity.match.MatchFilterItemBean;
import net.brironor.bao.ui.match.adapter.MatchFilterItemAdapter;
import net.brironor.bao.ui.match.model.MatchFilterItemModel;
import net.talnemex.bao.common.base.refresh.RefreshController;

import java.util.List;

/**
 * One filter page listing the items of a single league group. It has no refresh or load-more.
 */
public class MatchFilterItemFragment extends BaseQuickRefreshFragment<MatchFilterItemBean, MatchFilterItemAdapter, ViewDataBinding, MatchFilterItemModel> {

    private MatchFilterDetailBean detailBean;

    /**
     * The bean is kept in a field and in the arguments, so a page the system recreates has it too.
     */
    public static Fragment getInstance(MatchFilterDetailBean bean) {
        MatchFilterItemFragment fragment = new MatchFilterItemFragment();
        fragment.setDetailBean(bean);
        Bundle args = new Bundle();
        args.putSerializable("detail_bean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setData() {
        super.setData();
        if (detailBean == null) {
            detailBean = (MatchFilterDetailBean) getArguments().getSerializable("detail_bean");
        }
        // A recreated screen loads its groups again while the pager keeps this page for its title,
        // so the page takes the screen's current group of that name: what is chosen here is then
        // what the screen saves.
        List<MatchFilterDetailBean> groups = ((MatchFilterActivity) requireActivity()).getViewModel().filterLeagues.getValue();
        for (int i = 0; groups != null && i < groups.size(); i++) {
            if (TextUtils.equals(groups.get(i).getName(), detailBean.getName())) {
                detailBean = groups.get(i);
            }
        }
        // The page shows exactly that group's list.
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
