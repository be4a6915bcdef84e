// Stand-in for the danmaku engine's painter for styled text (master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer):
// lays the text out with its spans (e.g. emoji images) on one line, with the item's background and border.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class SpannedCacheStuffer extends BaseCacheStuffer {

    private static final int PADDING = 6;

    /**
     * Returns the width padded by a fixed 6 on each side; the engine's painter returns nothing
     * here and stores the measured size, with the danmaku's own padding, on the danmaku.
     */
    @Override
    public float measure(BaseDanmaku danmaku, TextPaint paint) {
        CharSequence text = danmaku.text == null ? "" : danmaku.text;
        return Layout.getDesiredWidth(text, paint) + 2 * PADDING;
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint) {
        CharSequence text = danmaku.text == null ? "" : danmaku.text;
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, width)).build();
        float right = left + width + 2 * PADDING;
        float bottom = top + layout.getHeight() + 2 * PADDING;
        if (danmaku.backgroundColor != 0) {
            Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG);
            bg.setColor(danmaku.backgroundColor);
            canvas.drawRoundRect(left, top, right, bottom, PADDING, PADDING, bg);
        }
        if (danmaku.borderColor != 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(danmaku.borderColor);
            canvas.drawRoundRect(left, top, right, bottom, PADDING, PADDING, border);
        }
        canvas.save();
        canvas.translate(left + PADDING, top + PADDING);
        layout.draw(canvas);
        canvas.restore();
    }
}
