/*
 * Describes one game for the DoTa data panel: the tab label, the side colors and period text, bans
 * and picks for each side, team and player comparisons, and tags for each side. Most data comes in
 * left/right pairs of the nested types. The class and every nested type implement Serializable and
 * expose only getters, so any part that is absent reads as null.
 */
package net.brironor.bao.entity.dota;

import java.io.Serializable;
import java.util.List;

/**
 * Dota2 数据面板中的一局（DoTaDataResultBean 的 list 元素）
 */
public class DoTaDataBean implements Serializable {
    /**
     * Tab 名称
     */
    private String label;
    /**
     * 左侧阵营颜色：green（天辉）或 red（夜魇）
     */
    private String left_color;
    /**
     * Stored apart from left_color; nothing here checks that the two sides differ.
     */
    private String right_color;
    private String period_cn;
    /**
     * ban and pick share one type, and each holds a left and a right list of heroes.
     */
    private BanPickBean ban;
    private BanPickBean pick;
    /**
     * Game-level comparison rows; each PlayerBean also carries its own compare list of the same
     * type.
     */
    private List<DoTaCompareBean> compare;
    private TeamBean team;
    /**
     * The left and right tag lists are independent, so they may differ in length or be null.
     */
    private TagBean tag;
    /**
     * One entry per position row, each pairing the left and the right player at that position.
     */
    private List<PlayerBean> player;

    public String getLabel() {
        return label;
    }

    public String getLeft_color() {
        return left_color;
    }

    public String getRight_color() {
        return right_color;
    }

    public String getPeriod_cn() {
        return period_cn;
    }

    public BanPickBean getBan() {
        return ban;
    }

    public BanPickBean getPick() {
        return pick;
    }

    public List<DoTaCompareBean> getCompare() {
        return compare;
    }

    public TeamBean getTeam() {
        return team;
    }

    public TagBean getTag() {
        return tag;
    }

    public List<PlayerBean> getPlayer() {
        return player;
    }

    /**
     * Every nested type must stay Serializable: serializing a DoTaDataBean walks into these fields
     * and list elements, and a type that is not serializable would make that fail.
     */
    public static class BanPickBean implements Serializable {
        private List<HeroBean> left;
        private List<HeroBean> right;

        public List<HeroBean> getLeft() {
            return left;
        }

        public List<HeroBean> getRight() {
            return right;
        }
    }

    /**
     * Only the avatar is kept for a banned or picked hero.
     */
    public static class HeroBean implements Serializable {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }

    public static class TeamBean implements Serializable {
        private TeamDetailBean left;
        private TeamDetailBean right;

        public TeamDetailBean getLeft() {
            return left;
        }

        public TeamDetailBean getRight() {
            return right;
        }
    }

    /**
     * score is text, not a number, so any comparison or arithmetic must parse it first.
     */
    public static class TeamDetailBean implements Serializable {
        private String id;
        private String name;
        private String logo;
        private String score;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getScore() {
            return score;
        }
    }

    public static class TagBean implements Serializable {
        private List<String> left;
        private List<String> right;

        public List<String> getLeft() {
            return left;
        }

        public List<String> getRight() {
            return right;
        }
    }

    public static class PlayerBean implements Serializable {
        /**
         * 位置
         */
        private String label;
        private PlayerDetailBean left;
        private PlayerDetailBean right;
        private List<DoTaCompareBean> compare;

        public String getLabel() {
            return label;
        }

        public PlayerDetailBean getLeft() {
            return left;
        }

        public PlayerDetailBean getRight() {
            return right;
        }

        public List<DoTaCompareBean> getCompare() {
            return compare;
        }
    }

    /**
     * money, kda and hero_level are strings exactly as received, and talent_tree and equip are
     * lists of strings that are null when absent.
     */
    public static class PlayerDetailBean implements Serializable {
        private String player_id;
        private String player_name;
        private String player_avatar;
        private String hero_name;
        private String hero_avatar;
        private String hero_level;
        private String money;
        private String kda;
        /**
         * 天赋树
         */
        private List<String> talent_tree;
        private List<String> equip;

        public String getPlayer_id() {
            return player_id;
        }

        public String getPlayer_name() {
            return player_name;
        }

        public String getPlayer_avatar() {
            return player_avatar;
        }

        public String getHero_name() {
            return hero_name;
        }

        public String getHero_avatar() {
            return hero_avatar;
        }

        public String getHero_level() {
            return hero_level;
        }

        public String getMoney() {
            return money;
        }

        public String getKda() {
            return kda;
        }

        public List<String> getTalent_tree() {
            return talent_tree;
        }

        public List<String> getEquip() {
            return equip;
        }
    }
}
