/*
 * Bundles the settings for opening a web page: a target url or inline html, a title, JavaScript to
 * run after loading, and flags for refresh, zoom, cache, deep links, permission requests, simple
 * mode and opening a new activity. It is Serializable, so a whole instance can be put into an
 * Intent or Bundle extra. Values are only stored here, with no checks. cacheMode starts at -1 and
 * supportZoom at true; every other boolean flag starts false.
 */
package net.brironor.bao.entity;

import java.io.Serializable;

public class WebParameter implements Serializable {
    /**
     * 加载url
     */
    private String url;
    private String title;
    private String year;
    private String html;
    /**
     * 页面加载完毕之后执行访问js的方法
     */
    private String finishJs;
    /**
     * Stays -1 until setCacheMode is called, so an explicit 0 is a different value from the
     * default.
     */
    private int cacheMode = -1;
    private boolean supportRefresh;
    /**
     * Primitive int that is 0 until set, so an unset color reads the same as an explicit 0.
     */
    private int bgColor;
    private String userAgent;
    private boolean isSimpleWeb;
    private boolean openNewActivity;
    private boolean allowPermissionRequest;
    /**
     * The only flag that starts true; callers must call setSupportZoom(false) to turn it off.
     */
    private boolean supportZoom = true;
    private boolean supportDeepLink;
    private boolean supportCache;

    public WebParameter() {

    }

    /**
     * Sets only the url; every other setting keeps its default.
     */
    public WebParameter(String url) {
        this.url = url;
    }

    /**
     * Both values go through their setters. The two are independent, so the order of the calls has
     * no effect.
     */
    public WebParameter(String url, boolean isSimpleWeb) {
        setSimpleWeb(isSimpleWeb);
        setUrl(url);
    }

    public void setSimpleWeb(boolean simpleWeb) {
        isSimpleWeb = simpleWeb;
    }

    public boolean isSimpleWeb() {
        return isSimpleWeb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public boolean isSupportRefresh() {
        return supportRefresh;
    }

    public void setSupportRefresh(boolean supportRefresh) {
        this.supportRefresh = supportRefresh;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public boolean isSupportZoom() {
        return supportZoom;
    }

    public void setSupportZoom(boolean supportZoom) {
        this.supportZoom = supportZoom;
    }

    public boolean isSupportCache() {
        return supportCache;
    }

    public void setSupportCache(boolean supportCache) {
        this.supportCache = supportCache;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
    }

    public int getCacheMode() {
        return cacheMode;
    }

    public boolean isOpenNewActivity() {
        return openNewActivity;
    }

    public void setOpenNewActivity(boolean openNewActivity) {
        this.openNewActivity = openNewActivity;
    }

    public boolean isAllowPermissionRequest() {
        return allowPermissionRequest;
    }

    public void setAllowPermissionRequest(boolean allowPermissionRequest) {
        this.allowPermissionRequest = allowPermissionRequest;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public boolean isSupportDeepLink() {
        return supportDeepLink;
    }

    public void setSupportDeepLink(boolean supportDeepLink) {
        this.supportDeepLink = supportDeepLink;
    }

    public String getFinishJs() {
        return finishJs;
    }

    public void setFinishJs(String finishJs) {
        this.finishJs = finishJs;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
