/*
 * Maps PlatformFactory share channel constants to display labels. Through ShareSender, it turns a
 * stored title, description, link, logo or image into a ShareObj passed to ShareManager.share. A
 * caller fills a ShareSender with one setContent overload and then calls the matching share
 * method. Each of those methods rewrites title as plain text in place, and doShare and
 * doShareMiniProgram do the same for desc, so the sender keeps the converted values.
 */
package net.brironor.bao.view.dialog.share;

import android.content.Context;
import android.text.TextUtils;
import android.zhibo8.socialize.model.ShareObj;
import android.zhibo8.socialize.PlatformFactory;

import net.brironor.bao.uitls.HtmlTextUtils;
import net.brironor.bao.uitls.UrlUtils;

import android.zhibo8.socialize.listener.OnShareListener;
import android.zhibo8.socialize.manager.ShareManager;

public class ShareChannels {
    /**
     * Returns null for any channel without a case, so callers must handle a missing label.
     */
    public static String getChannel(int channel) {
        switch (channel) {
            case PlatformFactory.SHARE_QQ_FRIENDS:
                return "QQ好友";
            case PlatformFactory.SHARE_QQ_ZONE:
                return "QQ空间";
            case PlatformFactory.SHARE_WX_FRIENDS:
                return "微信";
            case PlatformFactory.SHARE_WX_ZONE:
                return "朋友圈";
            case PlatformFactory.SHARE_WB:
                return "微博";
            default:
                return null;
        }
    }

    public static class ShareSender {
        /**
         * Fields persist across calls. The image overload leaves desc, url and logo from an
         * earlier call untouched.
         */
        private String title, desc, url, logo, image;

        public ShareSender setContent(String title, String desc, String url) {
            // Passes an empty logo, which doShare later replaces with its fixed default logo URL.
            return setContent(title, desc, url, "");
        }

        public ShareSender setContent(String title, String desc, String url, String logo) {
            this.title = title;
            this.desc = desc;
            this.url = url;
            this.logo = logo;
            return this;
        }

        public ShareSender setContent(String title, String image) {
            this.title = title;
            this.image = image;
            return this;
        }

        public void doShare(Context activity, int channel, OnShareListener callback) {
            title = HtmlTextUtils.getPlainText(title);
            desc = HtmlTextUtils.getPlainText(desc);
            if (!TextUtils.isEmpty(url) && UrlUtils.isZhibo8Url(url)) {
                url = url.replace("http://", "https://");
            }
            // An empty or null logo falls back to the fixed default image URL, and an empty or
            // null url is sent as an empty string. buildWebObj therefore never receives null for
            // those two.
            ShareManager.share(activity, channel,
                    ShareObj.buildWebObj(title, desc,
                            !TextUtils.isEmpty(logo) ? logo : "https://static.cdn.example/images/logo.png",
                            !TextUtils.isEmpty(url) ? url : ""),
                    callback);
        }

        public void doShareImage(Context activity, int channel, OnShareListener callback) {
            title = HtmlTextUtils.getPlainText(title);
            ShareManager.share(activity, channel,
                    ShareObj.buildImageObj(image),
                    callback);
        }

        public void doShareMiniProgram(Context activity, int channel, String userName, String path, boolean isShareTicket, OnShareListener callback) {
            title = HtmlTextUtils.getPlainText(title);
            desc = HtmlTextUtils.getPlainText(desc);
            if (!TextUtils.isEmpty(url) && UrlUtils.isZhibo8Url(url)) {
                url = url.replace("http://", "https://");
            }
            // Unlike doShare, this path gives logo to setThumbImagePath with no default. The same
            // url goes both into buildMiniProgramObj and setTargetUrl.
            ShareObj obj = ShareObj.buildMiniProgramObj(userName, url, 0);
            obj.setTitle(title);
            obj.setSummary(desc);
            obj.setThumbImagePath(logo);
            obj.setTargetUrl(url);
            obj.setMiniProgramPath(path);
            obj.setShareTicket(isShareTicket);
            ShareManager.share(activity, channel, obj, callback);
        }
    }
}
