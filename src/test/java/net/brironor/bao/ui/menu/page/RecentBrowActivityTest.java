/*
 * Checks the recent-browsing history kept in a Room database and shown by RecentBrowActivity.
 * Every test starts and ends with a fresh install. Entries come from tapping home-feed news rows
 * or from calling RecentBrowHelper directly, and stored reads them back from the repository's
 * first page. The first test reaches the screen through the drawer and reopens an entry. The
 * second checks paging by ten, and that reopening an entry moves it to the top with no duplicate.
 * The third overfills the table and expects the next start to trim it. All Room calls go through
 * onIo, which runs them off the main thread and waits for the result.
 */
package net.brironor.bao.ui.menu.page;

import static net.brironor.bao.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.R;
import net.brironor.bao.databinding.ActivityMainBinding;
import net.brironor.bao.databinding.FragmentHomeBinding;
import net.brironor.bao.db.DBFactory;
import net.brironor.bao.db.RecentBrowHelper;
import net.brironor.bao.db.RecentBrowRepository;
import net.brironor.bao.entity.RecentBrowBean;
import net.brironor.bao.entity.detail.DetailParam;
import net.brironor.bao.ui.detail.page.DetailActivity;
import net.brironor.bao.ui.home.page.HomeFragment;
import net.brironor.bao.ui.home.page.MainActivity;
import net.brironor.bao.ui.home.page.ReturningUser;
import net.brironor.bao.ui.menu.adater.RecentBrowAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/**
 * Recent browsing: the pages opened from the lists, newest first, from the database.
 */
@RunWith(AppTestRunner.class)
public class RecentBrowActivityTest {

    /**
     * Titles of two rows the test server's home feed is expected to hold.
     */
    private static final String NEWEST = "星火战队 2:1 逆转雷霆战队，春季赛取得三连胜";
    private static final String DPC = "DPC 联赛第二周：长风战队保持全胜";

    /**
     * Running before and after each test keeps database rows from leaking into the next one.
     */
    @Before
    @After
    public void freshInstall() throws Exception {
        ReturningUser.freshInstall();
    }

    @Test
    public void openedNewsAreListedNewestFirstAndOpenAgain() throws Exception {
        MainActivity main = ReturningUser.launch();
        RecyclerView feed = ReturningUser.homeFeed(main, 0);
        waitFor("the news", () -> ReturningUser.titles(feed).size() > 0);
        // The row is found by its title, so the test does not depend on feed order.
        ReturningUser.tapRow(feed, ReturningUser.titles(feed).indexOf(NEWEST));
        // The detail intent is only popped, never started; what matters is the history write the
        // tap triggers.
        shadowOf(main).getNextStartedActivity();
        // Index 0 of stored is the newest entry, so this waits until the tap has been written.
        waitFor("the first one stored", () -> stored().indexOf(NEWEST) == 0);
        ReturningUser.tapRow(feed, ReturningUser.titles(feed).indexOf(DPC));
        shadowOf(main).getNextStartedActivity();
        waitFor("the second one stored", () -> stored().indexOf(DPC) == 0);

        // the drawer, opened from the home header
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                ((FragmentHomeBinding) ReturningUser.binding(f)).menuButton.performClick();
            }
        }
        // The drawer comes from the data binding of the content root rather than from a view id.
        DrawerLayout drawer = ((ActivityMainBinding) DataBindingUtil.findBinding(
                ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0))).drawerLayout;
        Fragment menu = main.getSupportFragmentManager().findFragmentById(R.id.layout_menu);
        // the drawer slides in as frames are drawn, which this graphics mode leaves to the test
        waitFor("the drawer", () -> {
            drawer.computeScroll();
            // isShown turns true once the drawer has slid the menu view into sight.
            return menu.getView().isShown();
        });
        ReturningUser.withText(menu.getView(), "最近浏览").performClick();
        RecentBrowActivity recent = ReturningUser.follow(main, RecentBrowActivity.class);
        RecyclerView list = recent.findViewById(R.id.recycleview);
        waitFor("the recent pages", () -> titles(list).size() >= 2);
        // The later tap, DPC, comes first, followed by NEWEST.
        assertEquals(List.of(DPC, NEWEST), titles(list).subList(0, 2));

        // Rows must be laid out before findViewHolderForAdapterPosition can return a holder.
        ReturningUser.layoutIfNeeded(list);
        // Position 1 is the older entry, and the detail page must carry its stored url.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent page = shadowOf(recent).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(((RecentBrowAdapter) list.getAdapter()).getData().get(1).getUrl(),
                ((DetailParam) page.getSerializableExtra("detail_param")).getDetailUrl());
    }

    @Test
    public void theListPagesByTenAndAPageOpenedAgainMovesToTheTopOnce() throws Exception {
        ReturningUser.launch();
        // Each insert is awaited before the next, so the twelve land in a known order with 浏览记录12
        // newest.
        for (int i = 1; i <= 12; i++) {
            String title = String.format("浏览记录%02d", i);
            // The url number follows i, so entry 12 gets n9012, the same url the repeat insert
            // uses.
            RecentBrowHelper.insertRecentBrow(title, String.format("/game/2026-12-01/n9%03d.htm", i));
            waitFor(title + " stored", () -> stored().indexOf(title) == 0);
        }
        // opened once more: still one row
        RecentBrowHelper.insertRecentBrow("浏览记录12", "/game/2026-12-01/n9012.htm");

        // Built straight from Robolectric rather than reached through the drawer.
        RecentBrowActivity recent = Robolectric.buildActivity(RecentBrowActivity.class).setup().get();
        RecyclerView list = recent.findViewById(R.id.recycleview);
        waitFor("the first page", () -> titles(list).size() > 0);
        // The first page holds ten rows: entries 12 down to 03.
        assertEquals(10, titles(list).size());
        assertEquals("浏览记录12", titles(list).get(0));
        assertEquals("浏览记录03", titles(list).get(9));
        ReturningUser.layoutIfNeeded(list);
        // After layout the list grows past ten; the remaining two, 02 and 01, form the second
        // page.
        waitFor("the next page", () -> titles(list).size() > 10);
        assertEquals(List.of("浏览记录02", "浏览记录01"), titles(list).subList(10, 12));

        // opening 浏览记录05 from here puts it on top
        ReturningUser.layoutIfNeeded(list);
        // Counting from 12 at position 0 (12, 11, 10, 09, 08, 07, 06, 05), position 7 is 浏览记录05.
        list.findViewHolderForAdapterPosition(7).itemView.performClick();
        waitFor("浏览记录05 on top", () -> stored().indexOf("浏览记录05") == 0);
        RecentBrowActivity again = Robolectric.buildActivity(RecentBrowActivity.class).setup().get();
        RecyclerView list2 = again.findViewById(R.id.recycleview);
        waitFor("the list", () -> titles(list2).size() == 10);
        // 05 is now first, ahead of 12 and 11, and appears only once in the reopened page.
        assertEquals(List.of("浏览记录05", "浏览记录12", "浏览记录11"), titles(list2).subList(0, 3));
        assertEquals(1, Collections.frequency(titles(list2), "浏览记录05"));
    }

    @Test
    public void aStartTrimsTheHistoryToItsNewestRows() throws Exception {
        ReturningUser.launch();
        // Rows already present after the launch are counted so the loop tops the table up to
        // exactly 305.
        int existing = onIo(() -> RecentBrowRepository.Companion.getInstance().findAll().size());
        List<RecentBrowBean> old = new ArrayList<>();
        // With 2 existing rows, for example, 303 beans are made, for indexes 2 to 304.
        for (int i = existing; i < 305; i++) {
            RecentBrowBean bean = new RecentBrowBean();
            bean.setTitle("旧记录" + i);
            bean.setUrl("/game/2026-11-01/n8" + i + ".htm");
            bean.setTime(System.currentTimeMillis());
            old.add(bean);
        }
        // Written straight through the DAO, bypassing RecentBrowHelper.
        onIo(() -> DBFactory.Companion.getInstance().getRecentBrowDao().insert(old));
        List<RecentBrowBean> before = onIo(() -> RecentBrowRepository.Companion.getInstance().findAll());
        assertEquals(305, before.size());

        // The trim happens on this second launch.
        ReturningUser.launch();
        // the row at offset 300 (newest first) is the oldest one kept
        waitFor("the trimmed history", () -> onIo(() -> RecentBrowRepository.Companion.getInstance().findAll().size()) == 301);
        // Ids are compared rather than titles, since every bean shares nearly the same time; the
        // smallest kept id marks the oldest kept row.
        long oldestKept = onIo(() -> RecentBrowRepository.Companion.getInstance().findAll()).stream()
                .mapToLong(RecentBrowBean::getId).min().getAsLong();
        // Of the 305 ids sorted ascending, skipping the four smallest leaves the fifth as the
        // oldest kept one, matching 305 - 4 = 301 rows.
        assertEquals(before.stream().mapToLong(RecentBrowBean::getId).sorted().skip(4).findFirst().getAsLong(), oldestKept);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // A null adapter gives an empty list, so the waits can poll before the adapter is set.
        if (list.getAdapter() != null) {
            for (RecentBrowBean b : ((RecentBrowAdapter) list.getAdapter()).getData()) {
                out.add(b.getTitle());
            }
        }
        return out;
    }

    /** The stored titles, newest first (as the list reads them). */
    private static List<String> stored() {
        List<String> out = new ArrayList<>();
        // Page 0 of the ordered query; the tests treat index 0 as the newest entry.
        for (RecentBrowBean b : onIo(() -> RecentBrowRepository.Companion.getInstance().findDataByOrder(0))) {
            out.add(b.getTitle());
        }
        return out;
    }

    /** Room refuses the main thread; the test reads and writes on another one. */
    private static <T> T onIo(Callable<T> call) {
        try {
            // Blocks until the call finishes, and any failure inside is rethrown as an
            // AssertionError carrying its cause.
            return Executors.newSingleThreadExecutor().submit(call).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
