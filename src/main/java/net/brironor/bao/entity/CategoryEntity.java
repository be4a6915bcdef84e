/*
 * Holds the display name of one detail-page tab; it is set once in the constructor and has no
 * setter.
 */
package net.brironor.bao.entity;

/**
 * 详情页 tab 分类（直播、数据、聊天、集锦、录像）
 */
public class CategoryEntity {
    private String name;

    public CategoryEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
