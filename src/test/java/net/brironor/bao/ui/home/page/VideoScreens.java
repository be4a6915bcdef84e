package net.brironor.bao.ui.home.page;

import static net.brironor.bao.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.brironor.bao.databinding.ActivityMainBinding;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.entity.config.ConfigBean;
import net.brironor.bao.ui.home.helper.style.NavStyleManager;
import net.brironor.bao.uitls.PrefHelper;

import org.robolectric.Robolectric;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.brironor.bao.entity.login.LoginResultBean;

import unnamed.ApiServiceFactory;
import unnamed.ApiUrls;
import unnamed.ConfigManager;
import unnamed.JsonUtils;
import unnamed.LoginManager;

/**
 * What the video tests share: the main screen, its video lists, a tap on a video, and a start of
 * the program under another video plan.
 */
public final class VideoScreens {

    private static ConfigManager keptConfig;
    private static NavStyleManager keptNavStyle;

    private VideoScreens() {
    }

    /** The main screen as the game picker opens it. */
    public static MainActivity openMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static ActivityMainBinding binding(MainActivity main) {
        return DataBindingUtil.findBinding(((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Taps the bottom tab 视频 (plan C) and returns its list once it shows videos. */
    public static RecyclerView openVideoTab(MainActivity main) {
        ActivityMainBinding b = binding(main);
        assertEquals("视频", b.tabThird.getText().toString());
        ((View) b.tabThird.getParent()).performClick();
        return waitForVideoList(main.getWindow().getDecorView());
    }

    /** The first shown list whose adapter holds videos from the server, laid out at phone size. */
    public static RecyclerView waitForVideoList(View root) {
        RecyclerView[] found = new RecyclerView[1];
        waitFor("a list of videos", () -> {
            found[0] = findVideoList(root);
            return found[0] != null;
        });
        layout(found[0], 480, 2400);
        return found[0];
    }

    private static RecyclerView findVideoList(View view) {
        if (view instanceof RecyclerView && view.isShown()
                && ((RecyclerView) view).getAdapter() instanceof BaseQuickAdapter
                && !((BaseQuickAdapter<?, ?>) ((RecyclerView) view).getAdapter()).getData().isEmpty()
                && ((BaseQuickAdapter<?, ?>) ((RecyclerView) view).getAdapter()).getData().get(0) instanceof NewsBean
                && "video".equals(((NewsBean) ((BaseQuickAdapter<?, ?>) ((RecyclerView) view).getAdapter()).getData().get(0)).getModel())) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView r = findVideoList(((ViewGroup) view).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static List<NewsBean> videos(RecyclerView list) {
        return (List<NewsBean>) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Taps the first row whose video matches and returns the screen the app starts for it. */
    public static Intent tap(android.app.Activity host, RecyclerView list, Predicate<NewsBean> which) {
        List<NewsBean> videos = videos(list);
        for (int i = 0; i < videos.size(); i++) {
            if (which.test(videos.get(i))) {
                list.scrollToPosition(i);
                layout(list, list.getWidth(), list.getHeight());
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                return shadowOf(host).getNextStartedActivity();
            }
        }
        throw new AssertionError("no such video in the list");
    }

    /**
     * Logs in through the app's one-click login request (the carrier token names the phone) and
     * keeps the user as the login page does.
     */
    public static void loginAs(String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("login_token", phone);
        params.put("_platform", "android");
        LoginResultBean result = ApiServiceFactory.getApiService().loginNoCode(ApiUrls.loginNoCodeUrl, params).blockingFirst();
        LoginManager.login(result);
        assertEquals(true, LoginManager.isLogin());
    }

    /** The texts the view shows, its own and those of the views inside it. */
    public static List<String> texts(View view) {
        List<String> texts = new java.util.ArrayList<>();
        if (view instanceof android.widget.TextView) {
            texts.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Lays the view out at the size of the device's screen. */
    public static void layoutAsScreen(View view) {
        android.util.DisplayMetrics screen = view.getResources().getDisplayMetrics();
        layout(view, screen.widthPixels, screen.heightPixels);
    }

    public static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /**
     * Stands for a later start of the program whose saved config names the given video plan: the
     * config is saved where the app keeps it and the two process-wide holders read it anew.
     * {@link #restoreProcess()} puts the holders of this test run back.
     */
    public static void restartWithVideoPlan(String videoSelectionModel) throws Exception {
        if (keptConfig == null) {
            keptConfig = ConfigManager.INSTANCE;
            keptNavStyle = NavStyleManager.getInstance();
        }
        ConfigBean config = JsonUtils.fromJson(JsonUtils.toJson(ConfigManager.getConfig()), ConfigBean.class);
        config.getVideo_section().setVideo_selection_model(videoSelectionModel);
        PrefHelper.CONFIG.put("config_json", JsonUtils.toJson(config));
        Constructor<ConfigManager> configManager = ConfigManager.class.getDeclaredConstructor();
        configManager.setAccessible(true);
        ConfigManager.INSTANCE = configManager.newInstance();
        setNavStyle(null);
    }

    public static void restoreProcess() throws Exception {
        if (keptConfig != null) {
            ConfigManager.INSTANCE = keptConfig;
            setNavStyle(keptNavStyle);
            keptConfig = null;
            keptNavStyle = null;
        }
    }

    private static void setNavStyle(NavStyleManager manager) throws Exception {
        if (manager == null) {
            Constructor<NavStyleManager> c = NavStyleManager.class.getDeclaredConstructor();
            c.setAccessible(true);
            manager = c.newInstance();
        }
        Field instance = NavStyleManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, manager);
    }
}
