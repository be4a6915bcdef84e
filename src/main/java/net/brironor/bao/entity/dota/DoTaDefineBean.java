/*
 * Holds the left side's color and the display names for the green and red sides, with getters
 * only.
 */
package net.brironor.bao.entity.dota;

import java.io.Serializable;

/**
 * Dota2 阵营定义：左侧颜色与天辉（green）/ 夜魇（red）的显示名
 */
public class DoTaDefineBean implements Serializable {
    private String left_color;
    private String green;
    private String red;

    public String getLeft_color() {
        return left_color;
    }

    public String getGreen() {
        return green;
    }

    public String getRed() {
        return red;
    }
}
