// Stand-in for the danmaku engine's item painter (master.flame.danmaku.danmaku.model.android.BaseCacheStuffer).
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class BaseCacheStuffer {

    protected Proxy mProxy;

    public void setProxy(Proxy proxy) {
        mProxy = proxy;
    }

    /** The proxy set with the context, or null. */
    public Proxy getProxy() {
        return mProxy;
    }

    /** Width of the danmaku's text drawn with the paint. */
    public abstract float measure(BaseDanmaku danmaku, TextPaint paint);

    /** Draws the danmaku with its text's top-left at (left, top). */
    public abstract void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint);

    /** Told before a danmaku is drawn the first time and when its drawing is dropped. */
    public abstract static class Proxy {
        public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        public abstract void releaseResource(BaseDanmaku danmaku);
    }
}
