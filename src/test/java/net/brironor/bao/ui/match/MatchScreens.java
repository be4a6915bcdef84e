package net.brironor.bao.ui.match;

import static net.brironor.bao.TestApp.pass;
import static net.brironor.bao.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nordemex.dialog.bottompopupview.ZBUIListBottomPopupView;

import net.brironor.bao.R;
import net.brironor.bao.base.BaseApp;
import net.brironor.bao.databinding.ActivityMainBinding;
import net.brironor.bao.entity.config.CommonSectionConfigBean;
import net.brironor.bao.server.AppServer;
import net.brironor.bao.ui.detail.page.DetailActivity;
import net.brironor.bao.ui.detail.page.MatchDetailFragment;
import net.brironor.bao.ui.home.page.MainActivity;
import net.brironor.bao.ui.home.page.MatchFragment;
import net.brironor.bao.ui.launch.page.LaunchActivity;
import net.brironor.bao.ui.login.page.LoginStep1Activity;
import net.brironor.bao.ui.login.page.LoginStep2Activity;
import net.brironor.bao.ui.match.page.CommonMatchFragment;
import net.brironor.bao.uitls.PrefHelper;
import net.brironor.bao.uitls.PrivacyHelper;
import net.brironor.bao.uitls.play.client.ClientUtils;
import net.talnemex.bao.common.base.adapter.FragmentPagerItemAdapter;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import unnamed.LoginManager;
import unnamed.MatchFilterManager;
import unnamed.SPUtils;
import unnamed.UrlRouter;

/**
 * The way the match tests reach their screens: a returning user (privacy agreed, games picked)
 * starts the app, which opens the main screen; the 赛程 tab holds one schedule page per label.
 */
public final class MatchScreens {

    private MatchScreens() {
    }

    /**
     * Starts the app as a returning user who is logged out and has no league filter, supported no
     * team and fetched no plug-in list, and follows it to the main screen. (The app's prefs objects
     * and login state are kept in static fields, so an earlier test of the run could leave them
     * set.)
     */
    public static MainActivity startMain() {
        if (LoginManager.isLogin()) {
            LoginManager.logout();
        }
        PrefHelper.COOKIES.clear();
        PrefHelper.USER.clear();
        PrefHelper.DATA.remove("match_filter_leagues");
        PrefHelper.DATA.remove("match_filter_time");
        SPUtils.getInstance("sp_zan").clear();
        return restartMain();
    }

    /** Starts the app again (a new process, with the prefs as they are) and follows it to the main screen. */
    public static MainActivity restartMain() {
        newProcess();
        PrivacyHelper.setAgreePrivacy();
        PrefHelper.SETTING.put("games_boolean_selected", true);
        ((BaseApp) BaseApp.getInstance()).init();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        pass(2100);
        main = Robolectric.buildActivity(MainActivity.class, next(launch, MainActivity.class)).setup();
        return main.get();
    }

    private static ActivityController<MainActivity> main;

    /** The main screen comes to the front again (after a screen opened from it has closed). */
    public static void backToMain() {
        main.pause().resume();
        pass(300);
    }

    /**
     * Forgets what the app keeps only in memory (singletons outlive a test in the same sandbox),
     * as a new process would; the prefs of the test stay.
     */
    public static void newProcess() {
        try {
            Constructor<MatchFilterManager> c = MatchFilterManager.class.getDeclaredConstructor();
            c.setAccessible(true);
            MatchFilterManager.INSTANCE = c.newInstance();
            Field apks = ClientUtils.class.getDeclaredField("apkMap");
            apks.setAccessible(true);
            apks.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the page of a match of the server as a list row does. */
    public static DetailActivity openMatch(Activity from, String id) {
        return openDetail(from, AppServer.matchPage(id));
    }

    /**
     * Logs in with a known phone on the login screen the app opened: phone, the SMS code from the
     * server, 登录.
     */
    public static void logIn(LoginStep1Activity step1, String phone) {
        View root = step1.getWindow().getDecorView();
        ((EditText) find(root, v -> v instanceof EditText)).setText(phone);
        find(root, v -> {
            if (v instanceof CheckBox) {
                v.performClick();
            }
            return false;
        });
        withText(root, "获取验证码").performClick();
        LoginStep2Activity step2 = Robolectric.buildActivity(LoginStep2Activity.class,
                next(step1, LoginStep2Activity.class)).setup().get();
        waitFor("the SMS code", () -> AppServer.lastSmsCode(phone) != null);
        View root2 = step2.getWindow().getDecorView();
        ((EditText) find(root2, v -> v instanceof EditText)).setText(AppServer.lastSmsCode(phone));
        withText(root2, "登录").performClick();
        // logged in, and the user stored (the cookie comes before the app has stored the user)
        waitFor("logged in", () -> LoginManager.isLogin()
                && !TextUtils.isEmpty(PrefHelper.USER.getString(PrefHelper.UserKeys.userId)));
    }

    /** The intent the activity started last, checked to open the given screen. */
    public static Intent next(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the 赛程 tab and waits for the schedule page of the given label to show rows. */
    public static CommonMatchFragment schedule(MainActivity main, String label) {
        ActivityMainBinding binding = DataBindingUtil.findBinding(
                ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
        ((View) binding.tabSecond.getParent()).performClick();
        pass(500);
        MatchFragment matchTab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MatchFragment) {
                matchTab = (MatchFragment) f;
            }
        }
        MatchFragment tab = matchTab;
        ViewPager labels = tab.getView().findViewById(R.id.viewpager);
        for (int i = 0; i < labels.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(labels.getAdapter().getPageTitle(i)))) {
                labels.setCurrentItem(i, false);
            }
        }
        pass(300);
        CommonMatchFragment[] page = new CommonMatchFragment[1];
        waitFor("the schedule page " + label, () -> {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (f instanceof CommonMatchFragment && label.equals(f.getArguments() == null ? null
                        : ((CommonSectionConfigBean.LabelsBean)
                        f.getArguments().getSerializable("entity")).getName())) {
                    page[0] = (CommonMatchFragment) f;
                }
            }
            return page[0] != null && list(page[0]) != null && list(page[0]).getAdapter() != null
                    && list(page[0]).getAdapter().getItemCount() > 0;
        });
        return page[0];
    }

    /** Opens a page URL as the app's lists do, and follows it to the match detail screen. */
    public static DetailActivity openDetail(Activity from, String url) {
        UrlRouter.openLocalPage(from, url, "赛事频道_重要");
        return Robolectric.buildActivity(DetailActivity.class, next(from, DetailActivity.class)).setup().get();
    }

    /** The match page inside the detail screen, once its tabs are built from the server's data. */
    public static MatchDetailFragment matchDetail(DetailActivity detail) {
        MatchDetailFragment[] page = new MatchDetailFragment[1];
        waitFor("the match detail tabs", () -> {
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (f instanceof MatchDetailFragment) {
                    page[0] = (MatchDetailFragment) f;
                }
            }
            ViewPager pager = page[0] == null || page[0].getView() == null ? null
                    : page[0].getView().findViewById(R.id.viewpager);
            return pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() > 0;
        });
        pass(100);
        return page[0];
    }

    public static ViewPager tabs(MatchDetailFragment page) {
        return page.getView().findViewById(R.id.viewpager);
    }

    /** The page of the detail's tab with the given title, after selecting that tab. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T tab(MatchDetailFragment page, String title) {
        ViewPager pager = tabs(page);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(pager.getAdapter().getPageTitle(i)))) {
                pager.setCurrentItem(i, false);
                pass(300);
                return (T) ((FragmentPagerItemAdapter) pager.getAdapter()).getFragments().get(i);
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The first view of the given type under root. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T viewOf(View root, Class<T> type) {
        return (T) find(root, type::isInstance);
    }

    /** The first shown text view under root whose text is the given one, or null. */
    public static TextView withText(View root, String text) {
        return (TextView) find(root, v -> v instanceof TextView && v.isShown()
                && text.equals(((TextView) v).getText().toString()));
    }

    /** Taps the header's play button and returns the channel names the picker offers. */
    public static List<String> openPicker(DetailActivity detail, MatchDetailFragment page) {
        View play = page.getView().findViewById(R.id.tv_play_button);
        waitFor("the play button", () -> play.getVisibility() == View.VISIBLE);
        play.performClick();
        pass(300);
        ZBUIListBottomPopupView picker = viewOf(detail.getWindow().getDecorView(), ZBUIListBottomPopupView.class);
        RecyclerView names = viewOf(picker, RecyclerView.class);
        layout(names, 320, 800);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < names.getAdapter().getItemCount(); i++) {
            out.add(((TextView) find(names.findViewHolderForAdapterPosition(i).itemView, v -> v instanceof TextView)).getText().toString());
        }
        return out;
    }

    public static void pick(DetailActivity detail, String name) {
        ZBUIListBottomPopupView picker = viewOf(detail.getWindow().getDecorView(), ZBUIListBottomPopupView.class);
        RecyclerView names = viewOf(picker, RecyclerView.class);
        for (int i = 0; i < names.getAdapter().getItemCount(); i++) {
            View row = names.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) find(row, v -> v instanceof TextView)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no channel " + name);
    }

    /** Lets real time pass (the app polls on timers of the clock), running the main looper meanwhile. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            pass(100);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The 数据 tab's page for the match's game (LOL, DOTA2 or KOG home), once it is created. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T dataHome(MatchDetailFragment page) {
        Fragment data = tab(page, "数据");
        Fragment[] home = new Fragment[1];
        waitFor("the game data page", () -> {
            for (Fragment f : data.getChildFragmentManager().getFragments()) {
                if (f.getView() != null) {
                    home[0] = f;
                }
            }
            return home[0] != null;
        });
        pass(300);
        return (T) home[0];
    }

    /** The shown texts under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        find(root, v -> {
            if (v instanceof TextView && v.isShown()) {
                out.add(((TextView) v).getText().toString());
            }
            return false;
        });
        return out;
    }

    public static RecyclerView list(Fragment page) {
        return page.getView() == null ? null : page.getView().findViewById(R.id.recycleview);
    }

    /** Lays the list out at phone size so its rows exist as views. */
    public static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** The first view under root that the test accepts, or null. */
    public static View find(View root, Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), test);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
