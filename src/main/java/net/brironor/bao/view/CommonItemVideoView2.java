/*
 * Video list cell bound to CommonVideoModel. It differs from CommonItemVideoView by clearing the
 * play count text once the views exist, so that view stays blank until the model call in setUp
 * fills it.
 */
package net.brironor.bao.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.ui.home.model.CommonVideoModel;

public class CommonItemVideoView2 extends BaseItemVideoView<CommonVideoModel> {
    public CommonItemVideoView2(@NonNull Context context) {
        this(context, null);
    }

    public CommonItemVideoView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonItemVideoView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        super.initView();
        // Runs after super.initView so the play count view already exists. It stays empty until
        // getVideoPlayNum supplies a value.
        playCountView.setText("");
    }

    @Override
    public void setUp(NewsBean baseBean) {
        super.setUp(baseBean);
        model.getCommentCount(baseBean.getPinglun(), commentCountView);
        model.getVideoPlayNum(baseBean.getVideoId(), playCountView);
    }

    @Override
    String getPlayTag() {
        return "CommonItemVideoView2";
    }
}
