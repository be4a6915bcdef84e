/*
 * Holds the team section of a match analysis: a heading pair, the details of the left and right
 * teams, and two lists of DoTaCompareBean rows, one for comparison lines and one for a histogram.
 * Both lists use the same row type, so each histogram bar carries a label, left and right values,
 * and the description fallback that DoTaCompareBean provides. Everything is stored and returned as
 * given. Every type here is Serializable, so the section can be serialized along with
 * DoTaAnalysisResultBean.
 */
package net.brironor.bao.entity.dota;

import java.io.Serializable;
import java.util.List;

/**
 * Description : dota 2 战队数据
 */
public class DoTaTeamBean implements Serializable {

    /**
     * 描述
     */
    private String desc;
    /**
     * 子描述
     */
    private String sub_desc;

    /**
     * 左侧战队
     */
    private DoTaTeamDetailBean left;

    /**
     * 右侧战队
     */
    private DoTaTeamDetailBean right;

    /**
     * 比较
     */
    private List<DoTaCompareBean> compare;

    /**
     * 直方图
     */
    private List<DoTaCompareBean> histogram;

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

    public DoTaTeamDetailBean getLeft() {
        return left;
    }

    public void setLeft(DoTaTeamDetailBean left) {
        this.left = left;
    }

    public DoTaTeamDetailBean getRight() {
        return right;
    }

    public void setRight(DoTaTeamDetailBean right) {
        this.right = right;
    }

    public List<DoTaCompareBean> getCompare() {
        return compare;
    }

    public void setCompare(List<DoTaCompareBean> compare) {
        this.compare = compare;
    }

    /**
     * Returns null unless set. A missing histogram and an empty one stay distinct.
     */
    public List<DoTaCompareBean> getHistogram() {
        return histogram;
    }

    public void setHistogram(List<DoTaCompareBean> histogram) {
        this.histogram = histogram;
    }

    /**
     * One team's id, name, logo, kda and score, all as strings. Score and kda are neither parsed
     * nor checked, so their format comes straight from whatever set them.
     */
    public static class DoTaTeamDetailBean implements Serializable {

        /**
         * 战队ID
         */
        private String id;

        /**
         * 战队名称
         */
        private String name;

        /**
         * 战队LOGO
         */
        private String logo;
        /**
         * 战队KDA数据
         */
        private String kda;
        /**
         * 战队比分
         */
        private String score;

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

        public String getKda() {
            return kda;
        }

        public void setKda(String kda) {
            this.kda = kda;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
