/*
 * Models the player section of a match analysis as a left side set against a right side
 * throughout. The top level holds a heading pair, the logo entry for each side and a list of rows.
 * Each row pairs the two sides' players and adds hero rates per side, a pie chart split and
 * DoTaCompareBean comparison rows. The nested types are static, so they need no outer instance,
 * and all of them are Serializable, so the whole tree can be serialized with the outer bean.
 * Values such as kda, rates and pie figures are kept as strings and are never parsed here.
 */
package net.brironor.bao.entity.dota;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 玩家实体类
 */
public class DoTaPlayerBean implements Serializable {

    /**
     * Heading pair for the section, the same shape as desc and sub_desc in HeroBean and
     * DoTaTeamBean.
     */
    private String desc;
    private String sub_desc;
    /**
     * Id, name and logo for the left and right sides. Each PlayerDetailBean row uses the same left
     * and right split for its players.
     */
    private PlayerLogoBean left;
    private PlayerLogoBean right;
    /**
     * Per-row details. The field has no default, so it is null until set.
     */
    private List<PlayerDetailBean> list;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSub_desc() {
        return sub_desc;
    }

    public void setSub_desc(String sub_desc) {
        this.sub_desc = sub_desc;
    }

    public PlayerLogoBean getLeft() {
        return left;
    }

    public void setLeft(PlayerLogoBean left) {
        this.left = left;
    }

    public PlayerLogoBean getRight() {
        return right;
    }

    public void setRight(PlayerLogoBean right) {
        this.right = right;
    }

    public List<PlayerDetailBean> getList() {
        return list;
    }

    public void setList(List<PlayerDetailBean> list) {
        this.list = list;
    }

    /**
     * Identity of one side as three plain strings, with no validation or defaults.
     */
    public static class PlayerLogoBean implements Serializable {

        private String id;
        private String name;
        private String logo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }


    /**
     * One row of the player comparison, keyed by pos. It brings together both sides' players, the
     * hero rates, a pie chart and a list of comparison rows.
     */
    public static class PlayerDetailBean implements Serializable {
        /**
         * Row key, kept as an unparsed string.
         */
        private String pos;

        //左边队伍队员数据
        private PlayerDescBean left;
        //右边的队伍队员数据
        private PlayerDescBean right;

        /**
         * 玩家英雄
         */
        private HeroBean hero;

        /**
         * 玩家饼状图
         */
        private PieBean pie;

        /**
         * 数据对比
         */
        private List<DoTaCompareBean> compare;

        public String getPos() {
            return pos;
        }

        public void setPos(String pos) {
            this.pos = pos;
        }

        public PlayerDescBean getLeft() {
            return left;
        }

        public void setLeft(PlayerDescBean left) {
            this.left = left;
        }

        public PlayerDescBean getRight() {
            return right;
        }

        public void setRight(PlayerDescBean right) {
            this.right = right;
        }

        public HeroBean getHero() {
            return hero;
        }

        public void setHero(HeroBean hero) {
            this.hero = hero;
        }

        public PieBean getPie() {
            return pie;
        }

        public void setPie(PieBean pie) {
            this.pie = pie;
        }

        /**
         * Rows here are DoTaCompareBean, so their description getters fall back to the left and
         * right values when no description is set.
         */
        public List<DoTaCompareBean> getCompare() {
            return compare;
        }

        public void setCompare(List<DoTaCompareBean> compare) {
            this.compare = compare;
        }
    }


    /**
     * One side's player within a row: id, display name, logo and kda, all held as strings.
     */
    public static class PlayerDescBean implements Serializable {
        private String player_id;

        private String player;
        private String player_logo;
        /**
         * 玩家的kda
         */
        private String kda;

        public String getPlayer_id() {
            return player_id;
        }

        public void setPlayer_id(String player_id) {
            this.player_id = player_id;
        }

        public String getPlayer() {
            return player;
        }

        public void setPlayer(String player) {
            this.player = player;
        }

        public String getPlayer_logo() {
            return player_logo;
        }

        public void setPlayer_logo(String player_logo) {
            this.player_logo = player_logo;
        }

        public String getKda() {
            return kda;
        }

        public void setKda(String kda) {
            this.kda = kda;
        }
    }


    /**
     * Hero usage for a row: a heading pair plus a separate HeroRateBean list for each side.
     * Nothing ties the two lists together, so they can differ in length or be null independently.
     */
    public static class HeroBean implements Serializable {
        private String desc;
        private String sub_desc;

        private List<HeroRateBean> left;

        private List<HeroRateBean> right;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getSub_desc() {
            return sub_desc;
        }

        public void setSub_desc(String sub_desc) {
            this.sub_desc = sub_desc;
        }

        public List<HeroRateBean> getLeft() {
            return left;
        }

        public void setLeft(List<HeroRateBean> left) {
            this.left = left;
        }

        public List<HeroRateBean> getRight() {
            return right;
        }

        public void setRight(List<HeroRateBean> right) {
            this.right = right;
        }
    }

    /**
     * One hero entry with its image path, id and appearance rate. The rate is stored exactly as
     * given and is never converted to a number here.
     */
    public static class HeroRateBean implements Serializable {
        /**
         * 英雄图片路径
         */
        private String avatar;
        /**
         * 英雄ID
         */
        private String id;
        /**
         * 出场率
         */
        private String rate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }

    /**
     * A two-part pie chart with a title. The left and right values are strings, so any conversion
     * to numbers, or any check that they add up, happens outside this class.
     */
    public static class PieBean implements Serializable {
        /**
         * 左边饼状图数据
         */
        private String left;
        /**
         * 饼状图标题
         */
        private String label;
        /**
         * 饼状图右边队伍数据
         */
        private String right;

        public String getLeft() {
            return left;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getRight() {
            return right;
        }

        public void setRight(String right) {
            this.right = right;
        }
    }
}
