/*
 * Portrait variant of the short-video overlay widget; it only supplies its layout resource through
 * getContentViewId and inherits all behaviour from BaseShortVideoWidget.
 */
package net.brironor.bao.view.video;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.brironor.bao.R;

public class ShortVideoPortraitWidget extends BaseShortVideoWidget {
    public ShortVideoPortraitWidget(@NonNull Context context) {
        super(context);
    }

    public ShortVideoPortraitWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShortVideoPortraitWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This is the layout the player finds by the video_portrait_widget id.
     */
    @Override
    int getContentViewId() {
        return R.layout.layout_short_video_portrait;
    }
}
