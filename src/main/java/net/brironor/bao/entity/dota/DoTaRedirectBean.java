/*
 * Holds two read-only link prefixes, one for team pages and one for player pages.
 */
package net.brironor.bao.entity.dota;

import java.io.Serializable;

/**
 * Dota2 数据页的跳转地址前缀，后面接战队 / 选手 id
 */
public class DoTaRedirectBean implements Serializable {
    private String team;
    private String player;

    public String getTeam() {
        return team;
    }

    public String getPlayer() {
        return player;
    }
}
