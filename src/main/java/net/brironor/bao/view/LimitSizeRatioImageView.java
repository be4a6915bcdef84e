/*
 * Image view whose layout width and height are set directly from a width, an aspect ratio and
 * optional maximum width and height. setRatio stores these inputs and, when any of them differs
 * from the stored values, calls updateLayoutSize, which computes the size and writes it into the
 * existing layout params.
 */
package net.brironor.bao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

public class LimitSizeRatioImageView extends AppCompatImageView {
    /**
     * All five fields start at -1, meaning unset; a maximum of zero or less means no limit.
     */
    protected int width = -1;
    protected int ratioWidth = -1;
    protected int ratioHeight = -1;
    protected int maxWidth = -1;
    protected int maxHeight = -1;

    public LimitSizeRatioImageView(Context context) {
        super(context);
    }

    public LimitSizeRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitSizeRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 根据宽度和限制的最大宽高设置高度
     * 按照宽度适应的可能
     * 1. 按照传进来的宽度自动适应比例设置高度
     * 2. 超过限制高度后按比例改为按高度限制，并根据比例重置宽度
     * 3. 即使到达最大高度，其宽度仍旧超过限制宽度，按宽度比例重置高度
     */
    public void setRatio(int ratioWidth, int ratioHeight, int maxWidth, int width, int maxHeight) {
        // A ratio with a zero or negative side is ignored, leaving the stored values and the
        // layout unchanged.
        if (ratioWidth > 0 && ratioHeight > 0) {
            // The ratio is compared as a quotient, so 4:3 followed by 8:6 does not by itself
            // trigger a new layout size.
            if ((this.ratioHeight * 1.0d / this.ratioWidth)
                    != (ratioHeight * 1.0d / ratioWidth)
                    || this.width != width
                    || this.maxWidth != maxWidth
                    || this.maxHeight != maxHeight) {
                this.ratioHeight = ratioHeight;
                this.ratioWidth = ratioWidth;
                this.maxWidth = maxWidth;
                this.maxHeight = maxHeight;
                this.width = width;

                updateLayoutSize();
            }
        }
    }

    /**
     * 更新LayoutParams的width和height
     */
    protected void updateLayoutSize() {
        if (ratioWidth > 0 && ratioHeight > 0) {
//            计算宽高
            int width = this.width;
            int maxHeight = this.maxHeight;
            int maxWidth = this.maxWidth;
            int height = (int) (width * (ratioHeight * 1.0d / ratioWidth));
            // Example: width 300 at 4:3 gives height 225. With maxHeight 200, width becomes 266.
            // If maxWidth is 250, width is capped at 250 and height becomes min(200, 187) = 187;
            // otherwise height is 200.
            if (maxHeight > 0 && height > maxHeight) {
                //按照比例保持显示图片的大小，和之前的不变
                width = (int) (maxHeight * (ratioWidth * 1.0d / ratioHeight));
                if (maxWidth > 0 && width > maxWidth) {
                    width = maxWidth;
                    height = Math.min(maxHeight, (int) (maxWidth * (ratioHeight * 1.0d / ratioWidth)));
                } else {
                    height = maxHeight;
                }
            }

            ViewGroup.LayoutParams paramsImg = getLayoutParams();
            // Without layout params nothing is applied, and the computed size is dropped.
            if (paramsImg != null) {
                paramsImg.width = width;
                paramsImg.height = height;
                setLayoutParams(paramsImg);
            }
        }
    }

}
