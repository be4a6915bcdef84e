/*
 * Variant of the portrait video item that, after the normal setup, gives the player a fixed dark
 * root background and hides the danmu layer.
 */
package net.brironor.bao.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.brironor.bao.R;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.view.CommonItemVideoPortaitView;

public class FullScreenVideoPortraitView extends CommonItemVideoPortaitView {
    public FullScreenVideoPortraitView(@NonNull Context context) {
        super(context);
    }

    public FullScreenVideoPortraitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoPortraitView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setUp(NewsBean newsBean) {
        // The base setup runs first, so these two calls override whatever background and danmu
        // state it applied to videoPlayer.
        super.setUp(newsBean);
        videoPlayer.setRootViewBackGround(getContext().getResources().getColor(R.color.color_090910));
        videoPlayer.getVideoWidgetController().hideDanmu();
    }
}
