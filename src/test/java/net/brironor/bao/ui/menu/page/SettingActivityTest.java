/*
 * Covers the settings screen of a newly created, signed-in user against the test server. open
 * starts SettingActivity before each test. debugOff resets the debug flags and the server's latest
 * version afterwards, so no test inherits them. row climbs from a title's text view up to its
 * SettingTextArrowItemView. openedUrl pops the next started intent, checks it is a WebActivity and
 * returns its url. The tests cover the agreement and cancel-account pages, the version check and
 * logout, the debug mode reached by six quick title taps plus a code, and a manual check that
 * finds a newer version.
 */
package net.brironor.bao.ui.menu.page;

import static net.brironor.bao.TestApp.waitFor;
import static net.brironor.bao.ui.login.page.SignIn.root;
import static net.brironor.bao.ui.login.page.SignIn.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import net.brironor.bao.AppTestRunner;
import net.brironor.bao.R;
import net.brironor.bao.TestApp;
import net.brironor.bao.base.WebActivity;
import net.brironor.bao.entity.WebParameter;
import net.brironor.bao.http.DeviceInfo;
import net.brironor.bao.server.AppServer;
import net.brironor.bao.ui.login.page.SignIn;
import net.brironor.bao.uitls.PrefHelper;
import net.brironor.bao.view.SettingTextArrowItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import unnamed.ApiRequests;
import unnamed.ConfigManager;
import unnamed.LoginManager;

/**
 * Settings of a logged-in user: the agreements, the cancel-account page, the version row, the
 * hidden debug mode and logout.
 */
@RunWith(AppTestRunner.class)
public class SettingActivityTest {

    private SettingActivity screen;

    @Before
    public void open() {
        SignIn.agreedStart();
        SignIn.newUser();
        screen = SignIn.start(SettingActivity.class, null);
    }

    @After
    public void debugOff() {
        PrefHelper.SETTING.put("setting_boolean_debug_mode", false);
        DeviceInfo.isDebugMode = false;
        // Puts the server's latest version back to 20 after a test has raised it.
        AppServer.setLatestVersion("20", false);
    }

    /** The row showing a title. */
    private View row(String title) {
        View view = withText(root(screen), title);
        // The text found is nested inside the row, so the loop climbs parents until it reaches the
        // row type.
        while (!(view instanceof SettingTextArrowItemView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private String openedUrl() {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // Each call consumes one intent, so it must follow exactly one click that starts a page.
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        return ((WebParameter) intent.getSerializableExtra(WebActivity.KEY_WEB_PARAMETER)).getUrl();
    }

    @Test
    public void theRowsOpenTheirPagesAndLogoutSignsOut() {
        row("隐私政策").performClick();
        // The agreement urls come from the loaded config rather than from fixed strings.
        assertEquals(ConfigManager.getConfig().getAgreement().getPrivacy(), openedUrl());
        row("用户协议").performClick();
        assertEquals(ConfigManager.getConfig().getAgreement().getUser_service(), openedUrl());
        row("账号注销").performClick();
        Intent cancel = shadowOf(screen).getNextStartedActivity();
        assertEquals("https://m.service.example/account/cancel.html",
                ((WebParameter) cancel.getSerializableExtra(WebActivity.KEY_WEB_PARAMETER)).getUrl());
        // The cancel page is started so its title can be checked on the opened screen.
        WebActivity page = SignIn.start(WebActivity.class, cancel);
        assertTrue(withText(root(page), "账号注销") != null);

        assertTrue(withText(root(screen), "1.0.6") != null);
        row("版本号").performClick();
        // The version answer arrives asynchronously as a toast.
        waitFor("the version answer", () -> "已是最新版本".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        withText(root(screen), "退出登录").performClick();
        // Logout takes effect at once and closes the settings screen.
        assertFalse(LoginManager.isLogin());
        assertTrue(screen.isFinishing());
    }

    private void tapTitle(int times) {
        TextView title = withText(root(screen), "设置");
        for (int i = 0; i < times; i++) {
            title.performClick();
        }
    }

    private void enterDebugCode(String code) {
        // The code prompt is the latest dialog, and its first EditText takes the code.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        SignIn.first(dialog.getWindow().getDecorView(), EditText.class).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 100 ms let the answer to the code run before the checks.
        TestApp.pass(100);
    }

    @Test
    public void debugModeNeedsSixTapsAndTheCodeThenEveryRequestSaysSo() {
        tapTitle(5);
        assertNull(ShadowDialog.getLatestDialog());
        TestApp.pass(700); // the taps must follow each other closely
        // After the pause this tap counts as a new series, so six taps in all still open nothing.
        tapTitle(1);
        assertNull(ShadowDialog.getLatestDialog());

        // Six taps in a row open the code prompt, but a wrong code leaves debug mode off.
        tapTitle(6);
        enterDebugCode("bao");
        assertFalse(DeviceInfo.isDebugMode);
        // Pauses so the next six taps form a fresh series.
        TestApp.pass(700);
        tapTitle(6);
        // The accepted code is the app's own string resource.
        enterDebugCode(screen.getString(R.string.debug_code));
        assertEquals("已开启调试模式！", ShadowToast.getTextOfLatestToast());
        assertTrue(withText(root(screen), "调试模式").isShown());

        // Compared by identity later: a new sign-in request replaces the stored map.
        Map<String, String> before = AppServer.lastParams("/api/user/sign_in");
        ApiRequests.requestSignIn();
        waitFor("a request", () -> AppServer.lastParams("/api/user/sign_in") != before);
        // With debug mode on, the sign-in request carries _debug set to 1.
        assertEquals("1", AppServer.lastParams("/api/user/sign_in").get("_debug"));
    }

    @Test
    public void aManualCheckOffersANewerVersionWithoutIgnoringIt() {
        // The server offers version 110 while the stored preference already names 110, and the
        // manual check must still show the dialog.
        AppServer.setLatestVersion("110", false);
        PrefHelper.SETTING.put("version_update_dialog", "110");
        row("版本号").performClick();
        // The update dialog is recognised by its negative button id, since another dialog could be
        // the latest.
        waitFor("the update dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.zb_ui_dialog_button_negative) != null;
        });
        Dialog offer = ShadowDialog.getLatestDialog();
        TextView later = offer.findViewById(R.id.zb_ui_dialog_button_negative);
        assertEquals("以后再说", later.getText().toString());
        // The preference is emptied just before the tap, so the final check shows that pressing
        // the negative button writes nothing back.
        PrefHelper.SETTING.put("version_update_dialog", "");
        later.performClick();
        assertFalse(offer.isShowing());
        assertEquals("", PrefHelper.SETTING.getString("version_update_dialog"));
    }
}
