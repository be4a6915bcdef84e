/*
 * Checks push handling built on the JPush SDK. Opening a notification through
 * JGPushMessageReceiver starts JGPushActivity, which opens the page named by the url in its
 * extras. The news url opens a detail page and the other url tested opens a WebActivity. The
 * splash is also started when no other screen is open. Command results passed to the receiver
 * store a vendor token and vendor name in PrefHelper.DATA, and the splash's sign-in sends them.
 * Before each test the settings are cleared, privacy is agreed, the app is initialised and every
 * open activity is closed, so each test begins as a cold start.
 */
package net.brironor.bao.ui.push.page;

import static net.brironor.bao.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.base.BaseApp;
import net.brironor.bao.base.WebActivity;
import net.brironor.bao.entity.WebParameter;
import net.brironor.bao.server.AppServer;
import net.brironor.bao.ui.detail.page.DetailActivity;
import net.brironor.bao.ui.launch.page.LaunchActivity;
import net.brironor.bao.ui.menu.page.HuoDongActivity;
import net.brironor.bao.uitls.PrefHelper;
import net.brironor.bao.uitls.PrivacyHelper;
import net.talnemex.bao.common.base.AppManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Push messages: a tapped notification opens its page through JGPushActivity, and the vendor
 * token the push SDK registers is what the app sends at sign-in.
 */
@RunWith(AppTestRunner.class)
public class JGPushActivityTest {

    /**
     * Only the path part of this url is expected to reach the detail page.
     */
    private static final String NEWS_URL = "https://m.portal.example/game/2024-05-01/n1010.htm";

    private Application app;

    @Before
    public void agreedPrivacy() {
        app = RuntimeEnvironment.getApplication();
        // Cleared before init so tokens stored by earlier tests are gone.
        PrefHelper.SETTING.clear();
        PrivacyHelper.setAgreePrivacy();
        ((BaseApp) app).init();
        // A cold start: no screen of an earlier test is open.
        AppManager.getAppManager().AppExit();
    }

    @Test
    public void pushWithNewsUrlOpensThatNewsFromColdStart() {
        // Simulates the tap by calling the receiver directly; it starts JGPushActivity from the
        // application context.
        new JGPushMessageReceiver().onNotifyMessageOpened(app, notification("{\"url\":\"" + NEWS_URL + "\",\"type\":\"news\"}"));

        // Intents started from the application context are read from the application's shadow.
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(JGPushActivity.class.getName(), tap.getComponent().getClassName());
        // Built with the tap intent so its extras reach the activity.
        JGPushActivity push = Robolectric.buildActivity(JGPushActivity.class, tap).setup().get();

        // Started last, the news comes first off the stack; the splash was started before it.
        Intent detail = shadowOf(push).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("推送", detail.getStringExtra("from"));
        // The splash carries the source under FROM, a different key from the detail page's from.
        Intent launch = shadowOf(push).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("推送", launch.getStringExtra("FROM"));
        // The push activity finishes once it has handed off.
        assertTrue(push.isFinishing());

        DetailActivity news = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
        // The detail parameter keeps only the path of the news url.
        assertEquals("/game/2024-05-01/n1010.htm", news.getDetailParam().getDetailUrl());
        // The article comes from the test server and is loaded into a web view as data, found by
        // searching the view tree.
        waitFor("the news article from the server", () -> {
            ShadowWebView.LoadDataWithBaseURL page = newsPage(news.getWindow().getDecorView());
            return page != null && page.data.contains("KPL 新赛季赛程公布");
        });
    }

    @Test
    public void whileTheAppRunsAPushOpensItsPageWithoutRestartAndTheSdkExtraWins() {
        // With this screen open the start is no longer cold, so the splash must not be started.
        HuoDongActivity running = Robolectric.buildActivity(HuoDongActivity.class).setup().get();
        // The vendor channel hands the message over as JMessageExtra; its n_extras url is used
        // instead of the plain url extra.
        Intent tap = new Intent(running, JGPushActivity.class)
                .putExtra("url", NEWS_URL)
                .putExtra("JMessageExtra", "{\"msg_id\":\"1\",\"n_extras\":{\"url\":\"http://web.example/topic.html\"}}");
        JGPushActivity push = Robolectric.buildActivity(JGPushActivity.class, tap).setup().get();

        // The only started intent is the web page; the null check that follows shows no splash was
        // started.
        Intent next = shadowOf(push).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://web.example/topic.html",
                ((WebParameter) next.getSerializableExtra(WebActivity.KEY_WEB_PARAMETER)).getUrl());
        assertNull("no restart while another screen is open", shadowOf(push).getNextStartedActivity());

        // A notification without a url opens nothing.
        new JGPushMessageReceiver().onNotifyMessageOpened(app, notification("{\"type\":\"news\"}"));
        assertNull(shadowOf(app).getNextStartedActivity());
        // Closes the screen this test opened.
        running.finish();
    }

    @Test
    public void vendorTokenFromRegistrationIsSentAtSignIn() {
        // nanoTime makes the token unique, so a match proves the sign-in came from this test.
        String token = "vendor-" + System.nanoTime();
        // cmd 10000 with platform 2 stores the token along with platform 2's vendor name.
        new JGPushMessageReceiver().onCommandResult(app, registration(10000, token, 2));
        assertEquals("huawei", PrefHelper.DATA.getString(PrefHelper.SearchPushKeys.pushPlatform));

        // First start of this version: the splash signs the device in.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // The sign-in is found by its device_token value, since earlier sign-ins may have left
        // other parameters stored.
        waitFor("the sign-in", () -> {
            Map<String, String> p = AppServer.lastParams("/api/user/sign_in");
            return p != null && token.equals(p.get("device_token"));
        });
        Map<String, String> signIn = AppServer.lastParams("/api/user/sign_in");
        // Channel and platform are fixed to the push SDK, while device_token carries the vendor
        // token.
        assertEquals("jiguang", signIn.get("push_channel"));
        assertEquals("jiguang_android", signIn.get("push_platform"));
        // the push SDK's registration id
        assertFalse(signIn.get("push_token").isEmpty());
    }

    @Test
    public void registrationKeepsOnlyTokenCommandsAndNamesTheVendor() {
        // Platform 5 stores a different vendor name than platform 2.
        new JGPushMessageReceiver().onCommandResult(app, registration(10000, "t-vivo", 5));
        assertEquals("vivo", PrefHelper.DATA.getString(PrefHelper.SearchPushKeys.pushPlatform));
        // Another command leaves the stored token alone.
        new JGPushMessageReceiver().onCommandResult(app, registration(2008, "t-other", 1));
        assertEquals("t-vivo", PrefHelper.DATA.getString(PrefHelper.SearchPushKeys.pushToken));
        // A platform number the app does not know is stored under its fallback name.
        new JGPushMessageReceiver().onCommandResult(app, registration(10000, "t-new", 9));
        // An unknown platform number still stores its token.
        assertEquals("unkown", PrefHelper.DATA.getString(PrefHelper.SearchPushKeys.pushPlatform));
        assertEquals("t-new", PrefHelper.DATA.getString(PrefHelper.SearchPushKeys.pushToken));
    }

    /**
     * Only the title and extras are set; the extras hold the JSON from which the receiver reads
     * the url.
     */
    private static NotificationMessage notification(String extras) {
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = "赛事快讯";
        message.notificationExtras = extras;
        return message;
    }

    /**
     * Builds a command result whose bundle carries the token and platform keys the receiver reads.
     */
    private static CmdMessage registration(int cmd, String token, int platform) {
        CmdMessage message = new CmdMessage();
        message.cmd = cmd;
        message.extra = new Bundle();
        message.extra.putString("token", token);
        message.extra.putInt("platform", platform);
        return message;
    }

    /** What the news page's web view was given to show, or null. */
    private static ShadowWebView.LoadDataWithBaseURL newsPage(View view) {
        // Searches depth first: a web view that loaded nothing returns null, and the search goes
        // on to the next child.
        if (view instanceof WebView) {
            return shadowOf((WebView) view).getLastLoadDataWithBaseURL();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ShadowWebView.LoadDataWithBaseURL found = newsPage(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
