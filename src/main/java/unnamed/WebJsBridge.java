/*
 * Exposes methods to a WebView's JavaScript that open URLs through UrlRouter2. Each method adds a
 * fixed data string whose leading type code picks the router branch. Routing is posted onto the
 * WebView's thread, because JavaScript interface calls do not arrive on the UI thread.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import net.brironor.bao.R;

public class WebJsBridge {

    private Context context;
    private View webView;

    public WebJsBridge(WebView webView) {
        this.webView = webView;
        // The context comes from the WebView, so router calls start activities from that context.
        this.context = webView.getContext();
    }

    @JavascriptInterface
    public void openNativeImageBrowser(String url){
        // The "1_" prefix selects native image browsing in UrlRouter2.open. The remaining segments
        // are padding that the router does not read.
        openUrl(url,"1_x|x_x|x_x|x_x");
    }
    @JavascriptInterface
    public void openImageLinkWebBrowser(String url){
        // Type 2 opens the WebView image page with caching enabled.
        openUrl(url,"2_x|x_x|x_x|x_x");
    }

    @JavascriptInterface
    public void openWebViewImageBrowser(String url){
        // Type 3 opens the WebView image page with caching disabled.
        openUrl(url,"3_x|x_x|x_x|x_x");
    }

    @JavascriptInterface
    public void openSystemWebViewBrowser(String url){
        // Type 4 hands the URL to the system browser.
        openUrl(url,"4_x|x_x|x_x|x_x");
    }

    @JavascriptInterface
    public void openInnerExplorerBrowser(String url){
        // Type 7 makes the router open nothing.
        openUrl(url,"7_x|x_x|x_x|x_x");
    }


    @JavascriptInterface
    public void zhibo8dialog(String s){
        // Shows the page's string as a short toast through the thread-safe toast helper.
        ToastUtils.showShortSafe(s);
    }

    protected void openUrl(String url, String data) {
        // An empty URL shows the parse-failure toast here, which keeps the router from throwing
        // IllegalArgumentException on it.
        if (webView == null || TextUtils.isEmpty(url)) {
            ToastUtils.showShortSafe(R.string.data_analyze_fail);
            return;
        }
        // Posting moves the open call onto the WebView's UI thread, where activities are started.
        webView.post(new Runnable() {
            @Override
            public void run() {
                UrlRouter2.OpenRequest openRequest = new UrlRouter2.OpenRequest(context, url, data, "", webView);
                UrlRouter2.getInstance().open(openRequest);
            }
        });
    }


}
