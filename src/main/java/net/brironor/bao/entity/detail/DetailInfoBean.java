/*
 * Serializable holder for one detail record: titles, team and league beans, date and time strings,
 * tab settings, domains and URLs, comment switches, and lists of channels, links, info entries,
 * rooms and corner marks. Most members are plain getters and setters over these fields.
 * getMatchDate is the one method that combines fields, turning start_time or the date strings and
 * filename into a single long, and isVideoType tests detail_type. Fields not set stay null, 0 or
 * false, and the nested DetailDataTab holds a tab type with its web_url.
 */
package net.brironor.bao.entity.detail;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import net.brironor.bao.uitls.DateUtils2;

public class DetailInfoBean implements Serializable {

    /**
     * Set through setData_tab; the nested DetailDataTab pairs a tab type string with a web_url.
     */
    private DetailDataTab data_tab;
    private String stitle;
    private String is_shortvideo;
    private String labels;
    private String match_title;
    private String title;
    private String zhanbao;
    private String guess_v2;
    private String guess_v3;
    private String tongji;
    /**
     * Left and right team beans are independent fields; neither is derived from host_logo or
     * visit_logo here.
     */
    private TeamInfoBean left_team;
    private TeamInfoBean right_team;
    private HeadSectionBean head_section;
    /**
     * Read by getMatchDate after a four-character year from filename and the text 年, so it must
     * follow MM月dd日 for the yyyy年MM月dd日 patterns to parse.
     */
    private String match_date;
    /**
     * Numeric id that defaults to 0 when never set.
     */
    private int match_id;
    private String nav_info;
    /**
     * Appended after a space to either date string in getMatchDate, so it must follow HH:mm; a
     * null value becomes the text null.
     */
    private String match_time;
    private String comment_img;
    private String push_status;
    private String detail_type;
    /**
     * getMatchDate multiplies it by 1000 and prefers it to every date string whenever it is above
     * 0.
     */
    private long start_time;
    private String match_type;
    private String bifen_domain;
    private String odds_url;
    private int txt_live;
    private String default_tab;
    private String default_tab_v2;
    private String pc_url;
    private String data_domain;
    private boolean info_tab;
    /**
     * Scores are held as strings; no arithmetic is done on them in this class.
     */
    private String total_score_h;
    private String total_score_v;
    private String createtime;
    /**
     * getMatchDate takes its first four characters as the year whenever match_format_date is empty
     * or its parse fails; a null or shorter value makes subSequence throw.
     */
    private String filename;
    private String data_url;
    /**
     * An int, while disable_black is a boolean and disable_step a String; each getter returns its
     * own type unchanged.
     */
    private int disable_comment;
    private boolean disable_black;
    private String is_deferred;
    /**
     * These lists stay null until set; DetailData exposes channel, link and info through getters
     * that check only that this bean exists, not the lists.
     */
    private List<ChannelInfoBean> channel;
    private List<ChannelInfoBean> link;
    private List<InfoBean> info;
    private List<RoomInfoBean> rooms;
    private List<CornerMarkBean> corner_mark;
    private LeagueInfoBean league;
    /**
     * When non-empty, getMatchDate parses it as yyyy-MM-dd with match_time before it considers
     * filename and match_date.
     */
    private String match_format_date;
    private String host_logo;
    private String visit_logo;
    private String disable_step;
    private String shoufa;
    private String time_status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStitle() {
        return stitle;
    }

    public void setStitle(String stitle) {
        this.stitle = stitle;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public int getMatch_id() {
        return match_id;
    }

    public void setMatch_id(int match_id) {
        this.match_id = match_id;
    }

    public String getMatch_title() {
        return match_title;
    }

    public void setMatch_title(String match_title) {
        this.match_title = match_title;
    }

    public String getHost_logo() {
        return host_logo;
    }

    public void setHost_logo(String host_logo) {
        this.host_logo = host_logo;
    }

    public String getVisit_logo() {
        return visit_logo;
    }

    public void setVisit_logo(String visit_logo) {
        this.visit_logo = visit_logo;
    }

    public LeagueInfoBean getLeague() {
        return league;
    }

    public void setLeague(LeagueInfoBean league) {
        this.league = league;
    }

    public String getMatch_type() {
        return match_type;
    }

    public void setMatch_type(String match_type) {
        this.match_type = match_type;
    }

    public String getMatch_date() {
        return match_date;
    }

    public void setMatch_date(String match_date) {
        this.match_date = match_date;
    }

    public String getMatch_time() {
        return match_time;
    }

    public void setMatch_time(String match_time) {
        this.match_time = match_time;
    }

    /**
     * Raw text only; getMatchDate is the method that parses it.
     */
    public String getMatch_format_date() {
        return match_format_date;
    }

    public void setMatch_format_date(String match_format_date) {
        this.match_format_date = match_format_date;
    }

    public String getZhanbao() {
        return zhanbao;
    }

    public void setZhanbao(String zhanbao) {
        this.zhanbao = zhanbao;
    }

    public String getTongji() {
        return tongji;
    }

    public void setTongji(String tongji) {
        this.tongji = tongji;
    }

    public String getShoufa() {
        return shoufa;
    }

    public void setShoufa(String shoufa) {
        this.shoufa = shoufa;
    }

    public String getNav_info() {
        return nav_info;
    }

    public void setNav_info(String nav_info) {
        this.nav_info = nav_info;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getTotal_score_h() {
        return total_score_h;
    }

    public void setTotal_score_h(String total_score_h) {
        this.total_score_h = total_score_h;
    }

    public String getTotal_score_v() {
        return total_score_v;
    }

    public void setTotal_score_v(String total_score_v) {
        this.total_score_v = total_score_v;
    }

    public String getPc_url() {
        return pc_url;
    }

    public void setPc_url(String pc_url) {
        this.pc_url = pc_url;
    }

    public String getDetail_type() {
        return detail_type;
    }

    public void setDetail_type(String detail_type) {
        this.detail_type = detail_type;
    }

    public String getPush_status() {
        return push_status;
    }

    public void setPush_status(String push_status) {
        this.push_status = push_status;
    }

    /**
     * Returns the stored value unscaled; getMatchDate is the one that multiplies it by 1000.
     */
    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public String getIs_shortvideo() {
        return is_shortvideo;
    }

    public void setIs_shortvideo(String is_shortvideo) {
        this.is_shortvideo = is_shortvideo;
    }

    public String getGuess_v2() {
        return guess_v2;
    }

    public void setGuess_v2(String guess_v2) {
        this.guess_v2 = guess_v2;
    }

    public String getGuess_v3() {
        return guess_v3;
    }

    public void setGuess_v3(String guess_v3) {
        this.guess_v3 = guess_v3;
    }

    public int getDisable_comment() {
        return disable_comment;
    }

    public void setDisable_comment(int disable_comment) {
        this.disable_comment = disable_comment;
    }

    public boolean isDisable_black() {
        return disable_black;
    }

    public void setDisable_black(boolean disable_black) {
        this.disable_black = disable_black;
    }

    public String getComment_img() {
        return comment_img;
    }

    public void setComment_img(String comment_img) {
        this.comment_img = comment_img;
    }

    public String getDisable_step() {
        return disable_step;
    }

    public void setDisable_step(String disable_step) {
        this.disable_step = disable_step;
    }

    public TeamInfoBean getLeft_team() {
        return left_team;
    }

    public void setLeft_team(TeamInfoBean left_team) {
        this.left_team = left_team;
    }

    public TeamInfoBean getRight_team() {
        return right_team;
    }

    public void setRight_team(TeamInfoBean right_team) {
        this.right_team = right_team;
    }

    public HeadSectionBean getHead_section() {
        return head_section;
    }

    public void setHead_section(HeadSectionBean head_section) {
        this.head_section = head_section;
    }

    public String getDefault_tab() {
        return default_tab;
    }

    public void setDefault_tab(String default_tab) {
        this.default_tab = default_tab;
    }

    public String getDefault_tab_v2() {
        return default_tab_v2;
    }

    public void setDefault_tab_v2(String default_tab_v2) {
        this.default_tab_v2 = default_tab_v2;
    }

    public int getTxt_live() {
        return txt_live;
    }

    public void setTxt_live(int txt_live) {
        this.txt_live = txt_live;
    }

    public String getOdds_url() {
        return odds_url;
    }

    public void setOdds_url(String odds_url) {
        this.odds_url = odds_url;
    }

    public String getData_url() {
        return data_url;
    }

    public void setData_url(String data_url) {
        this.data_url = data_url;
    }

    public boolean isInfo_tab() {
        return info_tab;
    }

    public void setInfo_tab(boolean info_tab) {
        this.info_tab = info_tab;
    }

    public String getIs_deferred() {
        return is_deferred;
    }

    public void setIs_deferred(String is_deferred) {
        this.is_deferred = is_deferred;
    }

    /**
     * Returns the stored list itself, the same one DetailData.getChannels hands out, so edits
     * through either are shared.
     */
    public List<ChannelInfoBean> getChannel() {
        return channel;
    }

    public void setChannel(List<ChannelInfoBean> channel) {
        this.channel = channel;
    }

    public List<ChannelInfoBean> getLink() {
        return link;
    }

    public void setLink(List<ChannelInfoBean> link) {
        this.link = link;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public List<RoomInfoBean> getRooms() {
        return rooms;
    }

    public void setRooms(List<RoomInfoBean> rooms) {
        this.rooms = rooms;
    }

    public List<CornerMarkBean> getCorner_mark() {
        return corner_mark;
    }

    public void setCorner_mark(List<CornerMarkBean> corner_mark) {
        this.corner_mark = corner_mark;
    }

    public String getData_domain() {
        return data_domain;
    }

    public void setData_domain(String data_domain) {
        this.data_domain = data_domain;
    }

    public String getBifen_domain() {
        return bifen_domain;
    }

    public void setBifen_domain(String bifen_domain) {
        this.bifen_domain = bifen_domain;
    }

    /**
     * Derives the match time as a long from whichever source works first: start_time times 1000,
     * then match_format_date with match_time, then a year from filename with match_date and
     * match_time; if any of these throws, a date-only parse of the filename year and match_date is
     * tried, and 0 is returned when that throws too.
     */
    public long getMatchDate() {
        // Example: start_time 60 gives 60000; 0 or a negative value falls through to the string
        // sources.
        if (start_time > 0) return start_time * 1000;
        try {
            // TextUtils.isEmpty treats null and empty alike, so either one sends control to the
            // filename-based parse.
            if (!TextUtils.isEmpty(match_format_date))
                return DateUtils2.parseTimeByServerTimeZone("yyyy-MM-dd HH:mm", match_format_date + " " + match_time);
            // Joins year, 年, match_date, a space and match_time, matching the pattern only when
            // match_date reads MM月dd日 and match_time HH:mm.
            return DateUtils2.parseTimeByServerTimeZone("yyyy年MM月dd日 HH:mm", filename.subSequence(0, 4) + "年" + match_date + " " + match_time);
        } catch (Exception e) {
            // Reached when any attempt above throws, including a failed match_format_date parse,
            // so in that case the filename-with-time form is never tried; this retry drops
            // match_time.
            try {
                return DateUtils2.parseTimeByServerTimeZone("yyyy年MM月dd日", filename.subSequence(0, 4) + "年" + match_date);
            } catch (Exception e1) {
                // fall through to 0
            }
        }
        // Returned when both the main attempt and the date-only retry throw, for example when
        // match_format_date is empty and filename is null or shorter than four characters.
        return 0;
    }

    public String getTime_status() {
        return time_status;
    }

    public void setTime_status(String time_status) {
        this.time_status = time_status;
    }

    public DetailDataTab getData_tab() {
        return data_tab;
    }

    public void setData_tab(DetailDataTab data_tab) {
        this.data_tab = data_tab;
    }

    /**
     * The constant comes first, so a null detail_type yields false instead of throwing; the match
     * ignores case, so VIDEO counts too.
     */
    public boolean isVideoType() {
        return "video".equalsIgnoreCase(detail_type);
    }

    /**
     * Static nested class, so unlike the inner classes of DataLeague it needs no enclosing
     * instance to be created or serialized.
     */
    public static class DetailDataTab implements Serializable {


        private String type;
        private String web_url;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getWeb_url() {
            return web_url;
        }

        public void setWeb_url(String web_url) {
            this.web_url = web_url;
        }
    }
}
