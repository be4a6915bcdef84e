/*
 * Groups short-video settings as public fields, plus three nested groups for headline, upload
 * limits and detail relations. The nested groups are created eagerly, so headline, upload_limit
 * and detail start non-null.
 */
package net.brironor.bao.entity.config;

import android.text.TextUtils;

/**
 * s video 短视频
 */
public class SVideoBean implements java.io.Serializable {
    public boolean portrait_auto_scroll;//竖屏短视频是否开启自动轮播

    public String recommend_url;//推荐视频拉取地址
    public String portrait_recommend_url;//竖屏短视频推荐视频拉取地址
    public String recommend_blacks;//为enable时可用
    public long hot_time;

    public String incoming_url;

    public String list_title;

    public SHeadline headline = new SHeadline();
    public UploadLimit upload_limit = new UploadLimit();
    public Detail detail = new Detail();

    /**
     * Opt-in: only the exact string "enable" returns true; null or anything else gives false.
     */
    public boolean isEnableBlack(){
        return TextUtils.equals("enable", recommend_blacks);
    }

    /**
     * An inner, non-static class: each instance holds a reference to its enclosing SVideoBean and
     * cannot be created without one.
     */
    public class Detail implements java.io.Serializable {
        public String relation_url;
        public String relation_timeout;
        public String relation_spare;
        public String portrait_relation_url;
        public String portrait_relation_timeout;
        public String portrait_relation_spare;
    }

    public class SHeadline implements java.io.Serializable {
        public String enable;
        public String url;
        public String gif_mode;
        public int position;
        public int video_s1_chance;
        public int video_s2_chance;
    }

    public class UploadLimit implements java.io.Serializable {
        public int duration = 300;
        public int size = 20;
    }
}
