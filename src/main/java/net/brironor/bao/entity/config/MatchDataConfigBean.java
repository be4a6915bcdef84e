/*
 * Serializable, read-only data panel settings. Both domains are strings that may be null, and
 * interval, a primitive int, defaults to 0.
 */
package net.brironor.bao.entity.config;

import java.io.Serializable;

/**
 * 赛事数据配置：数据面板域名、赛前分析域名与轮询间隔（秒，0 表示用默认值）
 */
public class MatchDataConfigBean implements Serializable {
    private String domain;
    private String pre_match_domain;
    private int interval;

    public String getDomain() {
        return domain;
    }

    public String getPre_match_domain() {
        return pre_match_domain;
    }

    public int getInterval() {
        return interval;
    }
}
