/*
 * Tests how site addresses are routed: links handled by a WebActivity page's WebViewClient,
 * DetailParam's parsing of detail paths, UrlRouter's shortening and local opening, UrlRouter2's
 * parsing of open-type strings, and DiscussOpener. Each started screen is read one at a time from
 * the application's shadow through next, which also checks which screen was started. Each test
 * runs after the privacy agreement has been set and BaseApp.init has run.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.R;
import net.brironor.bao.base.BaseApp;
import net.brironor.bao.base.WebActivity;
import net.brironor.bao.entity.WebParameter;
import net.brironor.bao.entity.detail.DetailParam;
import net.brironor.bao.helper.news.DiscussOpener;
import net.brironor.bao.ui.detail.page.DetailActivity;
import net.brironor.bao.ui.user.page.UserCenterActivity;
import net.brironor.bao.ui.video.page.VideoDetailActivity;
import net.brironor.bao.uitls.PrivacyHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * URL routing: a link of each kind opens its own screen, anything else stays a web page.
 */
@RunWith(AppTestRunner.class)
public class UrlRouterTest {

    /**
     * Started activities are queued on this application's shadow, which next and the null checks
     * read.
     */
    private Application app;

    @Before
    public void agreedPrivacy() {
        app = RuntimeEnvironment.getApplication();
        PrivacyHelper.setAgreePrivacy();
        ((BaseApp) app).init();
    }

    @Test
    public void linksInAWebPageOpenTheirScreensAndOthersStayInThePage() {
        WebActivity web = webPage();
        WebView view = web.findViewById(R.id.web_webView);
        WebViewClient client = shadowOf(view).getWebViewClient();

        // true means the client handled the link itself instead of letting the WebView load it.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://m.portal.example/game/2024-05-01/n1010.htm"));
        Intent news = next(DetailActivity.class);
        // The https address is reduced to its path, which becomes the detail URL, and an n<id>.htm
        // path is typed as news.
        assertEquals("/game/2024-05-01/n1010.htm", param(news, "detail_param").getDetailUrl());
        assertEquals(DetailParam.TYPE_NEWS, param(news, "detail_param").getType());

        client.shouldOverrideUrlLoading(view, "http://m.portal.example/zhibo/game/2024-05-01/match1001v1.htm");
        Intent live = next(DetailActivity.class);
        assertEquals(DetailParam.TYPE_LIVE, param(live, "detail_param").getType());
        // The match id is the number between "match" and "v": match1001v1.htm gives "1001".
        assertEquals("1001", param(live, "detail_param").getMatchId());

        client.shouldOverrideUrlLoading(view, "http://m.portal.example/game/svideo/2024-05-01/v2001-svideo.htm");
        Intent video = next(VideoDetailActivity.class);
        assertEquals("/game/svideo/2024-05-01/v2001-svideo.htm",
                param(video, VideoDetailActivity.detailParamKey).getDetailUrl());

        client.shouldOverrideUrlLoading(view, "http://home.portal.example/user.html?uid=10003");
        // A user page link is routed by its uid query value, which becomes the "uid" extra.
        assertEquals("10003", next(UserCenterActivity.class).getStringExtra("uid"));

        // A page of the site that no screen shows is loaded in the same web page.
        assertTrue(client.shouldOverrideUrlLoading(view, "http://m.portal.example/help/about.html"));
        // No screen started, and the WebView itself loaded the address, although the client still
        // returned true.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("http://m.portal.example/help/about.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void detailUrlsAreTypedByTheirPath() {
        // Types follow path patterns: gallery paths, n<id>.htm news, /zhibo/ matchXvY as live and
        // matchXvlive as the live player, /saikuang/, -svideo.htm short video, other matchXvY
        // pages as video, and TYPE_NONE for anything else.
        assertEquals(DetailParam.TYPE_GALLERY, DetailParam.getTypeFromUrl("/gallery/lol/2024-05-01/g1.htm"));
        assertEquals(DetailParam.TYPE_GALLERY, DetailParam.getTypeFromUrl("/game/gallery/g1.htm"));
        assertEquals(DetailParam.TYPE_NEWS, DetailParam.getTypeFromUrl("/game/2024-05-01/n1010.htm"));
        assertEquals(DetailParam.TYPE_LIVE, DetailParam.getTypeFromUrl("/zhibo/game/2024-05-01/match7v1.htm"));
        assertEquals(DetailParam.TYPE_LIVE_PLAYER, DetailParam.getTypeFromUrl("/zhibo/game/match7vlive.htm"));
        assertEquals(DetailParam.TYPE_SAIKUANG, DetailParam.getTypeFromUrl("/saikuang/game/12345-ab.htm"));
        assertEquals(DetailParam.TYPE_SHORT_VIDEO, DetailParam.getTypeFromUrl("/game/svideo/2024-05-01/v1-svideo.htm"));
        assertEquals(DetailParam.TYPE_VIDEO, DetailParam.getTypeFromUrl("/nba/2024/match5v2.htm"));
        assertEquals(DetailParam.TYPE_NONE, DetailParam.getTypeFromUrl("/help/about.html"));
        assertEquals(DetailParam.TYPE_NONE, DetailParam.getTypeFromUrl("/about.html"));

        // The saikuang id is the digits before "-", and the query after "?" is ignored.
        assertEquals("12345", new DetailParam("/saikuang/game/12345-ab.htm?x=1.2").getMatchId());
        assertEquals("5", new DetailParam("/nba/2024/match5v2.htm").getMatchId());
        // News written about a match carries its id up to "date".
        assertEquals("88", new DetailParam("/game/2024-05-01/match88date9v1.htm").getMatchId());
        // A full address of the site is reduced to its path first.
        assertEquals("/game/2024-05-01/n1.htm", new DetailParam("https://m.portal.example/news/web/game/2024-05-01/n1.htm").getDetailUrl());
    }

    @Test
    public void onlyKnownSiteAddressesAreShortenedAndUserLinksNeedAUid() {
        // An https site address is rewritten to http with its query kept, while a tel: address
        // passes through unchanged.
        assertEquals("http://m.portal.example/a.htm?x=1", UrlRouter.webUrlToHttpFormat("https://m.portal.example/a.htm?x=1"));
        assertEquals("tel:10086", UrlRouter.webUrlToHttpFormat("tel:10086"));
        // Known hosts are stripped down to the path, the /news/web prefix included.
        assertEquals("/game/2024-05-01/n1.htm", UrlRouter.detailUrlLongToShort("https://news.mirror.example/game/2024-05-01/n1.htm"));
        assertEquals("/game/2024-05-01/n1.htm", UrlRouter.detailUrlLongToShort("http://m.mirror.example/news/web/game/2024-05-01/n1.htm"));
        // An unknown host gives an empty string, not null.
        assertEquals("", UrlRouter.detailUrlLongToShort("http://other.example/game/2024-05-01/n1.htm"));

        // These give false and start nothing: an unknown host, an empty address, a user link
        // without uid, or a user page on another host.
        assertFalse(UrlRouter.openLocalPage(app, "http://other.example/game/2024-05-01/n1.htm"));
        assertFalse(UrlRouter.openLocalPage(app, ""));
        assertFalse(UrlRouter.openLocalPage(app, "http://home.portal.example/user.html?id=3"));
        assertFalse(UrlRouter.openLocalPage(app, "http://home.other.example/user.html?uid=3"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void openTypesAreReadFromTheFirstField() {
        // The open type is the text before the "_" of the first "|"-separated field, and input
        // without "_", empty input or null all give null.
        assertEquals("1", UrlRouter2.analyzeDataToOpenType("1_x|x_x|x_x|x_x"));
        assertEquals("4", UrlRouter2.analyzeDataToOpenType("4_x"));
        assertNull(UrlRouter2.analyzeDataToOpenType("4"));
        assertNull(UrlRouter2.analyzeDataToOpenType(""));
        assertNull(UrlRouter2.analyzeDataToOpenType(null));
        // Type 1 counts as opening locally and type 3 does not.
        assertTrue(UrlRouter2.isOpenLocal("1_x|x_x"));
        assertFalse(UrlRouter2.isOpenLocal("3_x|x_x"));

        // A scale is read only for open type 6 and must be two integers joined by ":", so "16:9"
        // gives {16, 9}, while a missing colon or non-digits give null.
        assertArrayEquals(new int[]{16, 9}, UrlRouter2.analyzeDataToScale("6_16:9|x_x"));
        assertNull(UrlRouter2.analyzeDataToScale("1_16:9|x_x"));
        assertNull(UrlRouter2.analyzeDataToScale("6_169|x_x"));
        assertNull(UrlRouter2.analyzeDataToScale("6_a:b"));
    }

    @Test
    public void discussLinksOpenTheFloorElseTheirPageElseTheWeb() {
        WebActivity host = webPage();
        // A #floor_<floor>_<id> fragment on a news link becomes the discuss position, here floor
        // "12" and comment id "345".
        DiscussOpener.openDiscuss(host, "http://m.portal.example/game/2024-05-01/n1010.htm#floor_12_345");
        DetailParam atFloor = param(next(DetailActivity.class), "detail_param");
        assertEquals("12", atFloor.getDiscussPosition().getFloor());
        assertEquals("345", atFloor.getDiscussPosition().getId());

        // In the query form the comment id is taken from comment_id.
        DiscussOpener.openDiscuss(host, "http://m.portal.example/game/2024-05-01/n1010.htm?floor=3&comment_id=9");
        assertEquals("9", param(next(DetailActivity.class), "detail_param").getDiscussPosition().getId());

        // Not a news or video page: the floor is dropped and the link is routed as usual.
        DiscussOpener.openDiscuss(host, "http://home.portal.example/user.html?uid=7#floor_1_2");
        assertEquals("7", next(UserCenterActivity.class).getStringExtra("uid"));

        DiscussOpener.openDiscuss(host, "https://bbs.example/t/1#floor_1_2");
        // A link to another host opens in WebActivity, rewritten to http with the floor fragment
        // kept.
        assertEquals("http://bbs.example/t/1#floor_1_2",
                ((WebParameter) next(WebActivity.class).getSerializableExtra("web_parameter")).getUrl());

        DiscussOpener.openDiscuss(host, "");
        // An empty address only shows a toast.
        assertEquals("URL为空", ShadowToast.getTextOfLatestToast());
    }

    /** A web page of the site, as WebActivity shows it. */
    private WebActivity webPage() {
        // open starts the screen through the application, and the queued intent is then built into
        // a running activity with setup().
        WebActivity.open(app, "https://m.service.example/agreement/user_service.html");
        return Robolectric.buildActivity(WebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private Intent next(Class<?> screen) {
        // Takes the next started intent off the queue and fails unless it targets the given
        // screen; an empty queue gives a null intent, which also fails the test.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static DetailParam param(Intent intent, String key) {
        return (DetailParam) intent.getSerializableExtra(key);
    }
}
