/*
 * Fills a rounded bar beside the text whose length is a fraction of the width the text leaves
 * free, and pushes the text past the bar with padding. Direction 0 puts the bar on the left and
 * left-aligns the text, and 1 puts it on the right; other values draw no bar and leave gravity
 * unchanged. Each draw recomputes the bar width and padding from the current measured size, text
 * and progress.
 */
package net.brironor.bao.view.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import net.brironor.bao.R;
import net.brironor.bao.view.SpecialTextView;

public class RectProgressTextView extends SpecialTextView {
    public static int DEFAULT_COLOR = 0xffff0000;

    public static int DEFAULT_SIZE = 20;
    private Paint paint;
    private float progress = 0.6f;
    private int color;
    private float extraWidth;
    private float cornerRadius;
    private int   direction;

    public RectProgressTextView(Context context) {
        this(context, null);
    }

    public RectProgressTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectProgressTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RectProgressTextView);
        // Attributes are read by index in the RectProgressTextView styleable: 0 colour, 2 extra
        // gap, 3 direction, 1 corner radius.
        color = typedArray.getColor(0, DEFAULT_COLOR);
        extraWidth = typedArray.getDimension(2, DEFAULT_SIZE);
        direction = typedArray.getInteger(3, 0);
        cornerRadius = typedArray.getDimension(1, 5);
        typedArray.recycle();
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        switch (direction) {
            case 0:
                setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                break;
            case 1:
                setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                break;
        }
    }


    @Override
    public void draw(Canvas canvas) {
        // The bar is drawn before super.draw so the text is painted on top of it.
        switch (direction) {
            case 0:
                drawLeftRect(canvas);
                break;
            case 1:
                drawRightRect(canvas);
                break;
        }

        super.draw(canvas);
    }


    private void drawRightRect(Canvas canvas) {
        setPadding(getPaddingLeft(), getPaddingTop(), (int) (getRectWidth() + extraWidth), getPaddingBottom());
        RectF rectF = new RectF(getWidth() - getRectWidth(), 0, getWidth(), getMeasuredHeight());
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        canvas.drawRect(rectF.left + cornerRadius,
                rectF.top,
                rectF.right,
                rectF.bottom, paint);
    }

    private void drawLeftRect(Canvas canvas) {
        // The padding makes room for the bar plus extraWidth. Over the rounded rect, a square rect
        // ending one corner radius short of the right edge squares the outer corners, so only the
        // end facing the text stays round; drawRightRect mirrors this.
        setPadding((int) (getRectWidth() + extraWidth), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        RectF rectF = new RectF(0, 0, getRectWidth(), getMeasuredHeight());
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        canvas.drawRect(rectF.left,
                rectF.top,
                rectF.right - cornerRadius,
                rectF.bottom, paint);
    }

    /**
     * Uses the wider of the text width and the minimum width, and if measureText gives NaN the
     * minimum is used too. Example: measured width 300, text 100, extraWidth 20 and progress 0.6
     * give (300 - 100 - 20) * 0.6 = 108, and a padding of 128.
     */
    private float getRectWidth() {
        float textWidth = getPaint().measureText(getText().toString());
        if (!(textWidth > getMinimumWidth())) {
            textWidth = getMinimumWidth();
        }
        return (getMeasuredWidth() - textWidth - extraWidth) * progress;
    }

    /**
     * The value is not clamped. init() reapplies the paint and gravity, and the view redraws with
     * the new value.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        init();
        invalidate();
    }

    /**
     * The field is kept in step with the paint because init, run again by setProgress, sets the
     * paint colour from it.
     */
    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }
}
