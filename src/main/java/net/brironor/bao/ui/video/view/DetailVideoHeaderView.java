/*
 * Shows the header of the video detail page: the title, a friendly creation time, the play count
 * and a feedback link, plus a bottom function bar. The header stays hidden from inflation until
 * setUp receives data. setModel must come before setUp, because setUp asks the model to write the
 * play count straight into playNumView. The bottom bar receives the same model instance as the
 * header.
 */
package net.brironor.bao.ui.video.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseViewModelCell;
import net.brironor.bao.entity.video.VideoDetailBean;
import net.brironor.bao.ui.detail.view.ContentBottomFunctionView;
import net.brironor.bao.ui.menu.page.FeedbackActivity;
import net.brironor.bao.ui.video.model.VideoDetailRefreshModel;
import unnamed.DateTimeUtils;

public class DetailVideoHeaderView extends BaseViewModelCell<VideoDetailBean, VideoDetailRefreshModel> implements View.OnClickListener {

    private TextView titleView;
    private TextView createTimeView;
    private TextView playNumView;
    private TextView feedbackView;
    private ContentBottomFunctionView bottomFunctionView;

    public DetailVideoHeaderView(@NonNull Context context) {
        super(context);
    }

    public DetailVideoHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailVideoHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        inflate(getContext(), R.layout.cell_video_header, this);
        // Hidden from the start, so an empty header never appears before the detail data arrives.
        setVisibility(View.GONE);

        titleView = findViewById(R.id.tv_title);
        createTimeView = findViewById(R.id.tv_create_time);
        playNumView = findViewById(R.id.tv_play_num);
        feedbackView = findViewById(R.id.tv_feedback);
        feedbackView.setOnClickListener(this);
        bottomFunctionView = findViewById(R.id.fl_content_bottom_function);

    }

    @Override
    public void setModel(VideoDetailRefreshModel model) {
        super.setModel(model);
        // The bottom bar gets the same model instance, so both cells act on one page state.
        bottomFunctionView.setModel(model);
    }

    @Override
    public void setUp(VideoDetailBean entity) {
        setVisibility(VISIBLE);

        // An empty title or creation time leaves the text already in the view rather than clearing
        // it.
        if (!TextUtils.isEmpty(entity.getTitle())) {
            titleView.setText(entity.getTitle());
        }

        if (!TextUtils.isEmpty(entity.getCreatetime())) {
            createTimeView.setText(DateTimeUtils.friendlyTime(entity.getCreatetime()));
        }

        // The model writes the count into playNumView itself; with no model set yet, this line
        // throws.
        model.getVideoPlayNum(entity.getVideo_id(), playNumView);


    }

    @Override
    public void onClick(View v) {
        // Only the feedback label is registered with this listener, and a tap on it opens the
        // feedback screen.
        if (v == feedbackView) {
            FeedbackActivity.open(getContext());
        }
    }
}
