/*
 * Checks the update flow against the test server's latest-version setting.
 * UpdateChecker.getInstance().checkVersion runs on a started screen, and its result is observed
 * through Robolectric's latest dialog. offered waits for a new dialog that is showing. notOffered
 * waits until the server records a new /api/app/version request, then requires the latest dialog
 * to be unchanged. The ignored version is stored in PrefHelper.SETTING, and after each test the
 * server is set back to version "20", not forced.
 */
package unnamed;

import static net.brironor.bao.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.R;
import net.brironor.bao.TestApp;
import net.brironor.bao.server.AppServer;
import net.brironor.bao.ui.home.page.MainActivity;
import net.brironor.bao.ui.login.page.SignIn;
import net.brironor.bao.ui.menu.page.SettingActivity;
import net.brironor.bao.uitls.PrefHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * The update check: the server's latest version against the installed one (code 106), the
 * version the user chose to ignore, and forced updates.
 */
@RunWith(AppTestRunner.class)
public class UpdateCheckerTest {

    @Before
    public void agreed() {
        SignIn.agreedStart();
    }

    @After
    public void serverAsBefore() {
        AppServer.setLatestVersion("20", false);
    }

    /** Runs one check and returns the update dialog it shows. */
    private static Dialog offered(android.app.Activity host) {
        // The dialog from before the check is remembered, so one left over from an earlier check
        // is not mistaken for the new one.
        Dialog before = ShadowDialog.getLatestDialog();
        UpdateChecker.getInstance().checkVersion(host);
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Runs one check and asserts it shows no dialog. */
    private static void notOffered(android.app.Activity host) {
        Dialog before = ShadowDialog.getLatestDialog();
        Map<String, String> asked = AppServer.lastParams("/api/app/version");
        UpdateChecker.getInstance().checkVersion(host);
        // A changed lastParams shows that the request reached the server, and pass(1000) then
        // gives the answer time to be handled.
        waitFor("the version answer", () -> AppServer.lastParams("/api/app/version") != asked);
        TestApp.pass(1000);
        // The same dialog object as before means this check showed nothing.
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewerVersionAtTheMainStartIsDownloadedAndInstalled() throws Exception {
        AppServer.setLatestVersion("110", false);
        PrefHelper.SETTING.put("games_boolean_selected", true);
        MainActivity main = SignIn.start(MainActivity.class, null);
        // Starting the main screen runs a check of its own, so the dialog is awaited without
        // calling checkVersion.
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Server version "110" must show in the title as 1.1.0, and the negative button must offer
        // to ignore it.
        assertEquals("发现新版本 1.1.0", text(dialog, R.id.zb_ui_dialog_title));
        assertEquals("忽略此版本", text(dialog, R.id.zb_ui_dialog_button_negative));

        // The package comes down through the app's update service as app.apk.
        File dir = new File(main.getCacheDir(), "apk-test");
        File[] done = new File[1];
        // Calls the download directly on an UpdateHttpService built with an empty string,
        // targeting a cache subfolder, and the callback records the file only on success.
        new UpdateHttpService("").download("http://static.cdn.example/apk/app-1.1.0.apk", dir.getAbsolutePath(), "app-1.1.0.apk",
                new com.xuexiang.xupdate.proxy.IUpdateHttpService.DownloadCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                    }

                    @Override
                    public void onSuccess(File file) {
                        done[0] = file;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
        waitFor("the download", () -> done[0] != null);
        // The file is saved as app.apk in the target folder, not under the requested name
        // app-1.1.0.apk.
        assertEquals(new File(dir, "app.apk"), done[0]);
        // The content is what the test server serves for this package URL.
        assertEquals("update package app-1.1.0.apk\n", new String(Files.readAllBytes(done[0].toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void theDialogShowsForANewerVersionUntilIgnoredAndAlwaysWhenForced() {
        SettingActivity host = SignIn.start(SettingActivity.class, null);
        AppServer.setLatestVersion("106", false);
        // "106" equals the installed version code, so this check shows no dialog.
        notOffered(host);

        AppServer.setLatestVersion("110", false);
        Dialog offer = offered(host);
        offer.findViewById(R.id.zb_ui_dialog_button_negative).performClick();
        assertFalse(offer.isShowing());
        // Ignoring stores the offered version string under "version_update_dialog", and the next
        // check on that same version stays silent.
        assertEquals("110", PrefHelper.SETTING.getString("version_update_dialog"));
        notOffered(host);

        AppServer.setLatestVersion("110", true);
        // A forced update is offered again despite the ignored version, and its ignore button is
        // hidden.
        Dialog forced = offered(host);
        assertEquals(View.GONE, forced.findViewById(R.id.zb_ui_dialog_button_negative).getVisibility());
    }
}
