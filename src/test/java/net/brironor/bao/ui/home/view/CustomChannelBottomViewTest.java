/*
 * Checks the home channel sheet against what it stores and what the home tabs show. Each test
 * launches through ReturningUser, opens the sheet with the channel button, reads and taps its
 * rows, and calls the sheet's dragCallback directly to move channels. It then compares the view
 * pager's page titles and the object under "user_local_channel" in PrefHelper.DATA. Restart cases
 * first write prefs (stored channels, or a changed config_json), then call
 * ReturningUser.restartProcess so the next launch reads them. Row helpers find a holder by the
 * index of its text in rows(), and rows() lays the list out first so every holder exists.
 */
package net.brironor.bao.ui.home.view;

import static net.brironor.bao.TestApp.pass;
import static net.brironor.bao.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.R;
import net.brironor.bao.databinding.FragmentHomeBinding;
import net.brironor.bao.entity.config.CommonSectionConfigBean;
import net.brironor.bao.entity.config.ConfigBean;
import net.brironor.bao.ui.home.page.MainActivity;
import net.brironor.bao.ui.home.page.ReturningUser;
import net.brironor.bao.uitls.PrefHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelManager;
import unnamed.ConfigManager;
import unnamed.JsonUtils;

/**
 * Customising the home channels in the bottom sheet: what is removed, added and dragged is stored
 * and the home tabs follow, also after a restart.
 */
@RunWith(AppTestRunner.class)
public class CustomChannelBottomViewTest {

    /**
     * Runs before and after each test, so channels stored by one test never reach the next.
     */
    @Before
    @After
    public void freshInstall() throws Exception {
        ReturningUser.freshInstall();
    }

    @Test
    public void removedAddedAndDraggedChannelsAreStoredAndTheTabsFollow() throws Exception {
        MainActivity main = ReturningUser.launch();
        FragmentHomeBinding home = home(main);
        CustomChannelBottomView sheet = openSheet(main, home);
        // The config's initial order: the my-channels header, four shown channels, the
        // more-channels header, then 关注 among the extras.
        assertEquals(List.of("我的频道", "推荐", "英雄联盟", "DOTA2", "王者荣耀", "更多频道", "关注"), rows(sheet));

        // In edit mode a tap moves a channel across. DOTA2 goes to the end of the more list. 关注
        // joins the end of my channels, above the more-channels header.
        tap(sheet, "编辑");
        tap(sheet, "DOTA2");
        tap(sheet, "关注");
        assertEquals(List.of("我的频道", "推荐", "英雄联盟", "王者荣耀", "关注", "更多频道", "DOTA2"), rows(sheet));
        // A single onMove step between neighbours, so 王者荣耀 and 英雄联盟 trade places.
        drag(sheet, "王者荣耀", "英雄联盟");
        assertEquals(List.of("我的频道", "推荐", "王者荣耀", "英雄联盟", "关注", "更多频道", "DOTA2"), rows(sheet));
        // The tabs are checked only after the sheet is closed, and pass(500) gives the close time
        // to run before the pager is read.
        sheet.findViewById(R.id.ib_close).performClick();
        pass(500);

        // The tabs and the stored ids both follow my-channels order without the header rows.
        assertEquals(List.of("推荐", "王者荣耀", "英雄联盟", "关注"), tabs(home));
        assertEquals(List.of("tuijian", "kog", "lol", "guanzhu"),
                ids(PrefHelper.DATA.getObject("user_local_channel", CommonSectionConfigBean.CustomLabelDetailBean.class).getShow()));

        // The new process reads the order back from prefs, so this shows it was saved and not only
        // held in memory.
        ReturningUser.restartProcess();
        assertEquals(List.of("推荐", "王者荣耀", "英雄联盟", "关注"), tabs(home(ReturningUser.launch())));
    }

    @Test
    public void anAddedChannelsTabShowsItsOwnPageAtOnce() {
        MainActivity main = ReturningUser.launch();
        FragmentHomeBinding home = home(main);
        CustomChannelBottomView sheet = openSheet(main, home);
        tap(sheet, "编辑");
        tap(sheet, "DOTA2");
        tap(sheet, "关注");
        sheet.findViewById(R.id.ib_close).performClick();
        pass(500);
        assertEquals(List.of("推荐", "英雄联盟", "王者荣耀", "关注"), tabs(home));
        // 关注 took the place of 王者荣耀's old tab: it shows its own empty follow page
        home.viewPager.setCurrentItem(3);
        // Polls because the pager builds the new page after the switch rather than inside
        // setCurrentItem.
        waitFor("the follow page", () -> home.viewPager.findViewById(R.id.tv_add_attention) != null
                && home.viewPager.findViewById(R.id.tv_add_attention).isShown());
    }

    @Test
    public void dragsStayInsideMyChannelsAndOnlyInEditMode() {
        MainActivity main = ReturningUser.launch();
        CustomChannelBottomView sheet = openSheet(main, home(main));
        RecyclerView list = sheet.findViewById(R.id.recycler_channel);
        // outside edit mode nothing can be picked up
        assertEquals(0, sheet.dragCallback.getMovementFlags(list, holder(sheet, "英雄联盟")));

        tap(sheet, "编辑");
        // In edit mode a row inside my channels can be picked up, while a more-channels row and
        // the header cannot.
        assertFalse(sheet.dragCallback.getMovementFlags(list, holder(sheet, "英雄联盟")) == 0);
        assertEquals(0, sheet.dragCallback.getMovementFlags(list, holder(sheet, "关注")));
        assertEquals(0, sheet.dragCallback.getMovementFlags(list, holder(sheet, "我的频道")));
        // neither into the more channels nor onto the header
        assertFalse(sheet.dragCallback.onMove(list, holder(sheet, "英雄联盟"), holder(sheet, "关注")));
        assertFalse(sheet.dragCallback.onMove(list, holder(sheet, "英雄联盟"), holder(sheet, "我的频道")));
        // The refused moves left the rows unchanged.
        assertEquals(List.of("我的频道", "推荐", "英雄联盟", "DOTA2", "王者荣耀", "更多频道", "关注"), rows(sheet));
        // a step of a drag is stored at once
        drag(sheet, "推荐", "DOTA2");
        // The move takes 推荐 out and puts it at DOTA2's place, shifting the rows in between up:
        // tuijian, lol, dota2, kog becomes lol, dota2, tuijian, kog. It is already in prefs before
        // the sheet closes.
        assertEquals(List.of("lol", "dota2", "tuijian", "kog"),
                ids(PrefHelper.DATA.getObject("user_local_channel", CommonSectionConfigBean.CustomLabelDetailBean.class).getShow()));
        sheet.findViewById(R.id.ib_close).performClick();
        pass(500);
    }

    @Test
    public void tappingAChannelOutsideEditModeShowsItsTabWithoutChangingTheChannels() {
        MainActivity main = ReturningUser.launch();
        FragmentHomeBinding home = home(main);
        CustomChannelBottomView sheet = openSheet(main, home);
        // Outside edit mode the tap closes the sheet and selects that tab. 王者荣耀 is the fourth tab,
        // so the pager's index is 3.
        tap(sheet, "王者荣耀");
        pass(500);
        assertEquals(null, find(main.getWindow().getDecorView(), CustomChannelBottomView.class));
        assertEquals(3, home.viewPager.getCurrentItem());
        assertEquals(List.of("推荐", "英雄联盟", "DOTA2", "王者荣耀"), tabs(home));
        // Nothing was changed, so nothing is stored.
        assertEquals(null, PrefHelper.DATA.getObject("user_local_channel", CommonSectionConfigBean.CustomLabelDetailBean.class));
    }

    @Test
    public void storedChannelsAreMergedWithTheConfigAtTheNextStart() throws Exception {
        // stored by an older version: a channel the config no longer has, an old name, and
        // nothing of the channels added to the config since
        CommonSectionConfigBean.CustomLabelDetailBean stored = JsonUtils.fromJson(JsonUtils.toJson(
                ConfigManager.getConfig().getHome_section().getCustomize_labels()), CommonSectionConfigBean.CustomLabelDetailBean.class);
        // The stored list holds 推荐, a csgo channel the config lacks, and lol under the name LOL.
        // init is set to the same list and more_show is left empty.
        List<CommonSectionConfigBean.CustomLabelItemBean> show = new ArrayList<>();
        show.add(stored.getShow().get(0));
        CommonSectionConfigBean.CustomLabelItemBean gone = new CommonSectionConfigBean.CustomLabelItemBean(0);
        gone.setId("csgo");
        gone.setName("CSGO");
        show.add(gone);
        CommonSectionConfigBean.CustomLabelItemBean lol = stored.getShow().get(1);
        lol.setName("LOL");
        show.add(lol);
        stored.setShow(show);
        stored.setMore_show(new ArrayList<>());
        stored.setInit(new ArrayList<>(show));
        PrefHelper.DATA.putObject("user_local_channel", stored);
        ReturningUser.restartProcess();

        MainActivity main = ReturningUser.launch();
        // After the merge csgo is gone, and lol shows under the config's name again instead of
        // LOL.
        assertEquals(List.of("推荐", "英雄联盟"), tabs(home(main)));
        CommonSectionConfigBean.CustomLabelDetailBean merged = ChannelManager.getInstance().getChannelInfo();
        // Channels the stored list never held (关注, DOTA2, 王者荣耀) are not shown but are put in the
        // more list.
        assertEquals(List.of("guanzhu", "dota2", "kog"), ids(merged.getMore_show()));
    }

    @Test
    public void channelsTheConfigMovesTakeTheirOwnPlaces() throws Exception {
        // a saved config that moves 英雄联盟 to the end and DOTA2 to the front
        ConfigBean config = ConfigManager.getConfig();
        // Only lol and dota2 in the config's init list change: each gets code 1 and its own
        // position. The result is then saved as config_json for the next start.
        for (CommonSectionConfigBean.CustomLabelItemBean item : config.getHome_section().getCustomize_labels().getInit()) {
            if (item.getId().equals("lol")) {
                item.setCode(1);
                item.setPosition(3);
            } else if (item.getId().equals("dota2")) {
                item.setCode(1);
                item.setPosition(0);
            }
        }
        PrefHelper.CONFIG.put("config_json", JsonUtils.toJson(config));
        ReturningUser.restartProcess();

        // dota2 takes position 0 and lol position 3, and tuijian and kog fill the places between
        // in their old order.
        assertEquals(List.of("dota2", "tuijian", "kog", "lol"), ids(ChannelManager.getInstance().getChannelInfo().getShow()));
    }

    /**
     * Looks for the HomeFragment among the activity's fragments and fails the test if there is
     * none.
     */
    static FragmentHomeBinding home(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof net.brironor.bao.ui.home.page.HomeFragment) {
                return ReturningUser.binding(f);
            }
        }
        throw new AssertionError("no home tab");
    }

    /**
     * The sheet is added to the window after the button's click, so it is looked up by type from
     * the decor view once pass(500) has run. Its list is laid out so that holders exist for its
     * rows.
     */
    static CustomChannelBottomView openSheet(MainActivity main, FragmentHomeBinding home) {
        home.channelButton.performClick();
        pass(500);
        CustomChannelBottomView sheet = find(main.getWindow().getDecorView(), CustomChannelBottomView.class);
        RecyclerView l = sheet.findViewById(R.id.recycler_channel);
        ReturningUser.layoutIfNeeded(l);
        return sheet;
    }

    /**
     * The tab names are the pager adapter's page titles, in page order.
     */
    static List<String> tabs(FragmentHomeBinding home) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < home.viewPager.getAdapter().getCount(); i++) {
            names.add(String.valueOf(home.viewPager.getAdapter().getPageTitle(i)));
        }
        return names;
    }

    static List<String> ids(List<CommonSectionConfigBean.CustomLabelItemBean> items) {
        List<String> ids = new ArrayList<>();
        for (CommonSectionConfigBean.CustomLabelItemBean item : items) {
            ids.add(item.getId());
        }
        return ids;
    }

    /** The sheet's rows as shown: header titles and channel names. */
    static List<String> rows(CustomChannelBottomView sheet) {
        // Lays the list out first, because findViewHolderForAdapterPosition only finds rows that
        // have been laid out.
        RecyclerView list = sheet.findViewById(R.id.recycler_channel);
        ReturningUser.layoutIfNeeded(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            View name = row.findViewById(R.id.tv_name);
            // Channel rows carry tv_name. Header rows have no tv_name, so the first TextView in
            // them, their title, is used instead.
            rows.add(name != null ? text(name) : firstText(row));
        }
        return rows;
    }

    static RecyclerView.ViewHolder holder(CustomChannelBottomView sheet, String row) {
        RecyclerView list = sheet.findViewById(R.id.recycler_channel);
        // The adapter position is where the text appears in rows(), so the holder for a text is
        // always the one rows() reads it from.
        return list.findViewHolderForAdapterPosition(rows(sheet).indexOf(row));
    }

    static void tap(CustomChannelBottomView sheet, String text) {
        // 编辑 is not a row of its own: it is the tv_action view in the my-channels header, which
        // switches edit mode.
        if (text.equals("编辑")) {
            holder(sheet, "我的频道").itemView.findViewById(R.id.tv_action).performClick();
        } else {
            holder(sheet, text).itemView.performClick();
        }
        // Lets the click's work run before the next step reads the rows.
        pass(100);
    }

    /** One step of dragging a channel onto another, as the touch helper reports it. */
    static void drag(CustomChannelBottomView sheet, String from, String onto) {
        RecyclerView list = sheet.findViewById(R.id.recycler_channel);
        RecyclerView.ViewHolder moving = holder(sheet, from);
        // Checks that the row can be picked up, so that a drag the callback would refuse does not
        // look like a move.
        assertFalse(sheet.dragCallback.getMovementFlags(list, moving) == 0);
        // The return value is ignored here. Tests that expect a refused move call onMove directly
        // and check its result.
        sheet.dragCallback.onMove(list, moving, holder(sheet, onto));
        pass(100);
    }

    private static String text(View view) {
        return ((android.widget.TextView) view).getText().toString();
    }

    /**
     * Depth-first search that returns the first TextView's text, or null when the view holds none.
     */
    private static String firstText(View view) {
        if (view instanceof android.widget.TextView) {
            return text(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = firstText(((ViewGroup) view).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search that includes the root itself and returns the first view of the given
     * type, or null.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
