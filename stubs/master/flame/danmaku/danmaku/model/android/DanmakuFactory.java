// Stand-in for the danmaku engine's item factory (master.flame.danmaku.danmaku.model.android.DanmakuFactory).
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {

    /** A new danmaku of the type (1: scrolling right to left), with the context's flags and duration. */
    public BaseDanmaku createDanmaku(int type, DanmakuContext context) {
        BaseDanmaku item = new BaseDanmaku(type);
        item.ownerContext = context.mGlobalFlagValues;
        item.duration = (long) (context.getBaseDuration() * context.getScrollSpeedFactor());
        item.drawingCache = new DrawingCache();
        return item;
    }
}
