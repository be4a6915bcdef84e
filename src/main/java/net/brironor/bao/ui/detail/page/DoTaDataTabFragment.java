/*
 * Shows Dota player data for one selectable tab of a match, with a tab strip and a summary header
 * stacked above a player list that neither refreshes nor loads more. The view model's dataLiveData
 * supplies the full result and its tabIndex holds the chosen tab. Both the observer and the tab
 * click listener use that pair to pick one DoTaDataBean and push it into the tab cell, the header
 * cell and the adapter, so all three show the same tab.
 */
package net.brironor.bao.ui.detail.page;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import net.brironor.bao.entity.detail.DetailInfoBean;
import net.brironor.bao.entity.detail.DetailUrlBean;
import net.brironor.bao.entity.dota.DoTaDataBean;
import net.brironor.bao.entity.dota.DoTaDataObjBean;
import net.brironor.bao.entity.dota.DoTaDataResultBean;
import net.brironor.bao.ui.detail.adapter.DoTaPlayerAdapter;
import net.brironor.bao.ui.detail.base.BaseRefreshDetailFragment;
import net.brironor.bao.ui.detail.model.DoTaDataTabModel;
import net.brironor.bao.ui.detail.view.DoTaDataHeaderCell;
import net.brironor.bao.ui.detail.view.DoTaDataTabCell;
import net.talnemex.bao.common.base.refresh.RefreshController;

import unnamed.CollectionUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class DoTaDataTabFragment extends BaseRefreshDetailFragment<DoTaDataBean.PlayerBean, DoTaPlayerAdapter, ViewDataBinding, DoTaDataTabModel> {

	private DoTaDataTabCell tabCell;
	private DoTaDataHeaderCell headerCell;

	public static DoTaDataTabFragment getInstance(DetailInfoBean detailInfo, DetailUrlBean detailUrl) {
		DoTaDataTabFragment fragment = new DoTaDataTabFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("detail_info", detailInfo);
		bundle.putSerializable("detail_url", detailUrl);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected RefreshController<DoTaDataBean.PlayerBean, DoTaPlayerAdapter, DoTaDataTabModel> createRefreshController() {
		return new RefreshController<DoTaDataBean.PlayerBean, DoTaPlayerAdapter, DoTaDataTabModel>() {
			@Override
			public boolean isEnableRefresh() {
				return false;
			}

			@Override
			public boolean isOpenAdapterAnimation() {
				return false;
			}

			@Override
			public boolean isEnableLoadMore() {
				return false;
			}

			@Override
			public void onClickRetry(View view) {

			}

			@Override
			public DoTaPlayerAdapter generateAdapter() {
				return new DoTaPlayerAdapter();
			}
		};
	}

	@Override
	public void initViewConfig() {
		super.initViewConfig();
		headerCell = new DoTaDataHeaderCell(getContext());
		tabCell = new DoTaDataTabCell(getContext());
		// Headers appear in the order they are added, so the tab strip sits above the summary
		// header.
		refreshController.getAdapter().addHeaderView(tabCell);
		refreshController.getAdapter().addHeaderView(headerCell);
	}

	@Override
	protected Class<DoTaDataTabModel> getModelClass() {
		return DoTaDataTabModel.class;
	}

	@Override
	public void initViewObservable() {
		super.initViewObservable();
		viewModel.dataLiveData.observe(this, new Observer<DoTaDataObjBean>() {
			@Override
			public void onChanged(DoTaDataObjBean doTaDataObjBean) {
				// A tab index of -1 means no tab has been chosen yet.
				int tabIndex = viewModel.tabIndex.getValue();
				DoTaDataResultBean data = doTaDataObjBean.getData();
				//. 数据发生更改
				refreshController.getAdapter().setRedirectBean(data.getRedirect());
				// The redirect reaches the adapter before the emptiness check, so it updates even
				// when the list is empty while the other views keep their old content.
				if (!CollectionUtils.isEmpty(data.getList())) {
					// no tab chosen yet: select the last one
					if (tabIndex == -1) {
						// For a list of three entries this picks index 2, and storing it in the
						// view model keeps that choice for later updates and clicks.
						tabIndex = data.getList().size() - 1;
						viewModel.tabIndex.setValue(tabIndex);
					}
					DoTaDataBean bean = getSelectDoTaBean(data.getList(), tabIndex);
					tabCell.setUp(data, tabIndex);
					tabCell.setOnItemClickListener(itemClickListener);
					if (bean != null) {
						headerCell.setRedirectBean(data.getRedirect());
						headerCell.setDefineBean(data.getDefine());
						headerCell.setUp(bean);
						refreshController.getAdapter().setData(bean.getPlayer(), bean.getLeft_color(), bean.getRight_color(), tabIndex);
					}
				}
			}
		});
	}

	/**
	 * Returns the bean at tabIndex, or null when the index is past the end; a negative index makes
	 * list.get throw, which is caught here and also yields null.
	 */
	private DoTaDataBean getSelectDoTaBean(List<DoTaDataBean> list, int tabIndex) {
		try {
			if (list.size() > tabIndex && list.size() > 0) {
				return list.get(tabIndex);
			}
		} catch (Exception e) {
		}
		return null;
	}

	OnItemClickListener itemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
			//. Item点击
			viewModel.tabIndex.setValue(position);
			tabCell.setSelection(position);
			// The click path rereads the latest result from dataLiveData. Unlike the observer, it
			// leaves the header's redirect and define beans as they were.
			DoTaDataResultBean data = viewModel.dataLiveData.getValue().getData();
			if (data == null) {
				return;
			}
			DoTaDataBean bean = getSelectDoTaBean(data.getList(), position);
			tabCell.setUp(data, position);
			tabCell.setOnItemClickListener(itemClickListener);
			if (bean != null) {
				headerCell.setUp(bean);
				refreshController.getAdapter().setData(bean.getPlayer(),
								bean.getLeft_color(), bean.getRight_color(), position);
			}
		}
	};

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// A fragment shown or hidden by a transaction gets no resume or pause callback, so the
		// visibility change is routed to onPageHide and onPageShow here.
		if (hidden) {
			onPageHide();
		} else {
			onPageShow();
		}
	}
}
