/*
 * Update check response. force and tip are the only mutable fields, so callers can override them
 * as text, for example with setForce("false").
 */
package net.brironor.bao.entity;

/**
 * 版本更新信息（checkVersionUrl）；force 与 tip 是 "true"/"false" 文本
 */
public class UpdateVersionBean {
    private String code;
    /**
     * Compare as text, for example "true".equals(force); a null value matches neither "true" nor
     * "false".
     */
    private String force;
    private String tip;
    private String url;
    private String info;
    private String show_version;

    public String getCode() {
        return code;
    }

    public String getForce() {
        return force;
    }

    public void setForce(String force) {
        this.force = force;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getUrl() {
        return url;
    }

    public String getInfo() {
        return info;
    }

    public String getShow_version() {
        return show_version;
    }
}
