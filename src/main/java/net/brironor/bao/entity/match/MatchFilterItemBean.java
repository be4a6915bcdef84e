/*
 * Holds one league entry. name, icon and select can be set, while id cannot be changed through
 * this class.
 */
package net.brironor.bao.entity.match;

import java.io.Serializable;

/**
 * 可筛选的联赛（名称与图标由条目布局的数据绑定显示）；select 是本地的选中状态
 */
public class MatchFilterItemBean implements Serializable {
    private String id;
    private String name;
    private String icon;
    /**
     * A primitive, so every item starts unselected until setSelect is called.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
