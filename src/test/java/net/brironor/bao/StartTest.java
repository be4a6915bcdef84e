/*
 * Walks a first run across three activities. The launch screen shows a privacy dialog fragment,
 * agreeing leads to the game picker, and entering from there opens the main screen. Each next
 * activity is built by Robolectric from the intent the previous one recorded as started. waitFor
 * advances the main looper until server-filled content appears. The test ends by checking that the
 * main screen needs two back presses to finish.
 */
package net.brironor.bao;

import static net.brironor.bao.TestApp.pass;
import static net.brironor.bao.TestApp.screenshot;
import static net.brironor.bao.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import net.brironor.bao.databinding.ActivityMainBinding;
import net.brironor.bao.ui.home.page.MainActivity;
import net.brironor.bao.ui.launch.page.LaunchActivity;
import net.brironor.bao.ui.menu.page.LikeGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start as a new user meets it: the splash with the privacy dialog, the game
 * picker, then the main screen with its four tabs filled from the server. Saves a screenshot of
 * each screen to target/screens/.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void firstRunGoesThroughPrivacyAndGamePickerToTheMainTabs() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The dialog fragment may not be added during setup, so the test polls for it by its tag.
        waitFor("the privacy dialog", () -> launch.getSupportFragmentManager().findFragmentByTag("privacy") != null);
        DialogFragment privacy = (DialogFragment) launch.getSupportFragmentManager().findFragmentByTag("privacy");
        pass(1500);
        screenshot(privacy.getDialog().getWindow(), "1-privacy");
        privacy.getDialog().findViewById(R.id.btnAgree).performClick();
        pass(2000);

        // Consumes the intent the launch screen started; it must target the game picker.
        Intent picker = shadowOf(launch).getNextStartedActivity();
        assertEquals(LikeGameActivity.class.getName(), picker.getComponent().getClassName());
        LikeGameActivity likeGame = Robolectric.buildActivity(LikeGameActivity.class, picker).setup().get();
        RecyclerView games = likeGame.findViewById(R.id.rv_item);
        waitFor("the games from the server", () -> games.getAdapter() != null && games.getAdapter().getItemCount() > 0);
        // Measures and lays out the list at 320 by 470 px so rows exist as child views before
        // getChildAt(0) reads the first one.
        games.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        games.layout(0, 0, 320, 470);
        ((ViewGroup) games.getChildAt(0)).findViewById(R.id.data_layout).performClick();
        screenshot(likeGame.getWindow(), "2-game-picker");
        // The enter button is found by position: it is the second child of the list's parent.
        View enter = ((ViewGroup) games.getParent()).getChildAt(1);
        enter.performClick();
        waitFor("the main screen", () -> {
            // peek leaves the intent queued, so getNextStartedActivity below can still take it.
            Intent next = shadowOf(likeGame).peekNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });

        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(likeGame).getNextStartedActivity())
                .setup().get();
        // The binding is found from the first child of the content frame, which is the root of the
        // activity's data binding layout.
        ActivityMainBinding binding = DataBindingUtil.findBinding(
                ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
        assertNotNull(binding);
        assertEquals("首页", binding.tabFirst.getText().toString());
        assertEquals("赛程", binding.tabSecond.getText().toString());
        assertEquals("视频", binding.tabThird.getText().toString());
        assertEquals("数据", binding.tabForth.getText().toString());
        assertEquals(4, binding.viewPager.getAdapter().getCount());
        // Waits until some visible list in the window holds more than one row.
        RecyclerView feed = waitForList(main);
        assertNotNull(feed);
        pass(1000);
        screenshot(main.getWindow(), "3-main");

        // Back twice within 2 s leaves the app; one press only warns.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // isFinishing reports whether finish() was called, so it shows which press closed the
        // screen.
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /** The first news list that shows rows from the server. */
    private static RecyclerView waitForList(MainActivity main) {
        // A one-element array carries the list out of the lambda, which may only capture
        // effectively final locals.
        RecyclerView[] found = new RecyclerView[1];
        waitFor("a news list with rows", () -> {
            found[0] = findList(main.getWindow().getDecorView());
            return found[0] != null;
        });
        return found[0];
    }

    private static RecyclerView findList(View view) {
        // Needs more than one item and a shown view, so empty lists and lists on hidden tabs are
        // skipped.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() > 1 && view.isShown()) {
            return (RecyclerView) view;
        }
        // Searches depth-first, children in index order, and returns the first match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView r = findList(((ViewGroup) view).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }
}
