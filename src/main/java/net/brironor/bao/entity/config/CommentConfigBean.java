/*
 * Carries comment settings: counts and limits as ints, switches as strings, and a nested group of
 * short-video input-box tips. Two helpers turn string switches into booleans with opposite
 * defaults. Images need the exact value "enable", while the step hint stays on unless the value is
 * exactly "disable". Every other member just stores and returns a value, so unset objects are null
 * and unset numbers are zero.
 */
package net.brironor.bao.entity.config;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 评论。<br/>
 */
public class CommentConfigBean implements Serializable {
    private int version;//版本号
    private int section_num;//接口拉取评论条数
    private int word_limit;//评论字数
    private String img;//图片 为enable时可用
    private int img_limit;//图片上限
    private boolean display_deleted;//是否显示已删除
    private String step;//为disable时不展示步骤提示
    private SvideoInputTipBean svideo_input_tip;//短视频评论输入框提示
    private String chat_input_tip;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getSection_num() {
        return section_num;
    }

    public void setSection_num(int section_num) {
        this.section_num = section_num;
    }

    public int getWord_limit() {
        return word_limit;
    }

    public void setWord_limit(int word_limit) {
        this.word_limit = word_limit;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getImg_limit() {
        return img_limit;
    }

    public void setImg_limit(int img_limit) {
        this.img_limit = img_limit;
    }

    public boolean isDisplay_deleted() {
        return display_deleted;
    }

    public void setDisplay_deleted(boolean display_deleted) {
        this.display_deleted = display_deleted;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getChat_input_tip() {
        return chat_input_tip;
    }

    public void setChat_input_tip(String chat_input_tip) {
        this.chat_input_tip = chat_input_tip;
    }

    public SvideoInputTipBean getSvideo_input_tip() {
        return svideo_input_tip;
    }

    public void setSvideo_input_tip(SvideoInputTipBean svideo_input_tip) {
        this.svideo_input_tip = svideo_input_tip;
    }

    /**
     * Opt-in switch: TextUtils.equals is null-safe, so null or any other text, such as "Enable",
     * yields false; only the exact "enable" turns images on.
     */
    public boolean isImageEnable(){
        if (TextUtils.equals("enable", img)){
            return true;
        }
        return false;
    }

    /**
     * Opt-out switch, the reverse of isImageEnable: null, an empty string or "enable" all give
     * true, and only the exact text "disable" gives false.
     */
    public boolean isStepEnable(){
        return !TextUtils.equals("disable",step);
    }

    /**
     * Holds four independent tip strings with plain accessors; each stays null until set, and
     * there is no fallback from one to another.
     */
    public static class SvideoInputTipBean implements Serializable{
        private String common;
        private String recommend;
        private String detail;
        private String portrait_recommend;

        public String getCommon() {
            return common;
        }

        public void setCommon(String common) {
            this.common = common;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getPortrait_recommend() {
            return portrait_recommend;
        }

        public void setPortrait_recommend(String portrait_recommend) {
            this.portrait_recommend = portrait_recommend;
        }
    }

}
