/*
 * Bundles a DetailInfoBean with hot and regular discussion data, related news, gallery info, and a
 * single discussion with its child discussions. The shorter constructors chain down to the
 * five-argument form, so discussBeanFresh is false unless passed explicitly. The channel, link and
 * info getters read through the DetailInfoBean and return null when it is absent.
 */
package net.brironor.bao.entity.detail;

import java.util.List;

import net.brironor.bao.entity.GalleryInfo;

public class DetailData {

    /**
     * Field shares its name with the DetailInfoBean type; in expressions such as the getters
     * below, the name refers to this field.
     */
    private DetailInfoBean DetailInfoBean;
    private List<DiscussBean> hotDiscussBeans;
    private Discuss discuss;
    private List<NewsRelationItem> relationNews;
    public GalleryInfo gallery_info;
    private boolean discussBeanFresh;
    public boolean isPreloadNewsContent;
    public Discuss.Info info;
    public String discussKey = null;
    private DiscussBean detailDiscuss;
    private List<DiscussBean> detailChild;

    public DetailData() {
    }

    public DetailData(DetailInfoBean detailInfoBean, List<DiscussBean> hotDiscussBeans, Discuss discuss,
                      List<NewsRelationItem> relationNews, boolean discussBeanFresh) {
        DetailInfoBean = detailInfoBean;
        this.hotDiscussBeans = hotDiscussBeans;
        this.discuss = discuss;
        this.relationNews = relationNews;
        this.discussBeanFresh = discussBeanFresh;
    }

    public DetailData(DetailInfoBean detailInfoBean, List<DiscussBean> hotDiscussBeans, Discuss discuss,
                      List<NewsRelationItem> relationNews, boolean discussBeanFresh, Discuss.Info info, String discussKey) {
        DetailInfoBean = detailInfoBean;
        this.hotDiscussBeans = hotDiscussBeans;
        this.discuss = discuss;
        this.relationNews = relationNews;
        this.discussBeanFresh = discussBeanFresh;
        this.info = info;
        this.discussKey = discussKey;
    }

    /**
     * Fills only detailDiscuss and detailChild; every other field keeps its default, so isEmpty
     * still returns true for such an instance.
     */
    public DetailData(DiscussBean detailDiscuss, List<DiscussBean> detailChild) {

        this.detailDiscuss = detailDiscuss;
        this.detailChild = detailChild;
    }


    public boolean isDiscussBeanFresh() {
        return discussBeanFresh;
    }

    public void setDiscussBeanFresh(boolean discussBeanFresh) {
        this.discussBeanFresh = discussBeanFresh;
    }

    /**
     * Chains through the three- and four-argument forms to the five-argument one, so hot
     * discussions, discuss and related news are null and discussBeanFresh is false before
     * isPreloadNewsContent is set.
     */
    public DetailData(DetailInfoBean DetailInfoBean, boolean isPreloadNewsContent) {
        this(DetailInfoBean, null, null);
        this.isPreloadNewsContent = isPreloadNewsContent;
    }

    public DetailData(DetailInfoBean DetailInfoBean, List<DiscussBean> hotDiscussBeans, Discuss discuss) {
        this(DetailInfoBean, hotDiscussBeans, discuss, null);

    }

    public DetailData(DetailInfoBean DetailInfoBean, List<DiscussBean> hotDiscussBeans, Discuss discuss, List<NewsRelationItem> relationNews) {
        this(DetailInfoBean, hotDiscussBeans, discuss, relationNews, false);

    }

    /**
     * Returns null when no DetailInfoBean is set, otherwise its channel list, which may itself be
     * null.
     */
    public List<ChannelInfoBean> getChannels() {
        return DetailInfoBean == null ? null : DetailInfoBean.getChannel();
    }

    public List<ChannelInfoBean> getLinks() {
        return DetailInfoBean == null ? null : DetailInfoBean.getLink();
    }

    public List<InfoBean> getInfos() {
        return DetailInfoBean == null ? null : DetailInfoBean.getInfo();
    }

    public List<DiscussBean> getHotDiscussBeans() {
        return hotDiscussBeans;
    }

    /**
     * Requires a non-null discuss; the list is read directly from it.
     */
    public List<DiscussBean> getDiscussBeans() {
        return discuss.getList();
    }

    public Discuss getDiscuss() {
        return discuss;
    }

    public DetailInfoBean getDetailInfoBean() {
        return DetailInfoBean;
    }

    public void setDetailInfoBean(DetailInfoBean detailInfoBean) {
        this.DetailInfoBean = detailInfoBean;
    }

    public void setHotDiscussBeans(List<DiscussBean> hotDiscussBeans) {
        this.hotDiscussBeans = hotDiscussBeans;
    }

    public void setDiscuss(Discuss discuss) {
        this.discuss = discuss;
    }

    public List<NewsRelationItem> getRelationNews() {
        return relationNews;
    }

    /**
     * True only when the DetailInfoBean, hot discussions, discuss and related news are all null;
     * gallery_info, info, discussKey and the single discussion fields are not considered.
     */
    public boolean isEmpty() {
        return DetailInfoBean == null && hotDiscussBeans == null && discuss == null && relationNews == null;
    }

    /**
     * Returns detailDiscuss, the value set by setDetailDiscuss or the two-argument constructor.
     */
    public DiscussBean getDetailBean() {
        return detailDiscuss;
    }

    public List<DiscussBean> getDetailChild() {
        return detailChild;
    }

    public void setDetailDiscuss(DiscussBean detailDiscuss) {
        this.detailDiscuss = detailDiscuss;
    }

    public void setDetailChild(List<DiscussBean> detailChild) {
        this.detailChild = detailChild;
    }
}
