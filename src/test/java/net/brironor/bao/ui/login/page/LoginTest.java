/*
 * Runs the login screens end to end in Robolectric against the test AppServer, which records each
 * request's parameters and the SMS codes it sends. The flows covered are the phone form with the
 * country picker and SMS code, the one-click dialog shown when the device reports a number,
 * registration by name and avatar (a default one or a picked image), input checks, and logout.
 * Screens are followed through the intents they start (SignIn.next). Results of activities started
 * for result are handed back by hand with receiveResult. Outcomes are read from PrefHelper.USER,
 * UserManager, LoginManager, toasts and LoginState events on RxBus.
 */
package net.brironor.bao.ui.login.page;

import static net.brironor.bao.TestApp.waitFor;
import static net.brironor.bao.ui.login.page.SignIn.first;
import static net.brironor.bao.ui.login.page.SignIn.layout;
import static net.brironor.bao.ui.login.page.SignIn.next;
import static net.brironor.bao.ui.login.page.SignIn.root;
import static net.brironor.bao.ui.login.page.SignIn.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.ui.ImageGridActivity;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.TestApp;
import net.brironor.bao.databinding.ActivityLoginStep1Binding;
import net.brironor.bao.server.AppServer;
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
import unnamed.ApiRequests;
import unnamed.LoginManager;
import unnamed.LoginState;
import unnamed.RxBus;
import unnamed.UserManager;

/**
 * Login by phone and SMS code (with the country code picker), registration of a new number, the
 * login state kept by LoginManager, and logout.
 */
@RunWith(AppTestRunner.class)
public class LoginTest {

    @Before
    public void agreed() {
        SignIn.agreedStart();
    }

    @Test
    public void phoneLoginWithCountryCodeAndSmsCode() {
        AtomicInteger loginStates = new AtomicInteger();
        // Counts LoginState events so the test can check that a login posts exactly one. The
        // subscription is disposed at the end of the test.
        Disposable d = RxBus.getDefault().toObservable(LoginState.class).subscribe(s -> loginStates.incrementAndGet());
        LoginStep1Activity step1 = SignIn.start(LoginStep1Activity.class, null);
        // The device reports no number of its own, so no one-click page: the phone form stays.
        assertFalse(step1.isFinishing());

        withText(root(step1), "+86").performClick();
        SelectCounrtyCodeActivity picker = next(step1, SelectCounrtyCodeActivity.class);
        RecyclerView countries = first(root(picker), RecyclerView.class);
        // Waits until the adapter holds more than three items, so that a third child exists once
        // the list is laid out.
        waitFor("the country list", () -> countries.getAdapter() != null && countries.getAdapter().getItemCount() > 3);
        // Gives the list a size, so that its rows exist as child views that can be clicked.
        layout(countries, 480, 800);
        countries.getChildAt(2).performClick(); // 常用 header, 中国大陆, 中国香港
        assertTrue(picker.isFinishing());
        // Robolectric does not pass the picker's result back by itself. This hands the picker's
        // result code and intent to step 1 for the intent it started for result.
        shadowOf(step1).receiveResult(SignIn.startedForResult(step1, SelectCounrtyCodeActivity.class),
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestApp.pass(100);
        assertTrue(withText(root(step1), "+852") != null);

        first(root(step1), EditText.class).setText("13800000003");
        // Ticks the agreement. Without it, asking for a code only shows a hint, as
        // phoneAndCodeAreCheckedBeforeLogin shows.
        SignIn.binding(step1, ActivityLoginStep1Binding.class).checkBox.performClick();
        withText(root(step1), "获取验证码").performClick();
        LoginStep2Activity step2 = next(step1, LoginStep2Activity.class);
        // The server records a code for a number only once the app has asked for one, so null
        // means the request has not arrived yet.
        waitFor("the SMS code", () -> AppServer.lastSmsCode("13800000003") != null);
        // The code picked in the picker reaches the server as zone_code.
        assertEquals("+852", AppServer.lastParams("/api/passport/sms_code").get("zone_code"));

        SignIn.enterCode(step2, AppServer.lastSmsCode("13800000003"));
        waitFor("logged in", SignIn::loggedIn);
        assertEquals("10003", PrefHelper.USER.getString(PrefHelper.UserKeys.userId));
        assertEquals("刀塔老友", UserManager.getInstance().getUserNameStr());
        // The login posted exactly one LoginState event.
        assertEquals(1, loginStates.get());
        assertTrue(step1.isFinishing() && step2.isFinishing());
        d.dispose();
    }

    @Test
    public void oneClickLoginWithTheDevicesOwnNumber() {
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // A line-1 number on the TelephonyManager shadow makes step 1 open the one-click dialog
        // instead of leaving only the form.
        shadowOf(phone).setLine1Number("+86 13800000003");
        LoginStep1Activity step1 = SignIn.start(LoginStep1Activity.class, null);
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page.isShowing());
        View shown = page.getWindow().getDecorView();
        // The dialog shows the number with its middle four digits starred.
        assertTrue(withText(shown, "138****0003") != null);
        // 切换 leaves the page for the phone form
        withText(shown, "切换").performClick();
        assertFalse(page.isShowing());
        assertFalse(step1.isFinishing());

        step1 = SignIn.start(LoginStep1Activity.class, null);
        shown = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        withText(shown, "本机号码一键登录").performClick();
        // The dialog's own checkbox must be ticked first, or the tap only shows this toast.
        assertEquals("需先同意相关服务协议和隐私政策", ShadowToast.getTextOfLatestToast());
        first(shown, CheckBox.class).performClick();
        withText(shown, "本机号码一键登录").performClick();
        waitFor("logged in", SignIn::loggedIn);
        assertEquals("10003", PrefHelper.USER.getString(PrefHelper.UserKeys.userId));
        assertTrue(step1.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Logs out so that the registration case below starts without a user.
        LoginManager.logout();

        // a number without an account goes on to registration
        String fresh = SignIn.freshPhone();
        shadowOf(phone).setLine1Number(fresh);
        LoginStep1Activity again = SignIn.start(LoginStep1Activity.class, null);
        shown = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        first(shown, CheckBox.class).performClick();
        withText(shown, "本机号码一键登录").performClick();
        // Polls because the account check goes to the server before anything is started.
        waitFor("the registration", () -> shadowOf(again).peekNextStartedActivity() != null);
        // The number is handed to registration step 1 as the "phone" extra, and no one is logged
        // in.
        assertEquals(fresh, next(again, RegistStep1Activity.class).getIntent().getStringExtra("phone"));
        assertFalse(LoginManager.isLogin());
    }

    @Test
    public void newNumberRegistersWithAFreeName() {
        String phone = SignIn.freshPhone();
        LoginStep2Activity step2 = SignIn.openStep2(phone);
        SignIn.enterCode(step2, AppServer.lastSmsCode(phone));
        // A correct code for a number without an account opens registration step 1 and still logs
        // no one in.
        RegistStep1Activity regist1 = next(step2, RegistStep1Activity.class);
        assertFalse(LoginManager.isLogin());

        first(root(regist1), EditText.class).setText("刀塔老友");
        withText(root(regist1), "下一步").performClick();
        // A taken name is refused with a toast, and no next screen is started.
        waitFor("the taken name refused", () -> "该昵称已被使用".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(regist1).peekNextStartedActivity());

        String name = SignIn.freshName();
        first(root(regist1), EditText.class).setText(name);
        withText(root(regist1), "下一步").performClick();
        waitFor("the name accepted", () -> shadowOf(regist1).peekNextStartedActivity() != null);
        RegistStep2Activity regist2 = next(regist1, RegistStep2Activity.class);
        RecyclerView avatars = first(root(regist2), RecyclerView.class);
        // Waits for more than one avatar so that the second item exists, then lays the list out so
        // it can be clicked.
        waitFor("the default avatars", () -> avatars.getAdapter().getItemCount() > 1);
        layout(avatars, 480, 800);
        avatars.getChildAt(1).performClick();
        withText(root(regist2), "完成").performClick();

        waitFor("registered and logged in", SignIn::loggedIn);
        assertEquals(name, UserManager.getInstance().getUserNameStr());
        // The icon kept for the user is the pic value the app sent in the register request.
        assertEquals(AppServer.lastParams("/api/passport/register").get("pic"), UserManager.getInstance().getUserIconStr());
        assertTrue(regist2.isFinishing());
    }

    @Test
    public void aPickedImageIsUploadedBeforeRegistering() throws Exception {
        registerWithPickedImage(SignIn.freshName());

        waitFor("registered and logged in", SignIn::loggedIn);
        Map<String, String> registered = AppServer.lastParams("/api/passport/register");
        // The registered pic is an address under the server's avatar upload path, so the picked
        // image was uploaded rather than a default avatar being used.
        assertTrue(registered.get("pic"), registered.get("pic").startsWith("http://static.cdn.example/upload/avatar/"));
        assertEquals(registered.get("pic"), UserManager.getInstance().getUserIconStr());
    }

    @Test
    public void aRefusedRegistrationWithAPickedImageLogsNoOneIn() throws Exception {
        // a name already in use: the server refuses the registration
        RegistStep2Activity regist2 = registerWithPickedImage("刀塔老友");

        waitFor("the refusal", () -> "该昵称已被使用".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Gives the screen time to finish or log in if it were going to, so the two negative
        // checks that follow mean something.
        TestApp.pass(300);
        assertFalse(regist2.isFinishing());
        assertFalse(SignIn.loggedIn());
    }

    @Test
    public void phoneAndCodeAreCheckedBeforeLogin() {
        LoginStep1Activity step1 = SignIn.start(LoginStep1Activity.class, null);
        EditText phone = first(root(step1), EditText.class);
        // With no number entered, the first check is for an empty field.
        withText(root(step1), "获取验证码").performClick();
        assertEquals("请输入您的手机号码", ShadowToast.getTextOfLatestToast());
        // Ten digits fail the format check.
        phone.setText("1380000000");
        withText(root(step1), "获取验证码").performClick();
        assertEquals("请检查手机号格式，仅支持中国大陆手机号注册登录", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000004");
        withText(root(step1), "获取验证码").performClick();
        // Without the agreement ticked the screen only hints at it.
        assertNull(shadowOf(step1).peekNextStartedActivity());
        assertTrue(SignIn.binding(step1, ActivityLoginStep1Binding.class).getModel().showAgreementHint.get());

        LoginStep2Activity step2 = SignIn.openStep2("13800000004");
        withText(root(step2), "登录").performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        String code = AppServer.lastSmsCode("13800000004");
        // Picks a code that always differs from the one sent: 000001 if the server sent 000000,
        // otherwise 000000.
        SignIn.enterCode(step2, code.equals("000000") ? "000001" : "000000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginManager.isLogin());
        assertFalse(step2.isFinishing());
    }

    @Test
    public void logoutEndsTheLoginState() {
        SignIn.newUser();
        assertTrue(LoginManager.isLogin());
        AtomicInteger loginStates = new AtomicInteger();
        Disposable d = RxBus.getDefault().toObservable(LoginState.class).subscribe(s -> loginStates.incrementAndGet());

        // Keeps the map object recorded before logout. The wait below ends once lastParams returns
        // a different object, which means a later sign_out request was recorded.
        Map<String, String> signOutBefore = AppServer.lastParams("/api/user/sign_out");
        LoginManager.logout();
        assertFalse(LoginManager.isLogin());
        // After logout the stored user id is the empty string and the user name is null.
        assertEquals("", PrefHelper.USER.getString(PrefHelper.UserKeys.userId));
        assertNull(UserManager.getInstance().getUserNameStr());
        assertEquals(1, loginStates.get());
        waitFor("the sign-out", () -> AppServer.lastParams("/api/user/sign_out") != signOutBefore);
        // Later requests no longer name the user.
        Map<String, String> signInBefore = AppServer.lastParams("/api/user/sign_in");
        ApiRequests.requestSignIn();
        waitFor("a later request", () -> AppServer.lastParams("/api/user/sign_in") != signInBefore);
        // The sign_in request sent after logout carries no uid.
        assertNull(AppServer.lastParams("/api/user/sign_in").get("uid"));
        d.dispose();
    }

    /**
     * Passes the code step with a new phone and finishes the registration under the given name,
     * with a picture of one's own as avatar.
     */
    private static RegistStep2Activity registerWithPickedImage(String name) throws Exception {
        String phone = SignIn.freshPhone();
        LoginStep2Activity step2 = SignIn.openStep2(phone);
        SignIn.enterCode(step2, AppServer.lastSmsCode(phone));
        // Takes the intent for registration step 1 off the queue, then starts step 2 directly with
        // the phone and name extras.
        shadowOf(step2).getNextStartedActivity(); // registration step 1, passed over here
        Intent toRegist2 = new Intent(RuntimeEnvironment.getApplication(), RegistStep2Activity.class)
                .putExtra("phone", phone).putExtra("name", name);
        RegistStep2Activity regist2 = SignIn.start(RegistStep2Activity.class, toRegist2);
        RecyclerView avatars = first(root(regist2), RecyclerView.class);
        waitFor("the default avatars", () -> avatars.getAdapter().getItemCount() > 1);
        layout(avatars, 480, 800);
        // The last avatar is the slot for an own picture: it opens the image picker (storage
        // access was granted before).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        avatars.getChildAt(avatars.getAdapter().getItemCount() - 1).performClick();
        // Returns the intent the picker was started with, so its result can be handed back against
        // it.
        Intent toPicker = SignIn.startedForResult(regist2, ImageGridActivity.class);
        // What the image picker hands back: one cropped picture.
        shadowOf(regist2).receiveResult(toPicker, 1004, SignIn.pickedImage("crop.png", 30, 30));
        // Returns right after the tap, and each caller waits for the outcome it expects.
        withText(root(regist2), "完成").performClick();
        return regist2;
    }
}
