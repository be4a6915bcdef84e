/*
 * Image view that sizes one side from the other using a width:height ratio, set up the same way as
 * RatioFrameLayout. XML attributes are read from the RatioFrameLayout styleable. A float setRatio
 * turns a decimal into an integer pair, and an int setRatio stores the ratio and requests a
 * layout. onMeasure runs the normal ImageView measure first; with a positive ratio it then
 * measures again with EXACTLY specs derived from the ratio.
 */
package net.brironor.bao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import net.brironor.bao.R;

public class RatioImageView extends AppCompatImageView {

    private int ratioWidth = -1;
    private int ratioHeight = -1;
    /**
     * 根据宽的比例自动适应高度还是根据高的比例自动适应宽度
     * 0. 根据宽的比例自动适应高度
     * 1. 根据高的比例自动适应宽度
     */
    private int ratioMode = 0;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public void setRatio(float ratio, int ratioMode) {
        // Example: 1.5 becomes width 15 over height 10, and 0.75 becomes 75 over 100; the number
        // of fraction digits sets the power of ten.
        String[] strings = String.valueOf(ratio).split("\\.");
        int intRatio = 0;
        int decRatioToEnlarge = 0;
        try {
            intRatio = Integer.parseInt(strings[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            decRatioToEnlarge = Integer.parseInt(strings[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        double rate = Math.pow(10, strings[1].length());
        int ratioWidth = (int) (intRatio * rate + decRatioToEnlarge);
        setRatio(ratioWidth, (int) rate, ratioMode);
    }

    public void setRatio(int ratioWidth, int ratioHeight, int ratioMode) {
        // Ratios are compared as quotients, so 32:18 after 16:9 in the same mode causes no
        // relayout. While either stored side is not positive, any request is applied.
        double heightWidth = this.ratioHeight * 1.0d / this.ratioWidth;
        if (ratioMode != this.ratioMode || this.ratioWidth <= 0 || this.ratioHeight <= 0
                || heightWidth != ratioHeight * 1.0d / ratioWidth) {
            this.ratioHeight = ratioHeight;
            this.ratioWidth = ratioWidth;
            this.ratioMode = ratioMode;
            requestLayout();
        }
    }

    private void init(AttributeSet attrs) {
        // Uses the RatioFrameLayout attribute set: index 1 is the height part, index 2 the width
        // part and index 0 the mode, read only when both parts are positive.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RatioFrameLayout);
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
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratioWidth > 0 && ratioHeight > 0) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            if (ratioMode == 0) {
                // Example: width 720 at 3:2 gives height 720 × 2/3 = 480.
                heightSize = (int) (widthSize * (ratioHeight * 1.0d / ratioWidth));
                super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
            } else if (ratioMode == 1) {
                // Example: height 300 at 4:3 gives width 400.
                widthSize = (int) (heightSize * (ratioWidth * 1.0d / ratioHeight));
                super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
