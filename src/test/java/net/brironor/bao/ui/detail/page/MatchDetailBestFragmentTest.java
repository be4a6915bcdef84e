/*
 * Opens match "5001" through MatchScreens and checks that the 录像 and 集锦 tabs list the server's
 * videos by name in order. A tap on the first highlight must start StreamPlayerActivity with that
 * video's URL. names() reads the MatchDetailVideoAdapter data rather than views, so waits can poll
 * it before any layout.
 */
package net.brironor.bao.ui.detail.page;

import static net.brironor.bao.TestApp.waitFor;
import static net.brironor.bao.ui.match.MatchScreens.layout;
import static net.brironor.bao.ui.match.MatchScreens.list;
import static net.brironor.bao.ui.match.MatchScreens.next;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.entity.detail.ChannelInfoBean;
import net.brironor.bao.ui.detail.adapter.MatchDetailVideoAdapter;
import net.brironor.bao.ui.home.page.MainActivity;
import net.brironor.bao.ui.match.MatchScreens;
import net.brironor.bao.uitls.play.explorer.PlayParameter;
import net.brironor.bao.uitls.play.stream.StreamPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/**
 * The 集锦 and 录像 tabs of a finished match: the server's video lists, a tap plays the video.
 */
@RunWith(AppTestRunner.class)
public class MatchDetailBestFragmentTest {

    @Test
    public void highlightsAndReplaysListTheGamesAndATapPlaysOne() {
        MainActivity main = MatchScreens.startMain();
        DetailActivity detail = MatchScreens.openMatch(main, "5001");
        MatchDetailFragment page = MatchScreens.matchDetail(detail);
        MatchDetailRecordFragment replays = MatchScreens.tab(page, "录像");
        // The wait is on the count of three; the next line then checks the exact order.
        waitFor("the replays", () -> names(list(replays)).size() == 3);
        assertEquals(List.of("第1局录像", "第2局录像", "第3局录像"), names(list(replays)));

        MatchDetailBestFragment best = MatchScreens.tab(page, "集锦");
        RecyclerView rows = list(best);
        waitFor("the highlights", () -> names(rows).contains("第1局集锦"));
        // Three per-game highlights come first, then four further entries in the server's order.
        assertEquals(List.of("第1局集锦", "第2局集锦", "第3局集锦", "官网回放", "网页集锦", "助手集锦", "全景集锦"), names(rows));

        // Layout is needed so position 0 has a view holder to click.
        layout(rows, 320, 3000);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The player may start after the click returns, so the wait comes before reading the
        // intent.
        waitFor("the player", () -> org.robolectric.Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        Intent player = next(detail, StreamPlayerActivity.class);
        // The URL is read from the PlayParameter stored under "extra_play".
        assertEquals("http://video.cdn.example/jijin/5001_1.mp4",
                ((PlayParameter) player.getSerializableExtra("extra_play")).getHttpUrl());
    }

    static List<String> names(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        // An empty list stands for a tab whose list is not ready yet, so a poll gets a mismatch
        // instead of an exception.
        if (rows == null || rows.getAdapter() == null) {
            return out;
        }
        for (ChannelInfoBean c : ((MatchDetailVideoAdapter) rows.getAdapter()).getData()) {
            out.add(c.getName());
        }
        return out;
    }
}
