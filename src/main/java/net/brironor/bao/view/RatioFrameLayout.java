/*
 * Frame layout that derives one side of its size from the other using a width:height ratio. The
 * ratio comes from XML attributes in init or from either setRatio overload. The float overload
 * turns a decimal into an integer pair and delegates to the int overload, which stores it and
 * requests a layout. onMeasure then forces both sides to EXACTLY specs, or measures normally while
 * no positive ratio is set.
 */
package net.brironor.bao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import net.brironor.bao.R;

public class RatioFrameLayout extends FrameLayout {
    /**
     * Both sides start at -1; a non-positive side makes onMeasure fall back to normal measuring.
     */
    private int ratioWidth = -1;
    private int ratioHeight = -1;
    /**
     * 根据宽的比例自动适应高度还是根据高的比例自动适应宽度
     * 0. 根据宽的比例自动适应高度
     * 1. 根据高的比例自动适应宽度
     */
    private int ratioMode = 0;

    public RatioFrameLayout(Context context) {
        this(context, null);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Compares the ratios as quotients, so 16:9 and 32:18 cause no relayout. Before any ratio is
     * set, any request is applied.
     */
    public void setRatio(int ratioWidth, int ratioHeight, int ratioMode) {
        double heightWidth = this.ratioHeight * 1.0d / this.ratioWidth;
        if (this.ratioWidth <= 0 || this.ratioHeight <= 0 || ratioMode != this.ratioMode || heightWidth != ratioHeight * 1.0d / ratioWidth) {
            this.ratioHeight = ratioHeight;
            this.ratioWidth = ratioWidth;
            this.ratioMode = ratioMode;
            requestLayout();
        }
    }

    public void setRatio(float ratio, int ratioMode) {
        // The float's decimal text is split at the point to get an exact integer pair: 1.5 gives
        // width 15 over height 10, and 0.75 gives 75 over 100.
        String[] strings = String.valueOf(ratio).split("\\.");
        int intRatio = 0;
        int decRatioToEnlarge = 0;
        try {
            intRatio = Integer.parseInt(strings[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Parsing drops leading zeros in the fraction, but the length still counts them, so
            // 1.05 gives 105 over 100.
            decRatioToEnlarge = Integer.parseInt(strings[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        double rate = Math.pow(10, strings[1].length());
        int ratioWidth = (int) (intRatio * rate + decRatioToEnlarge);
        setRatio(ratioWidth, (int) rate, ratioMode);
    }

    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RatioFrameLayout);
        // Index 1 is the height part, index 2 the width part and index 0 the mode. The mode is
        // read only when both parts are positive; otherwise the field defaults stay.
        int ratioHeight = typedArray.getInteger(1, -1);
        int ratioWidth = typedArray.getInteger(2, -1);
        if (ratioHeight > 0 && ratioWidth > 0) {
            this.ratioMode = typedArray.getInt(0, 0);
            this.ratioHeight = ratioHeight;
            this.ratioWidth = ratioWidth;
        }
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratioWidth > 0 && ratioHeight > 0) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            if (ratioMode == 0) {
                // Example: width 1080 at 16:9 gives 1080 × 0.5625 = 607.5, truncated to 607.
                heightSize = (int) (widthSize * (ratioHeight * 1.0d / ratioWidth));
                super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
            } else if (ratioMode == 1) {
                // Height comes from the incoming spec: height 400 at 4:3 gives width 533.
                widthSize = (int) (heightSize * (ratioWidth * 1.0d / ratioHeight));
                super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
