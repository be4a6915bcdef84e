/*
 * Read-only style that an indicator tab queries: selected and unselected pairs of text size, color
 * and background drawable, plus a bold flag and per-axis padding and margin.
 */
package com.nordemex.indicator.base;

import android.graphics.drawable.Drawable;

/**
 * 指示器标签的样式。字号单位为 sp，内外边距单位为 dp。
 */
public interface IIndicatorStyle {

    float getSelectTextSize();

    float getUnSelectTextSize();

    boolean isBoldSelect();

    int getSelectTextColor();

    int getUnSelectTextColor();

    Drawable getSelectDrawable();

    Drawable getUnSelectDrawable();

    int getPaddingLeftRight();

    int getPaddingTopBottom();

    int getMarginLeftRight();

    int getMarginTopBottom();
}
