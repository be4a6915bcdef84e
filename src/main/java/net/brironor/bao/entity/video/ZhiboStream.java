/*
 * Describes one playable stream as a Serializable set of public fields. These cover where to play
 * it, which app or browsers can open it, and trial and payment data. The two methods compare a
 * field with a fixed string using TextUtils.equals, which returns false when only one side is
 * null. TrialTip, VIPPayInfo, PlaySourceInfo and Trial are inner classes, not static ones, so
 * creating one with new needs an enclosing ZhiboStream; Browser is static.
 */
package net.brironor.bao.entity.video;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ZhiboStream implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after edits to the class; changing it makes
     * earlier copies fail with InvalidClassException.
     */
    private static final long serialVersionUID = -7144385512496515238L;
    /**
     * isScreenVertical tests for this value only, so auto, horizontal or null all read as not
     * vertical.
     */
    public static final String SCREEN_VERTICAL = "vertical";
    public static final String SCREEN_HORIZONTAL = "horizontal";
    public static final String SCREEN_AUTO = "auto";
    public String type;
    //画面模式 (auto-自适应, vertical-竖屏直播, horizontal-横屏直播)
    public String screen;
    public String ix;
    public String channel;
    public String url;
    public String pattern_bak_01;
    public String force;

    public String pattern;

    //直播源所属应用的包名
    public String app;


    // 播放器占直播间的高度比例
    public String animation_height;
    public String overview_mode;

    // 自定义播放器地址替换
    public String player;

    public String appname;

    public String iframe_url;

    public String[] data;

    public String progress_bar;

    public String version;

    public String default_type;

    public List<Browser> browsers;

    public String sub_type;

    public long dls_t;

    public String dl;
    public String dls_a;
    public String setup_info;

    public String alert;

    public String tip;

    /**
     * 已安装插件时打开插件前的提示
     */
    public String play_tip;

    public String runJs;

    public String trial; //可试看时长(min)

    /**
     * A string, so "0" and "-1" must be matched as text or parsed before the checks described
     * here.
     */
    public String trial_access; //可试看次数，0表示不限制，-1表示不能使用试看

    /**
     * 底部交互，有数据才展示
     */
    public VIPPayInfo trial_btn;
    /**
     * 试看tip，有数据则展示，否则不展示
     */
    public TrialTip trial_tip;

    /**
     * Starts as an empty list, so a freshly built instance can be looped over without a null
     * check; a later assignment can still set it to null.
     */
    public List<VIPPayInfo> pay_info = new ArrayList<>();

    /**
     * Boxed, so it has three states; unboxing a null value into a boolean throws
     * NullPointerException.
     */
    public Boolean hasAuth;

    public String decode;

    public ZhiboStream.PlaySourceInfo source_info;

    public String[] ius;

    public String iu;

    public String audio_url;
    public String re_str;
    public String match_url;
    public String url_bak_01;
    /**
     * 下载的size
     */
    public String videoSize;

    public class TrialTip {
        /**
         * 视频试看开始时的tip
         */
        public String begin_play;
        /**
         * 试看结束时的tip
         */
        public String finish_play;
        /**
         * 试看错误
         */
        public String error;
        /**
         * 可观看的设备超过次数
         */
        public String error_device;
    }

    /**
     * 试看结束弹窗的计费信息
     */
    public class VIPPayInfo implements Serializable {
        public String id;
        /**
         * 标题
         */
        public String title;
        /**
         * 展示的tip信息
         */
        public String tip;
        /**
         * 标志，需要进行特殊处理的会使用到
         */
        public String code;
        /**
         * 触发方式
         */
        public String act;
        /**
         * 扩展字段
         */
        public String recommend;
    }

    public class PlaySourceInfo implements Serializable {

        public String url;
        /**
         * 匹配关键字
         */
        public String pattern;

        public Map<String, String> header;
    }

    public class Trial {
        public String device_id;
        public String url;
        public long time;
    }

    public static class Browser implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * 描述
         */
        public String info;

        public String name;

        public String apk_url;

        public String packname;

        /**
         * Kept beside the two-argument constructor, because declaring any constructor removes
         * Java's implicit no-argument one.
         */
        public Browser() {

        }

        /**
         * Sets only name and packname; info and apk_url stay null.
         */
        public Browser(String name, String packname) {
            this.name = name;
            this.packname = packname;
        }
    }

    /**
     * 是否是竖屏。
     * */
    public boolean isScreenVertical() {
        return TextUtils.equals(screen, SCREEN_VERTICAL);
    }

    /**
     * 是否是直播类型。
     */
    public boolean isLiveStream() {
        return TextUtils.equals("live", type);
    }
}
