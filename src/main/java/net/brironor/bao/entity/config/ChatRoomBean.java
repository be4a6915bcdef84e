/*
 * Chat room settings as public fields; all three start with built-in defaults.
 */
package net.brironor.bao.entity.config;

/**
 * 聊天室。<br/>
 */
public class ChatRoomBean implements java.io.Serializable {
    public String domain = "https://chat.cdn.example";
    public int interval = 2;//间隔（秒）
    public int time_cell = 1800;
}
