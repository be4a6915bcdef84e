/*
 * Lists the highlight videos of a match and starts playback of one. onCreate takes the detail
 * beans from the arguments and creates a ChannelPlayUtils. Each refresh fetches the list from a
 * fixed host plus the jijin_url path and hands the response's channels to the list. Playback and
 * its cleanup on destroy go through that same helper.
 */
package net.brironor.bao.ui.detail.model;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;

import net.brironor.bao.entity.detail.ChannelInfoBean;
import net.brironor.bao.entity.detail.DetailInfoBean;
import net.brironor.bao.entity.detail.DetailUrlBean;
import net.brironor.bao.ui.detail.base.BaseRefreshDetailModel;
import net.brironor.bao.uitls.play.ChannelPlayUtils;
import net.talnemex.bao.common.http.HttpCallback;

import unnamed.ApiServiceFactory;

/**
 * 集锦Tab
 */

public class MatchDetailBestModel extends BaseRefreshDetailModel<ChannelInfoBean> {

    private DetailUrlBean detailUrl;
    private DetailInfoBean detailInfo;
    public ChannelPlayUtils channelPlayUtils;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The helper is created before the bundle is read; clickVideoItem and onDestroy rely on
        // it.
        channelPlayUtils = new ChannelPlayUtils(getContext());
        detailUrl = (DetailUrlBean) bundle.getSerializable("detail_url");
        detailInfo = (DetailInfoBean) bundle.getSerializable("detail_info");
    }

    @Override
    public void onRefresh() {
        // Without a highlights path there is nothing to request, so an empty list is shown at
        // once.
        if (detailUrl == null || TextUtils.isEmpty(detailUrl.jijin_url)) {
            notifyDataChanged(new ArrayList());
            return;
        }
        fetchDataCustom(ApiServiceFactory.getApiService().getMatchBestVideoList("http://s.media.example/m/android/json" + detailUrl.jijin_url), new HttpCallback<DetailInfoBean>() {
            @Override
            public void onSuccess(DetailInfoBean detailInfoBean) {
                // The response is parsed as a DetailInfoBean, and only its channel list is used.
                notifyDataChanged(detailInfoBean.getChannel());
            }

            @Override
            public void onFail(DetailInfoBean detailInfoBean, Throwable throwable) {
                notifyDataChanged("message");
            }
        });
    }

    /**
     * The whole list comes in one response, so there is no further page to load.
     */
    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Plays the chosen video with the current detail param and the info read in onCreate.
     */
    public void clickVideoItem(ChannelInfoBean data) {
        channelPlayUtils.play(getDetailParam(), detailInfo, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards the case where onCreate never ran and the helper was never created.
        if (channelPlayUtils != null) {
            channelPlayUtils.destroy();
        }
    }

    public DetailInfoBean getDetailInfoBean() {
        return detailInfo;
    }

    public DetailUrlBean getDetailUrlBean() {
        return detailUrl;
    }
}
