/*
 * Holds the optional string fields of a statistics event. Each setter assigns one field and
 * returns this, so calls chain, as in new StatisticsParams().setId(x).setTab(y).
 * StatisticsReporter passes the object inside StatisticsData to GsonHelper.toJson, and the
 * StatisticsData constructor may replace play_type using the url field.
 */
package net.brironor.bao.statistics;

import java.io.Serializable;

public class StatisticsParams implements Serializable {

    /**
     * Fields are public and nullable; any field left unset stays null.
     */
    public String id;
    public String subtab;
    public String url;
    public String from;
    public String list;
    public String duration;
    public String matchid;
    public String title;
    /**
     * May be overwritten by the live_type query value of url when a StatisticsData is built from
     * this object.
     */
    public String play_type;
    public String home_team;
    public String visit_team;
    public String type;
    public String tab;
    public String sidebar;
    public String tag;
    public String video_id;
    public String number;
    public String play_in;


    public StatisticsParams setId(String id) {
        this.id = id;
        return this;
    }

    public StatisticsParams setType(String type) {
        this.type = type;
        return this;
    }

    public StatisticsParams setTab(String tab) {
        this.tab = tab;
        return this;
    }

    public StatisticsParams setSubtab(String subtab) {
        this.subtab = subtab;
        return this;
    }

    public StatisticsParams setUrl(String url) {
        this.url = url;
        return this;
    }

    public StatisticsParams setFrom(String from) {
        this.from = from;
        return this;
    }

    public StatisticsParams setList(String list) {
        this.list = list;
        return this;
    }

    /**
     * Takes the duration already formatted; StatisticsReporter.getDuration produces whole seconds
     * in this form.
     */
    public StatisticsParams setDuration(String duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Stores the number as decimal text, so 90L becomes "90"; no unit conversion is done here.
     */
    public StatisticsParams setDurationLong(long duration) {
        this.duration = String.valueOf(duration);
        return this;
    }

    public StatisticsParams setMatchid(String matchid) {
        this.matchid = matchid;
        return this;
    }

    public StatisticsParams setTitle(String title) {
        this.title = title;
        return this;
    }

    public StatisticsParams setPlay_type(String play_type) {
        this.play_type = play_type;
        return this;
    }

    public StatisticsParams setHome_team(String home_team) {
        this.home_team = home_team;
        return this;
    }

    public StatisticsParams setVisit_team(String visit_team) {
        this.visit_team = visit_team;
        return this;
    }

    public StatisticsParams setSidebar(String sidebar) {
        this.sidebar = sidebar;
        return this;
    }

    public StatisticsParams setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public StatisticsParams setVideo_id(String videoId) {
        this.video_id = videoId;
        return this;
    }

    public StatisticsParams setNumber(String number) {
        this.number = number;
        return this;
    }

    public StatisticsParams setPlay_in(String play_in) {
        this.play_in = play_in;
        return this;
    }
}
