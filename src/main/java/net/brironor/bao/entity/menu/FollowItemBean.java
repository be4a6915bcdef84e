/*
 * Holds one followable entry with its ids, key, name, logo and follow link; only is_follow can be
 * changed.
 */
package net.brironor.bao.entity.menu;

/**
 * 可关注的条目（游戏 / 战队）。is_follow 为 1 表示已关注。
 */
public class FollowItemBean {
    private String id;
    private String pid;
    private String key;
    private String name;
    private String logo;
    private String follow_url;
    /**
     * An int, so a missing value reads as 0 rather than 1; setIs_follow lets the state change
     * locally.
     */
    private int is_follow;

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getFollow_url() {
        return follow_url;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
