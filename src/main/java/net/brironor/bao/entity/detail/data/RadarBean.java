/*
 * Plain holder for one radar vertex, with a setter for each field. value and max stay strings, so
 * a caller that plots them must parse the text itself, and an unset field is null.
 */
package net.brironor.bao.entity.detail.data;

/**
 * 雷达图的一个顶点：名称、数值与最大值（文本）
 */
public class RadarBean {
    private String text;
    private String value;
    private String max;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }
}
