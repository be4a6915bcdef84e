/*
 * An edit text that shows a clear icon as its right compound drawable while it has focus and
 * contains text, and empties the field when the icon area is tapped. It registers itself as its
 * own touch, focus and text listener. Its public listener setters are overridden to store caller
 * listeners, which are called after its own handling instead of replacing it. The icon's visible
 * flag both decides the right drawable and gates touch handling.
 */
package net.talnemex.bao.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import net.talnemex.bao.common.R;

/**
 * 带清除功能的EditText
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher,
        View.OnFocusChangeListener, View.OnTouchListener {

    private Drawable clearIcon;
    private View.OnFocusChangeListener userFocusListener;
    private View.OnTouchListener userTouchListener;

    public ClearEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_clear);
        // Bounds are a square using the intrinsic height for both sides.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicHeight(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        // Registration goes through super, because this class's own setters only store the
        // caller's listener and would not attach this view.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        this.userFocusListener = listener;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        this.userTouchListener = listener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Gaining focus shows the icon only if text exists; losing focus always hides it.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        if (userFocusListener != null) userFocusListener.onFocusChange(v, hasFocus);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        // A touch hits the icon when x lies right of the width minus right padding minus icon
        // width; with width 600, padding 20 and icon 48, that is x > 532. Every action in that
        // zone is consumed, so the caller's listener never sees it.
        if (clearIcon.isVisible() && x > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Any error indicator is cleared along with the text, and only on ACTION_UP.
                setError(null);
                setText("");
            }
            return true;
        }
        // Outside the icon zone this returns false when there is no caller listener, so normal
        // editing handling continues.
        return userTouchListener != null && userTouchListener.onTouch(v, event);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // While unfocused, text changes, including programmatic ones, leave the icon as it is.
        if (isFocused()) {
            setClearIconVisible(s.length() > 0);
        }
    }

    private void setClearIconVisible(boolean visible) {
        // The visible flag is set before the drawables, because onTouch reads this flag.
        clearIcon.setVisible(visible, false);
        final Drawable[] compoundDrawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and replaces only the right one.
        setCompoundDrawables(compoundDrawables[0],
                compoundDrawables[1],
                visible ? clearIcon : null,
                compoundDrawables[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setDrawableRight(Drawable drawable) {
        // The new drawable inherits the visible flag but appears as the right drawable only on the
        // next setClearIconVisible call.
        final boolean wasVisible = clearIcon.isVisible();
        this.clearIcon = drawable;
        clearIcon.setVisible(wasVisible, false);
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicHeight(), clearIcon.getIntrinsicHeight());
    }
}
