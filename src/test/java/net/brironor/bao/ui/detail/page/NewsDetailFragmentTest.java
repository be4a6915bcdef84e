/*
 * Robolectric tests of the news detail screen, opened from the home feed through the DetailScreens
 * helpers against the in-process AppServer. The article HTML is read back from the shadow
 * WebView's last loadDataWithBaseURL call. The JavaScript bridges are called by reflection, as the
 * page's script would call them. What the app sent is checked through AppServer.lastParams for the
 * endpoint used. The title constants pick feed items in openNews and are matched against the
 * article's h1. callBridge and countBadge are shared helpers that the tests use to reach the
 * bridges and the bottom bar.
 */
package net.brironor.bao.ui.detail.page;

import static net.brironor.bao.TestApp.waitFor;
import static net.brironor.bao.ui.detail.page.DetailScreens.follow;
import static net.brironor.bao.ui.detail.page.DetailScreens.launch;
import static net.brironor.bao.ui.detail.page.DetailScreens.logIn;
import static net.brironor.bao.ui.detail.page.DetailScreens.newsShown;
import static net.brironor.bao.ui.detail.page.DetailScreens.openNews;
import static net.brironor.bao.ui.detail.page.DetailScreens.root;
import static net.brironor.bao.ui.detail.page.DetailScreens.swipeLeft;
import static net.brironor.bao.ui.detail.page.DetailScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.TextView;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.R;
import net.brironor.bao.TestApp;
import net.brironor.bao.base.WebActivity;
import net.brironor.bao.databinding.FragmentNewsDetailBinding;
import net.brironor.bao.entity.detail.DetailParam;
import net.brironor.bao.server.AppServer;
import net.brironor.bao.ui.global.page.ImageBrowserActivity;
import net.brironor.bao.ui.home.page.MainActivity;
import net.brironor.bao.ui.login.page.LoginStep1Activity;
import net.brironor.bao.uitls.NewsHtmlGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

/**
 * A news item opened from the home feed: the article page built from the template with the
 * server's article, related news, the comment count, hot and newest comments, and the swipe to
 * the full comment list; the author's follow state, follow/unfollow and liking the article; the
 * order in which comment pages come; links and images of the article.
 */
@RunWith(AppTestRunner.class)
public class NewsDetailFragmentTest {

    /**
     * Public so other tests can open the same feed items by title.
     */
    public static final String SPRING = "星火战队 2:1 逆转雷霆战队，春季赛取得三连胜";
    public static final String DPC = "DPC 联赛第二周：长风战队保持全胜";
    public static final String NEW_HERO = "DOTA2 新英雄上线，职业选手试玩评价";

    @Test
    public void twoNewsItemsShowTheirArticleRelatedNewsAndCommentsAndSwipeToAllComments() {
        MainActivity main = launch();
        DetailActivity spring = openNews(main, SPRING);
        FragmentNewsDetailBinding news = newsShown(spring);
        // The HTML the fragment built from the template and the server's article, as last passed
        // to the WebView.
        String page = shadowOf(news.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("<h1 class=\"title\">" + SPRING + "</h1>"));
        assertTrue(page.contains("以 2:1 战胜雷霆战队。</p>"));
        assertTrue(page.contains("峡谷日报"));
        // The page's script reaches the app through these three bridge names, so each must be
        // registered.
        assertNotNull(shadowOf(news.webView).getJavascriptInterface("zhibo8Act"));
        assertNotNull(shadowOf(news.webView).getJavascriptInterface("zhibo8OpenImage"));
        assertNotNull(shadowOf(news.webView).getJavascriptInterface("zhibo8NewsMedia"));

        // The related news list leaves out the article being read.
        List<String> related = texts(root(spring), R.id.mTvTitle);
        assertTrue(related.toString(), related.contains("雷霆战队公布新赛季首发阵容"));
        assertFalse(related.contains(SPRING));
        List<String> heads = texts(root(spring), R.id.tv_item_head);
        // The first list head is the hot comments, the second the newest comments, with the total
        // from the model.
        assertTrue(heads.get(0).startsWith("热门评论（"));
        // all_num feeds both the newest-comments head and the bottom bar's badge, so both must
        // show the same number.
        int all = news.getModel().discussNumLive.getValue().getAll_num();
        assertTrue(all >= 4);
        assertEquals("最新评论（" + all + "）", heads.get(1));
        assertEquals(String.valueOf(all), countBadge(news).getText().toString());
        List<String> comments = texts(root(spring), R.id.item_detailcontent_comment_content_htmlView);
        assertEquals("第三局那波大龙团太精彩了！", comments.get(0));
        assertTrue(comments.contains("雷霆战队前期优势没有转化好"));
        // Finishing lets the second item open on a fresh screen, not one stacked over the first.
        spring.finish();

        DetailActivity dpc = openNews(main, DPC);
        FragmentNewsDetailBinding second = newsShown(dpc);
        page = shadowOf(second.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("<h1 class=\"title\">" + DPC + "</h1>"));
        assertTrue(page.contains("积分榜暂列第一。</p>"));
        assertTrue(texts(root(dpc), R.id.item_detailcontent_comment_content_htmlView).contains("长风今年状态真好"));

        // Swiping left starts the full comment list, keyed by the article's filename as its
        // discuss key.
        swipeLeft(dpc);
        Intent all2 = shadowOf(dpc).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), all2.getComponent().getClassName());
        DetailParam param = (DetailParam) all2.getSerializableExtra(CommentDetailActivity.key_detail_param);
        assertEquals(second.getModel().newsDetail.getValue().getFilename(), param.getDiscussKey());
    }

    @Test
    public void theAuthorIsFollowedAfterLoginAndUnfollowedAgain() throws Exception {
        MainActivity main = launch();
        DetailActivity detail = openNews(main, SPRING);
        FragmentNewsDetailBinding news = newsShown(detail);
        // the page's script reports it is ready: the follow state is asked for and shown
        callBridge(news, "zhibo8Act", "loadJsSuccess");
        waitFor("the follow state", () -> news.getModel().followInfo.getValue() != null);
        // Not following is shown as attentionToggle(0,"+关注"), and following as
        // attentionToggle(1,"已关注").
        assertEquals("javascript:attentionToggle(0,\"+关注\");", shadowOf(news.webView).getLastLoadedUrl());

        // Logged out, the tap leads to LoginStep1Activity; after logIn, the same tap really
        // follows.
        callBridge(news, "zhibo8NewsMedia", "clickAttention");
        logIn(follow(detail, LoginStep1Activity.class), "13800000004");
        callBridge(news, "zhibo8NewsMedia", "clickAttention");
        waitFor("followed", () -> news.getModel().followInfo.getValue().isFollow());
        assertEquals("javascript:attentionToggle(1,\"已关注\");", shadowOf(news.webView).getLastLoadedUrl());
        // The follow call carries type follow or unfollow and the author's usercode.
        assertEquals("follow", AppServer.lastParams("/usercenter/follow.php").get("type"));
        assertEquals("m301", AppServer.lastParams("/usercenter/follow.php").get("usercode"));

        callBridge(news, "zhibo8NewsMedia", "clickAttention");
        waitFor("unfollowed", () -> !news.getModel().followInfo.getValue().isFollow());
        assertEquals("javascript:attentionToggle(0,\"+关注\");", shadowOf(news.webView).getLastLoadedUrl());
        assertEquals("unfollow", AppServer.lastParams("/usercenter/follow.php").get("type"));
    }

    @Test
    public void theArticleIsLikedAndTheLikeTakenBack() {
        MainActivity main = launch();
        DetailActivity detail = openNews(main, DPC);
        FragmentNewsDetailBinding news = newsShown(detail);
        // Waits for the like state to load so the first click toggles from a known state.
        waitFor("the like state", () -> news.getModel().supportState.getValue() != null);
        assertFalse(news.supportOpposeTextView.isSelected());

        news.supportOpposeTextView.performClick();
        waitFor("liked", () -> news.supportOpposeTextView.isSelected());
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // is_cancel is "0" when liking and "1" when taking the like back.
        assertEquals("0", AppServer.lastParams("/content/count.php").get("is_cancel"));

        news.supportOpposeTextView.performClick();
        waitFor("like taken back", () -> !news.supportOpposeTextView.isSelected());
        assertEquals("已取消点赞", ShadowToast.getTextOfLatestToast());
        assertEquals("1", AppServer.lastParams("/content/count.php").get("is_cancel"));
    }

    @Test
    public void commentPagesComeNewestPageFirstThenOlderOnes() {
        MainActivity main = launch();
        DetailActivity detail = openNews(main, NEW_HERO);
        FragmentNewsDetailBinding news = newsShown(detail);
        // 12 comments, 10 to a page: page 1 (floors 12, 11) comes first, scrolling to its end
        // brings page 0 (floors 10 to 1) below it
        waitFor("the older page", () -> !news.getModel().hasMore());
        // A tall layout binds all 12 comment rows, so texts sees every one.
        DetailScreens.layout(root(detail), 480, 6000);
        // This item has no hot comments, so only the newest-comments head shows.
        assertEquals("[最新评论（12）]", texts(root(detail), R.id.tv_item_head).toString());
        List<String> shown = texts(root(detail), R.id.item_detailcontent_comment_content_htmlView);
        assertEquals(12, shown.size());
        // Row i shows floor 12 - i: i = 0 is floor 12 and i = 11 is floor 1.
        for (int i = 0; i < 12; i++) {
            assertEquals("新英雄讨论第" + (12 - i) + "楼", shown.get(i));
        }
    }

    @Test
    public void linksAndImagesOfTheArticleOpenTheirScreens() throws Exception {
        DetailActivity detail = openNews(launch(), DPC);
        FragmentNewsDetailBinding news = newsShown(detail);
        String path = news.getModel().getDetailParam().getDetailUrl();
        WebViewClient client = shadowOf(news.webView).getWebViewClient();

        // a link to a news page of the site opens it in the app, any other link in the web page
        assertTrue(client.shouldOverrideUrlLoading(news.webView, "https://m.portal.example/news/web" + path));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(path, ((DetailParam) next.getSerializableExtra("detail_param")).getDetailUrl());
        assertTrue(client.shouldOverrideUrlLoading(news.webView, "https://www.outside.example/a.html"));
        // The outside link is also intercepted, but goes to WebActivity.
        assertEquals(WebActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // the page's image tap opens the image browser
        Object images = shadowOf(news.webView).getJavascriptInterface("zhibo8OpenImage");
        // The bridge method is called by reflection with an image address, as the page's image tap
        // would call it.
        images.getClass().getMethod("openNativeImageBrowser", String.class).invoke(images, "http://static.cdn.example/news/1011_1.jpg");
        // Gives time for the image browser to be started before its intent is checked.
        TestApp.pass(100);
        assertEquals(ImageBrowserActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anArticleWithoutBodyOrDateGetsItsPageAndImageSizesKeepTheirDecimalPoint() {
        // A builder given only a title still yields a page with the h1.
        String page = new NewsHtmlGenerator.NewsHtmlGeneratorBuilder(RuntimeEnvironment.getApplication())
                .setTitle(SPRING).build().generateHtml();
        assertTrue(page.contains("<h1 class=\"title\">" + SPRING + "</h1>"));

        // a German device, and an image address with a dollar sign
        Locale locale = Locale.getDefault();
        // German formats decimals with a comma, yet the expected style keeps "300.0px"; the ratio
        // 2 gives height 300 / 2 = 150.0.
        Locale.setDefault(Locale.GERMANY);
        try {
            // The src with $x must come out unchanged, so the dollar sign is kept as written.
            assertEquals("<p><img data-ratio=\"2\" style=\"width: 300.0px;height: 150.0px;\" src=\"http://static.cdn.example/a.jpg?p=$x\"></p>",
                    NewsHtmlGenerator.newsContentRatioParseWithRegex(
                            "<p><img data-ratio=\"2\" style=\"\" src=\"http://static.cdn.example/a.jpg?p=$x\"></p>", 300));
        } finally {
            // Restores the device locale so later tests are not run in German.
            Locale.setDefault(locale);
        }
    }

    /** The comment count over the comment icon of the bottom bar. */
    public static TextView countBadge(FragmentNewsDetailBinding news) {
        // Depends on the bar's layout: the fourth child of shareImage's parent, and its second
        // child, is the badge; reordering the bar breaks this.
        ViewGroup bar = (ViewGroup) news.shareImage.getParent();
        return (TextView) ((ViewGroup) bar.getChildAt(3)).getChildAt(1);
    }

    /** Calls a method of a JS object bound to the page, as the page's script does. */
    public static void callBridge(FragmentNewsDetailBinding news, String name, String method) throws Exception {
        // The bridge must be registered under this name; otherwise bridge is null and getClass
        // throws.
        Object bridge = shadowOf(news.webView).getJavascriptInterface(name);
        Method m = bridge.getClass().getDeclaredMethod(method);
        // setAccessible lets a non-public, no-argument bridge method be called too.
        m.setAccessible(true);
        m.invoke(bridge);
    }
}
