/*
 * Holds one category and its followable items; only select can be changed.
 */
package net.brironor.bao.entity.menu;

import java.util.List;

/**
 * 关注页左侧的一个分类（名称由条目布局的数据绑定显示）及其条目；select 是本地的选中状态
 */
public class FollowBean {
    private String name;
    private List<FollowItemBean> list;
    /**
     * Starts false, and only setSelect changes it.
     */
    private boolean select;

    public String getName() {
        return name;
    }

    public List<FollowItemBean> getList() {
        return list;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
