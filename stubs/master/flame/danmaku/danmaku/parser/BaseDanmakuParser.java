// Stand-in for the danmaku engine's source of items (master.flame.danmaku.danmaku.parser.BaseDanmakuParser).
// The view hands it the context, clock and display before asking for the items once.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public abstract class BaseDanmakuParser {

    protected DanmakuContext danmakuContext;
    protected DanmakuTimer timer;
    private IDisplayer displayer;
    private IDanmakus danmakus;

    protected abstract IDanmakus parse();

    public BaseDanmakuParser setConfig(DanmakuContext config) {
        danmakuContext = config;
        return this;
    }

    public BaseDanmakuParser setTimer(DanmakuTimer timer) {
        this.timer = timer;
        return this;
    }

    public BaseDanmakuParser setDisplayer(IDisplayer displayer) {
        this.displayer = displayer;
        return this;
    }

    public IDisplayer getDisplayer() {
        return displayer;
    }

    public DanmakuTimer getTimer() {
        return timer;
    }

    /** The parsed items; parse() runs on the first call only. */
    public IDanmakus getDanmakus() {
        if (danmakus == null) {
            danmakus = parse();
        }
        return danmakus;
    }

    public void release() {
        danmakus = null;
    }
}
