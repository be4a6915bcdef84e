/*
 * Holds a pair of discussion ids, one for a parent and one for a child, as plain get/set
 * properties; both are null until set.
 */
package net.brironor.bao.entity;

public class DiscussChildPositionBean {

    private String parentDiscussId;

    private String childDiscussId;

    public String getParentDiscussId() {
        return parentDiscussId;
    }

    public void setParentDiscussId(String parentDiscussId) {
        this.parentDiscussId = parentDiscussId;
    }

    public String getChildDiscussId() {
        return childDiscussId;
    }

    public void setChildDiscussId(String childDiscussId) {
        this.childDiscussId = childDiscussId;
    }
}
