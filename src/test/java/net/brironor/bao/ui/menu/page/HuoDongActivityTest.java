/*
 * Robolectric tests of HuoDongActivity opened with the "from" extra. open waits until the pager
 * has three tag pages. list takes a page's fragment from the pager adapter, waits for its list to
 * fill, then lays it out tall enough for every row. titles turns the adapter data into strings,
 * where headers read title plus sub_title. The tests check each page's sections, that tapping an
 * activity starts WebActivity with its url, and that tapping a header starts nothing.
 */
package net.brironor.bao.ui.menu.page;

import static net.brironor.bao.TestApp.waitFor;
import static net.brironor.bao.ui.login.page.SignIn.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.R;
import net.brironor.bao.base.WebActivity;
import net.brironor.bao.entity.menu.ActivityItemBean;
import net.brironor.bao.ui.login.page.SignIn;
import net.brironor.bao.ui.menu.adater.ActivityItemAdapter;
import net.brironor.bao.entity.WebParameter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity center: one page per tag from the server, each listing the running and the coming
 * activities of its tag.
 */
@RunWith(AppTestRunner.class)
public class HuoDongActivityTest {

    private HuoDongActivity screen;

    @Before
    public void open() {
        SignIn.agreedStart();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HuoDongActivity.class).putExtra("from", "左侧菜单");
        screen = SignIn.start(HuoDongActivity.class, intent);
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // Three pages means the tags have arrived; the pager adapter is set or filled
        // asynchronously.
        waitFor("the tags", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
    }

    /** The list of the page at a position, once it is filled. */
    private RecyclerView list(int position) {
        // The fragment comes from the adapter's own list, so any page position can be reached
        // without swiping to it.
        ActivityCenterFragment page = (ActivityCenterFragment) ((net.talnemex.bao.common.base.adapter.FragmentPagerItemAdapter)
                ((ViewPager) screen.findViewById(R.id.viewpager)).getAdapter()).getFragments().get(position);
        RecyclerView list = page.getView().findViewById(R.id.rv_activity_list);
        waitFor("the activities", () -> list.getAdapter().getItemCount() > 0);
        // Height 3000 leaves room for all rows, so getChildAt can reach each one.
        layout(list, 480, 3000);
        return list;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (ActivityItemBean item : ((ActivityItemAdapter) list.getAdapter()).getData()) {
            // Headers are joined with their count text, as in "进行中的活动 共1个".
            titles.add(item.isHeader ? item.title + " " + item.sub_title : item.title);
        }
        return titles;
    }

    @Test
    public void eachTagListsItsActivitiesAndATapOpensThePage() {
        RecyclerView lol = list(0);
        assertEquals("[进行中的活动 共1个, 春季赛竞猜, 即将开始的活动 共1个, 季后赛观赛打卡]", titles(lol).toString());
        // Child 1 is the first activity under the header at child 0.
        lol.getChildAt(1).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        // The started WebActivity gets a WebParameter whose url is that of the tapped activity.
        assertEquals("http://m.sports.example/activity/a1.htm",
                ((WebParameter) opened.getSerializableExtra("web_parameter")).getUrl());
    }

    @Test
    public void aTagWithOnlyComingActivitiesHasOneSectionAndHeadersOpenNothing() {
        // Page 2 has only coming activities, so it holds one header and one item.
        RecyclerView kog = list(2);
        assertEquals("[即将开始的活动 共1个, KPL 应援季]", titles(kog).toString());
        kog.getChildAt(0).performClick();
        // Null means tapping a header started no activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
