/*
 * Tests the 聊天 tab of match "5003": the messages from MatchDetailChatAdapter and their count in
 * the tab title, posting through the "discuss" dialog with a login in between, a long press
 * leading to ReportActivity, and the support bar's counts and toasts. It also checks the date text
 * DateTimeUtils gives for a message from an earlier month. contents() and tabTitle() read state
 * without laying out views, so waits can poll them.
 */
package net.brironor.bao.ui.detail.page;

import static net.brironor.bao.TestApp.pass;
import static net.brironor.bao.TestApp.waitFor;
import static net.brironor.bao.ui.match.MatchScreens.find;
import static net.brironor.bao.ui.match.MatchScreens.layout;
import static net.brironor.bao.ui.match.MatchScreens.list;
import static net.brironor.bao.ui.match.MatchScreens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.R;
import net.brironor.bao.databinding.FragmentMatchDetailChatBinding;
import net.brironor.bao.entity.detail.DiscussBean;
import net.brironor.bao.ui.detail.adapter.MatchDetailChatAdapter;
import net.brironor.bao.ui.home.page.MainActivity;
import net.brironor.bao.ui.login.page.LoginStep1Activity;
import net.brironor.bao.ui.match.MatchScreens;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ConfigManager;
import unnamed.DateTimeUtils;

/**
 * The 聊天 tab of a match: the chat room's messages and count, posting through the comment
 * dialog, reporting a message, and the team support bar.
 */
@RunWith(AppTestRunner.class)
public class MatchDetailChatFragmentTest {

    @Test
    public void aMessagePostedInTheChatRoomAppearsAndCounts() {
        MainActivity main = MatchScreens.startMain();
        DetailActivity detail = MatchScreens.openMatch(main, "5003");
        MatchDetailFragment page = MatchScreens.matchDetail(detail);
        MatchDetailChatFragment chat = MatchScreens.tab(page, "聊天");
        RecyclerView rows = list(chat);
        // A known message must be present before the count is taken, so the count is not read from
        // a partial list.
        waitFor("the chat messages", () -> rows.getAdapter() != null && contents(rows).contains("星火加油！"));
        int count = contents(rows).size();
        // Tab 2 is 聊天, titled with the message count; five messages give "聊天5".
        waitFor("the count in the tab", () -> tabTitle(page, 2).equals("聊天" + count));

        FragmentMatchDetailChatBinding binding = DataBindingUtil.findBinding(chat.getView());
        binding.replyText.performClick();
        // A short pass lets the dialog be added and shown before its window is read.
        pass(300);
        DialogFragment dialog = (DialogFragment) chat.getParentFragmentManager().findFragmentByTag("discuss");
        View form = dialog.getDialog().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.pop_publish_discuss_et)).setText("这局星火能赢");
        // Logged out, this first publish tap opens the login screen instead of posting.
        form.findViewById(R.id.pop_discuss_publish_tv).performClick();
        // not logged in yet: the app asks to log in first
        LoginStep1Activity login = Robolectric.buildActivity(LoginStep1Activity.class,
                next(detail, LoginStep1Activity.class)).setup().get();
        MatchScreens.logIn(login, "13800000003");
        // After logging in, publishing again sends the text still in the box.
        form.findViewById(R.id.pop_discuss_publish_tv).performClick();

        waitFor("the posted message", () -> contents(rows).contains("这局星火能赢"));
        // The tab title must grow by exactly one, so the new message is counted once.
        waitFor("the new count", () -> tabTitle(page, 2).equals("聊天" + (count + 1)));
    }

    @Test
    public void aMessageCanBeReported() {
        MainActivity main = MatchScreens.startMain();
        DetailActivity detail = MatchScreens.openMatch(main, "5003");
        MatchDetailChatFragment chat = MatchScreens.tab(MatchScreens.matchDetail(detail), "聊天");
        RecyclerView rows = list(chat);
        waitFor("the chat messages", () -> rows.getAdapter() != null && contents(rows).contains("星火加油！"));
        // Layout creates the view holders that findViewHolderForAdapterPosition needs.
        layout(rows, 320, 3000);
        List<DiscussBean> data = ((MatchDetailChatAdapter) rows.getAdapter()).getData();
        // The index in the data is used as the adapter position.
        int position = contents(rows).indexOf("星火加油！");
        View message = rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_comment);
        message.performLongClick();
        // The long press shows a PopupWindow, which the application's shadow hands back as the
        // latest one.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        layout(menu.getContentView(), 320, 300);
        GridView grid = (GridView) find(menu.getContentView(), v -> v instanceof GridView);
        // The menu holds exactly one item, 举报.
        assertEquals(1, grid.getAdapter().getCount());
        assertTrue(find(grid.getChildAt(0), v -> v instanceof TextView
                && "举报".equals(((TextView) v).getText().toString())) != null);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent intent = next(detail, ReportActivity.class);
        // The report screen gets the id of the message that was pressed.
        assertEquals(data.get(position).id, intent.getStringExtra("intent_String_discussId"));
    }

    @Test
    public void supportingATeamTwiceCountsOnceWhenRepeatIsDisabled() {
        MainActivity main = MatchScreens.startMain();
        DetailActivity detail = MatchScreens.openMatch(main, "5003");
        MatchDetailChatFragment chat = MatchScreens.tab(MatchScreens.matchDetail(detail), "聊天");
        View bar = chat.getView().findViewById(R.id.v_detail_up_progress);
        TextView left = bar.findViewById(R.id.tv_left_count);
        TextView right = bar.findViewById(R.id.tv_right_count);
        // The wait is for a shown count; the 500 ms pass then lets the counts settle before the
        // baseline is taken.
        waitFor("the support counts", () -> left.getText().length() > 0);
        pass(500);
        long before = Long.parseLong(left.getText().toString());
        String rightBefore = right.getText().toString();

        bar.findViewById(R.id.iv_left_support).performClick();
        // The first support adds one to the left count and shows "点赞成功".
        waitFor("the support counted", () -> left.getText().toString().equals(String.valueOf(before + 1)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        // A second support is refused with a toast, and both counts stay where the first click
        // left them.
        bar.findViewById(R.id.iv_left_support).performClick();
        pass(1000);
        assertEquals("您已经点赞过了", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(before + 1), left.getText().toString());
        assertEquals(rightBefore, right.getText().toString());
    }

    @Test
    public void aMessageFromTheSameDayOfAnEarlierMonthShowsItsDate() {
        Calendar then = Calendar.getInstance();
        // Starts from the app's current time as given by ConfigManager.
        then.setTimeInMillis(ConfigManager.getStandCurrentTime());
        int day = then.get(Calendar.DAY_OF_MONTH);
        // Moving to day 1 first keeps the month steps from clamping the day.
        then.set(Calendar.DAY_OF_MONTH, 1);
        // Steps back at least one month, and further while the month is too short; on the 31st of
        // March, February falls short, so January 31 is used.
        do {
            then.add(Calendar.MONTH, -1);
        } while (then.getActualMaximum(Calendar.DAY_OF_MONTH) < day);
        then.set(Calendar.DAY_OF_MONTH, day);
        // The message time is written in the server's format, and the expected text is the same
        // moment as date plus hour and minute.
        String createtime = DateFormat.format("yyyy-MM-dd HH:mm:ss", then).toString();
        assertEquals(DateFormat.format("yyyy-MM-dd kk:mm", then).toString(),
                DateTimeUtils.chat_room_friendly_time_v2(createtime));
    }

    private static List<String> contents(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data rather than rows, so it works before layout.
        for (DiscussBean b : ((MatchDetailChatAdapter) rows.getAdapter()).getData()) {
            out.add(b.getDiscussContent());
        }
        return out;
    }

    /** The text of a tab title of the match page. */
    private static String tabTitle(MatchDetailFragment page, int index) {
        // The title views come from the MagicIndicator's CommonNavigator at the given index.
        MagicIndicator indicator = page.getView().findViewById(R.id.indicator_container);
        Object title = ((CommonNavigator) indicator.getNavigator()).getPagerTitleView(index);
        // A title that is not a TextView becomes its string form, and a null title becomes "null",
        // so a polled comparison fails instead of throwing.
        return title instanceof TextView ? ((TextView) title).getText().toString() : String.valueOf(title);
    }
}
