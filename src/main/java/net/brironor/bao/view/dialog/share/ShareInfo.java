/*
 * Carries the text, link and picture references for one share action as a plain serializable bean,
 * so it can be put into Intent or Bundle extras. All fields are strings except shareType; none are
 * checked, so an unset field reads as null and shareType reads as 0.
 */
package net.brironor.bao.view.dialog.share;

import java.io.Serializable;

/**
 * 分享内容：标题、描述、链接、缩略图，以及图片分享用的图片；shareType 为 1 时按图片分享
 */
public class ShareInfo implements Serializable {
    private String title;
    private String desc;
    private String url;
    private String logo;
    private String image;
    private int shareType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getImage() {
        return image;
    }

    public int getShareType() {
        return shareType;
    }
}
