// Stand-in for the danmaku engine's shared flags (master.flame.danmaku.danmaku.model.GlobalFlagValues): version
// counters a danmaku compares with to know that its measure or visibility must be redone.
package master.flame.danmaku.danmaku.model;

public class GlobalFlagValues {
    public int MEASURE_RESET_FLAG;
    public int VISIBLE_RESET_FLAG;

    public void updateMeasureFlag() {
        MEASURE_RESET_FLAG++;
    }

    public void updateVisibleFlag() {
        VISIBLE_RESET_FLAG++;
    }
}
