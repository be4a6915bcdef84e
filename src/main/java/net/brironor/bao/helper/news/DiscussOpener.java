/*
 * Routes a discussion link to the best screen available for it. openDiscuss normalizes the URL and
 * takes floor and comment_id from its query or, failing that, from a "#floor_<floor>_<comment>"
 * fragment. When both are found, openDetailDiscuss tries to open the news or video detail screen
 * positioned at that discussion. If that fails, the URL minus its fragment goes to the local page
 * router, and only if the router declines is the full URL shown in WebActivity.
 */
package net.brironor.bao.helper.news;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import net.brironor.bao.base.WebActivity;
import net.brironor.bao.entity.DiscussPositionBean;
import net.brironor.bao.entity.detail.DetailParam;
import net.brironor.bao.ui.detail.page.DetailActivity;
import net.brironor.bao.ui.video.page.VideoDetailActivity;
import net.brironor.bao.uitls.UrlUtils;

import unnamed.ToastUtils;
import unnamed.UrlRouter;

/**
 * 跳转用户讨论页
 */

public class DiscussOpener {
    /**
     * 跳转到评论页
     * 先尝试打开楼层
     * 楼层打不开，尝试打开本地界面
     * 本地界面打不开，使用web组件打开
     *
     * @param web_url 详情页或用户主页或任意能定位到指定楼层的链接
     */
    public static void openDiscuss(Context context, String web_url) {
        // The empty topic passed here is replaced with the default label inside the three-argument
        // overload.
        openDiscuss(context, web_url, "");
    }

    public static void openDiscuss(Context context, String web_url, String common_comment) {
        if (TextUtils.isEmpty(web_url)) {
            ToastUtils.showShort("URL为空");
            return;
        }
        web_url = UrlRouter.webUrlToHttpFormat(web_url);
        String floor = "";
        String comment_id = "";
        HashMap<String, String> paramMap = UrlUtils.getUrlParameter(web_url);
        // Query values are taken only when both keys are present, so a lone floor or comment_id is
        // ignored and the fragment is tried instead.
        if (paramMap.containsKey("floor") && paramMap.containsKey("comment_id")) {
            floor = paramMap.get("floor");
            comment_id = paramMap.get("comment_id");
        }

        if (TextUtils.isEmpty(floor) || TextUtils.isEmpty(comment_id)) {
            // A URL ending in "#floor_12_345" yields {"12", "345"}; "#floor_12" yields a single
            // element that the length check skips, and any segments past the second are ignored.
            String floorComment[] = getFloorComment(web_url);
            if (floorComment.length > 1) {
                floor = floorComment[0];
                comment_id = floorComment[1];
            }
        }

        if (TextUtils.isEmpty(common_comment)) {
            common_comment = "用户主页";
        }

        if (!TextUtils.isEmpty(floor) && !TextUtils.isEmpty(comment_id)) {//指定楼层讨论
            if (openDetailDiscuss(context, web_url
                    , new DiscussPositionBean(comment_id, floor)
                    , common_comment)
                    ) return;
        }

        // Only the fragment is stripped, so the router still sees the query, while the web
        // fallback below receives the URL with its fragment.
        String newWeb_url = removeUrlContains(web_url);

        if (UrlRouter.openLocalPage(context, newWeb_url, common_comment)) return;
        WebActivity.open(context, web_url);
    }

    /**
     * 跳转到详情页的任意位置
     *
     * @param web_url             详情页链接
     * @param discussPositionBean 定位到的位置
     * @param common_comment      普通讨论主题
     */
    private static boolean openDetailDiscuss(Context context, String web_url, DiscussPositionBean discussPositionBean, String common_comment) {
        // Query and fragment are cut off so the long-to-short conversion and the type checks see
        // the bare page address.
        web_url = removeUrlParameter(web_url);
        String shortUrl = UrlRouter.detailUrlLongToShort(web_url);
        if (!TextUtils.isEmpty(shortUrl) && DetailParam.isDetailUrl(shortUrl)) {
            // Only these two types have a positioned detail screen; any other type, or a
            // non-detail URL, returns false so the caller falls back to routing.
            if (DetailParam.getTypeFromUrl(shortUrl) == 2) {
                DetailParam param = new DetailParam(shortUrl);
                param.setDiscussPosition(discussPositionBean);
                DetailActivity.open(context, param, common_comment);
                return true;
            } else if (DetailParam.getTypeFromUrl(shortUrl) == 4) {
                DetailParam param = new DetailParam(shortUrl);
                param.setDiscussPosition(discussPositionBean);
                VideoDetailActivity.open(context, param, common_comment);
                return true;
            }
        }
        return false;
    }

    private static String[] getFloorComment(String url) {
        String floor_comment[] = {};
        if (url.contains("#floor_")) {
            url = url.substring(url.indexOf("#floor_") + "#floor_".length(), url.length());
            floor_comment = url.split("_");
        }
        return floor_comment;
    }

    /**
     * Cuts at the first '?' and then at the first '#', so "a/b?x=1#f" becomes "a/b".
     */
    private static String removeUrlParameter(String web_url) {
        if (web_url.contains("?")) {
            web_url = web_url.substring(0, web_url.indexOf("?"));
        }
        if (web_url.contains("#")) {
            web_url = web_url.substring(0, web_url.indexOf("#"));
        }
        return web_url;
    }

    private static String removeUrlContains(String web_url) {
        if (web_url.contains("#")) {
            web_url = web_url.substring(0, web_url.indexOf("#"));
        }
        return web_url;
    }
}
