/*
 * Draws the image and then paints a filled blue right triangle along the bottom edge. The
 * triangle's corners are the bottom-left corner, a point clipHeight pixels above it, and the
 * bottom-right corner. clipHeight is read in pixels from the first attribute of the ClipImageView
 * styleable and defaults to 0. setClipHeight can also set it.
 */
package net.brironor.bao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import net.brironor.bao.R;

public class ClipImageView extends AppCompatImageView {

    private Path clipPath;
    private int clipHeight;
    private Paint clipPaint;

    public ClipImageView(@NonNull Context context) {
        this(context, null);
    }

    public ClipImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClipImageView, defStyleAttr, 0);
        // With a height of 0 the triangle collapses to a one-pixel stroke along the bottom edge.
        clipHeight = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();
        init();
    }

    private void init() {
        clipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clipPath = new Path();
        clipPaint.setColor(Color.BLUE);
        clipPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        clipPaint.setStrokeWidth(1);
    }

    /**
     * The new height is used on the next onDraw.
     */
    public void setClipHeight(int clipHeight) {
        this.clipHeight = clipHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is reused across draws, so reset drops the previous segments. For a width of
        // 300, a height of 200 and a clipHeight of 40, the points are (0,200), (0,160) and
        // (300,200).
        clipPath.reset();
        clipPath.moveTo(0, getMeasuredHeight());
        clipPath.lineTo(0, getMeasuredHeight() - clipHeight);
        clipPath.lineTo(getMeasuredWidth(), getMeasuredHeight());
        clipPath.close();
        canvas.drawPath(clipPath, clipPaint);
    }

}
