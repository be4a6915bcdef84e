/*
 * Opens the given URL in the app's web screen, showing it with MessageWebPageView and WebModel.
 * The URL is wrapped in a WebParameter under the "web_parameter" extra. NEW_TASK is always added,
 * so any context can launch it.
 */
package net.brironor.bao.ui.menu.page;

import android.content.Context;
import android.content.Intent;

import net.brironor.bao.base.WebActivity;
import net.brironor.bao.base.WebModel;
import net.brironor.bao.entity.WebParameter;
import net.brironor.bao.webview.MessageWebPageView;
import net.brironor.bao.webview.WebViewHost;

public class MessageDetailActivity extends WebActivity {

    public static void open(Context context, String url){
        WebParameter parameter = new WebParameter(url);
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("web_parameter", parameter);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected WebViewHost createWebPage() {
        return new MessageWebPageView();
    }

    @Override
    protected Class<WebModel> getModelClass() {
        return WebModel.class;
    }

}
