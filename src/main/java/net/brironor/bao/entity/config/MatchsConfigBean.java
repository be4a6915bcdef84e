/*
 * Holds one replaceable domain string with a built-in default, used until a setter overwrites it.
 */
package net.brironor.bao.entity.config;

public class MatchsConfigBean implements java.io.Serializable {
    private String domain = "https://matchs.cdn.example";

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
