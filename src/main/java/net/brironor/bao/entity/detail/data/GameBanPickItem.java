/*
 * Serializable, read-only pair of hero id and avatar string for ban and pick lists.
 */
package net.brironor.bao.entity.detail.data;

import java.io.Serializable;

/**
 * 禁用 / 选用的英雄：英雄 id 与头像
 */
public class GameBanPickItem implements Serializable {
    private String id;
    private String avatar;

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }
}
