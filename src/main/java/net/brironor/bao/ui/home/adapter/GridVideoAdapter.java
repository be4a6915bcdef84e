/*
 * Grid adapter for a video channel, using the adapter_grid_video layout. convert turns on scanning
 * for the row's grid item view and binds the item and model. A tap reports a statistics event with
 * a 1-based position, records recent browsing, marks the row scanned, then either opens the
 * portrait screen on the whole list starting at the tapped item or routes to a local page.
 */
package net.brironor.bao.ui.home.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.BR;
import net.brironor.bao.R;
import net.brironor.bao.db.RecentBrowHelper;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.entity.config.CommonSectionConfigBean;
import net.brironor.bao.statistics.StatisticsParams;
import net.brironor.bao.statistics.StatisticsReporter;
import net.brironor.bao.ui.home.model.GridVideoItemModel;
import net.brironor.bao.ui.home.view.GridVideoItemView;
import net.brironor.bao.ui.video.page.ShortVideoPortraitActivity;
import net.brironor.bao.view.ContentScanView;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.UrlRouter;

public class GridVideoAdapter extends BaseQuickAdapter<NewsBean, BaseDataBindingHolder<ViewDataBinding>> implements OnItemClickListener, LoadMoreModule {
	private final String tabName;
	private final GridVideoItemModel model;
	/**
	 * Forwarded unchanged to the portrait video screen.
	 */
	private CommonSectionConfigBean.LabelsBean labels;

	public GridVideoAdapter(List<NewsBean> data, GridVideoItemModel model, String tabName, CommonSectionConfigBean.LabelsBean labels) {
		super(R.layout.adapter_grid_video, data);
		this.model = model;
		this.tabName = tabName;
		this.labels = labels;
		setOnItemClickListener(this);
	}

	@Override
	protected void convert(BaseDataBindingHolder<ViewDataBinding> helper, NewsBean item) {
		final ViewDataBinding binding = helper.getDataBinding();

		// There is no null check, so the layout must contain content_view as a GridVideoItemView.
		GridVideoItemView gridVideoItemView = helper.findView(R.id.content_view);
		gridVideoItemView.setOpenScan(true);

		if (null != binding) {
			binding.setVariable(BR.obj, item);
			binding.setVariable(BR.model, model);
		}
	}

	@Override
	public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
		NewsBean bean = getData().get(position);
		// The list value is position + 1, e.g. position 0 reports "1", and the tab is the
		// channel's tabName.
		StatisticsReporter.onStatisticsAction("视频频道", "点击视频", new StatisticsParams()
				.setType("game").setList(String.valueOf(position + 1)).setTab(tabName).setUrl(bean.getUrl()).setTitle(bean.getTitle()));
		RecentBrowHelper.insertRecentBrow(bean.getTitle(), bean.getUrl());
		// Marks the row scanned before navigating, in both branches.
		ContentScanView contentView = view.findViewById(R.id.content_view);
		contentView.updateScanInfo(true);
		if (bean.isJumpPortrait()) {// 视频竖屏
			// The cast needs getData() to be an ArrayList at runtime; the portrait screen starts
			// at the tapped position and also receives model.calendar.
			ShortVideoPortraitActivity.open(getContext(), (ArrayList<NewsBean>) getData(),
					"视频频道_" + tabName, position, labels, model.calendar);
		} else {
			UrlRouter.openLocalPage(getContext(), bean.getUrl(), "视频频道_" + tabName);
		}
	}
}
