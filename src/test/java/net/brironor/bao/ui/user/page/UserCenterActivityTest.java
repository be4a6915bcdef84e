/*
 * Exercises UserCenterActivity after the sign-in set-up from SignIn. open() starts the center for
 * a user id and waits until the name is filled, so every test begins with the user's info loaded.
 * One test reads another user's center and pages its trends by laying the list out to its end; the
 * other signs in a new user, checks the controls only one's own center shows, and runs the avatar
 * pick through ImageGridActivity's result. find() walks the view tree to reach the trends list by
 * its adapter type.
 */
package net.brironor.bao.ui.user.page;

import static net.brironor.bao.TestApp.waitFor;
import static net.brironor.bao.ui.login.page.SignIn.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.ui.ImageGridActivity;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.R;
import net.brironor.bao.server.AppServer;
import net.brironor.bao.ui.detail.page.DetailActivity;
import net.brironor.bao.ui.login.page.SignIn;
import net.brironor.bao.ui.menu.page.LikeGameActivity;
import net.brironor.bao.ui.user.adapter.TrendsAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import unnamed.UserManager;

/**
 * The user center: a user's info, liked games and trends (paged), and on one's own page the
 * avatar change.
 */
@RunWith(AppTestRunner.class)
public class UserCenterActivityTest {

    @Before
    public void agreed() {
        SignIn.agreedStart();
    }

    /**
     * The center is opened for the uid passed as EXTRA_UID; the user's info loads asynchronously,
     * so tv_user_name is polled until it is non-empty before returning.
     */
    private static UserCenterActivity open(String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class)
                .putExtra(UserCenterActivity.EXTRA_UID, uid);
        UserCenterActivity center = SignIn.start(UserCenterActivity.class, intent);
        TextView name = center.findViewById(R.id.tv_user_name);
        waitFor("the user's info", () -> name.getText().length() > 0);
        return center;
    }

    /**
     * Returns the first RecyclerView in depth-first order whose adapter is an instance of
     * adapterType, or null, also while the list has no adapter yet, which is why the caller
     * retries inside waitFor.
     */
    private static RecyclerView find(View view, Class<?> adapterType) {
        if (view instanceof RecyclerView && adapterType.isInstance(((RecyclerView) view).getAdapter())) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i), adapterType);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aUsersCenterShowsTheUserAndPagesTheTrends() {
        UserCenterActivity center = open("10003");
        assertEquals("刀塔老友", ((TextView) center.findViewById(R.id.tv_user_name)).getText().toString());
        // The description is only checked to contain at least one digit.
        assertTrue(((TextView) center.findViewById(R.id.tv_user_desc)).getText().toString().matches(".*\\d+.*"));
        // Another user's center hides the camera, the entry to the avatar change.
        assertEquals(View.GONE, center.findViewById(R.id.iv_camera).getVisibility());

        // A one-element array lets the waitFor lambda keep the list it found, since a lambda
        // cannot assign a local variable.
        RecyclerView[] trends = new RecyclerView[1];
        waitFor("the first page of trends", () -> {
            trends[0] = find(SignIn.root(center), TrendsAdapter.class);
            return trends[0] != null && ((TrendsAdapter) trends[0].getAdapter()).getData().size() == 5;
        });
        TrendsAdapter adapter = (TrendsAdapter) trends[0].getAdapter();
        // Scrolling to the end asks for the next page by the key of the last trend.
        layout(trends[0], 480, 4000);
        waitFor("the next page", () -> adapter.getData().size() == 10);
        // The next_key the server received must equal the comment id of the trend at index 4, the
        // last of the first page of 5.
        assertEquals(adapter.getData().get(4).comment.id, AppServer.lastParams("/api/user/recent").get("next_key"));

        // Laying out again makes sure child 0 exists before it is clicked.
        layout(trends[0], 480, 4000);
        trends[0].getChildAt(0).performClick();
        Intent opened = shadowOf(center).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void onlyTheOwnCenterChangesTheAvatar() throws Exception {
        SignIn.newUser();
        UserCenterActivity center = open(UserManager.getInstance().getUserIdStr());
        View camera = center.findViewById(R.id.iv_camera);
        assertEquals(View.VISIBLE, camera.getVisibility());
        // No liked game yet: only the cell that opens the game picker.
        RecyclerView liked = center.findViewById(R.id.rv_like);
        // Laid out at 480x200 so the list's cells exist as children.
        layout(liked, 480, 200);
        assertEquals(1, liked.getAdapter().getItemCount());
        liked.getChildAt(0).findViewById(R.id.image_view).performClick();
        assertEquals(LikeGameActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());

        // The storage permission is granted before the click that opens the picker, and
        // SignIn.startedForResult then finds the intent that started it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        camera.performClick();
        Intent toPicker = SignIn.startedForResult(center, ImageGridActivity.class);
        String before = UserManager.getInstance().getUserIconStr();
        // Feeds back a picked 30x30 image under request code 1004; the new avatar is awaited by
        // comparing the user's icon with the one saved before.
        shadowOf(center).receiveResult(toPicker, 1004, SignIn.pickedImage("avatar.png", 30, 30));

        waitFor("the new avatar", () -> !before.equals(UserManager.getInstance().getUserIconStr()));
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserManager.getInstance().getUserIconStr().startsWith("http://static.cdn.example/upload/avatar/"));

        // Someone else's center has no camera.
        assertEquals(View.GONE, open("10004").findViewById(R.id.iv_camera).getVisibility());
    }
}
