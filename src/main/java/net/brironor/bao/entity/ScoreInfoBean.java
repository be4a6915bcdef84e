/*
 * Read-only snapshot of one match's live score, with snake_case fields and getters named after
 * them. Scores and kill counts are strings. games holds per-game LiveGame entries, and
 * realtime_event holds GameEventBean entries that come with their own realtime_event_code.
 */
package net.brironor.bao.entity;

import java.util.List;
import net.brironor.bao.entity.live.GameEventBean;
import net.brironor.bao.entity.live.LiveGame;

/**
 * 单场比赛的实时比分
 */
public class ScoreInfoBean {
    private String id;
    private String code;
    private String status; // archive: 已结束
    private String period_cn; // 完赛、进行中 ...
    private String quarter_period; // 进行中的时长
    /**
     * Scores are text, so they must be parsed before numeric use and checked for null first.
     */
    private String home_score;
    private String visit_score;
    private String home_kill;
    private String visit_kill;
    private String default_label; // 默认选中的对局 label
    /**
     * Per-game entries; default_label names which one starts selected.
     */
    private List<LiveGame> games;
    private String realtime_event_code;
    private List<GameEventBean> realtime_event;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getPeriod_cn() {
        return period_cn;
    }

    public String getQuarter_period() {
        return quarter_period;
    }

    public String getHome_score() {
        return home_score;
    }

    public String getVisit_score() {
        return visit_score;
    }

    public String getHome_kill() {
        return home_kill;
    }

    public String getVisit_kill() {
        return visit_kill;
    }

    public String getDefault_label() {
        return default_label;
    }

    public List<LiveGame> getGames() {
        return games;
    }

    public String getRealtime_event_code() {
        return realtime_event_code;
    }

    public List<GameEventBean> getRealtime_event() {
        return realtime_event;
    }
}
