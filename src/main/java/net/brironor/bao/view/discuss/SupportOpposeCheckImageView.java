/*
 * Icon-only form of the like button: once the parent has built its layout the count text is
 * blanked, and both setText overloads do nothing, so later counts or resources never reach the
 * text views. Checking, selection and the icon animation still come from
 * SupportOpposeCheckTextView.
 */
package net.brironor.bao.view.discuss;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 只显示图片的View
 */
public class SupportOpposeCheckImageView extends SupportOpposeCheckTextView {


    public SupportOpposeCheckImageView(Context context) {
        super(context);
    }

    public SupportOpposeCheckImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SupportOpposeCheckImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initialize(Context context, AttributeSet attrs, int defStyleAttr) {
        super.initialize(context, attrs, defStyleAttr);
        supportText.setText("");
    }

    @Override
    public void setText(CharSequence text) {

    }

    @Override
    public void setText(int textResId) {

    }
}
