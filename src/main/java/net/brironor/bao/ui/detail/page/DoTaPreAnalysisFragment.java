/*
 * Holds the pre-match analysis page for a Dota match. getInstance stores the detail info and URL
 * beans as arguments, and the page is otherwise made of its layout and a UI controller with the
 * multiple view option switched on.
 */
package net.brironor.bao.ui.detail.page;

import android.os.Bundle;

import net.brironor.bao.R;
import net.brironor.bao.databinding.FragmentDotaPreAnalysisBinding;
import net.brironor.bao.entity.detail.DetailInfoBean;
import net.brironor.bao.entity.detail.DetailUrlBean;
import net.brironor.bao.ui.detail.base.BaseDetailFragment;
import net.brironor.bao.ui.detail.model.DoTaPreAnalysisModel;
import net.talnemex.bao.common.base.refresh.UiController;

public class DoTaPreAnalysisFragment extends BaseDetailFragment<FragmentDotaPreAnalysisBinding, DoTaPreAnalysisModel> {

	public static DoTaPreAnalysisFragment getInstance(DetailInfoBean detailInfo, DetailUrlBean detailUrl) {
		DoTaPreAnalysisFragment fragment = new DoTaPreAnalysisFragment();
		// The argument keys match those used by the other Dota fragments in this package.
		Bundle bundle = new Bundle();
		bundle.putSerializable("detail_info", detailInfo);
		bundle.putSerializable("detail_url", detailUrl);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected Class<DoTaPreAnalysisModel> getModelClass() {
		return DoTaPreAnalysisModel.class;
	}

	@Override
	public int initContentView() {
		return R.layout.fragment_dota_pre_analysis;
	}

	@Override
	public UiController<DoTaPreAnalysisModel> createUIController() {
		return new UiController<DoTaPreAnalysisModel>() {
			@Override
			public boolean isShowMultipleView() {
				return true;
			}
		};
	}
}
