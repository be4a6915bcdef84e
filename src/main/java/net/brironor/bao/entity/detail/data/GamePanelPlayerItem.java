/*
 * Serializable, read-only row for one player on the panel: player and hero strings, kda text,
 * three image lists and an mvp flag.
 */
package net.brironor.bao.entity.detail.data;

import java.io.Serializable;
import java.util.List;

/**
 * 数据面板中一侧的选手：选手、英雄、KDA、技能与装备图片
 */
public class GamePanelPlayerItem implements Serializable {
    private String player_id;
    private String player_name;
    private String player_avatar;
    private String hero_id;
    private String hero_name;
    private String hero_avatar;
    /**
     * KDA arrives as one string, not as separate numbers.
     */
    private String kda;
    /**
     * Image lists for skills, equipment and extra equipment; each may be null, so check before
     * iterating.
     */
    private List<String> skill;
    private List<String> equip;
    private List<String> equip_ext;
    /**
     * Primitive flag that is false unless the data sets it.
     */
    private boolean mvp;

    public String getPlayer_id() {
        return player_id;
    }

    public String getPlayer_name() {
        return player_name;
    }

    public String getPlayer_avatar() {
        return player_avatar;
    }

    public String getHero_id() {
        return hero_id;
    }

    public String getHero_name() {
        return hero_name;
    }

    public String getHero_avatar() {
        return hero_avatar;
    }

    public String getKda() {
        return kda;
    }

    public List<String> getSkill() {
        return skill;
    }

    public List<String> getEquip() {
        return equip;
    }

    public List<String> getEquip_ext() {
        return equip_ext;
    }

    public boolean isMvp() {
        return mvp;
    }
}
