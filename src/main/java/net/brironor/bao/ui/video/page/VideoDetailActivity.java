/*
 * Hosts VideoDetailFragment under a transparent status bar and serves as the DetailParamProvider
 * for the page. It can be opened either with a NewsBean or with a ready DetailParam. initData
 * turns whichever arrived into the DetailParam that getDetailParam returns, then adds the fragment
 * with the NewsBean and source.
 */
package net.brironor.bao.ui.video.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseThemeActivity;
import net.brironor.bao.databinding.ActivityVideoDetailBinding;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.entity.detail.DetailParam;
import net.brironor.bao.ui.detail.base.DetailParamProvider;
import net.brironor.bao.ui.video.model.VideoDetailModel;

import unnamed.StatusBarUtils;

public class VideoDetailActivity extends BaseThemeActivity<ActivityVideoDetailBinding, VideoDetailModel> implements DetailParamProvider {

    public static String detailParamKey = "intent_detailParam";
    public static String videoInfoKey = "intent_videoInfo";

    private DetailParam detailParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        StatusBarUtils.transparentStatusBar(getWindow());
    }

    @Override
    public int initContentView() {
        return R.layout.activity_video_detail;
    }

    /**
     * 通过视频信息打开
     */
    public static void open(Context context, NewsBean videoInfo, String from) {
        // Only the NewsBean extra is set, so initData derives the DetailParam from its URL.
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra(videoInfoKey, videoInfo);
        intent.putExtra("from", from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 通过DetailParam打开
     */
    public static void open(Context context, DetailParam param, String from) {
        // Only the DetailParam extra is set, so the fragment created in initData receives a null
        // NewsBean.
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra(detailParamKey, param);
        intent.putExtra("from", from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        detailParam = (DetailParam) getIntent().getSerializableExtra(detailParamKey);
        NewsBean videoInfo = (NewsBean) getIntent().getSerializableExtra(videoInfoKey);
        String from = getIntent().getStringExtra("from");

        // A NewsBean wins over any DetailParam extra: the param is rebuilt from the video URL
        // alone.
        if (videoInfo != null) {
            detailParam = new DetailParam(videoInfo.getUrl());
        }

        // Falling back to an empty DetailParam means getDetailParam does not return null once
        // initData has run, even when neither extra is present.
        if (detailParam == null) {
            detailParam = new DetailParam();
        }

        // The fragment is replaced rather than added, so the container holds one detail fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_container, VideoDetailFragment.getInstance(videoInfo, from)).commitAllowingStateLoss();
    }

    @Override
    public DetailParam getDetailParam() {
        return detailParam;
    }
}
