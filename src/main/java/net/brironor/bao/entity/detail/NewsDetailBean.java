/*
 * News detail response with title, raw content, source fields and nested Media. parseContent is
 * the only settable field: it starts null and is filled locally from content after load.
 * gallery_info carries the body images used to open the gallery, and everything else is read-only.
 */
package net.brironor.bao.entity.detail;

import net.brironor.bao.entity.GalleryInfo;

/**
 * 新闻详情（s.newsapp .../news/android/json）。parseContent 是按屏宽处理过图片比例的正文，本地生成。
 */
public class NewsDetailBean {
    private String title;
    /**
     * Raw body as received; parseContent is derived from it, so it stays untouched.
     */
    private String content;
    /**
     * Null until setParseContent is called, so it must be checked before rendering.
     */
    private String parseContent;
    private String createtime;
    private String from_name;
    private String labels;
    private String thumbnail;
    private String filename;
    private Media media;
    /**
     * 正文里的图片，点击图片时用来打开图集
     */
    private GalleryInfo gallery_info;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getParseContent() {
        return parseContent;
    }

    public void setParseContent(String parseContent) {
        this.parseContent = parseContent;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getFrom_name() {
        return from_name;
    }

    public String getLabels() {
        return labels;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getFilename() {
        return filename;
    }

    public Media getMedia() {
        return media;
    }

    public GalleryInfo getGallery_info() {
        return gallery_info;
    }

    /**
     * Source account attached to the article; all three fields are read-only strings.
     */
    public static class Media {
        /**
         * 新闻所属的媒体号
         */
        private String userid;
        private String name;
        private String logo;

        public String getUserid() {
            return userid;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }
}
