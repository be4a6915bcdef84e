package net.brironor.bao.ui.login.page;

import static net.brironor.bao.TestApp.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.bean.ImageItem;

import net.brironor.bao.TestApp;
import net.brironor.bao.base.BaseApp;
import net.brironor.bao.server.AppServer;
import net.brironor.bao.uitls.PrefHelper;
import net.brironor.bao.uitls.PrivacyHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.LoginManager;

/**
 * What the tests of the account jobs share: the app as it is once the privacy dialog was agreed,
 * signing in through the app's own login and registration screens, and finding views on screens
 * whose views have no ids.
 */
public final class SignIn {

    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    private SignIn() {
    }

    /**
     * The app after the privacy dialog was agreed (as LaunchActivity leaves it), with nobody
     * logged in and no game picked. The app keeps its stores in static fields, so what an earlier
     * test of the same run left there is cleared first.
     */
    public static void agreedStart() {
        if (LoginManager.isLogin()) {
            LoginManager.logout();
        }
        PrefHelper.COOKIES.clear();
        PrefHelper.USER.clear();
        PrefHelper.SETTING.clear();
        PrivacyHelper.setAgreePrivacy();
        ((BaseApp) RuntimeEnvironment.getApplication()).init();
    }

    /** A phone number no other test of the run uses. */
    public static String freshPhone() {
        return String.format("139%08d", NEXT.incrementAndGet() % 100000000);
    }

    /** A user name no other test of the run uses. */
    public static String freshName() {
        return "玩家" + NEXT.incrementAndGet();
    }

    /**
     * Registers a new user through the app's screens (SMS code, name, first default avatar) and
     * leaves the app logged in as that user. Returns the user's name.
     */
    public static String newUser() {
        String phone = freshPhone();
        LoginStep2Activity step2 = openStep2(phone);
        enterCode(step2, AppServer.lastSmsCode(phone));
        RegistStep1Activity regist1 = next(step2, RegistStep1Activity.class);
        String name = freshName();
        first(root(regist1), EditText.class).setText(name);
        withText(root(regist1), "下一步").performClick();
        waitFor("the name check", () -> shadowOf(regist1).peekNextStartedActivity() != null);
        RegistStep2Activity regist2 = next(regist1, RegistStep2Activity.class);
        RecyclerView avatars = first(root(regist2), RecyclerView.class);
        waitFor("the default avatars", () -> avatars.getAdapter().getItemCount() > 1);
        layout(avatars, 480, 800);
        avatars.getChildAt(0).performClick();
        withText(root(regist2), "完成").performClick();
        waitFor("the registration", SignIn::loggedIn);
        return name;
    }

    /** The second login step as step 1 opens it; waits until the server has issued the code. */
    public static LoginStep2Activity openStep2(String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginStep2Activity.class)
                .putExtra("phone", phone).putExtra("country", "+86");
        LoginStep2Activity step2 = start(LoginStep2Activity.class, intent);
        waitFor("the SMS code", () -> AppServer.lastSmsCode(phone) != null);
        return step2;
    }

    /** Types the code and taps 登录, then waits for the server's answer. */
    public static void enterCode(LoginStep2Activity step2, String code) {
        first(root(step2), EditText.class).setText(code);
        ShadowToast.reset();
        withText(root(step2), "登录").performClick();
        waitFor("the login answer", () -> step2.isFinishing()
                || shadowOf(step2).peekNextStartedActivity() != null
                || ShadowToast.getLatestToast() != null);
    }

    /** Builds the next screen the given one started. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return start(type, intent);
    }

    /** The last screen of a type started for a result (earlier starts are passed over). */
    public static Intent startedForResult(Activity from, Class<? extends Activity> type) {
        Intent found = null;
        for (org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
             next != null; next = shadowOf(from).getNextStartedActivityForResult()) {
            if (type.getName().equals(next.intent.getComponent().getClassName())) {
                found = next.intent;
            }
        }
        if (found == null) {
            throw new AssertionError(type.getSimpleName() + " was not started for a result");
        }
        return found;
    }

    /** What the image picker hands back: one picture of the given size, saved in the app's cache. */
    public static Intent pickedImage(String fileName, int width, int height) throws IOException {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = picture.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        return new Intent().putExtra("extra_result_items", items);
    }

    /** Starts a screen and lets its first bindings and posted work run. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestApp.pass(100);
        return activity;
    }

    /** Logged in, with the user stored. */
    public static boolean loggedIn() {
        return LoginManager.isLogin() && !TextUtils.isEmpty(PrefHelper.USER.getString(PrefHelper.UserKeys.userId));
    }

    /** The data binding of a screen's layout. */
    public static <T extends ViewDataBinding> T binding(Activity activity, Class<T> type) {
        return findBinding(activity.getWindow().getDecorView(), type);
    }

    private static <T extends ViewDataBinding> T findBinding(View view, Class<T> type) {
        ViewDataBinding b = DataBindingUtil.getBinding(view);
        if (type.isInstance(b)) {
            return type.cast(b);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findBinding(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The first view of a type, depth first. */
    public static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first text view showing exactly this text, or null. */
    public static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays a list out at a phone's size so that its rows exist. */
    public static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }
}
