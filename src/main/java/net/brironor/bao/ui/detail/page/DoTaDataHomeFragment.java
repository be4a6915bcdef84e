/*
 * Builds a two-tab page of Dota match data, with a data panel at index 0 and a pre-match analysis
 * at index 1. It opens on the second tab while the match has not yet begun. The DetailInfoBean and
 * DetailUrlBean travel through fragment arguments into initData, which hands them to the pager
 * adapter. Tab clicks and the initial jump both move the pager by position, and the indicator
 * adapter's current position is set separately.
 */
package net.brironor.bao.ui.detail.page;

import android.os.Bundle;
import android.os.Handler;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.databinding.FragmentDotaGameHomeBinding;
import net.brironor.bao.entity.detail.DetailInfoBean;
import net.brironor.bao.entity.detail.DetailUrlBean;
import net.brironor.bao.ui.detail.adapter.DoTaDataHomeAdapter;
import net.brironor.bao.ui.detail.adapter.IndexLabelAdapter;
import net.brironor.bao.ui.detail.base.BaseDetailFragment;
import net.brironor.bao.ui.detail.model.DoTaDataHomeModel;
import net.brironor.bao.view.FakeViewPagerWrap;

import unnamed.ConfigManager;

public class DoTaDataHomeFragment extends BaseDetailFragment<FragmentDotaGameHomeBinding, DoTaDataHomeModel> {

	private DetailInfoBean detailInfo;
	private DetailUrlBean detailUrl;
	private FakeViewPagerWrap viewPager;
	private IndexLabelAdapter tabAdapter;

	public static DoTaDataHomeFragment getInstance(DetailInfoBean detailInfo, DetailUrlBean detailUrl) {
		DoTaDataHomeFragment fragment = new DoTaDataHomeFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("detail_info", detailInfo);
		bundle.putSerializable("detail_url", detailUrl);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int initContentView() {
		return R.layout.fragment_dota_game_home;
	}

	@Override
	public void initData() {
		super.initData();
		Bundle arguments = getArguments();
		// Without arguments both beans stay null and are still passed to the pager adapter.
		if (arguments != null) {
			detailInfo = (DetailInfoBean) arguments.getSerializable("detail_info");
			detailUrl = (DetailUrlBean) arguments.getSerializable("detail_url");
		}
		List<String> tabTitleList = new ArrayList<>();
		tabTitleList.add("数据面板");
		tabTitleList.add("赛前分析");
		tabAdapter = new IndexLabelAdapter(tabTitleList);
		tabAdapter.setOnItemClickListener(itemClickListener);
		ScrollIndicatorView indicatorView = (ScrollIndicatorView) findViewById(R.id.indicator_view);
		indicatorView.setAdapter(tabAdapter);
		viewPager = (FakeViewPagerWrap) findViewById(R.id.fl_content);
		viewPager.setAdapter(getChildFragmentManager(), new DoTaDataHomeAdapter(getChildFragmentManager(), detailInfo, detailUrl));
		if (getDetailParam() != null) {
			long matchTime = getDetailParam().getMatchTime();
			// before the match starts, open the pre-match analysis tab
			if (matchTime > 0 && ConfigManager.getStandCurrentTime() < matchTime) {
				pendingPosition = 1;
				// Posting runs the switch on a later pass of the main looper, after initData has
				// returned; the indicator and the pager are both moved so they stay on the same
				// tab.
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						tabAdapter.setCurPosition(pendingPosition);
						viewPager.setCurrentItem(pendingPosition);
					}
				});
			}
		}
	}

	private int pendingPosition = 0;

	/**
	 * A tab click only moves the pager to the clicked position.
	 */
	private IndexLabelAdapter.OnItemClickListener itemClickListener = new IndexLabelAdapter.OnItemClickListener() {
		@Override
		public void onItemClick(int position) {
			viewPager.setCurrentItem(position);
		}
	};

	@Override
	protected Class<DoTaDataHomeModel> getModelClass() {
		return DoTaDataHomeModel.class;
	}
}
