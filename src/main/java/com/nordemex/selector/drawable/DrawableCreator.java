/*
 * Builder collects background settings, and build() turns them into one Drawable. If either the
 * selected or unselected drawable is set, every shape setting is ignored and a StateListDrawable
 * is returned. Otherwise build() makes a rectangle GradientDrawable. A gradient needs both its
 * type and its colors, or else solidColor is used. Per-corner radii win over the single radius.
 */
package com.nordemex.selector.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 代码创建背景：纯色/渐变、圆角、描边的 GradientDrawable，或按选中状态切换的 StateListDrawable。
 */
public class DrawableCreator {

    /**
     * 渐变类型
     */
    public enum Gradient {
        Sweep
    }

    public static class Builder {
        /**
         * Boxed, so null means no fill was set; 0 would be a valid transparent color.
         */
        private Integer solidColor;
        private float cornersRadius;
        private float[] cornerRadii;
        private int strokeColor;
        private float strokeWidth;
        private Gradient gradient;
        private int[] gradientColors;
        private Drawable selectedDrawable;
        private Drawable unSelectedDrawable;

        public Builder setSolidColor(int solidColor) {
            this.solidColor = solidColor;
            return this;
        }

        /**
         * 四个角相同的圆角半径（px）
         */
        public Builder setCornersRadius(float radius) {
            this.cornersRadius = radius;
            // Clears earlier per-corner radii, because build() prefers cornerRadii. The
            // four-argument overload does not clear cornersRadius, but that value is ignored while
            // cornerRadii is set.
            this.cornerRadii = null;
            return this;
        }

        /**
         * 分别设置四个角的圆角半径（px），顺序为左下、右下、左上、右上
         */
        public Builder setCornersRadius(float bottomLeftRadius, float bottomRightRadius,
                                        float topLeftRadius, float topRightRadius) {
            // GradientDrawable 的顺序是左上、右上、右下、左下，每个角 x、y 两个值
            this.cornerRadii = new float[]{
                    topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius};
            // For example, (0, 0, 16, 16) rounds only the top corners, giving the array
            // 16,16,16,16,0,0,0,0.
            return this;
        }

        public Builder setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        /**
         * 描边宽度（px），大于 0 才会描边
         */
        public Builder setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder setGradient(Gradient gradient) {
            this.gradient = gradient;
            return this;
        }

        /**
         * 渐变的起始、中间、结束颜色
         */
        public Builder setGradientColor(int startColor, int centerColor, int endColor) {
            this.gradientColors = new int[]{startColor, centerColor, endColor};
            return this;
        }

        public Builder setSelectedDrawable(Drawable selectedDrawable) {
            this.selectedDrawable = selectedDrawable;
            return this;
        }

        public Builder setUnSelectedDrawable(Drawable unSelectedDrawable) {
            this.unSelectedDrawable = unSelectedDrawable;
            return this;
        }

        /**
         * 设置了选中/未选中图片时返回按 state_selected 切换的 StateListDrawable，
         * 否则返回按形状参数绘制的 GradientDrawable。
         */
        public Drawable build() {
            // Either drawable alone selects this branch. With only a selected drawable, no entry
            // matches an unselected view, so it shows nothing.
            if (selectedDrawable != null || unSelectedDrawable != null) {
                StateListDrawable stateListDrawable = new StateListDrawable();
                if (selectedDrawable != null) {
                    // With both drawables set, a selected view matches this entry first, and an
                    // unselected one falls through to the empty state set.
                    stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
                }
                if (unSelectedDrawable != null) {
                    // 空状态集匹配所有状态，必须最后添加
                    stateListDrawable.addState(new int[0], unSelectedDrawable);
                }
                return stateListDrawable;
            }

            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            if (gradient != null && gradientColors != null) {
                if (gradient == Gradient.Sweep) {
                    // Sweep is the only Gradient constant. Without this type change, the three
                    // colors form the default linear gradient from start through center to end.
                    drawable.setGradientType(GradientDrawable.SWEEP_GRADIENT);
                }
                drawable.setColors(gradientColors);
            } else if (solidColor != null) {
                drawable.setColor(solidColor);
            }
            if (cornerRadii != null) {
                drawable.setCornerRadii(cornerRadii);
            } else if (cornersRadius > 0) {
                drawable.setCornerRadius(cornersRadius);
            }
            if (strokeWidth > 0) {
                // The width is cut down to whole pixels, so 2.7 draws as 2. strokeColor is 0 if it
                // was never set.
                drawable.setStroke((int) strokeWidth, strokeColor);
            }
            return drawable;
        }
    }
}
