/*
 * Three url prefixes for hero, player and team pages. Only team has a setter, so it is the one
 * prefix that can be replaced after load.
 */
package net.brironor.bao.entity.detail.data;

import java.io.Serializable;

/**
 * 数据页的跳转地址前缀，后面接英雄 / 选手 / 战队 id
 */
public class GameRedirectObj implements Serializable {
    private String hero;
    private String player;
    private String team;

    public String getHero() {
        return hero;
    }

    public String getPlayer() {
        return player;
    }

    public String getTeam() {
        return team;
    }

    /**
     * Replaces the team prefix used to build team page links.
     */
    public void setTeam(String team) {
        this.team = team;
    }
}
