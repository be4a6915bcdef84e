/*
 * Loads the recorded-video list for a match detail page and passes a tapped entry to a player
 * helper. onCreate must run first: it reads the URL and info beans from the bundle and creates the
 * player helper that clickVideoItem and onDestroy use. onRefresh builds the request from the
 * record path in the URL bean and publishes the returned channel list. The whole list arrives in
 * one load, with no further pages.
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
 * 描述：赛事详情录像列表页
 * <p>
 */
public class MatchDetailRecordModel extends BaseRefreshDetailModel<ChannelInfoBean> {

    public ChannelPlayUtils channelPlayUtils;

    private DetailUrlBean detailUrlBean;

    private DetailInfoBean detailInfoBean;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        channelPlayUtils = new ChannelPlayUtils(getContext());
        // Both beans are read by key from the bundle. A missing key leaves the field null, and
        // onRefresh then publishes an empty list.
        detailUrlBean = (DetailUrlBean) bundle.getSerializable("detail_url");
        detailInfoBean = (DetailInfoBean) bundle.getSerializable("detail_info");
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // Without a record path there is nothing to request, so an empty list is published at once
        // and no request is made.
        if(detailUrlBean ==null || TextUtils.isEmpty(detailUrlBean.luxiang_url)){
            notifyDataChanged(new  ArrayList());
            return;
        }

        // The record path is appended to the base address as it is, with no separator added, so it
        // must supply its own.
        String url = "http://s.newsapp.example/m/android/json" + detailUrlBean.luxiang_url;
        fetchDataCustom(ApiServiceFactory.getApiService().getMatchRecordList(url), new HttpCallback<DetailInfoBean>() {
            @Override
            public void onFail(DetailInfoBean cache, Throwable throwable) {
                notifyDataChanged("message");
            }

            @Override
            public void onSuccess(DetailInfoBean data) {
                notifyDataChanged(data.getChannel());
            }

        });
    }

    public void clickVideoItem(ChannelInfoBean data){
        // Playback combines the page's detail parameters, the info bean from the bundle (null if
        // the bundle lacked it) and the tapped entry.
        channelPlayUtils.play(getDetailParam(),detailInfoBean,data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers onDestroy running when onCreate never created the helper.
        if(channelPlayUtils!=null){
            channelPlayUtils.destroy();
        }
    }

    public DetailInfoBean getDetailInfoBean() {
        return detailInfoBean;
    }

    public DetailUrlBean getDetailUrlBean() {
        return detailUrlBean;
    }
}
