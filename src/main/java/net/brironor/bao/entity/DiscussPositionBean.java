/*
 * Immutable pair of comment id and floor, both kept as strings. It is Serializable, so it can be
 * written through Java serialization along with its two fields.
 */
package net.brironor.bao.entity;

import java.io.Serializable;

/**
 * 打开详情时要定位的评论：评论 id 与所在楼层
 */
public class DiscussPositionBean implements Serializable {
    private String id;
    private String floor;

    public DiscussPositionBean(String id, String floor) {
        this.id = id;
        this.floor = floor;
    }

    public String getId() {
        return id;
    }

    public String getFloor() {
        return floor;
    }
}
