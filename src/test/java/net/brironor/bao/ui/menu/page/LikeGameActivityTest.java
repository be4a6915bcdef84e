/*
 * Robolectric tests of LikeGameActivity opened as on the first run. openFirstRun builds the intent
 * with its four extras, games waits for the list and lays it out, and mainStarted checks whether
 * MainActivity was started next. Each tap on a game sends /api/favor/submit. The bottom button
 * sends /api/favor/save and leads to a RefreshEvent, a sign-in carrying the choice, then the main
 * screen. Other tests check the three-second fallback to the bundled list, which applies only on
 * the first run. They also check the skip dialog and that taking back every game drops favors from
 * the save.
 */
package net.brironor.bao.ui.menu.page;

import static net.brironor.bao.TestApp.waitFor;
import static net.brironor.bao.ui.login.page.SignIn.layout;
import static net.brironor.bao.ui.login.page.SignIn.root;
import static net.brironor.bao.ui.login.page.SignIn.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.R;
import net.brironor.bao.TestApp;
import net.brironor.bao.entity.LikeGameBean;
import net.brironor.bao.server.AppServer;
import net.brironor.bao.ui.home.page.MainActivity;
import net.brironor.bao.ui.login.page.SignIn;
import net.brironor.bao.uitls.PrefHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.disposables.Disposable;
import unnamed.RefreshEvent;
import unnamed.RxBus;

/**
 * The liked-game picker of the first run: games from the server (or the bundled list when the
 * server is slow), each choice submitted, then saved or skipped.
 */
@RunWith(AppTestRunner.class)
public class LikeGameActivityTest {

    @Before
    public void agreed() {
        // Every test starts from agreedStart; none signs in a user of its own.
        SignIn.agreedStart();
    }

    /** The picker as LaunchActivity opens it on the first run. */
    private static LikeGameActivity openFirstRun() {
        // These extras hide the back icon and show skip and the bottom button. first_init marks
        // the first run, which is what enables the fallback timing below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LikeGameActivity.class)
                .putExtra("back_icon_show", false).putExtra("skip_text_show", true)
                .putExtra("show_bottom_bt", true).putExtra("first_init", true);
        return SignIn.start(LikeGameActivity.class, intent);
    }

    private static RecyclerView games(LikeGameActivity picker) {
        RecyclerView games = picker.findViewById(R.id.rv_item);
        // The list fills asynchronously, from the server or the bundled fallback.
        waitFor("the games", () -> games.getAdapter() != null && games.getAdapter().getItemCount() > 0);
        // The list needs a size before any row exists as a child to tap.
        layout(games, 480, 700);
        return games;
    }

    private static boolean mainStarted(LikeGameActivity picker) {
        // peek leaves the intent in place, so waitFor can call this repeatedly.
        Intent next = shadowOf(picker).peekNextStartedActivity();
        return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
    }

    @Test
    public void twoPickedGamesAreSavedAndSentWithEveryRequest() {
        AtomicInteger refreshes = new AtomicInteger();
        // Counts RefreshEvent posts; the save must cause exactly one.
        Disposable d = RxBus.getDefault().toObservable(RefreshEvent.class).subscribe(e -> refreshes.incrementAndGet());
        LikeGameActivity picker = openFirstRun();
        RecyclerView games = games(picker);
        assertEquals(3, games.getAdapter().getItemCount());
        ImageView mark = games.getChildAt(0).findViewById(R.id.iv_add);
        // The unpicked look is captured before any tap, to compare against after the tap.
        Drawable unpicked = mark.getDrawable().getCurrent();

        // The tap goes to data_layout inside the row, not to the row itself.
        games.getChildAt(0).findViewById(R.id.data_layout).performClick();
        // the picked game's mark looks picked
        assertNotSame(unpicked, mark.getDrawable().getCurrent());
        // Each tap sends its own submit: the first row's game_id is "1", and the second row's is
        // "2" below.
        waitFor("the first choice submitted", () -> "1".equals(param("/api/favor/submit", "game_id")));
        games.getChildAt(1).findViewById(R.id.data_layout).performClick();
        waitFor("the second choice submitted", () -> "2".equals(param("/api/favor/submit", "game_id")));
        // is_selected "1" marks the second submit as a pick, not a take-back.
        assertEquals("1", param("/api/favor/submit", "is_selected"));
        withText(root(picker), "进入首页").performClick();

        waitFor("the saved choice", () -> refreshes.get() == 1);
        Map<String, String> saved = AppServer.lastParams("/api/favor/save");
        // Picked ids are joined by commas in tap order: "1,2".
        assertEquals("1,2", saved.get("selected_ids"));
        // is_skip "0" because the bottom button was used, not skip.
        assertEquals("0", saved.get("is_skip"));
        // The sign-in that follows the save carries the choice like every request.
        waitFor("the sign-in after the save", () -> "1,2".equals(param("/api/user/sign_in", "favors")));
        assertEquals("1", param("/api/user/sign_in", "favor_selected"));
        // label carries the picked games' names in the same order as favors.
        assertEquals("英雄联盟,DOTA2", param("/api/user/sign_in", "label"));
        waitFor("the main screen", () -> mainStarted(picker));
        d.dispose();
    }

    @Test
    public void onlyTheFirstRunFallsBackToTheBundledListAfterThreeSeconds() {
        // The server answers after 6 seconds, so a list shown sooner must come from the bundled
        // fallback.
        AppServer.delay("/api/favor/index", 6000);
        try {
            long start = System.currentTimeMillis();
            LikeGameActivity picker = openFirstRun();
            assertEquals(3, games(picker).getAdapter().getItemCount());
            long took = System.currentTimeMillis() - start;
            // Example: the fallback fires at about 3000 ms and the server would answer at 6000, so
            // the time taken must fall in [3000, 6000).
            assertTrue("the list came after " + took + " ms", took >= 3000 && took < 6000);

            // Once a choice was made the picker waits for the server as long as it takes.
            PrefHelper.SETTING.put("games_boolean_selected", true);
            // games_boolean_selected was set above and there is no first_init extra, so this
            // picker has no fallback.
            long again = System.currentTimeMillis();
            Intent later = new Intent(RuntimeEnvironment.getApplication(), LikeGameActivity.class)
                    .putExtra("back_icon_show", true).putExtra("show_bottom_bt", true);
            LikeGameActivity editing = SignIn.start(LikeGameActivity.class, later);
            assertEquals(3, games(editing).getAdapter().getItemCount());
            // At least 6000 ms means this list came from the server, not the bundle.
            assertTrue(System.currentTimeMillis() - again >= 6000);
        } finally {
            // The finally block resets the delay so later tests get a prompt server.
            AppServer.delay("/api/favor/index", 0);
        }
    }

    @Test
    public void theFirstRunNeedsOneGameUnlessSkipped() {
        LikeGameActivity picker = openFirstRun();
        // The third row; its submit carries game_id "3".
        View game = games(picker).getChildAt(2).findViewById(R.id.data_layout);
        ImageView mark = game.findViewById(R.id.iv_add);
        Drawable unpicked = mark.getDrawable().getCurrent();
        // a game tapped twice looks unpicked again and counts as not picked
        game.performClick();
        waitFor("the choice submitted", () -> "3".equals(param("/api/favor/submit", "game_id")));
        game.performClick();
        // The second tap sends is_selected "0", taking the pick back.
        waitFor("the choice taken back", () -> "0".equals(param("/api/favor/submit", "is_selected")));
        // assertSame: the very same unpicked drawable is shown again.
        assertSame(unpicked, mark.getDrawable().getCurrent());
        // The map is kept by reference, so a later save is detected as a different map object.
        Map<String, String> savedBefore = AppServer.lastParams("/api/favor/save");
        withText(root(picker), "进入首页").performClick();
        TestApp.pass(100);
        assertEquals("至少选择一个游戏", ShadowToast.getTextOfLatestToast());
        // The refused button starts nothing.
        assertNull(shadowOf(picker).peekNextStartedActivity());

        withText(root(picker), "跳过").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // In the confirm dialog, tv_bt_cancel is the button that goes on with the skip.
        View skip = confirm.findViewById(R.id.tv_bt_cancel);
        skip.performClick();
        waitFor("the skip saved", () -> AppServer.lastParams("/api/favor/save") != savedBefore);
        assertEquals("1", param("/api/favor/save", "is_skip"));
        // A skip stores favor_selected "0" and still sets games_boolean_selected. That flag is
        // what turns off the fallback in the delayed-list test.
        assertEquals("0", PrefHelper.SETTING.getString("favor_selected"));
        assertTrue(PrefHelper.SETTING.getBoolean("games_boolean_selected"));
        // Skipping also ends on the main screen.
        waitFor("the main screen", () -> mainStarted(picker));
    }

    @Test
    public void gamesAllTakenBackAreNoLongerSent() {
        LikeGameActivity picker = openFirstRun();
        games(picker).getChildAt(0).findViewById(R.id.data_layout).performClick();
        waitFor("the choice submitted", () -> "1".equals(param("/api/favor/submit", "is_selected")));
        // Kept by reference to detect the save the button triggers.
        Map<String, String> firstSave = AppServer.lastParams("/api/favor/save");
        withText(root(picker), "进入首页").performClick();
        waitFor("the choice saved", () -> AppServer.lastParams("/api/favor/save") != firstSave);
        // A save with one picked game carries favors.
        assertNotNull(param("/api/favor/save", "favors"));

        // An editing picker: no first_init and no skip text; its button reads "保存".
        Intent later = new Intent(RuntimeEnvironment.getApplication(), LikeGameActivity.class)
                .putExtra("back_icon_show", true).putExtra("show_bottom_bt", true);
        LikeGameActivity editing = SignIn.start(LikeGameActivity.class, later);
        RecyclerView games = games(editing);
        // Each laid-out row's tag holds its game item; only the picked ones are tapped, which
        // leaves none picked.
        for (int i = 0; i < games.getChildCount(); i++) {
            View game = games.getChildAt(i).findViewById(R.id.data_layout);
            if (((LikeGameBean.Item) game.getTag()).getSelect()) {
                game.performClick(); // taken back
            }
        }
        Map<String, String> savedBefore = AppServer.lastParams("/api/favor/save");
        withText(root(editing), "保存").performClick();
        waitFor("the empty choice saved", () -> AppServer.lastParams("/api/favor/save") != savedBefore);
        // With no game picked, the save has no favors parameter at all.
        assertNull(param("/api/favor/save", "favors"));
    }

    /**
     * Returns null before any request to the path, or when the request lacks that name.
     */
    private static String param(String path, String name) {
        Map<String, String> params = AppServer.lastParams(path);
        return params == null ? null : params.get(name);
    }
}
