/*
 * Drives the main screen's drawer menu under Robolectric. openDrawer starts MainActivity with the
 * games already marked as picked, clicks the home menu button, and steps the drawer's slide until
 * it reports open. It then returns the menu fragment's view, which header reads as two text lines.
 * next pops the newest intent the main screen started, and AppServer's stored parameters show
 * whether opening the drawer was reported. One test signs a new user in and walks the header, the
 * liked-game cell and every entry; the other stays a guest.
 */
package net.brironor.bao.ui.menu.page;

import static net.brironor.bao.TestApp.waitFor;
import static net.brironor.bao.ui.login.page.SignIn.layout;
import static net.brironor.bao.ui.login.page.SignIn.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.R;
import net.brironor.bao.TestApp;
import net.brironor.bao.databinding.FragmentHomeBinding;
import net.brironor.bao.server.AppServer;
import net.brironor.bao.ui.home.page.MainActivity;
import net.brironor.bao.ui.login.page.LoginStep1Activity;
import net.brironor.bao.ui.login.page.SignIn;
import net.brironor.bao.ui.user.page.UserCenterActivity;
import net.brironor.bao.uitls.PrefHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Map;

import unnamed.UserManager;

/**
 * The drawer of the main screen: the user header, the days since joining, the liked games and the
 * entries to the other screens.
 */
@RunWith(AppTestRunner.class)
public class MenuFragmentTest {

    /**
     * Set by openDrawer and read by next, so next works only after a drawer has been opened in the
     * same test.
     */
    private MainActivity main;

    /**
     * Calls SignIn.agreedStart before each test, so both tests begin from the same app state.
     */
    @Before
    public void agreed() {
        SignIn.agreedStart();
    }

    /** Starts the main screen (games already picked) and opens the drawer with the menu button. */
    private View openDrawer() {
        // Stored before the start rather than after, so the screen is created with the flag
        // already in place.
        PrefHelper.SETTING.put("games_boolean_selected", true);
        main = SignIn.start(MainActivity.class, null);
        FragmentHomeBinding home = SignIn.binding(main, FragmentHomeBinding.class);
        home.menuButton.performClick();
        // Takes the drawer as the first child of the content frame. This only holds while the
        // activity's layout root is the DrawerLayout; any other root fails the cast.
        DrawerLayout drawer = (DrawerLayout) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        // The slide runs as frames are drawn; here each wait step draws one.
        waitFor("the drawer open", () -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.LEFT);
        });
        // The menu fragment is found by its container id, and its view is what header and withText
        // search.
        View menu = main.getSupportFragmentManager().findFragmentById(R.id.layout_menu).getView();
        // Lets 300 ms pass so callbacks queued by the opening run before the menu is handed back.
        TestApp.pass(300);
        return menu;
    }

    private Intent next() {
        // Removes and returns the latest intent the main screen started, or null when none is
        // left, so each click's intent can be taken exactly once.
        return shadowOf(main).getNextStartedActivity();
    }

    private static TextView header(View menu, int line) {
        ViewGroup texts = (ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) menu).getChildAt(0)).getChildAt(0)).getChildAt(0)).getChildAt(1);
        return (TextView) texts.getChildAt(line);
    }

    @Test
    public void theDrawerShowsTheUserAndOpensEachEntry() {
        // newUser returns the name that the header's first line must show.
        String name = SignIn.newUser();
        // A new user's welcome messages turn the red dot on, so it is awaited first; otherwise its
        // clearing after the open would prove nothing.
        waitFor("the red dot for the welcome messages", () -> Boolean.TRUE.equals(UserManager.getInstance().headerRed.getValue()));
        // The map is kept by reference, and later checks compare identity: any new request to this
        // path replaces the stored map.
        Map<String, String> clickedBefore = AppServer.lastParams("/message/click");
        View menu = openDrawer();
        waitFor("the open reported", () -> AppServer.lastParams("/message/click") != clickedBefore);
        waitFor("the red dot cleared", () -> Boolean.FALSE.equals(UserManager.getInstance().headerRed.getValue()));
        // The days text fills in after the open, so it is awaited before either header line is
        // asserted.
        waitFor("the user's days", () -> header(menu, 1).getText().length() > 0);
        assertEquals(name, header(menu, 0).getText().toString());
        assertEquals("已加入1天", header(menu, 1).getText().toString());

        // No liked game yet: the add cell opens the picker, and the saved choice shows here.
        RecyclerView games = menu.findViewById(R.id.rv_like_game);
        // Gives the list a 560x200 size so its rows exist as children; before layout, getChildAt
        // finds nothing.
        layout(games, 560, 200);
        // With no liked game, the adapter holds only the add cell.
        assertEquals(1, games.getAdapter().getItemCount());
        games.getChildAt(0).findViewById(R.id.image_view).performClick();
        Intent toPicker = next();
        assertEquals(LikeGameActivity.class.getName(), toPicker.getComponent().getClassName());
        // The captured intent is started by hand, because Robolectric does not launch started
        // activities itself.
        LikeGameActivity picker = SignIn.start(LikeGameActivity.class, toPicker);
        RecyclerView list = picker.findViewById(R.id.rv_item);
        // The picker loads its games asynchronously; three is the count the test server's list
        // yields.
        waitFor("the games", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        layout(list, 480, 700);
        // Picks the third game; the save button then stores the choice.
        list.getChildAt(2).findViewById(R.id.data_layout).performClick();
        withText(SignIn.root(picker), "保存").performClick();
        // Two items means the saved game plus the add cell, seen on the drawer's adapter, which is
        // still alive behind the picker.
        waitFor("the liked game in the drawer", () -> games.getAdapter().getItemCount() == 2);

        // Each pair is a menu text and the activity its click must start; the text also labels the
        // assertion when it fails.
        Object[][] entries = {
                {"我的关注", AttentionActivity.class}, {"消息中心", MessageActivity.class},
                {"活动中心", HuoDongActivity.class}, {"最近浏览", RecentBrowActivity.class},
                {"意见反馈", FeedbackActivity.class}, {"设置", SettingActivity.class}};
        // next consumes each click's intent, so the queue is empty again before the following
        // entry.
        for (Object[] entry : entries) {
            withText(menu, (String) entry[0]).performClick();
            assertEquals(entry[0].toString(), ((Class<?>) entry[1]).getName(), next().getComponent().getClassName());
        }
        ((View) header(menu, 0).getParent().getParent()).performClick();
        // The header's grandparent is the clickable area; for a logged-in user it leads to the
        // user center with the id string.
        Intent center = next();
        assertEquals(UserCenterActivity.class.getName(), center.getComponent().getClassName());
        assertEquals(UserManager.getInstance().getUserIdStr(), center.getStringExtra(UserCenterActivity.EXTRA_UID));
    }

    @Test
    public void aGuestIsOfferedTheLoginAndTheOpeningIsNotReported() {
        Map<String, String> clickedBefore = AppServer.lastParams("/message/click");
        View menu = openDrawer();
        // A guest's first header line is the login prompt, and the days line stays empty.
        assertEquals("登录/注册", header(menu, 0).getText().toString());
        assertEquals("", header(menu, 1).getText().toString());
        ((View) header(menu, 0).getParent().getParent()).performClick();
        // The same header click as in the logged-in test starts login for a guest.
        assertEquals(LoginStep1Activity.class.getName(), next().getComponent().getClassName());
        // Waits 1000 ms so that a late report would still show up in the identity check that
        // follows.
        TestApp.pass(1000);
        assertSame(clickedBefore, AppServer.lastParams("/message/click"));
        // The drawer's menu is still shown after the guest's click.
        assertTrue(menu.isShown());
    }
}
