/*
 * Checks how StatisticsReporter events reach the server at PATH by reading back the last
 * parameters posted there through AppServer.lastParams and parsing their "v" field. setUp clears
 * the settings prefs, so each test starts without privacy consent, and turns debug mode on so "v"
 * arrives as plain JSON. Tests call agree() before any event they expect to arrive. waitForEvent
 * polls until the newest post has the given model and event, so each check depends on which post
 * came last. debugOff puts the static debug flag back after each test.
 */
package net.brironor.bao.statistics;

import static net.brironor.bao.TestApp.pass;
import static net.brironor.bao.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.base.BaseApp;
import net.brironor.bao.http.DeviceInfo;
import net.brironor.bao.server.AppServer;
import net.brironor.bao.ui.menu.page.HuoDongActivity;
import net.brironor.bao.uitls.PrefHelper;
import net.brironor.bao.uitls.PrivacyHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/**
 * Analytics: the screens report entering and leaving to the statistics server, one event per post.
 */
@RunWith(AppTestRunner.class)
public class StatisticsReporterTest {

    /**
     * The endpoint the events are posted to, and the key under which AppServer records each post's
     * parameters.
     */
    private static final String PATH = "/api/statis/add";

    private Application app;

    @Before
    public void setUp() {
        // The Robolectric application, which agree() casts to BaseApp to rerun its init.
        app = RuntimeEnvironment.getApplication();
        // The app keeps its preferences in static fields: a fresh install has agreed to nothing.
        PrefHelper.SETTING.clear();
        // The settings' debug switch: events then go out as plain JSON.
        DeviceInfo.isDebugMode = true;
    }

    @After
    public void debugOff() {
        // isDebugMode is a static field, so without this reset its value would carry into later
        // tests in the same run.
        DeviceInfo.isDebugMode = false;
    }

    @Test
    public void openedScreenReportsEnteringAndLeaving() {
        // Consent comes first; otherwise the screen's events would not reach the server.
        agree();
        HuoDongActivity.open(app, "左侧菜单");
        // Robolectric only records the started intent, so the screen is built from it and taken to
        // resumed; the enter event carries the "左侧菜单" passed to open as params.from.
        ActivityController<HuoDongActivity> screen =
                Robolectric.buildActivity(HuoDongActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        JsonObject enter = waitForEvent("活动中心", "进入页面");
        assertEquals("view", enter.get("type").getAsString());
        assertEquals("左侧菜单", enter.getAsJsonObject("params").get("from").getAsString());

        // Pausing the screen sends the exit event; only the presence of duration is checked,
        // because its value depends on timing.
        screen.pause();
        JsonObject exit = waitForEvent("活动中心", "退出页面");
        assertEquals("左侧菜单", exit.getAsJsonObject("params").get("from").getAsString());
        assertTrue(exit.getAsJsonObject("params").has("duration"));
    }

    @Test
    public void nothingIsSentBeforePrivacyIsAgreedNorWithoutModelOrEvent() {
        // The nanoTime suffix makes the titles unique, so a post left over from an earlier test
        // cannot match.
        String title = "t" + System.nanoTime();
        // Sent before consent, this event must never reach the server.
        StatisticsReporter.onStatisticsAction("搜索", "点击搜索", new StatisticsParams().setTitle(title + "-before"));
        agree();
        // An empty event name here and a null model on the next line are both invalid and must be
        // dropped, even after consent.
        StatisticsReporter.onStatisticsAction("搜索", "", new StatisticsParams().setTitle(title + "-noevent"));
        StatisticsReporter.onStatisticsContent(null, "进入页面", new StatisticsParams().setTitle(title + "-nomodel"));
        StatisticsReporter.onStatisticsAction("搜索", "点击搜索", new StatisticsParams().setTitle(title));
        JsonObject sent = waitForEvent("搜索", "点击搜索");
        assertEquals(title, sent.getAsJsonObject("params").get("title").getAsString());
        assertEquals("action", sent.get("type").getAsString());
        // Waiting a second gives any stray post time to arrive; if one did, it would replace the
        // last event and change the title checked below.
        pass(1000);
        // The last event the server got is still the one sent after agreeing.
        assertEquals(title, event().getAsJsonObject("params").get("title").getAsString());
        // For an empty event name, the payload builder itself returns null.
        assertNull(StatisticsReporter.getStatisticsAction("搜索", "", null));
    }

    @Test
    public void outsideDebugModeTheEventGoesOutEncrypted() {
        agree();
        // Debug mode is turned off only after consent, so the post below carries an encrypted "v".
        DeviceInfo.isDebugMode = false;
        String title = "t" + System.nanoTime();
        // The builder still returns plain JSON, which gives a reference to compare with what is
        // actually sent.
        String plain = StatisticsReporter.getStatisticsBase("用户行为", "启动APP", new StatisticsParams().setTitle(title));
        JsonObject json = JsonParser.parseString(plain).getAsJsonObject();
        assertEquals("app_live", json.get("type").getAsString());

        // The snapshot is compared by reference in the wait below, so the wait ends on the first
        // post recorded after this point.
        Map<String, String> before = AppServer.lastParams(PATH);
        StatisticsReporter.onStatisticsBase("用户行为", "启动APP", new StatisticsParams().setTitle(title));
        waitFor("the event", () -> AppServer.lastParams(PATH) != null && AppServer.lastParams(PATH) != before);
        // An encrypted value is non-empty, does not contain the title and differs from the plain
        // JSON.
        String v = AppServer.lastParams(PATH).get("v");
        assertFalse(v.isEmpty());
        assertFalse(v.contains(title));
        assertNotEquals(plain, v);
    }

    @Test
    public void payloadCarriesTheLiveTypeOfTheUrlAndWholeSeconds() {
        // The url's live_type value "vlive" is expected to replace the "高清" given as play_type.
        StatisticsParams params = new StatisticsParams().setPlay_type("高清").setUrl("/zhibo/game/match1v1.htm?live_type=vlive");
        JsonObject json = JsonParser.parseString(
                StatisticsReporter.getStatisticsContent("赛程内页", "进入页面", params)).getAsJsonObject();
        assertEquals("vlive", json.getAsJsonObject("params").get("play_type").getAsString());
        // 2999 − 1000 = 1999 ms gives "1", truncated to whole seconds; 1500 − 3000 = −1500 ms
        // gives "-1"; the float variant keeps fractions, so 1500 ms gives 1.5.
        assertEquals("1", StatisticsReporter.getDuration(1000, 2999));
        assertEquals("-1", StatisticsReporter.getDuration(3000, 1500));
        assertEquals(1.5f, StatisticsReporter.getFloatDuration(1000, 2500), 0.0001f);
    }

    /**
     * Records consent first and then reruns BaseApp.init, so the init runs with consent already
     * given.
     */
    private void agree() {
        PrivacyHelper.setAgreePrivacy();
        ((BaseApp) app).init();
    }

    /** Waits until the last event the server received is the given one and returns it. */
    private static JsonObject waitForEvent(String model, String event) {
        // The one-slot array lets the lambda hand out the event it parsed, because a captured
        // local must be effectively final.
        JsonObject[] found = new JsonObject[1];
        waitFor(model + " " + event, () -> {
            found[0] = event();
            // event() is null while nothing with plain-JSON "v" has been posted, so this check
            // comes before reading any field.
            return found[0] != null && model.equals(found[0].get("model").getAsString())
                    && event.equals(found[0].get("event").getAsString());
        });
        return found[0];
    }

    private static JsonObject event() {
        Map<String, String> params = AppServer.lastParams(PATH);
        // A missing post, a missing "v" or a value not starting with "{" (the encrypted form) all
        // read as no event.
        if (params == null || params.get("v") == null || !params.get("v").startsWith("{")) {
            return null;
        }
        return JsonParser.parseString(params.get("v")).getAsJsonObject();
    }
}
