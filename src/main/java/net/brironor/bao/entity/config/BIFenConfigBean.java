/*
 * Serializable, read-only score feed settings. interval is a primitive int, so an absent value
 * reads as 0.
 */
package net.brironor.bao.entity.config;

import java.io.Serializable;

/**
 * 比分配置：domain 为比分数据域名（为空时用默认域名），interval 为轮询间隔（秒，0 表示用默认值）
 */
public class BIFenConfigBean implements Serializable {
    private String domain;
    private int interval;

    public String getDomain() {
        return domain;
    }

    public int getInterval() {
        return interval;
    }
}
