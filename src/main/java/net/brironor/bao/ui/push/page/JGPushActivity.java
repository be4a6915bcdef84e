/*
 * Activity with no screen of its own that turns a push into navigation and then finishes at once.
 * The target URL starts as the "url" extra and is replaced by the url from the n_extras of the
 * "JMessageExtra" JSON extra when that parses. If this activity is the only one the app manager
 * tracks, the launch activity is started first, tagged as coming from push. The URL then goes to
 * UrlRouter as a local page, and to WebActivity when the router does not handle it.
 */
package net.brironor.bao.ui.push.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import net.brironor.bao.base.WebActivity;
import net.brironor.bao.entity.JGPushBean;
import net.brironor.bao.entity.JgMessageExtra;
import net.brironor.bao.ui.launch.page.LaunchActivity;
import net.brironor.bao.uitls.GsonHelper;
import net.talnemex.bao.common.base.AppManager;

import unnamed.JsonUtils;
import unnamed.Logger;
import unnamed.UrlRouter;

/**
 * 类的介绍：专门处理推送跳转的activity。
 */

public class JGPushActivity extends AppCompatActivity {

    public static void open(Context context, String url) {
        Intent intent = new Intent(context, JGPushActivity.class);
        intent.putExtra("url", url);
        // A non-Activity caller, such as JGPushMessageReceiver passing its receiver context, has
        // no task to start into, so NEW_TASK is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        Logger.e("JGPushActivity", "intent = " + intent.toURI());
        JGPushBean jMessageExtra = getJMessageExtra(intent);
        String url = intent.getStringExtra("url");
        // Any parsed bean replaces the url extra, even one whose own url is null or empty.
        if(jMessageExtra != null){
            url = jMessageExtra.getUrl();
        }
        Logger.e("JGPushActivity", "entity = " + JsonUtils.toJson(jMessageExtra));

        //判断启动的应用是否启动
        if (AppManager.getAppManager().getActivitySize() == 1 && AppManager.getAppManager().currentActivity() == this) {
            Logger.e("JGPushActivity", "1 = ");
            Intent launchIntent = new Intent(this, LaunchActivity.class);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.putExtra("FROM", "推送");
            startActivity(launchIntent);
        }
        if (!UrlRouter.openLocalPage(this, url, "推送")) {
            //加载网页
            Logger.e("JGPushActivity", "URL = " + url);
            WebActivity.open(this, url);
        }
        // Reached on every path after the intent check, so this activity never stays on the back
        // stack.
        finish();
    }

    /**
     * 获取JMessageExtra对象
     */
    private JGPushBean getJMessageExtra(Intent intent) {
        // Returns null when there are no extras, when the JSON string is empty, when parsing
        // yields null, or when any exception is thrown. Otherwise it returns the parsed object's
        // n_extras, which may itself be null.
        try {
            if (intent.getExtras() != null) {
                String jMessageExtra = intent.getExtras().getString("JMessageExtra");
                Logger.e("JGPushActivity", "jMessageExtra = " + jMessageExtra);
                if (!TextUtils.isEmpty(jMessageExtra)) {
                    JgMessageExtra jGPushEntity = GsonHelper.getDefaultGson().fromJson(jMessageExtra, JgMessageExtra.class);
                    if (jGPushEntity != null) {
                        return jGPushEntity.getN_extras();
                    } else {
                        return null;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
