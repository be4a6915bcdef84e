/*
 * Read-only set of strings for the download dialog: name, logo, version, developer, privacy text,
 * two tips and three button labels.
 */
package net.brironor.bao.entity.play;

/**
 * 客户端播放插件的下载说明（CallApk 里），在下载弹窗中展示
 */
public class DownloadInfo {
    private String name;
    private String logo;
    private String version;
    private String developer;
    private String privacy;
    private String tip;
    /**
     * wifi_tip and agree_wifi_btn are kept separate from tip and agree_btn, so two variants of the
     * tip and of the agree label can be shown.
     */
    private String wifi_tip;
    private String agree_btn;
    private String agree_wifi_btn;
    private String abandon_btn;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getVersion() {
        return version;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getTip() {
        return tip;
    }

    public String getWifi_tip() {
        return wifi_tip;
    }

    public String getAgree_btn() {
        return agree_btn;
    }

    public String getAgree_wifi_btn() {
        return agree_wifi_btn;
    }

    public String getAbandon_btn() {
        return abandon_btn;
    }
}
