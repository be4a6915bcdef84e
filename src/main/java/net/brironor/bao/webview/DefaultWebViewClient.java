/*
 * Intercepts every link the WebView would follow. http links open in WebActivity, anything else is
 * sent as an ACTION_VIEW intent, and the WebView itself never navigates.
 */
package net.brironor.bao.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.brironor.bao.base.WebActivity;

import unnamed.NetworkUtils;

/**
 * 嵌在页面里的说明网页用的 WebViewClient：页面本身不跳转，点开的 http 链接用 WebActivity 打开，
 * 其它协议（tel:、market: 等）交给系统处理
 */
public class DefaultWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Context context = view.getContext();
        if (NetworkUtils.isHttpUrl(url)) {
            WebActivity.open(context, url);
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK lets the start work from a non-Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                // No app handles this scheme; the link is ignored.
            }
        }
        // true tells the WebView the load was handled, so the current page stays.
        return true;
    }
}
