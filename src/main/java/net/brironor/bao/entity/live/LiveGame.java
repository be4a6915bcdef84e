/*
 * Describes one game of a match: a tab label and a data block holding the home and visiting teams,
 * their side colors and the result. Team stats mix strings and ints, and only getters exist, so
 * absent objects read as null and absent counts read as 0.
 */
package net.brironor.bao.entity.live;

import java.util.List;

/**
 * 电竞比赛中的一局（ScoreInfoBean 的 games 元素）：label 是 tab 名称
 */
public class LiveGame {
    private String label;
    private DataBean data;

    public String getLabel() {
        return label;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * home and visit share the TeamInfo type; the side color for each comes from the matching
         * home_color or visit_color field.
         */
        private TeamInfo home;
        private TeamInfo visit;
        /**
         * 阵营颜色：blue 或 red
         */
        private String home_color;
        private String visit_color;
        private WinnerInfo match;

        public TeamInfo getHome() {
            return home;
        }

        public TeamInfo getVisit() {
            return visit;
        }

        public String getHome_color() {
            return home_color;
        }

        public String getVisit_color() {
            return visit_color;
        }

        public WinnerInfo getMatch() {
            return match;
        }
    }

    /**
     * g, gr and kh are strings while kt, kb and kd are ints, so only the last three can be used as
     * numbers without parsing.
     */
    public static class TeamInfo {
        private String name;
        private String logo;
        /**
         * 经济
         */
        private String g;
        /**
         * 经济条的进度
         */
        private String gr;
        /**
         * 对局比分（显示在中间）
         */
        private String kh;
        private String lg;
        /**
         * 推塔数
         */
        private int kt;
        /**
         * 小龙数
         */
        private int kb;
        /**
         * 大龙数
         */
        private int kd;
        /**
         * Tag list for one team, each tag a name and a type; null when absent.
         */
        private List<TagsBean> tags;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getG() {
            return g;
        }

        public String getGr() {
            return gr;
        }

        public String getKh() {
            return kh;
        }

        public String getLg() {
            return lg;
        }

        /**
         * The counts are ints, so a missing value shows as 0, the same as a real zero.
         */
        public int getKt() {
            return kt;
        }

        public int getKb() {
            return kb;
        }

        public int getKd() {
            return kd;
        }

        public List<TagsBean> getTags() {
            return tags;
        }
    }

    public static class TagsBean {
        private String name;
        private String type;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }

    public static class WinnerInfo {
        /**
         * 对局时长
         */
        private String time;
        /**
         * 获胜方：home / visit
         */
        private String win;

        public String getTime() {
            return time;
        }

        public String getWin() {
            return win;
        }
    }
}
