/*
 * Text view that paints a filled four-sided shape behind its text. The shape covers the fraction
 * of the width given by progress and has one slanted edge shifted sideways by offset. gravityMode,
 * read once from attributes, picks whether the shape grows from the left or the right and aligns
 * the text to the same side. The path is rebuilt from the current size on each draw.
 */
package net.brironor.bao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;

import net.brironor.bao.R;

public class PolygonProgressTextView extends SpecialTextView {
    /**
     * Fraction of the width to fill; the default of 1 covers the whole width.
     */
    private float progress = 1;
    private Paint paint;
    private Path path;

    private int color;
    private float offset;
    private int gravityMode;

    /**
     * Public and static: changing them affects only views constructed afterwards that lack the
     * matching attribute.
     */
    public static int defaultColor = Color.RED;
    public static int defaultOffset = 20;

    public PolygonProgressTextView(Context context) {
        this(context, null);
    }

    public PolygonProgressTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolygonProgressTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PolygonProgressTextView);
        color = ta.getColor(0, defaultColor);
        offset = ta.getDimension(1, defaultOffset);
        // Styleable indices 0, 1 and 2 hold color, offset and gravity mode; mode 0 is the default.
        gravityMode = ta.getInteger(2, 0);
        ta.recycle();

        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        path = new Path();

        switch (gravityMode) {
            case 0:
                setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            case 1:
                setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Any mode other than 0 or 1 leaves the path empty, so only the text is drawn.
        switch (gravityMode) {
            case 0:
                setLeftPath();
                break;
            case 1:
                setRightPath();
                break;
        }
        // The shape is drawn before super.draw so the text ends up on top of it.
        canvas.drawPath(path, paint);
        super.draw(canvas);
    }

    /**
     * Mirror of setLeftPath anchored at the right edge. With width 200, progress 0.5 and offset
     * 20, the bottom-left corner is at x 100 and the top-left corner at x 120.
     */
    private void setRightPath() {
        path.reset();
        path.moveTo(getWidth(), 0);
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth() * (1 - progress), getHeight());
        path.lineTo(getWidth() * (1 - progress) + offset, 0);
        path.close();
    }

    /**
     * Example: width 200, height 40, progress 0.5 and offset 20 put the top edge's end at x 100
     * and the bottom edge's end at x 80, so the slant leans left.
     */
    private void setLeftPath() {
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(getWidth() * progress, 0);
        path.lineTo(getWidth() * progress - offset, getHeight());
        path.lineTo(0, getHeight());
        path.close();
    }


    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        // The paint holds its own color, so it is updated together with the field.
        paint.setColor(color);
        invalidate();
    }
}
