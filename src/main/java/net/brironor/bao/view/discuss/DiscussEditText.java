/*
 * An edit text that reports the back key to a registered listener before the input method handles
 * it; BaseAtDialogFragment registers itself here to close its dialog.
 */
package net.brironor.bao.view.discuss;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class DiscussEditText extends AppCompatEditText {

    private OnEditTextBackListener keyBackListener;

    public DiscussEditText(Context context) {
        super(context);
    }

    public DiscussEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscussEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key release is handled, so one press calls the listener once. Super still runs
        // for its default handling, and returning false lets the event continue.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            super.onKeyPreIme(keyCode, event);
            if (keyBackListener != null) {
                keyBackListener.onEditTextBack();
            }
            return false;
        } else
            return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Replaces any earlier listener; null turns the callback off.
     */
    public void setOnEditTextKeyBackListener(
            OnEditTextBackListener listener) {
        keyBackListener = listener;
    }

    public interface OnEditTextBackListener {
        void onEditTextBack();
    }
}
