/*
 * Paints a two-colour bar behind the text. The left colour fills up to the progress point and the
 * right colour fills the rest, split by a slanted edge with a horizontal gap of offset between the
 * two shapes. Colours, slant width and gap come from styled attributes at construction, and
 * setProgress moves the split point.
 */
package net.brironor.bao.view.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import net.brironor.bao.R;

public class ComparedProgressView extends AppCompatTextView {
    public static int DEFAULT_COLOR = 0xffff0000;

    public static int DEFAULT_SIZE = 20;
    private Paint paint;
    private float progress = 0.9f;
    private float offset = 20f;
    private Path  path;
    private int   leftColor;
    private int   rightColor;
    private float slantWidth;

    public ComparedProgressView(Context context) {
        this(context, null);
    }

    public ComparedProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComparedProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ComparedProgressView);
        // Attributes are read by index in the ComparedProgressView styleable. The field's initial
        // offset is replaced here, with 10 when that attribute is absent.
        leftColor = typedArray.getColor(1, DEFAULT_COLOR);
        rightColor = typedArray.getColor(2, 0xff0000ff);
        slantWidth = typedArray.getDimension(0, DEFAULT_SIZE);
        offset = typedArray.getDimension(3, 10);
        typedArray.recycle();
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bars are painted after the text, so they are drawn over it. Only an exact 0 or 1
        // paints a single full rectangle; any other value, including one outside 0 to 1, takes the
        // split path.
        super.onDraw(canvas);
        if (progress == 0) {
            paint.setColor(rightColor);
            canvas.drawRect(new RectF(0, 0, getWidth(), getHeight()), paint);
        } else if (progress == 1) {
            paint.setColor(leftColor);
            canvas.drawRect(new RectF(0, 0, getWidth(), getHeight()), paint);
        } else {
            drawLeftProgress(canvas);
            drawRightProgress(canvas);
        }
    }

    /**
     * Example: width 200, offset 10 and slant 20 give a rect width of 190. At progress 0.5 the
     * left shape's top edge ends at 95 and its bottom edge at 75.
     */
    private void drawLeftProgress(Canvas canvas) {
        paint.setColor(leftColor);
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(getRectWidth() * progress, 0);
        path.lineTo(getRectWidth() * progress - slantWidth, getHeight());
        path.lineTo(0, getHeight());
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Uses the same slant as the left shape, shifted right by offset. In the example above, the
     * right shape starts at 105 on top and 85 at the bottom, leaving a 10 pixel gap.
     */
    private void drawRightProgress(Canvas canvas) {
        paint.setColor(rightColor);
        path.reset();
        path.moveTo(getWidth(), 0);
        path.lineTo(getWidth(), getHeight());
        path.lineTo((getRectWidth() * progress - slantWidth) + offset, getHeight());
        path.lineTo(getRectWidth() * progress + offset, 0);
        path.close();
        canvas.drawPath(path, paint);
    }

    private float getRectWidth() {
        return getWidth() - offset;
    }

    /**
     * The value is not clamped. The view redraws with it, and init() replaces the paint and
     * path.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        init();
        invalidate();
    }
}
