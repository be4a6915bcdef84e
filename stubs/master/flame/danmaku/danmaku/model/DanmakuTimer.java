// Stand-in for the danmaku engine's clock (master.flame.danmaku.danmaku.model.DanmakuTimer).
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    /** Current position of the danmaku clock, in ms. */
    public long currMillisecond;

    public DanmakuTimer() {
    }

    public DanmakuTimer(long currMillisecond) {
        this.currMillisecond = currMillisecond;
    }

    /** Sets the clock and returns how far it moved. */
    public long update(long curr) {
        long delta = curr - currMillisecond;
        currMillisecond = curr;
        return delta;
    }
}
