/*
 * Abstract LinearLayout base for the content shown under a tab strip. It forwards its constructors
 * and leaves both IndicatorListener callbacks to subclasses, so any subclass can serve as the
 * content view of GameIndicatorContentBaseView.
 */
package net.brironor.bao.ui.detail.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public abstract class GameIndicatorItemView<T> extends LinearLayout implements GameIndicatorContentBaseView.IndicatorListener<T> {
    public GameIndicatorItemView(Context context) {
        super(context);
    }

    public GameIndicatorItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GameIndicatorItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GameIndicatorItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
