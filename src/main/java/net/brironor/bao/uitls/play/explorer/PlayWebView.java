/*
 * WebView that remembers whether a touch has ever ended on it, which PlayController reads to allow
 * opening non-http links only after user interaction.
 */
package net.brironor.bao.uitls.play.explorer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class PlayWebView extends WebView {
    private boolean touched;

    public PlayWebView(Context context) {
        super(context);
    }

    public PlayWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Set on finger lift and reset only through setTouch; the event is still passed on to
        // WebView.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touched = true;
        }
        return super.onTouchEvent(event);
    }

    public boolean isTouch() {
        return touched;
    }

    public void setTouch(boolean touched) {
        this.touched = touched;
    }
}
