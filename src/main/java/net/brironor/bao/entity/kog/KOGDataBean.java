/*
 * Describes one game for the KOG data panel: tab label, left color, period text, bans and picks,
 * teams, player rows and several left/right comparisons. It follows the DoTa bean in shape, but
 * its nested types are its own and none of them implement Serializable. Its teams and players also
 * carry extra fields. Only getters exist, so missing objects read as null and a missing win reads
 * as false.
 */
package net.brironor.bao.entity.kog;

import java.util.List;

/**
 * 王者荣耀数据面板中的一局（KOGDataResultBean 的 list 元素）
 */
public class KOGDataBean {
    /**
     * Tab 名称
     */
    private String label;
    /**
     * 左侧阵营颜色：red 或 blue
     */
    private String left_color;
    private String period_cn;
    /**
     * ban and pick share one type, which holds a left and a right hero list.
     */
    private BanPickBean ban;
    private BanPickBean pick;
    private TeamBean team;
    /**
     * One row per pair of opposing players.
     */
    private List<PlayerBean> player;
    /**
     * Game-level rows with a label, left and right values, and a description for each side;
     * PlayerBean.compare uses the same row type.
     */
    private List<VsCompareBean> vs;
    /**
     * A single tower row rather than a list, with the same label/left/right shape as the rows in
     * vs_game_app.
     */
    private VsTowerBean vs_tower;
    /**
     * Wraps its rows in an object holding an items list, so reaching a row needs two null checks.
     */
    private VsGameAppBean vs_game_app;

    public String getLabel() {
        return label;
    }

    public String getLeft_color() {
        return left_color;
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

    public TeamBean getTeam() {
        return team;
    }

    public List<PlayerBean> getPlayer() {
        return player;
    }

    public List<VsCompareBean> getVs() {
        return vs;
    }

    public VsTowerBean getVs_tower() {
        return vs_tower;
    }

    public VsGameAppBean getVs_game_app() {
        return vs_game_app;
    }

    /**
     * These nested types are separate from the DoTa bean's classes of the same names, so code that
     * handles both games cannot share them.
     */
    public static class BanPickBean {
        private List<HeroBean> left;
        private List<HeroBean> right;

        public List<HeroBean> getLeft() {
            return left;
        }

        public List<HeroBean> getRight() {
            return right;
        }
    }

    public static class HeroBean {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }

    public static class TeamBean {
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
     * Adds kda and win to the DoTa team shape. win is a primitive, so a missing value reads as
     * false and cannot be told apart from a loss.
     */
    public static class TeamDetailBean {
        private String id;
        private String name;
        private String logo;
        private String kda;
        private String score;
        private boolean win;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getKda() {
            return kda;
        }

        public String getScore() {
            return score;
        }

        public boolean isWin() {
            return win;
        }
    }

    /**
     * Unlike the DoTa player row, there is no position label here; each row pairs a left and a
     * right player with their own comparison rows.
     */
    public static class PlayerBean {
        private PlayerDetailBean left;
        private PlayerDetailBean right;
        private List<VsCompareBean> compare;

        public PlayerDetailBean getLeft() {
            return left;
        }

        public PlayerDetailBean getRight() {
            return right;
        }

        public List<VsCompareBean> getCompare() {
            return compare;
        }
    }

    /**
     * skill takes the place of the DoTa talent_tree, and items adds name/value pairs for each
     * player; every value is kept as text.
     */
    public static class PlayerDetailBean {
        private String player_id;
        private String player_name;
        private String player_avatar;
        private String hero_name;
        private String hero_avatar;
        private String hero_level;
        private String money;
        private String kda;
        private List<String> skill;
        private List<String> equip;
        private List<PlayerVsBean> items;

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

        public List<String> getSkill() {
            return skill;
        }

        public List<String> getEquip() {
            return equip;
        }

        public List<PlayerVsBean> getItems() {
            return items;
        }
    }

    public static class PlayerVsBean {
        private String name;
        private String val;

        public String getName() {
            return name;
        }

        public String getVal() {
            return val;
        }
    }

    /**
     * left_desc and right_desc sit beside the left and right values, and all five fields are text.
     */
    public static class VsCompareBean {
        private String label;
        private String left;
        private String right;
        private String left_desc;
        private String right_desc;

        public String getLabel() {
            return label;
        }

        public String getLeft() {
            return left;
        }

        public String getRight() {
            return right;
        }

        public String getLeft_desc() {
            return left_desc;
        }

        public String getRight_desc() {
            return right_desc;
        }
    }

    public static class VsTowerBean {
        private String label;
        private String left;
        private String right;

        public String getLabel() {
            return label;
        }

        public String getLeft() {
            return left;
        }

        public String getRight() {
            return right;
        }
    }

    public static class VsGameAppBean {
        private List<VsGameAppDetailItem> items;

        public List<VsGameAppDetailItem> getItems() {
            return items;
        }
    }

    /**
     * Has the same shape as VsTowerBean but is a separate type.
     */
    public static class VsGameAppDetailItem {
        private String label;
        private String left;
        private String right;

        public String getLabel() {
            return label;
        }

        public String getLeft() {
            return left;
        }

        public String getRight() {
            return right;
        }
    }
}
