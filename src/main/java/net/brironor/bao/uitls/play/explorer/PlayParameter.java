/*
 * A Serializable bundle of play settings carried in an Intent extra. It holds the url or HTML to
 * load, the header style, the optional live source and the download flag.
 */
package net.brironor.bao.uitls.play.explorer;

import java.io.Serializable;

import net.brironor.bao.entity.video.ZhiboStream;

/**
 * 播放页参数（PlayActivity / StreamPlayerActivity），通过 Intent 传递
 */
public class PlayParameter implements Serializable {

    /**
     * Keeps the serialised form stable for extras written and read by this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 播放地址
     */
    private String httpUrl;
    /**
     * 直接加载的 html 内容，有值时不加载 httpUrl
     */
    private String httpHtml;
    /**
     * 0: 带地址栏的头部; 其它: 简洁头部
     */
    private int showType;
    /**
     * Optional live source. StreamPlayerActivity reads its screen value for orientation and its
     * channel for the title, and handles null.
     */
    private ZhiboStream zhiboStream;
    /**
     * 是否为解析下载地址打开
     */
    private boolean isDownload;

    public String getHttpUrl() {
        return httpUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public String getHttpHtml() {
        return httpHtml;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public ZhiboStream getZhiboStream() {
        return zhiboStream;
    }

    public void setZhiboStream(ZhiboStream zhiboStream) {
        this.zhiboStream = zhiboStream;
    }

    public boolean isDownload() {
        return isDownload;
    }
}
