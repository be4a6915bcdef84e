/*
 * Describes one timeline event with its hero, player and kill details, plus optional _n variants
 * of the logos and kill text. The side string decides where the event belongs and is tested by
 * four predicates. Two getters choose between each logo and its _n variant.
 */
package net.brironor.bao.entity.live;

import android.text.TextUtils;

/**
 * 赛前赛后数据
 *
 **/
public class GameEventBean {


    /**
     * 英雄Id
     */
    public String hero_id;
    /**
     * 英雄Logo
     */
    public String hero_logo;
    public String hero_logo_n;
    /**
     * Tab标识，start:起始，
     * end：末尾，
     * left：左侧，
     * right：右侧
     */
    public String side;
    /**
     * 战绩
     */
    public String kill;
    public String kill_n;
    /**
     * 玩家昵称
     */
    public String player_name;
    /**
     * 二级英雄Id
     */
    public String sub_hero_id;
    /**
     * 二级英雄Logo
     */
    public String sub_logo;
    public String sub_logo_n;
    /**
     * 二级玩家名称
     */
    public String sub_player_name;
    public String time;
    public String icon_n;
    public String icon;
    public String type;

    /**
     * TextUtils.equals is null-safe, so a null side makes all four checks return false. Any side
     * value other than the four listed also matches none of them.
     */
    public boolean isStart() {
        return TextUtils.equals("start", side);
    }

    public boolean isEnd() {
        return TextUtils.equals("end", side);
    }

    public boolean isLeft() {
        return TextUtils.equals("left", side);
    }

    public boolean isRight() {
        return TextUtils.equals("right", side);
    }

    /**
     * Picks hero_logo_n only when useN is true and hero_logo_n is non-empty, and otherwise returns
     * hero_logo. For example, useN=true with hero_logo_n="" returns hero_logo. getSubLogo applies
     * the same rule to the sub logo pair.
     */
    public String getHeroLogo(boolean useN) {
        return (useN && !TextUtils.isEmpty(hero_logo_n)) ? hero_logo_n : hero_logo;
    }

    public String getSubLogo(boolean useN) {
        return (useN && !TextUtils.isEmpty(sub_logo_n)) ? sub_logo_n : sub_logo;
    }
}
