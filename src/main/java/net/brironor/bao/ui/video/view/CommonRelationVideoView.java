/*
 * Shows one related-video row with a cover image, a title and a duration taken from a
 * VideoDetailBean. setUp never fills the play count or the comment count. Those two views are
 * exposed through getters so a caller can load them separately, as RelationVideoListView does
 * through its model.
 */
package net.brironor.bao.ui.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.brironor.bao.R;
import net.brironor.bao.base.BaseViewCell;
import net.brironor.bao.entity.video.VideoDetailBean;
import net.talnemex.bao.common.utils.image.ImageLoader2;

public class CommonRelationVideoView extends BaseViewCell<VideoDetailBean> {

    private TextView titleView;
    private ImageView coverImage;
    private TextView durationView;
    private TextView playNumView;
    private TextView commentNumView;

    public CommonRelationVideoView(@NonNull Context context) {
        super(context);
    }

    public CommonRelationVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonRelationVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void initView() {
        // The view fields are null until initView has run, so setUp and both getters depend on it
        // having been called first.
        inflate(getContext(), R.layout.layout_relation_video, this);
        titleView = (TextView) findViewById(R.id.mTvTitle);
        coverImage = (ImageView) findViewById(R.id.mIvCover);
        durationView = (TextView) findViewById(R.id.mTvDuration);
        playNumView = (TextView) findViewById(R.id.mTvPlayNum);
        commentNumView = (TextView) findViewById(R.id.mTvCommentNum);
    }

    @Override
    public void setUp(VideoDetailBean entity) {
        // A null bean leaves the row showing whatever text and image it already had.
        if(entity == null) return;

        titleView.setText(entity.getTitle());
        ImageLoader2.create().show(coverImage,entity.getThumbnail());
        durationView.setText(entity.getVideo_duration());

    }

    /**
     * Left for the caller to fill; setUp never writes the play count or the comment count.
     */
    public TextView getTvPlayNum(){
        return  playNumView;
    }

    public TextView getTvCommentNum(){
        return commentNumView;
    }


}
