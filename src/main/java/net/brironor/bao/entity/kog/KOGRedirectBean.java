/*
 * Holds two read-only link prefixes, one for team pages and one for player pages.
 */
package net.brironor.bao.entity.kog;

/**
 * 王者荣耀数据页的跳转地址前缀，后面接战队 / 选手 id
 */
public class KOGRedirectBean {
    private String team;
    private String player;

    public String getTeam() {
        return team;
    }

    public String getPlayer() {
        return player;
    }
}
