// Stand-in for the danmaku engine's display metrics (master.flame.danmaku.danmaku.model.IDisplayer).
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    float getDensity();

    int getWidth();

    int getHeight();
}
