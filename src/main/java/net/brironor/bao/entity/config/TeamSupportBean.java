/*
 * Three public string settings with built-in defaults; repeat starts as "disable".
 */
package net.brironor.bao.entity.config;

/**
 * 球队支持配置
 */
public class TeamSupportBean implements java.io.Serializable {
    public String domain = "up.cdn.example";
    public String static_domain = "upc.cdn.example";
    public String repeat = "disable";
}
