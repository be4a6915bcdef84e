/*
 * Serializable, read-only team entry with name, raw logo value and team page url, all strings.
 */
package net.brironor.bao.entity.detail;

import java.io.Serializable;

/**
 * 比赛详情里的球队：名称、logo（交给 LogoUrlUtils 换成地址）与球队页地址
 */
public class TeamInfoBean implements Serializable {
    private String name;
    private String logo;
    private String url;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }
}
