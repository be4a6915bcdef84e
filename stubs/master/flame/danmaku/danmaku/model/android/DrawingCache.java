// Stand-in for the danmaku engine's per-item drawing state: the measured text width and the lane the view gave it.
package master.flame.danmaku.danmaku.model.android;

public class DrawingCache {
    /** -1 until the view has measured the text. */
    public float width = -1;
    /** -1 until the view has placed the danmaku in a lane. */
    public int lane = -1;
    public boolean shown;
    /** Where it was last drawn, for taps. */
    public float left;
    public float top;
    public float height;
}
