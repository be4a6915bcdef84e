/*
 * Checks the image browser through the two ways it is opened. One is a picture handed from a news
 * article's script through the zhibo8OpenImage JavaScript interface; the other is a direct
 * ImageBrowserActivity.open. Before each test the settings are cleared, privacy agreement is
 * recorded and the app is initialised. Saving is checked by comparing the picture folder's file
 * names before and after, and by which server path was requested. Activities started by the app
 * are only recorded, so each test takes the started intent and builds the activity itself with
 * Robolectric.
 */
package net.brironor.bao.ui.global.page;

import static net.brironor.bao.TestApp.pass;
import static net.brironor.bao.TestApp.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.R;
import net.brironor.bao.base.BaseApp;
import net.brironor.bao.server.AppServer;
import net.brironor.bao.ui.detail.page.DetailActivity;
import net.brironor.bao.uitls.PrefHelper;
import net.brironor.bao.uitls.PrivacyHelper;
import net.brironor.bao.uitls.ShareCacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The image browser: opened from a news picture, it swipes through the article's pictures and
 * saves one to the picture folder once the storage permission is given.
 */
@RunWith(AppTestRunner.class)
public class ImageBrowserActivityTest {

    /**
     * The second of the article's three gallery pictures; tapping it must open the browser at 2/3.
     */
    private static final String IMAGE_2 = "http://static.cdn.example/news/1011_2.jpg";

    private Application app;

    /**
     * Runs in this order before each test, so init sees the privacy agreement and no setting left
     * over from an earlier test.
     */
    @Before
    public void agreedPrivacy() {
        app = RuntimeEnvironment.getApplication();
        PrefHelper.SETTING.clear();
        PrivacyHelper.setAgreePrivacy();
        ((BaseApp) app).init();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newsPictureOpensTheBrowserWhichSwipesAndSavesAfterThePermission() throws Exception {
        // The article is used only once its loaded HTML contains IMAGE_2, so the gallery is in the
        // page before the tap.
        WebView page = openNewsPage("/game/2024-05-01/n1011.htm", IMAGE_2);
        // The article's script hands a tapped picture to the app.
        invoke(shadowOf(page).getJavascriptInterface("zhibo8OpenImage"), "openNativeImageBrowser", IMAGE_2);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageBrowserActivity.class.getName(), opened.getComponent().getClassName());
        ImageBrowserActivity browser = Robolectric.buildActivity(ImageBrowserActivity.class, opened).setup().get();
        TextView index = browser.findViewById(R.id.tv_index);
        // The tapped picture is the second of three. setCurrentItem(2) is zero-based, so it moves
        // to the third and the index reads 3/3.
        assertEquals("2/3", index.getText().toString());
        ((ViewPager) browser.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertEquals("3/3", index.getText().toString());

        Set<String> before = files();
        browser.findViewById(R.id.iv_save_image).performClick();
        // The save first shows a dialog explaining the permission. The permission is granted
        // before the positive button is pressed, so that press finds it granted.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(ask).getMessage().toString().contains("为了保存图片"));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        waitFor("the saved picture", () -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast()));
        Set<String> added = files();
        added.removeAll(before);
        // Exactly one new file name may appear in the picture folder.
        assertEquals(1, added.size());
        File saved = new File(ShareCacheUtils.Paths.imageDir, added.iterator().next());
        byte[] png = Files.readAllBytes(saved.toPath());
        // The first four bytes must be the PNG signature, so real image data was written.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
    }

    @Test
    public void refusedPermissionSavesNothingAndTheOriginalOfASmallPictureIsSaved() throws Exception {
        // A unique path per run means lastParams for it is null unless this test requested it.
        String name = "upload/" + System.nanoTime() + ".jpg";
        ImageBrowserActivity browser = open("http://static.cdn.example/small/" + name);
        assertEquals("1/1", ((TextView) browser.findViewById(R.id.tv_index)).getText().toString());

        Set<String> before = files();
        browser.findViewById(R.id.iv_save_image).performClick();
        // Refusing in the permission dialog must leave the folder unchanged and request nothing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        pass(300);
        assertEquals(before, files());
        // No request was made to the full-size path, which drops the small prefix used to open the
        // browser.
        assertNull(AppServer.lastParams("/" + name));

        // With the permission given, the picture is saved from its full-size address.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        browser.findViewById(R.id.iv_save_image).performClick();
        waitFor("the saved picture", () -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(AppServer.lastParams("/" + name));
        // One more file after the save; the names are not compared here.
        assertEquals(before.size() + 1, files().size());
    }

    @Test
    public void newsPictureOutsideTheGalleryIsShownAlone() {
        WebView page = openNewsPage("/game/2024-05-01/n1010.htm", "KPL");
        String picture = "http://static.cdn.example/news/other.jpg";
        invoke(shadowOf(page).getJavascriptInterface("zhibo8OpenImage"), "openNativeImageBrowser", picture);

        // A picture that isn't in the article's gallery opens alone, as a one-element list at
        // position 0.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(new ArrayList<>(Arrays.asList(picture)), opened.getStringArrayListExtra("image_urls"));
        assertEquals(0, opened.getIntExtra("image_position", -1));
    }

    /** Opens a news article as the feed does and waits until its page shows the given text. */
    private WebView openNewsPage(String url, String shows) {
        DetailActivity.open(app, url, "主页频道");
        // DetailActivity.open only records the start on the application, so the intent is taken
        // from it and the activity is built here.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        // One-element array so the lambda can store the found WebView for the return below.
        WebView[] page = new WebView[1];
        waitFor("the article", () -> {
            page[0] = newsWebView(detail.getWindow().getDecorView());
            // The WebView may not exist yet, or may have loaded nothing yet; either way the wait
            // keeps polling.
            ShadowWebView.LoadDataWithBaseURL data = page[0] == null ? null : shadowOf(page[0]).getLastLoadDataWithBaseURL();
            return data != null && data.data.contains(shows);
        });
        return page[0];
    }

    private ImageBrowserActivity open(String url) {
        ImageBrowserActivity.open(app, url);
        return Robolectric.buildActivity(ImageBrowserActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static Set<String> files() {
        String[] names = new File(ShareCacheUtils.Paths.imageDir).list();
        // File.list returns null when the folder does not exist yet, which counts as no files.
        return names == null ? new HashSet<>() : new HashSet<>(Arrays.asList(names));
    }

    /**
     * Depth-first search for the first WebView with the zhibo8OpenImage interface; null when none
     * is attached yet.
     */
    private static WebView newsWebView(View view) {
        if (view instanceof WebView && shadowOf((WebView) view).getJavascriptInterface("zhibo8OpenImage") != null) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = newsWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Calls a method of a page's JS object as the page's script would, then lets its post run. */
    static void invoke(Object jsObject, String method, String arg) {
        try {
            // getMethod finds only public methods taking one String. Any reflection failure
            // becomes an AssertionError so the test fails.
            java.lang.reflect.Method m = jsObject.getClass().getMethod(method, String.class);
            m.setAccessible(true);
            m.invoke(jsObject, arg);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Gives the work the method posts time to run before the caller checks for a started
        // activity.
        pass(300);
    }
}
