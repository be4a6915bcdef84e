/*
 * Read-only share content: title, text, logo and link, plus path and username strings and two
 * flags.
 */
package net.brironor.bao.entity.share;

/**
 * 服务端给的分享内容，非空的字段覆盖本地的标题、描述、图片与链接；smallAppShare 表示以小程序分享
 */
public class ShareMiniProgramBean {
    private String shareTitle;
    private String shareContent;
    private String shareLogo;
    private String shareUrl;
    private String path;
    private String username;
    private boolean shareTicket;
    private boolean smallAppShare;

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getPath() {
        return path;
    }

    public String getUsername() {
        return username;
    }

    /**
     * These boolean getters use the get prefix instead of is; both flags read false when absent.
     */
    public boolean getShareTicket() {
        return shareTicket;
    }

    public boolean getSmallAppShare() {
        return smallAppShare;
    }
}
