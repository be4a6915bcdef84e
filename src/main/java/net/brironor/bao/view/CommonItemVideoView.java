/*
 * Video list cell that reuses BaseItemVideoView for playback and only adds count loading. After
 * the base setUp binds the item, the model fills the comment count view and the video's play count
 * view.
 */
package net.brironor.bao.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.ui.home.model.BaseNewsCommonModel;

public class CommonItemVideoView extends BaseItemVideoView<BaseNewsCommonModel> {
    public CommonItemVideoView(@NonNull Context context) {
        this(context, null);
    }

    public CommonItemVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonItemVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @SuppressLint("CheckResult")
    public void setUp(NewsBean baseBean) {
        super.setUp(baseBean);
        model.getCommentCount(baseBean.getPinglun(), commentCountView);
        model.getVideoPlayNum(baseBean.getVideoId(), playCountView);
    }

    /**
     * Returns a tag distinct from the other video cells' tags.
     */
    @Override
    String getPlayTag() {
        return "CommonItemVideoView";
    }
}
