package net.brironor.bao.entity.config;

/**
 * 控制开关。<br/>
 */
public class CtlBean implements java.io.Serializable {
    /**
     - dtl: 详情页功能区键值说明
     - s_s: 播放器的分享按钮
     - r_s: 播放器的刷新按钮
     - e_s: 播放器的设置按钮
     - o_s: 播放器上的省流按钮
     - fn: 首页功能区键值说明
     - e_s: 首页的分享按钮
     - g_s: 首页源切换按钮
     注: 1开启, 2关闭
     */
    public Dtl dtl = new Dtl();
    public Fn fn = new Fn();

    /**
     * Fields default to 0 when absent, which is neither 1 (on) nor 2 (off).
     */
    public static class Dtl implements java.io.Serializable {
        public int s_s;
        public int r_s;
        public int e_s;
        public int o_s;
    }

    /**
     * e_s here is separate from Dtl.e_s.
     */
    public static class Fn implements java.io.Serializable {
        public int e_s;
        public int g_s;
    }
}
