/*
 * HTML view whose text size can be scaled from the size it had once constructed, with style
 * attributes applied.
 */
package net.brironor.bao.view.htmlview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

public class ScaleHtmlView extends HtmlView {
    private float textSize;

    public ScaleHtmlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ScaleHtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScaleHtmlView(Context context) {
        super(context);
        init();
    }

    /**
     * Separate from HtmlView's private init, which still runs from the super constructor.
     */
    public void init() {
        textSize = getTextSize();
    }

    /**
     * Scales from the stored base, so calls never compound: base 20px at 1.5 gives 30px.
     */
    public void setScaleTextSize(float scale) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * scale);
    }

}
