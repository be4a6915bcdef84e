package net.brironor.bao.ui.home.page;

import static net.brironor.bao.TestApp.pass;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import net.brironor.bao.base.BaseApp;
import net.brironor.bao.databinding.FragmentHomeBinding;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.ui.home.adapter.CommonNewsAdapter;
import net.brironor.bao.ui.launch.page.LaunchActivity;
import net.brironor.bao.uitls.PrefHelper;
import net.brironor.bao.uitls.PrivacyHelper;
import net.talnemex.bao.common.base.adapter.FragmentPagerItemAdapter;

import org.robolectric.Robolectric;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelManager;
import unnamed.ConfigManager;

/**
 * The program's start for a user who already agreed to the privacy policy and picked games: the
 * splash opens the main screen by itself. Also a new install and a process restart as the tests
 * need them, and the small view look-ups the job tests share.
 */
public final class ReturningUser {

    private ReturningUser() {
    }

    /** Launches the app as a returning user and follows the splash to the main screen. */
    public static MainActivity launch() {
        PrivacyHelper.setAgreePrivacy();
        ((BaseApp) BaseApp.getInstance()).init();
        PrefHelper.SETTING.put("games_boolean_selected", true);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        pass(2100);
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /**
     * Starts from a new install: the app's prefs are kept in static stores that outlive a test
     * method, so they are cleared here, and the process is restarted.
     */
    public static void freshInstall() throws Exception {
        for (PrefHelper store : PrefHelper.values()) {
            store.clear();
        }
        restartProcess();
    }

    /**
     * Forgets what only lives in memory, as a new process would: the config and the channels
     * built from it are read again from the prefs (or the bundled config).
     */
    public static void restartProcess() throws Exception {
        Constructor<ConfigManager> config = ConfigManager.class.getDeclaredConstructor();
        config.setAccessible(true);
        ConfigManager.INSTANCE = config.newInstance();
        Constructor<ChannelManager> channels = ChannelManager.class.getDeclaredConstructor();
        channels.setAccessible(true);
        ChannelManager.INSTANCE = channels.newInstance();
    }

    /** The next screen the activity started, built and shown. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The news list of a home tab. */
    public static RecyclerView homeFeed(MainActivity main, int tab) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                FragmentHomeBinding home = binding(f);
                return ((CommonNewsFragment) ((FragmentPagerItemAdapter) home.viewPager.getAdapter())
                        .getFragments().get(tab)).getRecycleView();
            }
        }
        throw new AssertionError("no home tab");
    }

    /** The titles of a news list's rows. */
    public static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        if (list.getAdapter() != null) {
            for (NewsBean b : ((CommonNewsAdapter) list.getAdapter()).getData()) {
                out.add(b.getTitle());
            }
        }
        return out;
    }

    /** Taps the news row at the given index of the list's data (below the header). */
    public static void tapRow(RecyclerView list, int index) {
        layoutIfNeeded(list);
        int position = ((CommonNewsAdapter) list.getAdapter()).getHeaderLayoutCount() + index;
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    public static <T extends ViewDataBinding> T binding(Fragment fragment) {
        return DataBindingUtil.findBinding(fragment.getView());
    }

    /** The first shown view under root whose text is the given one, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Lays a list out tall enough for all its rows, so a test can read them. */
    public static void layoutIfNeeded(View view) {
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            view.layout(view.getLeft(), view.getTop(), view.getLeft() + 320, view.getTop() + 3000);
        }
    }
}
