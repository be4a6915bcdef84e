/*
 * LinearLayout subclass that adds no behavior. Each constructor passes its arguments unchanged to
 * the matching LinearLayout constructor, so XML inflation works as usual.
 */
package com.nordemex.selector.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 背景由布局文件设置的 LinearLayout
 */
public class BLLinearLayout extends LinearLayout {

    public BLLinearLayout(Context context) {
        super(context);
    }

    public BLLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
