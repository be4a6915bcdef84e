/*
 * Message page view whose WebView client takes over every link the page navigates to. Non-HTTP
 * URLs go to the system as a browsable VIEW intent. HTTP URLs, and any intent that fails to start,
 * are opened through DiscussOpener instead. Returning true in every branch means the WebView never
 * loads these URLs itself.
 */
package net.brironor.bao.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import net.brironor.bao.helper.news.DiscussOpener;
import unnamed.NetworkUtils;

/**
 * 功能描述 消息webView
 */
public class MessageWebPageView extends WebPageView {

    @Override
    protected CustomWebViewClient createWebViewClient() {
        return new PageWebViewClient(webParameter.isOpenNewActivity(), false, webParameter.isSimpleWeb()) {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Context context = view.getContext();
                final boolean httpUrl = NetworkUtils.isHttpUrl(url);
                if (!httpUrl) {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the component and selector keeps the intent implicit, so the
                        // system chooses a browsable app by the URL's scheme. If no app matches,
                        // startActivity throws and the URL falls through to DiscussOpener.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        context.startActivity(intent);
                        return true;
                    } catch (Exception e) {
                    }
                }
                DiscussOpener.openDiscuss(context, url);
                return true;
            }

        };
    }
}
