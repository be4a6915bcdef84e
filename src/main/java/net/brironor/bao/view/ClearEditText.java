/*
 * An edit text with a clear icon at its right edge: tapping the icon empties the field, and the
 * icon shows only while the field has focus and holds at least one character. init installs this
 * view as its own focus listener and text watcher, so focus and text changes both reach
 * setClearIconVisible. Each event is then forwarded to the optional listeners set through this
 * class's own setters. A tap counts only when the press both starts and ends inside the icon.
 */
package net.brironor.bao.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import net.brironor.bao.R;

/*
 * 尖叫尖叫尖叫：我的EditText右边有个清除按钮（撒花）
 *
 */
public class ClearEditText extends AppCompatEditText implements
        TextWatcher, View.OnFocusChangeListener {

    // 删除按钮的引用
    private Drawable clearIcon;
    /**
     * Receives focus changes forwarded from onFocusChange, because init makes this view its own
     * View focus listener and a View holds only one such listener.
     */
    private OnFocusChangedListener focusChangedListener;
    private OnTextChangedListener textChangedListener;
    // 控件是否有焦点
    private boolean focused;
    /**
     * Set by a down event inside the icon and cleared by every up or cancel, so a drag that starts
     * elsewhere and ends on the icon does not clear the text.
     */
    boolean pressedOnClear = false;
    private final Context context;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {

        // Index 2 of the compound drawables is the right-hand slot, so an icon set in layout XML
        // is used before the built-in default.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = context.getDrawable(R.drawable.search_ic_close_nor);
        }
        // setCompoundDrawables draws a drawable at the bounds it already has, so without these
        // intrinsic bounds the icon would have zero size.
        clearIcon.setBounds(
                0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // Starts hidden; text set before the field gains focus does not show the icon until
        // onFocusChange runs.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * The event always goes on to the superclass afterwards, so cursor placement, selection and
     * the keyboard still work when the icon is pressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (isOnClearDrawableInner(x, y)) {
                    pressedOnClear = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pressedOnClear && isOnClearDrawableInner(x, y)) {
                    setText("");
                }
                pressedOnClear = false;
                break;

            case MotionEvent.ACTION_CANCEL:
                pressedOnClear = false;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The icon is taken as vertically centred: for a view 120 px high and a 48 px icon, distance
     * is 36 and y must lie strictly between 36 and 84. x must fall inside the right padding area
     * that holds the icon, not inside the plain right padding.
     */
    private boolean isOnClearDrawableInner(int x, int y) {
        if (clearIcon == null) {
            return false;
        }
        Rect bounds = clearIcon.getBounds();
        int height = bounds.height();
        int distance = (getHeight() - height) / 2;
        boolean isInnerHeight = y > distance && y < (distance + height);
        boolean isInnerWidth = x > (getWidth() - getTotalPaddingRight())
                               && x < (getWidth() - getPaddingRight());
        return isInnerWidth && isInnerHeight;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        this.focused = hasFocus;

        // A focused field with null or empty text still hides the icon.
        if (hasFocus) {
            Editable text = getText();
            if (text == null) {
                setClearIconVisible(false);
            } else
                setClearIconVisible(text.length() > 0);
        } else {
            setClearIconVisible(false);
        }
        if (focusChangedListener != null) {
            focusChangedListener.onFocusChanged(hasFocus);
        }

    }

    /**
     * Only the right-hand slot changes; the left, top and bottom drawables are passed back as they
     * were.
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable x = visible ? clearIcon : null;
        Drawable[] compoundDrawables = getCompoundDrawables();

        setCompoundDrawables(
                compoundDrawables[0], compoundDrawables[1], x, compoundDrawables[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without focus the icon stays hidden, even when text is set in code.
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
        if (textChangedListener != null) {
            textChangedListener.onTextChnaged(s, start, before, count);
        }

    }

    @Override
    public void beforeTextChanged(
            CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (textChangedListener != null) {
            textChangedListener.afterTextChanged(s);
        }
    }

    public interface OnTextChangedListener {
        void onTextChnaged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    public void setOnTextChangedListener(
            OnTextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    public void setOnFocusChangedListener(
            OnFocusChangedListener listener) {
        focusChangedListener = listener;
    }

    public interface OnFocusChangedListener {
        void onFocusChanged(boolean hasFocus);
    }
}
