/*
 * Drives the web page activity with Robolectric's WebView shadow, calling its web view client,
 * chrome client and page JS objects by hand the way a WebView would. Tests open screens from the
 * intents that the open helpers record on the application. They check the results through the next
 * started activity, toasts or isFinishing. The call helper invokes JS methods by reflection and
 * then advances the main looper, so work the app posts from them has run before the asserts. Setup
 * marks privacy as agreed and initialises the app before each test.
 */
package net.brironor.bao.base;

import static net.brironor.bao.TestApp.pass;
import static net.brironor.bao.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.R;
import net.brironor.bao.entity.WebParameter;
import net.brironor.bao.ui.detail.page.DetailActivity;
import net.brironor.bao.ui.login.page.LoginStep1Activity;
import net.brironor.bao.ui.login.page.SignIn;
import net.brironor.bao.uitls.PrivacyHelper;
import net.talnemex.bao.common.widget.titlebar.widget.CommonTitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import unnamed.LoginManager;

/**
 * The web page screen: it shows a page of the site fetched by the app itself, and the page's
 * script reaches the app through its JS objects.
 */
@RunWith(AppTestRunner.class)
public class WebActivityTest {

    /**
     * A page on the app's own site; pages there are fetched by the app rather than by the web
     * view.
     */
    private static final String PAGE = "https://m.service.example/agreement/privacy.html";

    private Application app;

    @Before
    public void agreedPrivacy() {
        app = RuntimeEnvironment.getApplication();
        PrivacyHelper.setAgreePrivacy();
        ((BaseApp) app).init();
    }

    @Test
    public void sitePageLoadsThroughTheAppAndItsJsLoginOpensLogin() {
        WebActivity web = open(PAGE);
        WebView view = web.findViewById(R.id.web_webView);
        // The activity appends night=0 to the URL it loads, so requests for the page use that
        // exact URL.
        assertEquals(PAGE + "?night=0", shadowOf(view).getLastLoadedUrl());
        // The web view asks the app for the page; the app fetches it from the server.
        WebResourceResponse page = shadowOf(view).getWebViewClient().shouldInterceptRequest(view, get(PAGE + "?night=0"));
        // A non-null response means the app, not the web view, fetched the page; its body is read
        // as UTF-8 below.
        assertEquals("text/html", page.getMimeType());
        assertTrue(read(page).contains("我们只在提供服务所必需的范围内处理您的信息"));
        // Simulates the page reporting its title; the activity copies it into the title bar's
        // center text.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "隐私政策");
        assertEquals("隐私政策", first(web.getWindow().getDecorView(), CommonTitleBar.class).getCenterTextView().getText().toString());

        // The JS login call must start the first login step through the application context.
        call(js(view), "login", "");
        assertEquals(LoginStep1Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSitePageKeepsTheCharsetItsServerNames() {
        WebActivity web = open(PAGE);
        WebView view = web.findViewById(R.id.web_webView);
        WebResourceResponse page = shadowOf(view).getWebViewClient().shouldInterceptRequest(view, get(PAGE + "?night=0"));
        // The response's encoding is expected to follow the charset the server sent, here UTF-8.
        assertEquals("UTF-8", page.getEncoding());
    }

    @Test
    public void jsLogoutSignsOutAndFinishClosesThePageWithItsTip() {
        // Signs a new user in, so the page starts from a logged-in state.
        SignIn.agreedStart();
        SignIn.newUser();
        WebActivity web = open(PAGE);
        Object act = js(web.findViewById(R.id.web_webView));
        assertEquals(true, call(act, "isLogin"));
        // to_share is the control: it must neither sign out nor close the page.
        call(act, "act", "to_share", "");
        assertTrue(LoginManager.isLogin());
        assertFalse(web.isFinishing());

        // to_logout both signs out and finishes the activity in one call.
        call(act, "act", "to_logout", "");
        assertFalse(LoginManager.isLogin());
        assertEquals(false, call(act, "isLogin"));
        assertTrue(web.isFinishing());

        WebActivity other = open(PAGE);
        // finish takes a message, which is shown as a toast while the activity closes.
        call(js(other.findViewById(R.id.web_webView)), "finish", "提交成功");
        assertTrue(other.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlySitePagesAreFetchedByTheAppAndSpecialLinksLeaveThePage() {
        WebActivity web = open("http://web.example/topic.html");
        WebView view = web.findViewById(R.id.web_webView);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // null means the request is left to the web view: pages off the app's site aren't fetched
        // by the app.
        assertNull(client.shouldInterceptRequest(view, get("http://web.example/topic.html")));
        // Another path on the app's site is still fetched, so the match is not tied to one page.
        assertNotNull(client.shouldInterceptRequest(view, get("http://m.service.example/account/cancel.html")));

        // Another site's link is left to the web view itself.
        assertFalse(client.shouldOverrideUrlLoading(view, "http://web.example/next.html"));
        // true means the client handled the link itself, here by starting an ACTION_VIEW intent
        // for the tel: URI.
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:10086"));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals(Uri.parse("tel:10086"), dial.getData());
        // A site page asked for in a new window opens another web page screen.
        client.shouldOverrideUrlLoading(view, "http://m.portal.example/help/about.html?web_target=_blank");
        // web_target=_blank in the query makes the client start a new web activity carrying the
        // whole URL, query included.
        Intent blank = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), blank.getComponent().getClassName());
        assertEquals("http://m.portal.example/help/about.html?web_target=_blank",
                ((WebParameter) blank.getSerializableExtra(WebActivity.KEY_WEB_PARAMETER)).getUrl());
    }

    @Test
    public void newsPageScriptOpensPicturesAndBrowsersByOpenType() {
        // Waits for a news article to load and takes its image JS object.
        Object images = newsPageJs("zhibo8OpenImage");
        String picture = "http://static.cdn.example/news/1011_1.jpg";

        call(images, "openWebViewImageBrowser", picture);
        // The image viewer gets a WebParameter holding the picture URL and an HTML page that uses
        // that URL as an image source.
        WebParameter shown = (WebParameter) shadowOf(app).getNextStartedActivity().getSerializableExtra("web_parameter");
        assertEquals(picture, shown.getUrl());
        assertTrue(shown.getHtml().contains("src=\"" + picture + "\""));

        call(images, "openSystemWebViewBrowser", "http://web.example/a.html");
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("http://web.example/a.html"), browser.getData());

        call(images, "openInnerExplorerBrowser", "http://web.example/a.html");
        // getNextStartedActivity consumes each intent, so null here means this call started no
        // activity through the application.
        assertNull(shadowOf(app).getNextStartedActivity());

        call(images, "openImageLinkWebBrowser", "");
        assertNull(shadowOf(app).getNextStartedActivity());
        // An empty URL is rejected with a toast and starts no activity.
        assertEquals("数据解析失败", ShadowToast.getTextOfLatestToast());
    }

    private WebActivity open(String url) {
        // WebActivity.open only records an intent; the activity is then built from that intent and
        // taken through its lifecycle.
        WebActivity.open(app, url);
        return Robolectric.buildActivity(WebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** A JS object of a news article's page, once the article has loaded. */
    private Object newsPageJs(String name) {
        DetailActivity.open(app, "/game/2024-05-01/n1011.htm", "主页频道");
        Activity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        Object[] found = new Object[1];
        // Ready once the page's WebView exists and has received loadDataWithBaseURL; only then is
        // the named JS object looked up.
        waitFor("the article", () -> {
            WebView page = first(detail.getWindow().getDecorView(), WebView.class);
            ShadowWebView.LoadDataWithBaseURL data = page == null ? null : shadowOf(page).getLastLoadDataWithBaseURL();
            found[0] = data == null ? null : shadowOf(page).getJavascriptInterface(name);
            return found[0] != null;
        });
        return found[0];
    }

    private static Object js(WebView view) {
        return shadowOf(view).getJavascriptInterface("zhibo8Act");
    }

    /** Calls a method of a page's JS object as the page's script would. */
    private static Object call(Object jsObject, String name, String... args) {
        try {
            // getMethods covers public methods, inherited ones included. The first one with a
            // matching name and argument count is used, so overloads of equal arity aren't told
            // apart.
            for (Method m : jsObject.getClass().getMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    m.setAccessible(true);
                    Object result = m.invoke(jsObject, (Object[]) args);
                    // Runs what the JS method posted to the main thread, up to 300 ms ahead,
                    // before the asserts.
                    pass(300);
                    return result;
                }
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures, including exceptions thrown by the JS method itself, fail the
            // test.
            throw new AssertionError(e);
        }
        throw new AssertionError("no JS method " + name);
    }

    private static WebResourceRequest get(String url) {
        // A minimal main-frame GET with no headers, enough for the client's interception checks.
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return new HashMap<>();
            }
        };
    }

    private static String read(WebResourceResponse response) {
        try (InputStream in = response.getData()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies until read returns 0 or -1, then decodes all bytes as UTF-8 whatever the
            // response's encoding.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static <T extends View> T first(View view, Class<T> type) {
        // The root itself counts; otherwise a depth-first search returns the first match, or null.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
