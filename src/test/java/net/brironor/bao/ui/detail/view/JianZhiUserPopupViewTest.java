/*
 * Checks the account switch on the news detail page: after logging in with one number, closeImage
 * is shown and its popup lists a colleague to switch to; with another number, it stays hidden.
 * Both tests log in through logInFromTheNewsPage. It opens a different article, asks to publish a
 * comment to reach the login screen, logs in with the given phone number and finishes that
 * article. The article checked afterwards is then opened fresh with the login in place.
 */
package net.brironor.bao.ui.detail.view;

import static net.brironor.bao.TestApp.pass;
import static net.brironor.bao.TestApp.waitFor;
import static net.brironor.bao.ui.detail.page.DetailScreens.follow;
import static net.brironor.bao.ui.detail.page.DetailScreens.launch;
import static net.brironor.bao.ui.detail.page.DetailScreens.layout;
import static net.brironor.bao.ui.detail.page.DetailScreens.logIn;
import static net.brironor.bao.ui.detail.page.DetailScreens.newsShown;
import static net.brironor.bao.ui.detail.page.DetailScreens.openNews;
import static net.brironor.bao.ui.detail.page.DetailScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.R;
import net.brironor.bao.databinding.FragmentNewsDetailBinding;
import net.brironor.bao.ui.detail.page.DetailActivity;
import net.brironor.bao.ui.detail.page.NewsDetailFragmentTest;
import net.brironor.bao.ui.home.page.MainActivity;
import net.brironor.bao.ui.login.page.LoginStep1Activity;
import net.brironor.bao.uitls.PrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import unnamed.UserManager;

/**
 * The staff account switch on the news page: only staff see their avatar there, and picking a
 * colleague from the popup logs the app in as that colleague.
 */
@RunWith(AppTestRunner.class)
public class JianZhiUserPopupViewTest {

    @Test
    public void aStaffUserSwitchesToAColleague() {
        MainActivity main = launch();
        // The account logged in with this number is shown the switch; the number used in the
        // second test is not.
        logInFromTheNewsPage(main, "13800000001");
        DetailActivity detail = openNews(main, NewsDetailFragmentTest.DPC);
        FragmentNewsDetailBinding news = newsShown(detail);
        assertEquals(View.VISIBLE, news.closeImage.getVisibility());

        news.closeImage.performClick();
        // The application shadow's latest popup is the one opened by the click above.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView colleagues = popup.getContentView().findViewById(R.id.recycle_view);
        waitFor("the colleagues", () -> colleagues.getAdapter().getItemCount() > 0);
        // The layout gives row 0 a view holder, so it can be clicked.
        layout(colleagues, 480, 800);
        assertEquals("[赛事编辑部]", texts(colleagues, R.id.tv_name).toString());
        colleagues.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Waits until the stored user id is the picked colleague's. The name and the toast are
        // only checked after that.
        waitFor("switched", () -> "10002".equals(PrefHelper.USER.getString(PrefHelper.UserKeys.userId)));
        assertEquals("赛事编辑部", UserManager.getInstance().getUserNameStr());
        assertEquals("已切换到赛事编辑部", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aUserWhoIsNotStaffSeesNoSwitch() {
        MainActivity main = launch();
        DetailActivity before = openNews(main, NewsDetailFragmentTest.DPC);
        // Before any login the button is hidden too. That page is finished so the check after
        // login is made on a newly opened one.
        assertEquals(View.GONE, newsShown(before).closeImage.getVisibility());
        before.finish();
        logInFromTheNewsPage(main, "13800000003");
        DetailActivity detail = openNews(main, NewsDetailFragmentTest.DPC);
        assertEquals(View.GONE, newsShown(detail).closeImage.getVisibility());
    }

    /** Logs in where the news page asks for it (publishing a comment), then leaves the page. */
    static void logInFromTheNewsPage(MainActivity main, String phone) {
        DetailActivity detail = openNews(main, NewsDetailFragmentTest.SPRING);
        FragmentNewsDetailBinding news = newsShown(detail);
        // Clicking the title text brings up the fragment tagged "discuss"; the wait below looks
        // for that tag.
        news.titleText.performClick();
        waitFor("the reply box", () -> detail.getSupportFragmentManager().findFragmentByTag("discuss") != null);
        // Leaves a moment after the fragment is added before its dialog's views are read.
        pass(100);
        androidx.fragment.app.DialogFragment box =
                (androidx.fragment.app.DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("discuss");
        // Publishing while logged out leads to LoginStep1Activity, which is followed and completed
        // with the phone number.
        box.getDialog().findViewById(R.id.pop_discuss_publish_tv).performClick();
        logIn(follow(detail, LoginStep1Activity.class), phone);
        // Finishes this article so each test opens its own article after the login.
        detail.finish();
    }
}
