/*
 * Text live settings as public fields with defaults; only event_animate starts null, and version
 * is a String, not a number.
 */
package net.brironor.bao.entity.config;

/**
 * 文字直播。<br/>
 */
public class TextLiveBean implements java.io.Serializable {
    public String version = "0";//版本号
    public String event_animate;//动画描述
    public int interval = 5;//间隔（秒）
    public int section_num = 5;//拉取数量
    public int large_sec_num = 10;
    public String icon_path = "https://tu.assets.example/images/icons/event/";
}
