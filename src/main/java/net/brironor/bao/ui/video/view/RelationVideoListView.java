/*
 * Lists the related videos as one CommonRelationVideoView per bean, and stays hidden while the
 * list is null or empty. Each setUp call clears and rebuilds the rows. For each row it asks the
 * shared refresh model to load the comment and play counts into that row's views. A tap on a row
 * is reported back to the model together with the video and its position.
 */
package net.brironor.bao.ui.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseViewModelCell;
import net.brironor.bao.entity.video.VideoDetailBean;
import net.brironor.bao.ui.video.model.VideoDetailRefreshModel;

import unnamed.CollectionUtils;

public class RelationVideoListView extends BaseViewModelCell<List<VideoDetailBean>, VideoDetailRefreshModel> {

    private LinearLayout containerLayout;

    public RelationVideoListView(@NonNull Context context) {
        super(context);
    }

    public RelationVideoListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RelationVideoListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        inflate(getContext(), R.layout.cell_video_relation, this);
        containerLayout = (LinearLayout) findViewById(R.id.layout_video_container);
        setVisibility(GONE);
    }

    @Override
    public void setUp(List<VideoDetailBean> entity) {

        // Null or empty input hides the whole block and leaves any old rows in the container,
        // unseen.
        if (CollectionUtils.isEmpty(entity)) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(VISIBLE);
        // Rows are rebuilt from scratch on each call, so repeated setUp calls never stack
        // duplicate rows.
        containerLayout.removeAllViews();
        for (int i = 0; i < entity.size(); i++) {

            // The position is zero-based text: the third bean is reported as "2".
            String indexText = String.valueOf(i);
            VideoDetailBean video = entity.get(i);
            CommonRelationVideoView videoView = new CommonRelationVideoView(getContext());
            // The model is used here without a null check, so it must be set before setUp; only
            // the click handler tolerates a missing model.
            model.getCommentCount(video.getPinglun(), videoView.getTvCommentNum());
            model.getVideoPlayNum(video.getVideo_id(), videoView.getTvPlayNum());
            videoView.setUp(entity.get(i));
            containerLayout.addView(videoView);
            videoView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model != null) {
                        model.clickRelationVideo(video, String.valueOf(indexText));
                    }
                }
            });
        }


    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }
}
