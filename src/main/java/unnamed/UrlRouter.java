package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import net.brironor.bao.entity.detail.DetailParam;
import net.brironor.bao.ui.detail.page.DetailActivity;
import net.brironor.bao.ui.user.page.UserCenterActivity;
import net.brironor.bao.ui.video.page.VideoDetailActivity;
import net.brironor.bao.uitls.UrlUtils;

import okhttp3.HttpUrl;

public class UrlRouter {

    /**
     * Each "/news/web" entry comes after its bare host, so for urls under that path the longer
     * prefix is the one applied.
     */
    private static final String[] knownHosts = {"http://m.portal.example", "http://www.portal.example", "http://news.portal.example",
            "http://m.portal.example/news/web", "http://wenzi.portal.example", "https://m.portal.example", "https://www.portal.example",
            "https://news.portal.example", "https://m.portal.example/news/web", "https://wenzi.portal.example",
            "https://wenzi.portal.example", "http://m.mirror.example", "http://www.mirror.example", "http://news.mirror.example",
            "http://m.mirror.example/news/web", "http://wenzi.mirror.example", "https://m.mirror.example",
            "https://www.mirror.example", "https://news.mirror.example",
            "https://m.mirror.example/news/web", "https://wenzi.mirror.example",
            "https://wenzi.mirror.example",};

    /**
     * Strips a known site prefix from the url
     * @param url
     * @return the remaining path, or an empty string when no known prefix matches
     */
    public static String detailUrlLongToShort(String url) {
        String tmpurl = webUrlToHttpFormat(url);
        String shortUrl = "";
        for (String str : knownHosts) {
            if (tmpurl.startsWith(str)) {
                shortUrl = tmpurl.substring(str.length());
            }
        }
        return shortUrl;
    }

    /**
     * Converts an https url to http; other urls are returned unchanged
     *
     * @param url
     * @return
     */
    public static String webUrlToHttpFormat(String url) {
        // url must not be null. Non-http urls and urls that fail to parse are returned unchanged.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            HttpUrl httpUrl = HttpUrl.parse(url);
            if (httpUrl == null) {
                return url;
            }
            if (TextUtils.equals(httpUrl.scheme(), "https")) {
                httpUrl = httpUrl.newBuilder().scheme("http").build();
            }
            url = httpUrl.toString();
            return url;
        } else {
            return url;
        }
    }

    /**
     * @param context  The current application context
     * @param url      need handle url
     * @return false: url is web page url (or html url); true: handle url
     */
    public static boolean openLocalPage(Context context, String url) {
        return openLocalPage(context, url, "", false, false);
    }

    /**
     * @param context  The current application context
     * @param url      need handle url
     * @param referer  need add extras
     * @return false: url is web page url (or html url); true: handle url
     */
    public static boolean openLocalPage(Context context, String url, String referer) {
        return openLocalPage(context, url, referer, false, false);
    }

    /**
     * It is used to open the url in a local page (detail or user center)
     *
     * @param context      The current application context
     * @param url          need handle url
     * @param referer      need add extras
     * @param fromNewsJump passed on to the detail page
     * @return false: url is web page url (or html url); true: handle url
     */
    public static boolean openLocalPage(Context context, String url, String referer, boolean openDetailDirect,
                                        boolean
                                                fromNewsJump) {
        // A null referer becomes "" before it is passed to the pages.
        if (TextUtils.isEmpty(referer)) {
            referer = "";
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        url = webUrlToHttpFormat(url);
        // Detail pages are tried first; the user center is checked only when the url is not a
        // detail url.
        return openDetailPage(context, url, referer, fromNewsJump) ||
                openUserCenterPage(context, url, referer);
    }

    /**
     * It is used to open short video detail quickly without analyze
     *
     * @param context
     * @param url
     * @param referer
     */
    public static void openDetailShortVideoUrl(Context context, String url, String referer, boolean fromNewsJump) {
        DetailParam detailParam = new DetailParam(url);
        VideoDetailActivity.open(context, detailParam, referer);
    }

    /**
     * It is used to open detail pages given by channel url path
     *
     * @param context      The current application context
     * @param url          target  url
     * @param referer      need add extras
     * @param fromNewsJump passed on to the short video page
     * @return true:委托handle；false: 调用方自行处理
     */
    public static boolean openDetailPage(Context context, String url, String referer, boolean fromNewsJump) {
        String shortDetailUrl = null;
        if (DetailParam.isDetailUrl(url)) {
            shortDetailUrl = url;
        } else {
            // Absolute urls on a known host are reduced to their path before the detail check.
            shortDetailUrl = detailUrlLongToShort(url);
            if (!DetailParam.isDetailUrl(shortDetailUrl)) {
                shortDetailUrl = null;
            }
        }
        if (!TextUtils.isEmpty(shortDetailUrl)) {
            // type 4: short video
            if (DetailParam.getTypeFromUrl(shortDetailUrl) == 4) {
                // Short videos get the short url, while other detail types get the full http url.
                openDetailShortVideoUrl(context, shortDetailUrl, referer, fromNewsJump);
            } else {
                DetailActivity.open(context, url, referer);
            }
            return true;
        }
        return false;
    }

    public static boolean openUserCenterPage(Context context, String url, String referer) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Query parameters are stripped so the page address can be compared exactly; uid is then
        // read from the full url.
        String shortUrl = UrlUtils.removeUrlParameter(url);
        String userUrl1 = "http://home.portal.example/user.html";
        if (compareUrlEquals(shortUrl, userUrl1)) {
            HashMap<String, String> params = UrlUtils.getUrlParameter(url);
            // Without a uid parameter, the url is left for the caller to handle.
            if (params.containsKey("uid")) {
                String uid = params.get("uid");
                UserCenterActivity.open(context, uid);
                return true;
            }
        }
        return false;
    }

    /**
     * It is used to compare given url
     * @param main
     * @param urls
     * @return true when main equals any non-empty url
     */
    public static boolean compareUrlEquals(String main, String... urls) {
        for (String str : urls) {
            // Empty candidates are skipped, so an empty main never matches.
            if (!TextUtils.isEmpty(str)) {
                if (TextUtils.equals(main, str)) {
                    return true;
                }
            }
        }
        return false;
    }

}
