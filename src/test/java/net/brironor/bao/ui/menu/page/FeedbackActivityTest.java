/*
 * Robolectric tests of FeedbackActivity. open signs in through SignIn and waits for the feedback
 * types from the server. received parses the JSON array that AppServer.feedbackJson returns, so
 * each test compares its size before and after submitting. The first test sends a type, a text and
 * one picture returned from the image picker. The second delays the server beyond the read timeout
 * and checks that only one request goes out. The third checks the toasts shown when the type or
 * the text is missing.
 */
package net.brironor.bao.ui.menu.page;

import static net.brironor.bao.TestApp.waitFor;
import static net.brironor.bao.ui.login.page.SignIn.first;
import static net.brironor.bao.ui.login.page.SignIn.layout;
import static net.brironor.bao.ui.login.page.SignIn.root;
import static net.brironor.bao.ui.login.page.SignIn.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.R;
import net.brironor.bao.TestApp;
import net.brironor.bao.server.AppServer;
import net.brironor.bao.ui.login.page.SignIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Feedback: a type from the server, the text, pictures from the image picker, then sent.
 */
@RunWith(AppTestRunner.class)
public class FeedbackActivityTest {

    private FeedbackActivity screen;

    @Before
    public void open() {
        SignIn.agreedStart();
        screen = SignIn.start(FeedbackActivity.class, null);
        // Types are found by their text, so none can be tapped until "内容问题" is shown.
        waitFor("the feedback types", () -> withText(root(screen), "内容问题") != null);
    }

    private static JsonArray received() {
        return JsonParser.parseString(AppServer.feedbackJson()).getAsJsonArray();
    }

    @Test
    public void feedbackWithAPictureIsSent() throws Exception {
        // Taken before anything is sent, so exactly one new entry can be expected.
        int before = received().size();
        withText(root(screen), "内容问题").performClick();
        // The nanoTime suffix makes the text unique, so the entry checked later belongs to this
        // run.
        String text = "比分页刷新慢 " + System.nanoTime();
        first(root(screen), EditText.class).setText(text);

        // The storage permission is granted before the add tile is tapped, ahead of the picker
        // start that the next lines expect.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView pictures = screen.findViewById(R.id.rv_img);
        // The picture list needs a size before its add tile exists as a child to click.
        layout(pictures, 480, 200);
        pictures.getChildAt(0).performClick(); // the add tile
        // Returns the intent the screen started for ImageGridActivity, needed to address the faked
        // result.
        Intent toPicker = SignIn.startedForResult(screen, ImageGridActivity.class);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "screen.png");
        // A 60 by 40 PNG at full quality is written to the cache as the picked picture; its size
        // is compared with the compressed upload at the end.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = picture.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The picker's answer is delivered as result code 1004 with the item list under
        // extra_result_items, as if a picture had been chosen.
        shadowOf(screen).receiveResult(toPicker, 1004, new Intent().putExtra("extra_result_items", items));
        TestApp.pass(100);
        // Two items: the picked picture plus the add tile that stays after it.
        assertEquals(2, pictures.getAdapter().getItemCount()); // the picture and the add tile

        withText(root(screen), "提交").performClick();
        // The screen finishes only after a successful send, so this waits for the server's answer.
        waitFor("the feedback sent", screen::isFinishing);
        assertEquals(screen.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        // The newest entry is the last in the array.
        JsonObject sent = received().get(received().size() - 1).getAsJsonObject();
        assertEquals(before + 1, received().size());
        assertEquals(text, sent.get("content").getAsString());
        // The 内容问题 type goes up as fktype "2".
        assertEquals("2", sent.get("fktype").getAsString());
        // The images array is polled because it may be filled after the entry itself appears.
        waitFor("the picture attached", () -> received().get(received().size() - 1).getAsJsonObject()
                .getAsJsonArray("images").size() == 1);
        // what went up is the picture compressed into the app's cache
        File[] compressed = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "luban_disk_cache").listFiles();
        // Exactly one file in luban_disk_cache, and it is smaller than the PNG written above.
        assertEquals(1, compressed.length);
        assertTrue(compressed[0].length() < picture.length());
    }

    @Test
    public void feedbackTheServerAnswersTooLateForIsSentOnce() {
        // Counts requests to the add path rather than stored entries, because a delayed request
        // may never store one.
        int before = AppServer.requests("/api/feedback/add");
        withText(root(screen), "内容问题").performClick();
        first(root(screen), EditText.class).setText("比分页刷新慢");
        // longer than the client's read timeout (10 s)
        AppServer.delay("/api/feedback/add", 11000);
        // The finally block resets the delay so later tests get a prompt server.
        try {
            withText(root(screen), "提交").performClick();
            // 13 seconds covers the 11-second delay with margin. waitFor is used here as a timed
            // wait on the clock.
            long end = System.currentTimeMillis() + 13000;
            waitFor("the request to time out", () -> System.currentTimeMillis() > end);
            // One more request only, so the timeout did not cause a second send.
            assertEquals(before + 1, AppServer.requests("/api/feedback/add"));
            // A failed send leaves the screen open.
            assertFalse(screen.isFinishing());
        } finally {
            AppServer.delay("/api/feedback/add", 0);
        }
    }

    @Test
    public void aTypeAndATextAreNeededBeforeSending() {
        int before = received().size();
        // With no type chosen, the first check shows the type toast.
        withText(root(screen), "提交").performClick();
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        withText(root(screen), "功能建议").performClick();
        // With a type but no text, the text toast follows.
        withText(root(screen), "提交").performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // Half a second for any request that might still go out; none may reach the server.
        TestApp.pass(500);
        assertEquals(before, received().size());
        assertFalse(screen.isFinishing());
        // The chosen type stays selected after the refused send.
        assertTrue(withText(root(screen), "功能建议").isSelected());
    }
}
