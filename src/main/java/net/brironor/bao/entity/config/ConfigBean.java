/*
 * Aggregates the app's configuration groups into one serializable root: three section configs of
 * the same class for home, video and match, plus comment, danmu, bifen, httpdns, logo,
 * short-video, chat, agreement, ctl, connect and other groups. Every field except search_label is
 * initialised at declaration, so a fresh instance returns default objects instead of null. Four
 * logo helpers share one pattern: look up a fixed key in the logo map and delegate to that
 * LogoConfigBean, or return null when the key is absent.
 */
package net.brironor.bao.entity.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * config 配置文件。<br/>
 */
public class ConfigBean implements Serializable {
    /**
     * The three sections share one class but are separate instances, so changing one does not
     * affect the others unless a setter passes the same object to two of them.
     */
    private CommonSectionConfigBean home_section = new CommonSectionConfigBean();
    private CommonSectionConfigBean video_section = new CommonSectionConfigBean();
    private CommonSectionConfigBean match_section = new CommonSectionConfigBean();
    private MatchDataConfigBean match_data = new MatchDataConfigBean();
    private BIFenConfigBean bifen = new BIFenConfigBean();
    private DanmuConfigBean danmu = new DanmuConfigBean();
    private CommentConfigBean comment = new CommentConfigBean();
    private HttpdnsConfigBean httpdns = new HttpdnsConfigBean();
    /**
     * Keyed by the strings the logo helpers below look up (zuqiu, other, nba and game); it starts
     * empty, so each helper returns null until entries are added.
     */
    private Map<String, LogoConfigBean> logo = new HashMap<>();
    private SVideoBean s_video = new SVideoBean();
    private TeamSupportBean team_support = new TeamSupportBean();


    /**
     * Carries its own defaults, so even an untouched ConfigBean provides a chat domain and
     * intervals.
     */
    private ChatRoomBean chatroom = new ChatRoomBean();

    /**
     * Non-null by default, though its three strings start null.
     */
    private AgreementBean agreement = new AgreementBean();

    /**
     * Kept as a String with default "1"; it is not parsed here, so any numeric comparison is up to
     * callers.
     */
    private String client_data_version = "1";

    private String search_label;//发现页搜索显示
    private TextLiveBean textlive = new TextLiveBean();

    private CtlBean ctl = new CtlBean();
    private ConnectConfigBean connect = new ConnectConfigBean();

    private MatchsConfigBean matchs = new MatchsConfigBean();

    /**
     * Starts as an empty list rather than null.
     */
    private List<String> guiyin_market = new ArrayList<>();

    public CommonSectionConfigBean getHome_section() {
        return home_section;
    }

    public void setHome_section(CommonSectionConfigBean home_section) {
        this.home_section = home_section;
    }

    public CommonSectionConfigBean getVideo_section() {
        return video_section;
    }

    public void setVideo_section(CommonSectionConfigBean video_section) {
        this.video_section = video_section;
    }

    public CommonSectionConfigBean getMatch_section() {
        return match_section;
    }

    public void setMatch_section(CommonSectionConfigBean match_section) {
        this.match_section = match_section;
    }

    public MatchDataConfigBean getMatch_data() {
        return match_data;
    }

    public void setMatch_data(MatchDataConfigBean match_data) {
        this.match_data = match_data;
    }

    public BIFenConfigBean getBifen() {
        return bifen;
    }

    public void setBifen(BIFenConfigBean bifen) {
        this.bifen = bifen;
    }

    public DanmuConfigBean getDanmu() {
        return danmu;
    }

    public void setDanmu(DanmuConfigBean danmu) {
        this.danmu = danmu;
    }

    public CommentConfigBean getComment() {
        return comment;
    }

    public void setComment(CommentConfigBean comment) {
        this.comment = comment;
    }

    public HttpdnsConfigBean getHttpdns() {
        return httpdns;
    }

    public void setHttpdns(HttpdnsConfigBean httpdns) {
        this.httpdns = httpdns;
    }

    public Map<String, LogoConfigBean> getLogo() {
        return logo;
    }

    public void setLogo(Map<String, LogoConfigBean> logo) {
        this.logo = logo;
    }

    /**
     * Two-step lookup: fetch the entry under "zuqiu", then ask it for the team's URL. A missing
     * entry returns null, while the result for an unknown teamId depends on
     * LogoConfigBean.getLogoUrl. The logo map itself must be non-null, or get throws.
     */
    public String getFootBallLogoUrl(String teamId){
        LogoConfigBean bean = logo.get("zuqiu");
        if (bean!=null){
            return bean.getLogoUrl(teamId);
        }
        return null;
    }

    /**
     * Same pattern as getFootBallLogoUrl, keyed "other".
     */
    public String getOtherLogoUrl(String teamId){
        LogoConfigBean bean = logo.get("other");
        if (bean!=null){
            return bean.getLogoUrl(teamId);
        }
        return null;
    }

    /**
     * Same pattern, keyed "nba"; returns null when the map lacks that key.
     */
    public String getNBALogoUrl(String teamId){
        LogoConfigBean bean = logo.get("nba");
        if (bean!=null){
            return bean.getLogoUrl(teamId);
        }
        return null;
    }

    /**
     * Same pattern, keyed "game".
     */
    public String getGameLogoUrl(String teamId){
        LogoConfigBean bean = logo.get("game");
        if (bean!=null){
            return bean.getLogoUrl(teamId);
        }
        return null;
    }

    public SVideoBean getS_video() {
        return s_video;
    }

    public void setS_video(SVideoBean s_video) {
        this.s_video = s_video;
    }

    public TeamSupportBean getTeam_support() {
        return team_support;
    }

    public void setTeam_support(TeamSupportBean team_support) {
        this.team_support = team_support;
    }

    public ChatRoomBean getChatroom() {
        return chatroom;
    }

    public void setChatroom(ChatRoomBean chatroom) {
        this.chatroom = chatroom;
    }

    public AgreementBean getAgreement() {
        return agreement;
    }

    public void setAgreement(AgreementBean agreement) {
        this.agreement = agreement;
    }

    public String getClient_data_version() {
        return client_data_version;
    }

    public String getSearch_label() {
        return search_label;
    }

    public void setSearch_label(String search_label) {
        this.search_label = search_label;
    }

    public void setClient_data_version(String client_data_version) {
        this.client_data_version = client_data_version;
    }

    public CtlBean getCtl() {
        return ctl;
    }

    /**
     * Both getTextLive/setTextLive and getTextlive/setTextlive read and write the single textlive
     * field, so a value set through one pair shows through the other.
     */
    public TextLiveBean getTextLive() {
        return textlive;
    }

    public void setTextLive(TextLiveBean textlive) {
        this.textlive = textlive;
    }

    public void setCtl(CtlBean ctl) {
        this.ctl = ctl;
    }

    public TextLiveBean getTextlive() {
        return textlive;
    }

    public void setTextlive(TextLiveBean textlive) {
        this.textlive = textlive;
    }

    public ConnectConfigBean getConnect() {
        return connect;
    }

    public void setConnect(ConnectConfigBean connect) {
        this.connect = connect;
    }

    public MatchsConfigBean getMatchs() {
        return matchs;
    }

    public void setMatchs(MatchsConfigBean matchs) {
        this.matchs = matchs;
    }

    public List<String> getGuiyin_market() {
        return guiyin_market;
    }

    public void setGuiyin_market(List<String> guiyin_market) {
        this.guiyin_market = guiyin_market;
    }
}
