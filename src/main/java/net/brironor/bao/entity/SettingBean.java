/*
 * Mutable pair of title and subtitle strings for one settings row, with nothing but getters and
 * setters.
 */
package net.brironor.bao.entity;

/**
 * 设置页的一行：标题与副标题
 */
public class SettingBean {
    private String title;
    private String subTitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
