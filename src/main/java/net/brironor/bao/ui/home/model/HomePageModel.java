/*
 * Builds the home page channel tabs from the home section config. A label without its own feed
 * takes the common feed, each label's background image is loaded ahead of time, and ChannelManager
 * orders the list before it is published through labels. currentPosition tracks the selected tab:
 * initData sets it to the channel default, and updateChannelInfo rebuilds the tabs and looks the
 * position up by id. The position-based getters read whatever list was last published, and the
 * search and feedback actions report a statistics event before opening their screens.
 */
package net.brironor.bao.ui.home.model;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import net.brironor.bao.base.BaseViewModelImp;
import net.brironor.bao.entity.config.CommonSectionConfigBean;
import net.brironor.bao.statistics.StatisticsReporter;
import net.brironor.bao.ui.menu.page.FeedbackActivity;
import net.brironor.bao.ui.search.page.SearchActivity;
import net.talnemex.bao.common.utils.image.ImageLoader2;

import unnamed.AppContext;
import unnamed.ChannelManager;
import unnamed.CollectionUtils;
import unnamed.ConfigManager;

public class HomePageModel extends BaseViewModelImp {
    private int currentPosition;
    public final MutableLiveData<List<CommonSectionConfigBean.LabelsBean>> labels = new MutableLiveData<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();

    }

    public void initData() {
        // The position comes from the channel default and is not checked against the size of the
        // generated list.
        currentPosition = ChannelManager.getInstance().getChannelInfo().getDefault_p();
        List<CommonSectionConfigBean.LabelsBean> labels = generateLabels();
        this.labels.setValue(labels);
    }

    public List<CommonSectionConfigBean.LabelsBean> generateLabels() {
        CommonSectionConfigBean config = ConfigManager.getConfig().getHome_section();
        List<CommonSectionConfigBean.LabelsBean> labels = config.getLabels();
        CommonSectionConfigBean.CommonBean common = config.getCommon();
        // setFeed acts on the label objects that config.getLabels() returned, so the filled feed
        // is part of what the sorted list later holds.
        for (CommonSectionConfigBean.LabelsBean label : labels) {
            // An image load starts for every label's background, using the application context.
            ImageLoader2.create().loadOnly(AppContext.getContext(), label.getBackground());
            if (label.getFeed() == null)
                label.setFeed(common.getFeed());
        }
        return ChannelManager.getInstance().getSortChannel(labels);
    }

    public void updateChannelInfo(String id) {
        List<CommonSectionConfigBean.LabelsBean> channels = generateLabels();
        // currentPosition is updated before setValue, so observers called synchronously by
        // setValue already see the new position through getCurrentPosition.
        currentPosition = getCurrentPositionById(id, channels);
        labels.setValue(channels);
    }

    public void openSearchPager(View view) {
        StatisticsReporter.onStatisticsAction("\u4e3b\u9875\u9891\u9053", "\u70b9\u51fb\u641c\u7d22", null);
        SearchActivity.open(getContext(), "\u4e3b\u9875\u9891\u9053");
    }

    public void openFeedBackPager(View view) {
        StatisticsReporter.onStatisticsAction("\u4e3b\u9875\u9891\u9053", "\u70b9\u51fb\u53cd\u9988", null);
        FeedbackActivity.open(getContext());
    }

    public String getCurrentLocationId(int position) {
        // An empty or null list returns null; otherwise position must be within the list's range,
        // or get throws IndexOutOfBoundsException.
        if (!CollectionUtils.isEmpty(labels.getValue())) {
            return labels.getValue().get(position).getId();
        } else {
            return null;
        }
    }

    public String getCurrentTabName(int position) {
        // Follows the same rule as getCurrentLocationId: null for an empty list, and an in-range
        // position is required otherwise.
        if (!CollectionUtils.isEmpty(labels.getValue())) {
            return labels.getValue().get(position).getName();
        } else {
            return null;
        }
    }

    /**
     * Returns the index of the first id match, falling back to the channel default. For example,
     * with ids a, b, c, the id "b" gives 1 and "z" gives the default. TextUtils.equals also
     * matches a null id to a label whose id is null.
     */
    public int getCurrentPositionById(String locationId, List<CommonSectionConfigBean.LabelsBean> channels) {
        if (!CollectionUtils.isEmpty(channels)) {
            for (int i = 0; i < channels.size(); i++) {
                if (TextUtils.equals(channels.get(i).getId(), locationId)) {
                    return i;
                }
            }
        }
        return ChannelManager.getInstance().getChannelInfo().getDefault_p();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

}
