/*
 * Holds one data series for a radar chart: a fixed list of vertex values, plus optional value
 * labels, a flag to show them and a color, each of which can be set.
 */
package net.brironor.bao.entity.detail.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 雷达图上的一组数据：各顶点的数值、可选的数值文字与这一组的颜色。
 */
public class RadarData {

    private final List<Float> values;
    private List<String> valueText;
    /**
     * Defaults to false, and color defaults to 0, until they are set.
     */
    private boolean valueTextEnable;
    private int color;

    public RadarData(List<Float> values) {
        // A null list becomes an empty one, so getValues never returns null. The final field fixes
        // which list is held, not what the list contains.
        this.values = values != null ? values : new ArrayList<Float>();
    }

    public List<Float> getValues() {
        return values;
    }

    public List<String> getValueText() {
        return valueText;
    }

    /**
     * 顶点旁显示的数值文字，与 values 一一对应。
     */
    public void setValueText(List<String> valueText) {
        this.valueText = valueText;
    }

    public boolean isValueTextEnable() {
        return valueTextEnable;
    }

    public void setValueTextEnable(boolean valueTextEnable) {
        this.valueTextEnable = valueTextEnable;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
