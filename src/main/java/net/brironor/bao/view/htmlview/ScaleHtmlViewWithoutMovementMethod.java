/*
 * ScaleHtmlView that installs no LinkMovementMethod, so link spans stay in the text but the view
 * does not deliver taps to them.
 */
package net.brironor.bao.view.htmlview;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleHtmlViewWithoutMovementMethod extends ScaleHtmlView {
    public ScaleHtmlViewWithoutMovementMethod(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScaleHtmlViewWithoutMovementMethod(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleHtmlViewWithoutMovementMethod(Context context) {
        super(context);
    }

    /**
     * Called from the HtmlView constructor, before this class's constructors run.
     */
    @Override
    protected void applyLinkMovement() {
    }
}
