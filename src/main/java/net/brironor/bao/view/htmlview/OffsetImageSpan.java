/*
 * Image span that centres its picture on the text line, with extra trailing space and a vertical
 * shift as options. getSize sets the line metrics around the image, and draw places it midway
 * between the font's ascent and descent.
 */
package net.brironor.bao.view.htmlview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public  class OffsetImageSpan extends ImageSpan {

    private int yOffset;
    private int xOffset;

    public OffsetImageSpan(final Drawable b) {
        super(b);
    }

    public OffsetImageSpan(final Context context, final Bitmap b) {
        super(context, b);
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // The line extent equals the image height, raised by a quarter font height; image 48
            // and font 40 give ascent -34 and descent 14.
            fm.ascent = -(drHeight / 2 + fontHeight / 4);
            fm.top = fm.ascent;
            fm.bottom = drHeight / 2 - fontHeight / 4;
            fm.descent = fm.bottom;
        }
        // draw does not shift by xOffset, so it only adds space after the image.
        return rect.right + xOffset;

    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Midpoint of ascent and descent minus half the image height: baseline 100, ascent -30,
        // descent 10 and a 48px image give 90 - 24 = 66.
        int transY = ((y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2);
        canvas.save();
        canvas.translate(x, transY + yOffset);
        b.draw(canvas);
        canvas.restore();
    }

    public void setYOffset(int offset) {
        this.yOffset = offset;
    }

    public void setXOffset(int offset) {
        this.xOffset = offset;
    }


}
