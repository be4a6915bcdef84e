package net.brironor.bao.ui.detail.page;

import static net.brironor.bao.TestApp.pass;
import static net.brironor.bao.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.brironor.bao.base.BaseApp;
import net.brironor.bao.databinding.FragmentNewsDetailBinding;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.server.AppServer;
import net.brironor.bao.ui.home.page.MainActivity;
import net.brironor.bao.ui.launch.page.LaunchActivity;
import net.brironor.bao.ui.login.page.LoginStep1Activity;
import net.brironor.bao.ui.login.page.LoginStep2Activity;
import net.brironor.bao.uitls.PrefHelper;
import net.brironor.bao.uitls.PrivacyHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoginManager;

/**
 * What the tests of the news detail and comment jobs share: the app started as a returning user,
 * a news item opened from the home feed as a reader taps it, logging in through the app's own
 * screens, and finding views on screens whose views have few ids.
 */
public final class DetailScreens {

    private DetailScreens() {
    }

    /** The splash as a user who agreed to the privacy policy and picked games, to the main screen. */
    public static MainActivity launch() {
        PrefHelper.COOKIES.clear();
        PrefHelper.USER.clear();
        PrivacyHelper.setAgreePrivacy();
        ((BaseApp) RuntimeEnvironment.getApplication()).init();
        PrefHelper.SETTING.put("games_boolean_selected", true);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        pass(2100);
        return follow(launch, MainActivity.class);
    }

    /** Taps the home feed row with this title and returns the detail screen it opens. */
    public static DetailActivity openNews(MainActivity main, String title) {
        RecyclerView[] feed = new RecyclerView[1];
        waitFor("the home feed", () -> (feed[0] = feedList(main.getWindow().getDecorView())) != null);
        layout(feed[0], 480, 4000);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) feed[0].getAdapter();
        int row = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (title.equals(((NewsBean) adapter.getData().get(i)).getTitle())) {
                row = i;
            }
        }
        if (row < 0) {
            throw new AssertionError("no feed row titled " + title);
        }
        feed[0].findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount() + row).itemView.performClick();
        return follow(main, DetailActivity.class);
    }

    /** The news page of a detail screen once the article and its comments have come. */
    public static FragmentNewsDetailBinding newsShown(DetailActivity detail) {
        waitFor("the article", () -> news(detail) != null && news(detail).getModel().newsDetail.getValue() != null);
        FragmentNewsDetailBinding news = news(detail);
        waitFor("the comments", () -> news.getModel().discussNumLive.getValue() != null
                && news.recyclerView.getAdapter().getItemCount() > 1);
        layout(detail.getWindow().getDecorView(), 480, 4000);
        return news;
    }

    private static FragmentNewsDetailBinding news(DetailActivity detail) {
        Fragment f = detail.getSupportFragmentManager().findFragmentById(net.brironor.bao.R.id.layout_container);
        return f == null || f.getView() == null ? null : binding(f.getView(), FragmentNewsDetailBinding.class);
    }

    /** The next screen the activity started, built and shown. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " should have started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Logs in with a known phone through the login screen the app opened: phone, SMS code from the
     * server, 登录.
     */
    public static void logIn(LoginStep1Activity step1, String phone) {
        first(root(step1), EditText.class).setText(phone);
        for (View v : all(root(step1), android.widget.CheckBox.class)) {
            v.performClick();
        }
        withText(root(step1), "获取验证码").performClick();
        LoginStep2Activity step2 = follow(step1, LoginStep2Activity.class);
        waitFor("the SMS code", () -> AppServer.lastSmsCode(phone) != null);
        first(root(step2), EditText.class).setText(AppServer.lastSmsCode(phone));
        withText(root(step2), "登录").performClick();
        waitFor("logged in", () -> step2.isFinishing() && LoginManager.isLogin());
    }

    /** A horizontal swipe across the screen, right to left. */
    public static void swipeLeft(Activity activity) {
        View root = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 600, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 250, 600, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 600, 0));
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The first data binding of this type at or under the view. */
    public static <T extends ViewDataBinding> T binding(View view, Class<T> type) {
        ViewDataBinding b = DataBindingUtil.getBinding(view);
        if (type.isInstance(b)) {
            return type.cast(b);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = binding(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static <T extends View> T first(View view, Class<T> type) {
        List<T> found = all(view, type);
        return found.isEmpty() ? null : found.get(0);
    }

    public static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(view, type, out);
        return out;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /** The first shown text view whose text is this one, or null. */
    public static TextView withText(View view, String text) {
        for (TextView v : all(view, TextView.class)) {
            if (text.equals(v.getText().toString()) && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    /** The texts of the shown views with this id, in layout order. */
    public static List<String> texts(View view, int id) {
        List<String> out = new ArrayList<>();
        for (TextView v : all(view, TextView.class)) {
            if (v.getId() == id && v.isShown()) {
                out.add(v.getText().toString());
            }
        }
        return out;
    }

    public static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    private static RecyclerView feedList(View view) {
        for (RecyclerView r : all(view, RecyclerView.class)) {
            if (r.getAdapter() instanceof BaseQuickAdapter && r.isShown()
                    && !((BaseQuickAdapter<?, ?>) r.getAdapter()).getData().isEmpty()
                    && ((BaseQuickAdapter<?, ?>) r.getAdapter()).getData().get(0) instanceof NewsBean) {
                return r;
            }
        }
        return null;
    }
}
