/*
 * Parses a detail page path into a content type and a match id, and carries them with the title,
 * discussion key, match time and discussion position as a Serializable value. The single-argument
 * constructor normalizes the path and copies the live_type query values. It then calls
 * getTypeFromUrl and, depending on the type, one of the two match-id extractors. The static
 * helpers all split on "/" and expect index 1 to hold the first path segment. Other getters derive
 * the page type, the share URL and a GMT+08 match date from stored fields, and the setters store
 * values without parsing again.
 */
package net.brironor.bao.entity.detail;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import net.brironor.bao.entity.DiscussPositionBean;
import net.brironor.bao.uitls.UrlUtils;

import unnamed.UrlRouter;

public class DetailParam implements Serializable {
    public static final int TYPE_NONE = -1;
    public static final int TYPE_LIVE = 0; //直播类型
    public static final int TYPE_VIDEO = 1;//视频类型
    public static final int TYPE_NEWS = 2; //新闻类型
    public static final int TYPE_RECORD = 3; //记录类型
    public static final int TYPE_SHORT_VIDEO = 4;
    public static final int TYPE_GALLERY = 5;  //图集类型
    public static final int TYPE_SAIKUANG = 6;  //赛况类型
    public static final int TYPE_LIVE_PLAYER = 7;
    /**
     * Markers searched for inside a path segment: a match id is the text between "match" and the
     * first "v" in that segment, or between "match" and "date" for news segments that also contain
     * "date".
     */
    public static final String INDEX_DATE = "date";
    public static final String INDEX_MATCH = "match";
    public static final String INDEX_V = "v";
    private String discussKey;

    private String detailUrl;
    private String matchId;


    /**
     * Holds one of the TYPE_ constants and is written only in the single-argument constructor,
     * where TYPE_NONE is replaced by TYPE_VIDEO.
     */
    private int extraType;
    private String extraNmae;
    private String title;

    public String liveType;
    public String liveTypeExtra;

    public static final int PAGETYPE_BASKETBALL = 1;
    public static final int PAGETYPE_FOOTBALL = 2;
    public static final int PAGETYPE_OTHER = 3;
    public static final int PAGETYPE_GAME = 4;


    private long matchTime;
    private String matchDate;

    /**
     * Checks for "/nba/", "/zuqiu/" and "/game/" in that order, so the first one found decides. A
     * null or empty detailUrl, "/other/", or none of these gives PAGETYPE_OTHER.
     */
    public int getPageType() {
        if (TextUtils.isEmpty(detailUrl)) return PAGETYPE_OTHER;
        if (detailUrl.contains("/nba/"))
            return PAGETYPE_BASKETBALL;
        else if (detailUrl.contains("/zuqiu/"))
            return PAGETYPE_FOOTBALL;
        else if (detailUrl.contains("/game/"))
            return PAGETYPE_GAME;
        else if (detailUrl.contains("/other/"))
            return PAGETYPE_OTHER;
        else   return PAGETYPE_OTHER;
    }

    public DetailParam() {
    }

    /**
     * Parses the URL first, and the matchId argument then replaces whatever id the parse found,
     * even when that argument is null.
     */
    public DetailParam(String detailUrl, String matchId, String discussKey, String extraNmae, String title) {
        this(detailUrl);
        this.matchId = matchId;
        this.discussKey = discussKey;
        this.extraNmae = extraNmae;
        this.title = title;
    }

    public DetailParam(String detailUrl) {
        // An empty path returns at once, so every field keeps its default and detailUrl stays
        // null.
        if (TextUtils.isEmpty(detailUrl)) return;
        // UrlRouter turns absolute links into the short path form before any segment parsing.
        if (detailUrl.startsWith("http"))
            detailUrl = UrlRouter.detailUrlLongToShort(detailUrl);
        // The leading slash makes split("/") put an empty string at index 0 and the first path
        // segment at index 1, which every index check below assumes. For example, "zhibo/x"
        // becomes "/zhibo/x", with segments "", "zhibo" and "x".
        if (!detailUrl.startsWith("/"))
            detailUrl = "/" + detailUrl;
        HashMap<String, String> uriQueryParam = UrlUtils.getUrlParameter(detailUrl);
        // Query values are copied only when non-empty; otherwise liveType and liveTypeExtra stay
        // null.
        if (!TextUtils.isEmpty(uriQueryParam.get("live_type"))) {
            liveType = uriQueryParam.get("live_type");
        }
        if (!TextUtils.isEmpty(uriQueryParam.get("live_type_extra"))) {
            liveTypeExtra = uriQueryParam.get("live_type_extra");
        }
        this.detailUrl = detailUrl;
        extraType = getTypeFromUrl(detailUrl);
        // Score pages take their id from the last segment, the four listed types use the segment
        // markers, and any other type leaves matchId null.
        if (extraType == TYPE_SAIKUANG) {
            matchId = getSaikuangTypeMatchIdFromUrl(this.detailUrl);
        } else if (extraType == TYPE_LIVE || extraType == TYPE_VIDEO || extraType == TYPE_NEWS || extraType == TYPE_RECORD) {
            matchId = getMatchIdFromUrl(detailUrl, extraType);
        }

        // This runs after id extraction, so a path that no rule recognises becomes TYPE_VIDEO but
        // never has a match id parsed.
        if (extraType == TYPE_NONE) {
            extraType = TYPE_VIDEO;
        }
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getMatchId() {
        return matchId;
    }

    /**
     * True only for a TYPE_NEWS path whose segment at index 3 contains "match", "date" and "v". A
     * null url, or any exception, gives false.
     */
    public static boolean isZhanbaoToSaikuang(String detailUrl) {
        try {
            if (getTypeFromUrl(detailUrl) == TYPE_NEWS) {
                String[] vArr = detailUrl.split("/");
                if (vArr.length > 3 && vArr[3].contains("match") && vArr[3].contains(INDEX_DATE) && vArr[3].contains(INDEX_V)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Rules are checked in a fixed order and the first match wins: gallery at index 1 or 2, a
     * date-shaped index 2 (four digits, two, two, joined by dashes), zhibo, saikuang, "-svideo"
     * anywhere, then the listed roots. For "/nba/x", index 2 is "x", so the path falls through to
     * TYPE_VIDEO. A path with fewer than three segments whose index 1 is not gallery throws on
     * vArr[2], and the catch then returns TYPE_NONE, as it does for a null url.
     */
    public static int getTypeFromUrl(String url) {
        int extraType = TYPE_NONE;
        try {
            String[] vArr = url.split("/");
            if (vArr[1].equals("gallery") || vArr[2].equals("gallery")) {
                extraType = TYPE_GALLERY;
            } else if (vArr[2].matches("\\d{4}-\\d{2}-\\d{2}")) {
                extraType = TYPE_NEWS;
            } else if (vArr[1].equals("zhibo")) {
                extraType = TYPE_LIVE;
                // Within zhibo paths, containing both "match" and "vlive" anywhere changes the
                // type to TYPE_LIVE_PLAYER.
                if(url.contains("match") && url.contains("vlive")){
                    extraType = TYPE_LIVE_PLAYER;
                }
            } else if (vArr[1].equals("saikuang")) {
                extraType = TYPE_SAIKUANG;
            } else if (url.contains("-svideo")) {
                extraType = TYPE_SHORT_VIDEO;
            } else if (vArr[1].equals("tiyu") || vArr[1].equals("nba")
                    ||vArr[1].equals("zuqiu")
                    ||vArr[1].equals("game")
                    ||vArr[1].equals("other")) {
                extraType = TYPE_VIDEO;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extraType;
    }

    /**
     * Reads segment index 4 for TYPE_LIVE and index 3 for video, record and news, taking the text
     * after "match" up to the first "v". For example, the segment "match123v4" gives "123". When
     * "v" comes before "match", substring throws and the result stays null, and every other type
     * also returns null.
     */
    public static String getMatchIdFromUrl(String url, int extraType) {
        String matchId = null;
        try {
            String[] vArr = url.split("/");
            if (extraType == TYPE_LIVE && vArr.length >= 5 && vArr[4].contains(INDEX_MATCH) && vArr[4].contains(INDEX_V)) {
                matchId = vArr[4].substring(vArr[4].indexOf(INDEX_MATCH) + INDEX_MATCH.length(), vArr[4].indexOf(INDEX_V));
            } else if ((extraType == TYPE_VIDEO || extraType == TYPE_RECORD)
                    && vArr.length >= 4 && vArr[3].contains(INDEX_MATCH) && vArr[3].contains(INDEX_V)) {
                matchId = vArr[3].substring(vArr[3].indexOf(INDEX_MATCH) + INDEX_MATCH.length(), vArr[3].indexOf(INDEX_V));
            } else if (extraType == TYPE_NEWS && vArr.length >= 4 && vArr[3].contains(INDEX_MATCH) && vArr[3].contains(INDEX_V)) {
                // News segments that also contain "date" stop at "date" instead, so
                // "match123date5v" gives "123".
                if (isZhanbaoToSaikuang(url)){
                    matchId = vArr[3].substring(vArr[3].indexOf(INDEX_MATCH) + INDEX_MATCH.length(), vArr[3].indexOf(INDEX_DATE));
                }else {
                    matchId = vArr[3].substring(vArr[3].indexOf(INDEX_MATCH) + INDEX_MATCH.length(), vArr[3].indexOf(INDEX_V));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return matchId;
    }

    /**
     * 根据赛况页面的Url获取matchId,赛况matchId在Url链接的最后一段
     */
    public static String getSaikuangTypeMatchIdFromUrl(String url) {
        String matchId = null;
        try {
            url = UrlUtils.removeUrlParameter(url);
            // The regex removes everything from the first dot to the end, so a dot anywhere in the
            // path cuts it off at that point.
            String regex = "\\.[\\s\\S]*?$";
            String urlmatchId = url.replaceAll(regex, "");
            String[] vArr = urlmatchId.split("/");
            // The id is the part of the last segment before its first dash, so
            // "/saikuang/123-abc.html" gives "123". A segment with no dash is returned whole, and
            // one made only of dashes splits to an empty array, which leaves null.
            String matchMarkStr = vArr[vArr.length - 1];
            String[] matchArr = matchMarkStr.split("-");
            if (matchArr.length > 0) {
                matchId = matchArr[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return matchId;
    }

    public void setDiscussKey(String discussKey) {
        this.discussKey = discussKey;
    }

    /**
     * Stores the value as given; the type, match id and live fields are not derived again.
     */
    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public long getMatchTime() {
        return matchTime;
    }

    /**
     * Formats matchTime once in GMT+08 and caches the string. setMatchTime must therefore be
     * called before the first call, because later calls to it do not change the result.
     */
    public String getMatchDate() {
        if (matchDate == null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            matchDate = dateFormat.format(new Date(getMatchTime()));
        }
        return matchDate;
    }

    /**
     * A path that getTypeFromUrl cannot classify, or that makes it throw, counts as not a detail
     * URL. The raw string is tested without the slash prefix that the constructor adds.
     */
    public static boolean isDetailUrl(String detailUrl) {
        return getTypeFromUrl(detailUrl) != TYPE_NONE;
    }

    public String getDiscussKey() {
        return discussKey;
    }

    /**
     * Relative paths get a fixed host prepended, plus an extra news prefix when getType is
     * TYPE_NEWS. Absolute links are returned unchanged, and an empty path gives the bare host.
     */
    public String getDetailShareUrl() {
        String url = getDetailUrl();
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http")) {
                if (getType() == TYPE_NEWS)
                    url = "http://m.sports.example/news/web" + url;
                else
                    url = "http://m.sports.example" + url;
            }
        } else {
            url = "http://m.sports.example";
        }
        return url;
    }

    public int getType() {
        return extraType;
    }

    /**
     * True when detailUrl contains "vg" at any position; a null or empty detailUrl gives false.
     */
    public boolean isLiveGameType() {

        return !TextUtils.isEmpty(detailUrl) && detailUrl.contains("vg");

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Null until set, and nothing in this class reads it.
     */
    private DiscussPositionBean discussPosition;

    public DiscussPositionBean getDiscussPosition() {
        return discussPosition;
    }

    public void setDiscussPosition(DiscussPositionBean discussPosition) {
        this.discussPosition = discussPosition;
    }
}
