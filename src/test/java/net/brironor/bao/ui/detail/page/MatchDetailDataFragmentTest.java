package net.brironor.bao.ui.detail.page;

import static net.brironor.bao.TestApp.waitFor;
import static net.brironor.bao.ui.match.MatchScreens.dataHome;
import static net.brironor.bao.ui.match.MatchScreens.idle;
import static net.brironor.bao.ui.match.MatchScreens.layout;
import static net.brironor.bao.ui.match.MatchScreens.next;
import static net.brironor.bao.ui.match.MatchScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.R;
import net.brironor.bao.server.AppServer;
import net.brironor.bao.ui.home.page.MainActivity;
import net.brironor.bao.ui.match.MatchScreens;
import net.brironor.bao.view.RadarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

/**
 * The 数据 tab of a match: the game's own panels (LOL, DOTA2, KOG), polled through the _code
 * file, and the pre-match analysis.
 */
@RunWith(AppTestRunner.class)
public class MatchDetailDataFragmentTest {

    @Test
    public void aRunningLolMatchShowsItsPlayersAndTheirNumbersFollowTheServer() {
        MainActivity main = MatchScreens.startMain();
        DetailActivity detail = MatchScreens.openMatch(main, "5003");
        LOLDataHomeFragment home = dataHome(MatchScreens.matchDetail(detail));
        Fragment panel = current(home);
        assertTrue(panel instanceof GameDataNativePanelFragment);
        waitFor("the players", () -> shown(panel).contains("火炬") && shown(panel).contains("灯塔"));
        assertTrue(shown(panel).contains("星火战队"));
        String before = kdas(panel);

        // ten minutes on, the running game's kills have grown: the panel is fetched again
        AppServer.advanceMatch("5003", 10);
        try {
            waitFor("new numbers", () -> !kdas(panel).equals(before));
        } finally {
            AppServer.advanceMatch("5003", -10);
        }
    }

    @Test
    public void eachGameGetsItsOwnPanelsWithTheServersNumbers() {
        MainActivity main = MatchScreens.startMain();
        // LOL, finished: its last game (17:13 kills) is shown; 火炬 has 5 kills, 1 death, 12 assists
        Fragment lol = dataHome(MatchScreens.matchDetail(MatchScreens.openMatch(main, "5001")));
        assertTrue(lol instanceof LOLDataHomeFragment);
        assertEquals(2, tabCount(lol));
        waitFor("the LOL panel", () -> shown(current(lol)).contains("5/1/12"));

        // DOTA2, finished: its last game (41:30); 乘风 has 12/3/29
        Fragment dota = dataHome(MatchScreens.matchDetail(MatchScreens.openMatch(main, "5101")));
        assertTrue(dota instanceof DoTaDataHomeFragment);
        assertEquals(2, tabCount(dota));
        assertTrue(current(dota) instanceof DoTaDataTabFragment);
        waitFor("the DOTA2 panel", () -> shown(current(dota)).contains("乘风") && shown(current(dota)).contains("12/3/29"));

        // KOG, finished: its last game (24:16); 青鸟 has 7/1/17, and there is no pre-match tab
        Fragment kog = dataHome(MatchScreens.matchDetail(MatchScreens.openMatch(main, "5201")));
        assertTrue(kog instanceof KOGDataHomeFragment);
        assertEquals(1, tabCount(kog));
        assertTrue(current(kog) instanceof KOGDataTabFragment);
        waitFor("the KOG panel", () -> shown(current(kog)).contains("青鸟") && shown(current(kog)).contains("7/1/17"));
    }

    @Test
    public void runningDotaAndKogPanelsFollowTheServerToo() {
        MainActivity main = MatchScreens.startMain();
        // the DOTA2 match 5102 is let run 100 minutes on, so it is in play; KOG's 5202 is in play
        AppServer.advanceMatch("5102", 100);
        try {
            for (String id : new String[]{"5102", "5202"}) {
                Fragment home = dataHome(MatchScreens.matchDetail(MatchScreens.openMatch(main, id)));
                waitFor("the panel of " + id, () -> current(home) != null && !kdas(current(home)).isEmpty());
                if (id.equals("5102")) {
                    // DOTA2's sides by their names
                    assertTrue(shown(current(home)).containsAll(List.of("天辉", "夜魇")));
                }
                String before = kdas(current(home));
                AppServer.advanceMatch(id, 10);
                try {
                    waitFor("new numbers for " + id, () -> !kdas(current(home)).equals(before));
                } finally {
                    AppServer.advanceMatch(id, -10);
                }
            }
        } finally {
            AppServer.advanceMatch("5102", -100);
        }
    }

    @Test
    public void beforeTheStartThePreMatchAnalysisOpensAndLeadsToTheTeamsRecentGames() {
        MainActivity main = MatchScreens.startMain();
        DetailActivity detail = MatchScreens.openMatch(main, "5004");
        Fragment lol = dataHome(MatchScreens.matchDetail(detail));
        waitFor("the analysis tab", () -> current(lol) instanceof GameDataPreAnalysisFragment);
        Fragment analysis = current(lol);
        waitFor("the analysis", () -> shown(analysis).contains("更多数据"));
        // the first position: both teams' players side by side, with their radar
        waitFor("the position comparison", () -> shown(analysis).contains("惊雷") && shown(analysis).contains("朔风"));
        assertTrue(MatchScreens.viewOf(analysis.getView(), RadarView.class).isShown());
        layout(analysis.getView(), 320, 3000);
        MatchScreens.withText(analysis.getView(), "更多数据").performClick();
        GameDataMoreActivity more = Robolectric.buildActivity(GameDataMoreActivity.class,
                next(detail, GameDataMoreActivity.class)).setup().get();
        List<String> shown = texts(more.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("雷霆战队") && shown.contains("北风战队"));
        assertTrue(shown.toString(), shown.contains("场均击杀") && shown.contains("场均死亡"));

        // DOTA2 before its start: the analysis is the open tab there too
        Fragment dota = dataHome(MatchScreens.matchDetail(MatchScreens.openMatch(main, "5102")));
        waitFor("the DOTA2 analysis tab", () -> current(dota) instanceof DoTaPreAnalysisFragment);
    }

    @Test
    public void thePanelIsFetchedOnlyWhenItsCodeChanges() {
        MainActivity main = MatchScreens.startMain();
        DetailActivity detail = MatchScreens.openMatch(main, "5003");
        Fragment panel = current(dataHome(MatchScreens.matchDetail(detail)));
        waitFor("the players", () -> shown(panel).contains("火炬"));
        String date = AppServer.matchPage("5003").split("/")[3];
        String code = "/dc/matchs/data/" + date + "/game_stats_5003_code.htm";
        String data = "/dc/matchs/data/" + date + "/game_stats_5003.htm";
        // the match ends: its numbers (and code) stay as they are from now on
        AppServer.advanceMatch("5003", 200);
        try {
            // a poll later the final numbers are in
            idle(3000);
            int codes = AppServer.requests(code);
            int datas = AppServer.requests(data);
            idle(5000);
            // the code was asked for again and again, the panel itself not once
            assertTrue(AppServer.requests(code) >= codes + 2);
            assertEquals(datas, AppServer.requests(data));
        } finally {
            AppServer.advanceMatch("5003", -200);
        }
        // back in play: the code differs, and the panel is fetched once more
        int datas = AppServer.requests(data);
        waitFor("the new panel", () -> AppServer.requests(data) == datas + 1);
    }

    /** The page the data home shows now. */
    static Fragment current(Fragment home) {
        Fragment found = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().getParent() != null && f.isVisible()) {
                found = f;
            }
        }
        return found;
    }

    static int tabCount(Fragment home) {
        ScrollIndicatorView tabs = home.getView().findViewById(R.id.indicator_view);
        return tabs.getAdapter().getCount();
    }

    static List<String> shown(Fragment page) {
        View root = page.getView();
        layout(root, 320, 4000);
        return texts(root);
    }

    /** The KDA texts of the shown player rows. */
    static String kdas(Fragment panel) {
        StringBuilder sb = new StringBuilder();
        for (String t : shown(panel)) {
            if (t.matches("\\d+/\\d+/\\d+")) {
                sb.append(t).append(' ');
            }
        }
        return sb.toString();
    }
}
