/*
 * Scalable HTML view that draws outlined text by painting twice per frame: thick strokes in the
 * outer colour, then plain text in the inner colour on top. The colour is switched by writing
 * TextView's private current-colour field through reflection as well as the paint, because
 * TextView takes the paint colour from that field while drawing. Colour setters only store and
 * invalidate; onDraw applies them.
 */
package net.brironor.bao.view.htmlview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.reflect.Field;

import net.brironor.bao.R;

public class StokeScaleHtmlView extends ScaleHtmlView {

    /**
     * Set only by the attribute constructor; the other constructors leave it 0, giving a
     * zero-width outline pass.
     */
    float strokeWidth;
    int outerColor;
    int innerColor;
    TextPaint paint;
    private boolean strokeEnabled = true;

    public StokeScaleHtmlView(Context context, int outerColor, int innerColor) {
        super(context);
        paint = getPaint();
        this.innerColor = innerColor;
        this.outerColor = outerColor;
    }


    public StokeScaleHtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = getPaint();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);

        // Indices follow the StrokeTextView styleable order; the 0xFFFFFF default has zero alpha.
        innerColor = a.getColor(0, 0xFFFFFF);
        outerColor = a.getColor(1, 0xFFFFFF);
        strokeWidth = a.getDimension(2, 1.0f);

        a.recycle();
    }

    public StokeScaleHtmlView(Context context, AttributeSet attrs, int defStyleAttr, int outerColor, int innerColor) {
        super(context, attrs, defStyleAttr);
        paint = getPaint();
        this.innerColor = innerColor;
        this.outerColor = outerColor;
    }

    public void setInnerColor(int innerColor) {
        this.innerColor = innerColor;
        invalidate();
    }

    public void setOuterColor(int outerColor) {
        this.outerColor = outerColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeEnabled) {
            setTextColorUseReflection(outerColor);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setFakeBoldText(false);
            paint.setShadowLayer(strokeWidth, 0, 0, 0);
            super.onDraw(canvas);


            // Reset for the second pass, which paints the inner text over the outline on the same
            // canvas.
            setTextColorUseReflection(innerColor);
            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setFakeBoldText(false);
            paint.setShadowLayer(0, 0, 0, 0);
        }
        // Draws the fill pass, or the only pass when stroking is off.
        super.onDraw(canvas);
    }

    /**
     * Reflection failures are printed and ignored; the paint colour is set either way.
     */
    private void setTextColorUseReflection(int color) {
        Field textColor;
        try {
            textColor = TextView.class.getDeclaredField("mCurTextColor");
            textColor.setAccessible(true);
            textColor.set(this, color);
            textColor.setAccessible(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        paint.setColor(color);
    }


}
