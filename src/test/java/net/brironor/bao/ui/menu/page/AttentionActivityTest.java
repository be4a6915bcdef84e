/*
 * Robolectric tests of AttentionActivity for a freshly signed-in user. open starts the screen and
 * waits for the three groups on the left. group taps a left row and collects the names in the
 * right adapter. tapFollow taps a right row's follow button and waits until its label changes.
 * Follows are kept by the server, so calling open again shows whether they survived.
 */
package net.brironor.bao.ui.menu.page;

import static net.brironor.bao.TestApp.waitFor;
import static net.brironor.bao.ui.login.page.SignIn.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.R;
import net.brironor.bao.TestApp;
import net.brironor.bao.entity.menu.FollowItemBean;
import net.brironor.bao.ui.login.page.SignIn;
import net.brironor.bao.ui.menu.adater.AttentionRightItemAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.disposables.Disposable;
import unnamed.AttentionChangedEvent;
import unnamed.RxBus;

/**
 * The attention list: groups on the left, their games and teams on the right, follow and unfollow
 * kept by the server.
 */
@RunWith(AppTestRunner.class)
public class AttentionActivityTest {

    /**
     * All three fields are replaced by each call to open; the helpers use whichever screen was
     * opened last.
     */
    private AttentionActivity screen;
    private RecyclerView left;
    private RecyclerView right;

    @Before
    public void signedIn() {
        // Every test starts from a new user, so the 我的关注 group is empty at first.
        SignIn.agreedStart();
        SignIn.newUser();
    }

    private void open() {
        screen = SignIn.start(AttentionActivity.class, null);
        left = screen.findViewById(R.id.rv_left_labels);
        right = screen.findViewById(R.id.rv_right_game_list);
        // Three items means the three groups have loaded; the left list is filled asynchronously.
        waitFor("the follow groups", () -> left.getAdapter() != null && left.getAdapter().getItemCount() == 3);
        // A RecyclerView lays out no children until it has a size, so getChildAt would return null
        // without this.
        layout(left, 100, 600);
    }

    /** Shows a group (0 我的关注, 1 游戏, 2 战队) and returns the names on the right. */
    private List<String> group(int position) {
        left.getChildAt(position).performClick();
        // Gives the right list time to refill after the group changes, before it is laid out.
        TestApp.pass(100);
        layout(right, 380, 600);
        List<String> names = new ArrayList<>();
        // Names come from the adapter data rather than the views, so rows outside the laid-out
        // area still count.
        for (FollowItemBean item : ((AttentionRightItemAdapter) right.getAdapter()).getData()) {
            names.add(item.getName());
        }
        return names;
    }

    private String followButton(int position) {
        layout(right, 380, 600);
        return ((TextView) right.getChildAt(position).findViewById(R.id.tv_follow)).getText().toString();
    }

    private void tapFollow(int position, String expected) {
        right.getChildAt(position).findViewById(R.id.tv_follow).performClick();
        // The wait is on the button label, so each tap waits for the server round trip instead of
        // a fixed time.
        waitFor("the button to read " + expected, () -> expected.equals(followButton(position)));
    }

    @Test
    public void aFollowedTeamIsInMyFollows() {
        AtomicInteger changes = new AtomicInteger();
        // Counts AttentionChangedEvent posts on RxBus; one follow must give exactly one event.
        Disposable d = RxBus.getDefault().toObservable(AttentionChangedEvent.class).subscribe(e -> changes.incrementAndGet());
        open();
        assertTrue(group(0).isEmpty());
        assertEquals("[星火战队, 雷霆战队, 长风战队]", group(2).toString());
        tapFollow(0, "已关注");
        assertEquals(1, changes.get());
        assertEquals("[星火战队]", group(0).toString());

        // The server keeps it: the screen opened again shows it too.
        open();
        assertEquals("[星火战队]", group(0).toString());
        // The subscription outlives the screen, so it is disposed to keep counting out of later
        // tests.
        d.dispose();
    }

    @Test
    public void followTogglesAndUnfollowRemovesIt() {
        open();
        // Called only to switch to the 游戏 group; the returned names are not needed.
        group(1);
        assertEquals("+ 关注", followButton(1));
        tapFollow(1, "已关注");
        // A second tap undoes the follow, so 我的关注 stays empty.
        tapFollow(1, "+ 关注");
        assertTrue(group(0).isEmpty());
        group(1);
        tapFollow(2, "已关注");
        assertEquals("[王者荣耀]", group(0).toString());
        // Unfollowing from my follows takes it out of the group.
        right.getChildAt(0).findViewById(R.id.tv_follow).performClick();
        // Either an empty adapter or empty data counts as the item being removed from my follows.
        waitFor("my follows emptied", () -> right.getAdapter().getItemCount() == 0
                || ((AttentionRightItemAdapter) right.getAdapter()).getData().isEmpty());

        open();
        assertTrue(group(0).isEmpty());
        group(1);
        // After reopening, the third game's button shows unfollowed again, so the unfollow reached
        // the server.
        assertEquals("+ 关注", followButton(2));
    }
}
