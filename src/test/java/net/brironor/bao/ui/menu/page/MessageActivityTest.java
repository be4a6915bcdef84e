/*
 * Checks the message center of a freshly created user against the test server. open starts
 * MessageActivity, waits until the adapter holds at least two messages, and lays the list out so
 * rows exist. row takes the first child of a row's item view. unread reads the read-mark
 * visibility of the first two rows into a list that prints like "[true, false]". One test opens a
 * single message and checks its mark, the read request and a fresh reload. The other confirms
 * mark-all-read and then refreshes the messages to see the header red dot turn off.
 */
package net.brironor.bao.ui.menu.page;

import static net.brironor.bao.TestApp.waitFor;
import static net.brironor.bao.ui.login.page.SignIn.first;
import static net.brironor.bao.ui.login.page.SignIn.layout;
import static net.brironor.bao.ui.login.page.SignIn.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.R;
import net.brironor.bao.entity.WebParameter;
import net.brironor.bao.server.AppServer;
import net.brironor.bao.ui.login.page.SignIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiRequests;
import unnamed.UserManager;

/**
 * The message center of a new user (who gets the two welcome messages): reading one or all of
 * them, and the red dot that follows the unread ones.
 */
@RunWith(AppTestRunner.class)
public class MessageActivityTest {

    /**
     * Every test starts from a new user, so both welcome messages begin unread.
     */
    @Before
    public void newUser() {
        SignIn.agreedStart();
        SignIn.newUser();
    }

    private static RecyclerView open() {
        MessageActivity screen = SignIn.start(MessageActivity.class, null);
        RecyclerView list = first(root(screen), RecyclerView.class);
        // Messages arrive asynchronously, and the adapter may still be null when the screen is
        // first built.
        waitFor("the messages", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // 1600 px of height is enough for both rows to be laid out as children.
        layout(list, 480, 1600);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Child indexes match adapter positions only while the list is not scrolled, as here.
        return ((ViewGroup) list.getChildAt(position)).getChildAt(0);
    }

    /** Whether each row shows its unread mark. */
    private static List<Boolean> unread(RecyclerView list) {
        // Lays the list out again so the rows reflect any data change before the marks are read.
        layout(list, 480, 1600);
        List<Boolean> marks = new ArrayList<>();
        // Only the first two rows are read, matching the two welcome messages.
        for (int i = 0; i < 2; i++) {
            marks.add(row(list, i).findViewById(R.id.mTvRead).getVisibility() == View.VISIBLE);
        }
        return marks;
    }

    @Test
    public void aReadMessageOpensAndLosesItsMark() {
        RecyclerView list = open();
        assertEquals("[true, true]", unread(list).toString());
        // String.valueOf turns a missing entry into "null", so the later comparison works whether
        // or not a read was sent before.
        String before = String.valueOf(AppServer.lastParams("/api/message/read"));

        row(list, 0).performClick();
        // The list's context is the message activity, whose started intents are checked.
        Intent opened = shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://m.sports.example/notice/rules.htm",
                ((WebParameter) opened.getSerializableExtra("web_parameter")).getUrl());
        // The mark clears on the screen at once, before the read request is confirmed.
        assertEquals("[false, true]", unread(list).toString());
        // A change in the stored parameter text proves that a read request reached the server.
        waitFor("the read sent", () -> !before.equals(String.valueOf(AppServer.lastParams("/api/message/read"))));

        // The server keeps it read.
        assertEquals("[false, true]", unread(open()).toString());
    }

    @Test
    public void markingAllReadClearsTheMarksAndTheRedDot() {
        // The red dot must be on first, or its later clearing proves nothing.
        waitFor("the red dot for the unread messages", () -> Boolean.TRUE.equals(UserManager.getInstance().headerRed.getValue()));
        RecyclerView list = open();
        android.app.Activity screen = (android.app.Activity) list.getContext();
        screen.findViewById(R.id.mTvReadAll).performClick();
        // The read-all click opens a confirmation dialog; only its positive button marks
        // everything read.
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("all marked read", () -> "[false, false]".equals(unread(list).toString()));

        // A new open reloads from the server, which must keep both messages read.
        assertEquals("[false, false]", unread(open()).toString());
        // Requests the messages again so the red dot is recomputed from the now-read list.
        ApiRequests.requestMessage();
        waitFor("the red dot gone", () -> Boolean.FALSE.equals(UserManager.getInstance().headerRed.getValue()));
        assertFalse(UserManager.getInstance().headerRed.getValue());
        // Marking everything read leaves the user logged in.
        assertTrue(SignIn.loggedIn());
    }
}
