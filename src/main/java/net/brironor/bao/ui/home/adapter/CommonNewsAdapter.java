/*
 * Binds news feed items to one of three layouts chosen by item type and handles taps on them.
 * convert hands the item and the shared model to the row's data binding and pushes the
 * adapter-wide openScan flag into the row's scan view. onItemClick reports a statistics event,
 * records the item in recent browsing, then opens either the portrait short-video screen or a
 * local page through UrlRouter. The channel name given at construction sets the statistics tab and
 * source label, and the literal "搜索" switches both to search-result reporting.
 */
package net.brironor.bao.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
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
import net.brironor.bao.ui.home.model.BaseNewsCommonModel;
import net.brironor.bao.ui.video.page.ShortVideoPortraitActivity;
import net.brironor.bao.view.CommonItemVideoView;
import net.brironor.bao.view.ContentScanView;

import com.chad.library.adapter.base.module.LoadMoreModule;
import unnamed.ConfigManager;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.UrlRouter;

public class CommonNewsAdapter extends BaseMultiItemQuickAdapter<NewsBean, BaseDataBindingHolder<ViewDataBinding>>
        implements OnItemClickListener, LoadMoreModule {
    /**
     * Used as the statistics tab and to build the source label "主页频道_" + channelName, unless it
     * equals "搜索", which selects the search-result page name instead.
     */
    private final String channelName;
    private final BaseNewsCommonModel model;
    /**
     * Passed to the portrait video screen; it starts as an empty LabelsBean, so it is never null
     * even when the config read in the constructor fails.
     */
    private CommonSectionConfigBean.LabelsBean sectionLabels = new CommonSectionConfigBean.LabelsBean();
    /**
     * Applied to each row in convert, so a change through setOpenScan reaches only rows bound
     * after it unless the caller refreshes the list.
     */
    private boolean openScan = true;

    public CommonNewsAdapter(List<NewsBean> data, BaseNewsCommonModel model, String channelName) {
        super(data);
        // The type keys 0, 1 and 2 must match NewsBean.getItemType(); type 2 is the video row,
        // which both convert and onItemClick test for.
        addItemType(0, R.layout.item_photo_one);
        addItemType(1, R.layout.item_photo_three);
        addItemType(2, R.layout.item_video);

        this.model = model;
        this.channelName = channelName;
        setOnItemClickListener(this);
        // Any exception from the config chain is swallowed, leaving sectionLabels empty; the name
        // is set only after the feed lookup succeeds.
        try {
            sectionLabels.setFeed(ConfigManager.getConfig().getVideo_section().getCommon().getFeed());
            sectionLabels.setName(channelName);
        } catch (Exception e) {

        }
    }

    @Override
    protected void convert(BaseDataBindingHolder<ViewDataBinding> helper, NewsBean item) {
        final ViewDataBinding binding = helper.getDataBinding();
        int itemViewType = helper.getItemViewType();
        ContentScanView contentView = helper.findView(R.id.content_view);
        if (contentView != null) {
            contentView.setOpenScan(openScan);
        }
        // Only video rows take their adapter position; the same content_view id is read here as a
        // CommonItemVideoView.
        if (itemViewType == 2) {
            CommonItemVideoView videoView = helper.findView(R.id.content_view);
            if (videoView != null) {
                videoView.setPosition(helper.getBindingAdapterPosition());
            }
        }
        if (null != binding) {
            binding.setVariable(BR.obj, item);
            binding.setVariable(BR.model, model);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        NewsBean bean = getData().get(position);
        // Video rows and news rows report different action names.
        String actionName = bean.getItemType() == 2 ? "点击视频" : "点击新闻";

        // Search results report under their own page name and omit the tab; the list value is
        // 1-based, so position 0 reports "1".
        if (TextUtils.equals(channelName, "搜索")) {
            StatisticsReporter.onStatisticsAction("搜索结果页", actionName, new StatisticsParams()
                    .setType("game").setList(String.valueOf(position + 1)).setUrl(bean.getUrl()).setTitle(bean.getTitle()));

        } else {
            StatisticsReporter.onStatisticsAction("主页频道", actionName, new StatisticsParams()
                    .setType("game").setTab(channelName).setList(String.valueOf(position + 1)).setUrl(bean.getUrl()).setTitle(bean.getTitle()));

        }
        // Recent browsing is recorded before navigating, in both branches.
        RecentBrowHelper.insertRecentBrow(bean.getTitle(), bean.getUrl());
        if (bean.isJumpPortrait()) {// 视频竖屏
            // The portrait screen gets a one-element list with start index 0, so only the tapped
            // video is passed rather than the whole feed.
            ArrayList<NewsBean> list = new ArrayList<>();
            list.add(bean);
            ShortVideoPortraitActivity.open(getContext(), list,
                    TextUtils.equals(channelName, "搜索")? "搜索结果页" : "主页频道_" + channelName, 0, sectionLabels, null);
        } else {
            UrlRouter.openLocalPage(getContext(), bean.getUrl(), TextUtils.equals(channelName, "搜索")? "搜索结果页" : "主页频道_" + channelName);

            // The scan state is updated only on the page-route branch.
            ContentScanView contentView = view.findViewById(R.id.content_view);
            contentView.updateScanInfo(true);
        }

    }

    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();
    }

    public void setOpenScan(boolean selected) {
        openScan = selected;
    }
}
