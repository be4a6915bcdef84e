// Stand-in for the danmaku engine's item (master.flame.danmaku.danmaku.model.BaseDanmaku), which no registry
// serves: the text and look of one comment and when it appears.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    /** Scrolls right to left. */
    public static final int TYPE_SCROLL_RL = 1;

    public CharSequence text;
    public float textSize;
    public int textColor;
    public int backgroundColor;
    public int borderColor;
    public byte priority;
    /** Sent live by the user (shown at once, not read from a loaded page). */
    public boolean isLive;
    /** The flags of the context that made it. */
    public GlobalFlagValues ownerContext;
    /** What the view draws this danmaku from; made with the danmaku, filled when first measured. */
    public Object drawingCache;
    /** How long it stays on screen, in ms. */
    public long duration = 3800;

    private final int type;
    private long time;
    private DanmakuTimer timer;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public DanmakuTimer getTimer() {
        return timer;
    }

    public void setTimer(DanmakuTimer timer) {
        this.timer = timer;
    }

    /** Whether it is on screen at the given clock position. */
    public boolean isShownAt(long position) {
        return position >= time && position < time + duration;
    }
}
