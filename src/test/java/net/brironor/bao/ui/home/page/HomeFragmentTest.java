/*
 * Drives the home tab of the main screen under Robolectric against the test AppServer, as a
 * returning user launched through ReturningUser. It checks the tabs, the paged news, the refresh,
 * the row types, the live match scores and the screens that taps start. Most tests follow one
 * path: launch, take the HomeFragment's binding, take a tab's CommonNewsFragment from the pager
 * adapter, wait for its RecyclerView to fill, then act and read the next started intent from the
 * activity's shadow. freshInstall runs around every test, so prefs and in-memory config written by
 * one test never reach the next. The template test touches no screen and checks TextTemplateUtils
 * alone.
 */
package net.brironor.bao.ui.home.page;

import static net.brironor.bao.TestApp.pass;
import static net.brironor.bao.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.gson.reflect.TypeToken;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.R;
import net.brironor.bao.databinding.ActivityMainBinding;
import net.brironor.bao.databinding.FragmentHomeBinding;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.entity.config.CommonSectionConfigBean;
import net.brironor.bao.entity.detail.DetailParam;
import net.brironor.bao.server.AppServer;
import net.brironor.bao.ui.detail.page.DetailActivity;
import net.brironor.bao.ui.home.adapter.CommonNewsAdapter;
import net.brironor.bao.ui.menu.page.AttentionActivity;
import net.brironor.bao.ui.menu.page.FeedbackActivity;
import net.brironor.bao.ui.video.page.ShortVideoPortraitActivity;
import net.brironor.bao.ui.video.page.VideoDetailActivity;
import net.brironor.bao.uitls.PrefHelper;
import net.brironor.bao.uitls.TextTemplateUtils;
import net.talnemex.bao.common.base.adapter.FragmentPagerItemAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import unnamed.ConfigManager;
import unnamed.JsonUtils;

/**
 * The home news feed: one tab per channel, news from the server paged until ten, the hot matches
 * above them with live scores, and where a tap leads.
 */
@RunWith(AppTestRunner.class)
public class HomeFragmentTest {

    /**
     * The title of the first row in the 推荐 feed, which is also the first 英雄联盟 row; tests use it to
     * find a row's index in the adapter data.
     */
    private static final String NEWEST = "星火战队 2:1 逆转雷霆战队，春季赛取得三连胜";

    /**
     * Runs both before and after each test. The first clears state left by other test classes, and
     * the second removes what this test wrote, such as the channel list saved by the follow-label
     * test.
     */
    @Before
    @After
    public void freshInstall() throws Exception {
        ReturningUser.freshInstall();
    }

    @Test
    public void theFeedShowsTheServersNewsLoadsMoreRefreshesAndOpensANews() {
        // launch follows the splash to MainActivity, so the home fragment and its pager already
        // exist when it returns.
        MainActivity main = ReturningUser.launch();
        FragmentHomeBinding home = homeBinding(main);
        assertEquals(List.of("推荐", "英雄联盟", "DOTA2", "王者荣耀"), tabs(home));
        RecyclerView list = feed(home, 0).getRecycleView();
        // The feed is filled by requests to the server after launch, so the list is polled until
        // its adapter holds data.
        waitFor("the news", () -> ReturningUser.titles(list).size() > 0);
        assertEquals(12, ReturningUser.titles(list).size());
        assertEquals(NEWEST, ReturningUser.titles(list).get(0));

        // scrolling to the end loads the rest
        ReturningUser.layoutIfNeeded(list);
        // layoutIfNeeded gives the list 3000 pixels of height, so its end comes into view and the
        // load-more module asks for the next page, taking the count from twelve to fourteen.
        waitFor("more news", () -> ReturningUser.titles(list).size() == 14);
        assertEquals("赛事转播技术升级，观赛延迟大幅降低", ReturningUser.titles(list).get(13));

        // tapping the current bottom tab again goes back to the top and refreshes
        ActivityMainBinding mainBinding = DataBindingUtil.findBinding(
                ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
        ((View) mainBinding.tabFirst.getParent()).performClick();
        waitFor("the refreshed feed", () -> ReturningUser.titles(list).size() == 12);

        // Index 0 is counted within the data; tapRow adds the header count to reach the adapter
        // position.
        ReturningUser.tapRow(list, 0);
        // getNextStartedActivity consumes the intent, so each later check sees only the intent of
        // the tap just made.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row's url reaches the detail screen inside the serializable DetailParam stored under
        // the key detail_param.
        assertEquals(((CommonNewsAdapter) list.getAdapter()).getData().get(0).getUrl(),
                ((DetailParam) detail.getSerializableExtra("detail_param")).getDetailUrl());

        home.tvFeedback.performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFeedChainsPagesUntilTenNewsAndStopsAtTheEndOfALabel() {
        // The server's request counter keeps counting across tests, so counts are measured from
        // this baseline rather than from zero.
        int before = AppServer.requests("/feed/list.json");
        MainActivity main = ReturningUser.launch();
        FragmentHomeBinding home = homeBinding(main);
        RecyclerView recommended = feed(home, 0).getRecycleView();
        waitFor("the news", () -> ReturningUser.titles(recommended).size() > 0);
        // pages of four: three requests make twelve
        assertEquals(12, ReturningUser.titles(recommended).size());
        assertEquals(before + 3, AppServer.requests("/feed/list.json"));

        // 英雄联盟 has four news: one page, and the feed says it ends there
        home.viewPager.setCurrentItem(1);
        RecyclerView lol = feed(home, 1).getRecycleView();
        waitFor("英雄联盟's news", () -> ReturningUser.titles(lol).size() > 0);
        assertEquals(List.of(NEWEST, "星火战队大龙团战高光", "雷霆战队公布新赛季首发阵容", "版本更新解读：中单法师迎来加强"), ReturningUser.titles(lol));
        // Only one request is made for this label: the feed stops chaining even though it holds
        // fewer than ten news.
        assertEquals(before + 4, AppServer.requests("/feed/list.json"));
        ReturningUser.layoutIfNeeded(lol);
        // Lets a second of scheduled work run, time in which any load-more request would have been
        // sent.
        pass(1000);
        // The module reports End, and the unchanged request count below shows that reaching the
        // end asked for nothing more.
        assertEquals(LoadMoreStatus.End, ((CommonNewsAdapter) lol.getAdapter()).getLoadMoreModule().getLoadMoreStatus());
        assertEquals(before + 4, AppServer.requests("/feed/list.json"));
    }

    @Test
    public void theFeedTemplateIsFilledAndItsDataFoundByPath() {
        // The calendar is fixed in UTC, so the expected string does not depend on the default time
        // zone of the machine running the test.
        Calendar lateEvening = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        lateEvening.set(2026, Calendar.MARCH, 9, 23, 0, 0);
        // The template has four placeholders: the label, a date with slashes, a date with dashes,
        // and the last id. The replacements are chained, so each one works on the output of the
        // previous one.
        String template = "http://s.newsapp.example/feed/list.json?label=[[LABEL]]&d=[[DATE/]]&day=[[DATE-]]&last_id=[[LAST_ID]]";
        String url = TextTemplateUtils.replaceLastId(TextTemplateUtils.replaceDate(
                TextTemplateUtils.replaceLabel(template, "推荐"), lateEvening), "1009");
        // the dates are those of GMT+8, already the next day
        assertEquals("http://s.newsapp.example/feed/list.json?label=推荐&d=2026/03/10&day=2026-03-10&last_id=1009", url);
        // the first page has no last id yet: the placeholder stays
        assertEquals(template, TextTemplateUtils.replaceLastId(template, null));

        // The call returns an array. Index 0 is the JSON text found at data/list, parsed below as
        // news. By the assertions, 1 holds prev_date, 2 holds lastid, 4 holds is_follow and 5
        // holds empty_text, while 3 is not checked.
        String[] page = TextTemplateUtils.getJsonStringByDataPath("data/list",
                "{\"status\":\"success\",\"data\":{\"list\":[{\"title\":\"a\"}],\"lastid\":\"1009\",\"prev_date\":\"2026-03-09\","
                        + "\"is_follow\":\"false\",\"empty_text\":\"关注感兴趣的游戏\"}}", "lastid");
        // The anonymous TypeToken keeps the generic List<NewsBean> type that Gson needs to build
        // the list's elements.
        List<NewsBean> news = JsonUtils.fromJson(page[0], new TypeToken<List<NewsBean>>() {
        }.getType());
        assertEquals("a", news.get(0).getTitle());
        assertEquals(List.of("2026-03-09", "1009", "false", "关注感兴趣的游戏"), List.of(page[1], page[2], page[4], page[5]));
    }

    @Test
    public void rowsFollowTheNewsTypeAndATapOpensTheMatchingScreen() {
        MainActivity main = ReturningUser.launch();
        RecyclerView list = feed(homeBinding(main), 0).getRecycleView();
        waitFor("the news", () -> ReturningUser.titles(list).size() > 0);
        CommonNewsAdapter adapter = (CommonNewsAdapter) list.getAdapter();
        // one photo, three photos, video
        assertEquals(0, adapter.getItemViewType(adapter.getHeaderLayoutCount() + ReturningUser.titles(list).indexOf(NEWEST)));
        assertEquals(1, adapter.getItemViewType(adapter.getHeaderLayoutCount() + ReturningUser.titles(list).indexOf("DPC 联赛第二周：长风战队保持全胜")));
        assertEquals(2, adapter.getItemViewType(adapter.getHeaderLayoutCount() + ReturningUser.titles(list).indexOf("星火战队大龙团战高光")));

        // Both rows are videos yet open different screens, so the target follows the news item and
        // not the row type.
        ReturningUser.tapRow(list, ReturningUser.titles(list).indexOf("一分钟看懂新英雄技能"));
        assertEquals(ShortVideoPortraitActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ReturningUser.tapRow(list, ReturningUser.titles(list).indexOf("星火战队大龙团战高光"));
        assertEquals(VideoDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHotMatchesShowTheirLiveScoreAndOpenTheMatch() {
        MainActivity main = ReturningUser.launch();
        RecyclerView list = feed(homeBinding(main), 0).getRecycleView();
        waitFor("the news", () -> ReturningUser.titles(list).size() > 0);
        // Laying the list out creates its header, which holds the hot-match list that findViewById
        // then finds among the list's descendants.
        ReturningUser.layoutIfNeeded(list);
        RecyclerView matches = list.findViewById(R.id.mRecyclerView);
        // The match list is filled by its own request, so at first it may have no adapter or no
        // items.
        waitFor("the hot matches", () -> matches.getAdapter() != null && matches.getAdapter().getItemCount() > 0);
        View live = matchRow(matches, "星火战队", "远洋战队");
        // The expected score is read from the server as two parts split at the colon, so the test
        // does not depend on a fixed score.
        String[] score = AppServer.matchScore("5003").split(":");
        assertEquals(score[0], ((TextView) live.findViewById(R.id.mTvScoreTop)).getText().toString());
        assertEquals(score[1], ((TextView) live.findViewById(R.id.mTvScoreBottom)).getText().toString());

        // the next game is won: the polled scores bring it to the header
        AppServer.advanceMatch("5003", 50);
        try {
            String[] next = AppServer.matchScore("5003").split(":");
            // This guards the test itself: if advancing left the score unchanged, the wait below
            // would pass without proving anything.
            assertTrue(!next[0].equals(score[0]) || !next[1].equals(score[1]));
            waitFor("the new score", () -> {
                // Each poll lays the list out again and looks the row up anew instead of keeping a
                // view found earlier.
                ReturningUser.layoutIfNeeded(matches);
                View row = matchRow(matches, "星火战队", "远洋战队");
                return next[0].equals(((TextView) row.findViewById(R.id.mTvScoreTop)).getText().toString())
                        && next[1].equals(((TextView) row.findViewById(R.id.mTvScoreBottom)).getText().toString());
            });
        } finally {
            AppServer.advanceMatch("5003", -50);
        }

        matchRow(matches, "星火战队", "远洋战队").performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // A match opens the general DetailActivity with the server's page for that match.
        assertEquals(AppServer.matchPage("5003"), ((DetailParam) detail.getSerializableExtra("detail_param")).getDetailUrl());
    }

    @Test
    public void anEmptyFollowLabelLeadsToTheAttentionScreen() throws Exception {
        // a user who once added 关注 to the home channels
        CommonSectionConfigBean.CustomLabelDetailBean channels = JsonUtils.fromJson(JsonUtils.toJson(
                ConfigManager.getConfig().getHome_section().getCustomize_labels()), CommonSectionConfigBean.CustomLabelDetailBean.class);
        // The JSON round trip makes a copy of the config's labels, so this edit leaves the loaded
        // config untouched. It moves the first hidden channel into the shown list, with its item
        // type set to 0.
        CommonSectionConfigBean.CustomLabelItemBean follow = channels.getMore_show().remove(0);
        follow.setItemType(0);
        channels.getShow().add(follow);
        // The channels are saved under the key user_local_channel before launch; the assertion
        // below shows a fifth tab, 关注, built from them.
        PrefHelper.DATA.putObject("user_local_channel", channels);

        MainActivity main = ReturningUser.launch();
        FragmentHomeBinding home = homeBinding(main);
        assertEquals(List.of("推荐", "英雄联盟", "DOTA2", "王者荣耀", "关注"), tabs(home));
        home.viewPager.setCurrentItem(4);
        View page = feed(home, 4).getView();
        // isShown is true only when the view and all its ancestors are visible, so the wait ends
        // once the empty page is actually displayed.
        waitFor("the empty follow page", () -> page.findViewById(R.id.tv_add_attention) != null
                && page.findViewById(R.id.tv_add_attention).isShown());
        assertEquals("关注感兴趣的游戏和战队，这里会有它们的最新资讯",
                ((TextView) page.findViewById(R.id.tv_empty_content)).getText().toString());
        page.findViewById(R.id.tv_add_attention).performClick();
        assertEquals(AttentionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the data binding of the first HomeFragment among the activity's fragments, and fails
     * the test when there is none.
     */
    static FragmentHomeBinding homeBinding(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return ReturningUser.binding(f);
            }
        }
        throw new AssertionError("no home tab");
    }

    /**
     * Reads each page title from the pager adapter in page order.
     */
    static List<String> tabs(FragmentHomeBinding home) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < home.viewPager.getAdapter().getCount(); i++) {
            names.add(String.valueOf(home.viewPager.getAdapter().getPageTitle(i)));
        }
        return names;
    }

    /**
     * Casts the fragment at index tab of the pager adapter's list; a ClassCastException follows if
     * that page is not a news feed.
     */
    static CommonNewsFragment feed(FragmentHomeBinding home, int tab) {
        return (CommonNewsFragment) ((FragmentPagerItemAdapter) home.viewPager.getAdapter()).getFragments().get(tab);
    }

    /**
     * Searches only the rows laid out as children of the match list, comparing the left and right
     * team names; a match with no bound view is reported as missing.
     */
    private static View matchRow(RecyclerView matches, String home, String visit) {
        for (int i = 0; i < matches.getChildCount(); i++) {
            View row = matches.getChildAt(i);
            if (home.equals(((TextView) row.findViewById(R.id.mTvTeamLeft)).getText().toString())
                    && visit.equals(((TextView) row.findViewById(R.id.mTvTeamRight)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no hot match " + home + " vs " + visit);
    }
}
