/*
 * Shows a vertical list of activity items and opens the one tapped. The list comes from the view
 * model's activityList LiveData, and each update scrolls to the top and replaces the adapter's
 * content. A tap first tries to open the item's url as a local page and otherwise opens it in
 * WebActivity. getInstance stores the tag bean in the fragment arguments under intentTagKey.
 */
package net.brironor.bao.ui.menu.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.WebActivity;
import net.brironor.bao.base.view.BaseQuickFragment;
import net.brironor.bao.databinding.FragmentActivityCenterBinding;
import net.brironor.bao.entity.WebParameter;
import net.brironor.bao.entity.menu.ActivityItemBean;
import net.brironor.bao.entity.menu.ActivityTagBean;
import net.brironor.bao.ui.menu.adater.ActivityItemAdapter;
import net.brironor.bao.ui.menu.model.ActivityCenterModel;
import net.talnemex.bao.common.base.refresh.UiController;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.UrlRouter;

public class ActivityCenterFragment extends BaseQuickFragment<FragmentActivityCenterBinding, ActivityCenterModel> {
    /**
     * The argument key under which getInstance stores the serialized ActivityTagBean.
     */
    public static String intentTagKey = "intent_tag";
    private ActivityItemAdapter itemAdapter;

    OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            ActivityItemBean item = itemAdapter.getItem(position);
            // Items without a url are ignored, so tapping them does nothing.
            if (item != null && !TextUtils.isEmpty(item.url)) {
                // When UrlRouter reports the url as handled by a local page, with "活动中心" passed
                // along, no web page is opened.
                if (UrlRouter.openLocalPage(getContext(), item.url, "活动中心")) {
                    return;
                }
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("web_parameter", new WebParameter(item.url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    };

    public static ActivityCenterFragment getInstance(ActivityTagBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(intentTagKey, bean);
        ActivityCenterFragment fragment = new ActivityCenterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViewConfig() {
        super.initViewConfig();
        itemAdapter = new ActivityItemAdapter();
        // The listener reads items from itemAdapter directly, so it must stay attached to this
        // same adapter.
        itemAdapter.setOnItemClickListener(itemClickListener);
        binding.activityList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.activityList.setAdapter(itemAdapter);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.activityList.observe(this, new Observer<List<ActivityItemBean>>() {
            @Override
            public void onChanged(List<ActivityItemBean> list) {
                // Scrolling to the first row before the list is swapped shows each new list from
                // its start instead of keeping the old scroll offset.
                binding.activityList.getLayoutManager().scrollToPosition(0);
                itemAdapter.setList(list);
            }
        });
    }

    @Override
    public UiController<ActivityCenterModel> createUIController() {
        return new UiController<ActivityCenterModel>() {
            @Override
            public boolean isShowMultipleView() {
                // Returning true turns on the base controller's multiple-view handling for this
                // page.
                return true;
            }
        };
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_activity_center;
    }
}
