/*
 * Switches a match detail area between a score header and an embedded live video player, both
 * inflated from one layout. Data, model and score updates go only to the header, while resume,
 * pause and destroy calls go only to the video view, so the host must forward its lifecycle here.
 * showVideoMatch and showNormalMatch toggle which of the two children is visible.
 */
package net.brironor.bao.ui.detail.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.brironor.bao.R;
import net.brironor.bao.entity.ScoreInfoBean;
import net.brironor.bao.entity.detail.DetailInfoBean;
import net.brironor.bao.ui.detail.model.MatchDetailModel;
import net.brironor.bao.view.video.SampleLiveVideo;

public class MatchChannelDispatchView extends DetailMatchBaseView<DetailInfoBean, MatchDetailModel> {
    private MatchDetailHeaderView headerView;
    private MatchVideoView videoView;

    public MatchChannelDispatchView(@NonNull Context context) {
        super(context);
    }

    public MatchChannelDispatchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchChannelDispatchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        inflate(getContext(), R.layout.layout_match_channel_dispatch, this);
        headerView = findViewById(R.id.match_normal_view);
        videoView = findViewById(R.id.match_video_view);
    }

    @Override
    public void setUp(DetailInfoBean detailInfoBean) {
        headerView.setUp(detailInfoBean);
    }

    @Override
    public void setModel(MatchDetailModel model) {
        super.setModel(model);
        headerView.setModel(model);
    }

    @Override
    public void onScoreChangedListener(ScoreInfoBean bean) {
        super.onScoreChangedListener(bean);
        headerView.onScoreChangedListener(bean);
    }

    public void showVideoMatch(String url) {
        videoView.setVisibility(VISIBLE);
        // Reads the title from the model's live data, so setModel must have run and that live data
        // must hold a value, or this throws a NullPointerException. The title is set before setUp
        // because setUp copies it into the player options.
        videoView.setTitle(model.detailInfoLiveData.getValue().getNav_info());
        videoView.setUp(url);
        headerView.setVisibility(GONE);
    }

    public void showNormalMatch() {
        // Hiding the video also pauses playback, since MatchVideoView pauses itself whenever it is
        // made anything other than visible.
        videoView.setVisibility(GONE);
        headerView.setVisibility(VISIBLE);
    }

    public void setOnVideoClickListener(SampleLiveVideo.OnLiveVideoClickListener listener) {
        videoView.setOnVideoClickListener(listener);
    }

    public void onResume() {
        videoView.onResume();
    }

    public void onPaused() {
        videoView.onPaused();
    }

    public void onDestroy() {
        videoView.onDestroy();
    }
}
