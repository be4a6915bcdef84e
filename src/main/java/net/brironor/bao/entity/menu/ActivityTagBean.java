/*
 * Holds one selectable game tag with its image path and pixel size, and select starts false. The
 * fixed serialVersionUID keeps serialized instances readable across builds as long as the fields
 * stay compatible.
 */
package net.brironor.bao.entity.menu;

import java.io.Serializable;

public class ActivityTagBean implements Serializable {
    private static final long serialVersionUID = 1442828728394604570L;
    public int height;//图片高
    public int width;//图片宽
    public String game_tag;//游戏标签
    public String img;//图片路径
    public boolean select = false;

    public void setSelect(boolean select) {
        this.select = select;
    }
}
