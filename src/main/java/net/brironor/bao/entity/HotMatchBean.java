/*
 * Model for either one match row or one date header in the schedule list. isHeader overrides
 * JSectionEntity and returns the flag set through setHeader, and the section adapter picks the row
 * layout from it. Most match fields are read-only. Setters exist only for data that changes after
 * loading: period, status, kill counts, ongoing time, date and label, plus hasLoad and the nested
 * team score.
 */
package net.brironor.bao.entity;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * 赛程 / 热门比赛中的一场比赛。<br/>
 * 赛程列表按日期分组，分组标题也是一个 HotMatchBean（header 为 true，只带 label 与 sDate）。
 * 比分轮询拿到的 ScoreInfoBean 会直接改写这里的 periodCn、status、比分与击杀数。
 */
public class HotMatchBean extends JSectionEntity {

    /**
     * Match id; together with sDate it forms the score address described on sDate.
     */
    private String id;
    private String title;
    private String url;
    private LeagueBean league;
    private String gameIcon;
    /**
     * 比赛日期，用于拼比分地址（/json/{sDate}/{id}.htm）。
     */
    private String sDate;
    /**
     * 开赛时间文本。
     */
    private String sTime;
    /**
     * 开赛时间（毫秒）。
     */
    private long matchDate;
    /**
     * 比赛阶段：未开始、进行中、完赛 ...
     */
    private String periodCn;
    /**
     * archive 表示比赛已结束。
     */
    private String status;
    /**
     * 赛制，如 BO3。
     */
    private String boTxt;
    /**
     * 进行中的对局时长。
     */
    private String currentOnGoingTime;
    /**
     * Kill counts are strings, so a missing value stays null rather than 0 and must be checked
     * before display or arithmetic.
     */
    private String homeKill;
    private String visitKill;
    /**
     * The two sides of the match; only their score can change, through TeamBean.setScore, while
     * name and logo keep their loaded values.
     */
    private TeamBean leftTeam;
    private TeamBean rightTeam;
    /**
     * 分组标题（日期），只在分组标题上有值。
     */
    private String label;
    /**
     * Kept separately from the parent class and returned by isHeader. It defaults to false, so a
     * bean on which setHeader is never called is treated as a match row.
     */
    private boolean header;
    /**
     * 是否已请求过一次比分。
     */
    private boolean hasLoad;

    /**
     * A header row is expected to carry only label and sDate, so code that reads teams or league
     * must skip rows for which this returns true.
     */
    @Override
    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public LeagueBean getLeague() {
        return league;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public String getsDate() {
        return sDate;
    }

    public void setsDate(String sDate) {
        this.sDate = sDate;
    }

    public String getsTime() {
        return sTime;
    }

    public long getMatchDate() {
        return matchDate;
    }

    public String getPeriodCn() {
        return periodCn;
    }

    public void setPeriodCn(String periodCn) {
        this.periodCn = periodCn;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBoTxt() {
        return boTxt;
    }

    public String getCurrentOnGoingTime() {
        return currentOnGoingTime;
    }

    public void setCurrentOnGoingTime(String currentOnGoingTime) {
        this.currentOnGoingTime = currentOnGoingTime;
    }

    public String getHomeKill() {
        return homeKill;
    }

    public void setHomeKill(String homeKill) {
        this.homeKill = homeKill;
    }

    public String getVisitKill() {
        return visitKill;
    }

    public void setVisitKill(String visitKill) {
        this.visitKill = visitKill;
    }

    public TeamBean getLeftTeam() {
        return leftTeam;
    }

    public TeamBean getRightTeam() {
        return rightTeam;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * False until setHasLoad(true) is called, so a fresh bean always counts as not yet loaded.
     */
    public boolean isHasLoad() {
        return hasLoad;
    }

    public void setHasLoad(boolean hasLoad) {
        this.hasLoad = hasLoad;
    }

    /**
     * 联赛
     */
    public static class LeagueBean {
        private String nameCn;

        public String getNameCn() {
            return nameCn;
        }
    }

    /**
     * 对阵的一方：名称、logo（交给 LogoUrlUtils 换成地址）与比分。
     */
    public static class TeamBean {
        /**
         * Name, raw logo value and score of one side; all are strings and may be null.
         */
        private String name;
        private String logo;
        private String score;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getScore() {
            return score;
        }

        /**
         * Score is the only mutable team field, so a poll updates it in place while the row keeps
         * its other data.
         */
        public void setScore(String score) {
            this.score = score;
        }
    }
}
