/*
 * Adapter for the channel-editing screen, showing my channels, more channels and a header for
 * each. Edit mode, the count of fixed leading channels and the located region id are set from
 * outside and read on each bind, so callers must refresh the list after changing them. Taps on the
 * tv_action button are reported as child clicks.
 */
package net.brironor.bao.ui.home.adapter;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import net.brironor.bao.BR;
import net.brironor.bao.R;
import net.brironor.bao.entity.config.CommonSectionConfigBean;

public class CustomChannelAdapter extends BaseMultiItemQuickAdapter<CommonSectionConfigBean.CustomLabelItemBean, BaseDataBindingHolder<ViewDataBinding>> {
	/**
	 * 编辑状态
	 */
	private boolean editStatus;
	/**
	 * 默认不可移除的位置
	 */
	private int unRemovePosition;
	/**
	 * 定位地区id
	 */
	private String locationId;

	public CustomChannelAdapter() {
		// Types 0 and 2 get extra handling in convert; types 1 and 3 only get the data binding.
		addItemType(0, R.layout.adapter_my_channel);
		addItemType(1, R.layout.adapter_more_channel);
		addItemType(2, R.layout.view_my_channel_header);
		addItemType(3, R.layout.view_more_channel_header);
		addChildClickViewIds(R.id.tv_action);
	}

	@Override
	protected void convert(@NonNull BaseDataBindingHolder<ViewDataBinding> helper, CommonSectionConfigBean.CustomLabelItemBean item) {
		switch (item.getItemType()) {
			case 0:
				updateMyChannelView(helper, item);
				break;
			case 1:
				break;
			case 2:
				updateMyChannelHeaderView(helper);
				break;
			default:
				break;
		}
		// Binding is set and executed immediately for every type, so the row shows the item at
		// once.
		helper.getDataBinding().setVariable(BR.obj, item);
		helper.getDataBinding().executePendingBindings();
	}

	private void updateMyChannelView(BaseDataBindingHolder<ViewDataBinding> helper, CommonSectionConfigBean.CustomLabelItemBean item) {
		// indexOf scans the list and returns the first equal item's index, which counts any header
		// rows before it.
		int position = getData().indexOf(item);
		helper.getDataBinding().setVariable(BR.obj, item);
		// 如果是编辑状态下
		boolean isRemove = editStatus && position >= 1 + unRemovePosition;
		boolean isLocation = TextUtils.equals(item.getId(), locationId);
		helper.setVisible(R.id.iv_delete, isRemove);
		// The located channel is highlighted only outside edit mode; every other case uses the
		// grey colour.
		helper.setTextColor(R.id.tv_name, isLocation && !editStatus
				? getContext().getResources().getColor(R.color.text_color_0448ff) : getContext().getResources().getColor(R.color.color_a3a9b8));
	}

	private void updateMyChannelHeaderView(BaseDataBindingHolder<ViewDataBinding> helper) {
		// The header's button text and hint switch between the normal and the editing wording.
		if (!editStatus) {
			helper.setText(R.id.tv_action, R.string.edit);
			helper.setText(R.id.tv_my_channel_tip, R.string.click_enter_channel);
		} else {
			helper.setText(R.id.tv_action, R.string.finish);
			helper.setText(R.id.tv_my_channel_tip, R.string.drag_to_sort);
		}
	}

	public void setEditStatus(boolean editStatus) {
		this.editStatus = editStatus;
	}

	public void setUnRemovePosition(int unRemovePosition) {
		this.unRemovePosition = unRemovePosition;
	}

	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}
}
