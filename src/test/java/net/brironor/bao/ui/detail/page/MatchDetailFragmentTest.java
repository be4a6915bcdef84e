package net.brironor.bao.ui.detail.page;

import static net.brironor.bao.TestApp.pass;
import static net.brironor.bao.TestApp.waitFor;
import static net.brironor.bao.ui.match.MatchScreens.layout;
import static net.brironor.bao.ui.match.MatchScreens.list;
import static net.brironor.bao.ui.match.MatchScreens.next;
import static net.brironor.bao.ui.match.MatchScreens.tabs;
import static net.brironor.bao.ui.match.MatchScreens.viewOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.R;
import net.brironor.bao.entity.HotMatchBean;
import net.brironor.bao.server.AppServer;
import net.brironor.bao.ui.detail.view.MatchDetailHeaderView;
import net.brironor.bao.ui.home.page.MainActivity;
import net.brironor.bao.ui.match.MatchScreens;
import net.brironor.bao.ui.match.adapter.CommonMatchAdapter;
import net.brironor.bao.ui.match.page.CommonMatchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

@RunWith(AppTestRunner.class)
public class MatchDetailFragmentTest {

    /** The header's text for the series score the server has now. */
    static String total(String id) {
        String[] score = AppServer.matchScore(id).split(":");
        return "总比分 " + score[0] + " : " + score[1];
    }

    @Test
    public void aMatchFromTheScheduleShowsItsTeamsTabsAndAScoreThatFollowsTheServer() {
        MainActivity main = MatchScreens.startMain();
        CommonMatchFragment schedule = MatchScreens.schedule(main, "重要");
        RecyclerView rows = list(schedule);
        layout(rows, 320, 2000);
        List<HotMatchBean> data = ((CommonMatchAdapter) rows.getAdapter()).getData();
        int position = -1;
        for (int i = 0; i < data.size(); i++) {
            if ("5003".equals(data.get(i).getId())) {
                position = i;
            }
        }
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, next(main, DetailActivity.class))
                .setup().get();
        MatchDetailFragment page = MatchScreens.matchDetail(detail);

        MatchDetailHeaderView header = viewOf(page.getView(), MatchDetailHeaderView.class);
        assertEquals("星火战队", ((TextView) header.findViewById(R.id.tv_left_name)).getText().toString());
        assertEquals("远洋战队", ((TextView) header.findViewById(R.id.tv_right_name)).getText().toString());
        ViewPager pager = tabs(page);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("直播", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        TextView score = header.findViewById(R.id.tv_score);
        waitFor("the score", () -> score.isShown() && score.getText().toString().equals(total("5003")));

        // another game ends on the server: the header follows without a reload
        String before = score.getText().toString();
        AppServer.advanceMatch("5003", 50);
        try {
            waitFor("the new score", () -> score.getText().toString().equals(total("5003")));
            assertNotEquals(before, score.getText().toString());
        } finally {
            AppServer.advanceMatch("5003", -50);
        }
    }
}
