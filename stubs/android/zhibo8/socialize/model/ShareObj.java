// Stand-in for the vendored share SDK's share payload (android.zhibo8.socialize.model.ShareObj); the SDK is
// missing from the tree and no registry serves it.
package android.zhibo8.socialize.model;

public class ShareObj {

    public static final int SHARE_TYPE_WEB = 1;
    public static final int SHARE_TYPE_IMAGE = 2;
    public static final int SHARE_TYPE_MINI_PROGRAM = 3;

    private final int shareObjType;
    private String title;
    private String summary;
    private String thumbImagePath;
    private String targetUrl;
    private String miniProgramUserName;
    private String miniProgramPath;
    private int miniProgramType;
    private boolean shareTicket;

    private ShareObj(int shareObjType) {
        this.shareObjType = shareObjType;
    }

    public static ShareObj buildWebObj(String title, String summary, String thumbImagePath, String targetUrl) {
        ShareObj obj = new ShareObj(SHARE_TYPE_WEB);
        obj.title = title;
        obj.summary = summary;
        obj.thumbImagePath = thumbImagePath;
        obj.targetUrl = targetUrl;
        return obj;
    }

    public static ShareObj buildImageObj(String thumbImagePath) {
        ShareObj obj = new ShareObj(SHARE_TYPE_IMAGE);
        obj.thumbImagePath = thumbImagePath;
        return obj;
    }

    /** userName: the mini program's id; type: its release type (0 = release). */
    public static ShareObj buildMiniProgramObj(String userName, String webPageUrl, int type) {
        ShareObj obj = new ShareObj(SHARE_TYPE_MINI_PROGRAM);
        obj.miniProgramUserName = userName;
        obj.targetUrl = webPageUrl;
        obj.miniProgramType = type;
        return obj;
    }

    public int getShareObjType() {
        return shareObjType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getThumbImagePath() {
        return thumbImagePath;
    }

    public void setThumbImagePath(String thumbImagePath) {
        this.thumbImagePath = thumbImagePath;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getMiniProgramUserName() {
        return miniProgramUserName;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public int getMiniProgramType() {
        return miniProgramType;
    }

    public boolean isShareTicket() {
        return shareTicket;
    }

    public void setShareTicket(boolean shareTicket) {
        this.shareTicket = shareTicket;
    }
}
