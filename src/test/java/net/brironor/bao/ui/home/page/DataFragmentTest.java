/*
 * Checks the data tab of MainActivity and the DataViewUtils helpers behind it. The screen tests
 * open the tab with openDataTab and take a league's DataMoreFragment from the pager adapter. They
 * read what is shown as a flat list of texts in layout order, and row picks one table row out of
 * it by a cell. child reaches the first fragment a parent hosts, which is how the shown sub-tab,
 * the sidebar and its result list are found, and pickYear drives the year dialog's wheel. The
 * other tests feed JSON straight to DataViewUtils and check which fragment each module gets and
 * how a group table's columns are ordered and merged.
 */
package net.brironor.bao.ui.home.page;

import static net.brironor.bao.TestApp.pass;
import static net.brironor.bao.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.R;
import net.brironor.bao.databinding.ActivityMainBinding;
import net.brironor.bao.databinding.FragmentDataBinding;
import net.brironor.bao.databinding.FragmentDataMoreBinding;
import net.brironor.bao.base.WebActivity;
import net.brironor.bao.databinding.FragmentDataSidebarBinding;
import net.brironor.bao.entity.WebParameter;
import net.brironor.bao.entity.data.DataChangeEntity;
import net.brironor.bao.entity.data.DataGroupItem;
import net.brironor.bao.entity.data.DataImage;
import net.brironor.bao.entity.data.DataItemObject;
import net.brironor.bao.entity.data.DataLeague;
import net.brironor.bao.entity.detail.DetailParam;
import net.brironor.bao.ui.data.page.DataGroupFragment;
import net.brironor.bao.ui.data.page.DataListFragment2;
import net.brironor.bao.ui.detail.page.DetailActivity;
import net.brironor.bao.uitls.ArrayMap2;
import net.brironor.bao.uitls.DataViewUtils;
import net.brironor.bao.ui.data.page.DataMoreFragment;
import net.brironor.bao.ui.data.page.DataSidebarFragment;
import net.brironor.bao.ui.data.page.DataWebFragment;
import net.talnemex.bao.common.base.adapter.FragmentPagerItemAdapter;

import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import unnamed.JsonUtils;

/**
 * The data tab: the leagues of the game menu, each with its tables from the server.
 */
@RunWith(AppTestRunner.class)
public class DataFragmentTest {

    /**
     * Runs both before and after each test, so each one starts from a fresh install and leaves
     * none of its state behind.
     */
    @Before
    @After
    public void freshInstall() throws Exception {
        ReturningUser.freshInstall();
    }

    /**
     * The year selector's default text is compared with the current year in GMT+8.
     */
    private static final int THIS_YEAR = Calendar.getInstance(TimeZone.getTimeZone("GMT+8")).get(Calendar.YEAR);

    @Test
    public void twoLeaguesShowTheirTablesAndAnotherYearReloadsTheTable() {
        FragmentPagerItemAdapter leagues = openDataTab(ReturningUser.launch());
        DataMoreFragment spring = (DataMoreFragment) leagues.getFragments().get(0);
        assertEquals("春季赛", leagues.getPageTitle(0));
        waitFor("春季赛's standings", () -> texts(spring.getView()).contains("北风战队"));
        List<String> table = texts(spring.getView());
        assertTrue(table.toString(), table.containsAll(List.of("积分榜", "战队数据", "排名", "常规赛")));
        // row returns the cell before the team and up to four from it on, and subList(1, 5) keeps
        // the team and the next three cells: 北风战队, 1, 0, 2.
        assertEquals(List.of("北风战队", "1", "0", "2"), row(table, "北风战队").subList(1, 5));
        // the group's tips
        spring.getView().findViewById(R.id.data_question_iv).performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals("说明", ((TextView) tips.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("按大场胜场排序，胜场相同时比较小局净胜", ((TextView) tips.findViewById(R.id.tv_content)).getText().toString());
        tips.dismiss();

        DataMoreFragment dpc = (DataMoreFragment) leagues.getFragments().get(2);
        assertEquals("DPC", leagues.getPageTitle(2));
        ((FragmentDataBinding) ReturningUser.binding(spring.getParentFragment())).viewPager.setCurrentItem(2);
        waitFor("DPC's standings", () -> texts(dpc.getView()).contains("长风战队"));
        assertEquals(List.of("长风战队", "1", "0", "2"), row(texts(dpc.getView()), "长风战队").subList(1, 5));

        ((FragmentDataBinding) ReturningUser.binding(spring.getParentFragment())).viewPager.setCurrentItem(0);
        FragmentDataMoreBinding more = ReturningUser.binding(spring);
        assertEquals(String.valueOf(THIS_YEAR), more.tvSelect.getText().toString());
        // Entry 0 of the wheel is the current year, so entry 1 selects THIS_YEAR - 1.
        pickYear(more.tvSelect, 1);
        assertEquals(String.valueOf(THIS_YEAR - 1), more.tvSelect.getText().toString());
        // The wait also needs 雷霆战队 in first place: get(0) is the rank cell before the name, which
        // tells last season's table apart from this one.
        waitFor("last season's standings", () -> texts(spring.getView()).contains("雷霆战队")
                && row(texts(spring.getView()), "雷霆战队").get(0).equals("1"));
        assertEquals(List.of("1", "雷霆战队", "6", "1", "9"), row(texts(spring.getView()), "雷霆战队"));
    }

    @Test
    public void theYearPickedReachesTheShownChildTheSidebarListAndLaterTabs() {
        FragmentPagerItemAdapter leagues = openDataTab(ReturningUser.launch());
        DataMoreFragment spring = (DataMoreFragment) leagues.getFragments().get(0);
        waitFor("the standings", () -> texts(spring.getView()).contains("北风战队"));

        // 赛果 is a sidebar: one entry per team, the list of the chosen team on the right
        ReturningUser.withText(spring.getView(), "赛果").performClick();
        pass(300);
        // child(spring) is the sidebar that 赛果 opened, and child(sidebar) is the result list of
        // the selected team.
        DataSidebarFragment sidebar = (DataSidebarFragment) child(spring);
        waitFor("星火战队's results", () -> texts(sidebar.getView()).contains("雷霆战队"));
        assertEquals(List.of("星火战队", "雷霆战队", "远洋战队", "北风战队"), texts(((FragmentDataSidebarBinding) ReturningUser.binding(sidebar)).recyclerView));
        assertEquals(List.of("雷霆战队", "2:1", "胜"), row(texts(child(sidebar).getView()), "雷霆战队").subList(1, 4));
        ReturningUser.withText(((FragmentDataSidebarBinding) ReturningUser.binding(sidebar)).recyclerView, "北风战队").performClick();
        pass(300);
        waitFor("北风战队's results", () -> texts(child(sidebar).getView()).contains("远洋战队"));
        assertEquals(List.of("远洋战队", "2:0", "胜"), row(texts(child(sidebar).getView()), "远洋战队").subList(1, 4));

        // last season: the sidebar hands the year to its list, which had no finished match then
        pickYear(((FragmentDataMoreBinding) ReturningUser.binding(spring)).tvSelect, 1);
        // The sidebar's list has finished reloading once 远洋战队 is gone.
        waitFor("last season's results", () -> !texts(child(sidebar).getView()).contains("远洋战队"));
        ReturningUser.withText(((FragmentDataSidebarBinding) ReturningUser.binding(sidebar)).recyclerView, "雷霆战队").performClick();
        pass(300);
        // After a new team is picked, the list's data_string_year argument still carries last
        // season.
        assertEquals(String.valueOf(THIS_YEAR - 1), child(sidebar).getArguments().getString("data_string_year"));

        // a tab opened after the pick starts with that year
        ReturningUser.withText(spring.getView(), "积分榜").performClick();
        pass(300);
        // A sub-tab opened after the pick loads last season's table without another pick.
        waitFor("last season's standings", () -> texts(child(spring).getView()).contains("雷霆战队"));
        assertEquals(List.of("1", "雷霆战队", "6", "1", "9"), row(texts(child(spring).getView()), "雷霆战队"));
        ReturningUser.withText(spring.getView(), "赛制").performClick();
        pass(300);
        DataWebFragment rules = (DataWebFragment) child(spring);
        WebView page = rules.getView().findViewById(R.id.web_webView);
        // The rules page must be loaded for league 11 with the picked year as the year parameter.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl()
                .startsWith("http://dt.cdn.example/data/rules.html?league=11&year=" + (THIS_YEAR - 1)));
    }

    @Test
    public void theFirstTeamOfTheSidebarCanBePickedAgain() {
        DataMoreFragment spring = (DataMoreFragment) openDataTab(ReturningUser.launch()).getFragments().get(0);
        waitFor("the standings", () -> texts(spring.getView()).contains("北风战队"));
        ReturningUser.withText(spring.getView(), "赛果").performClick();
        pass(300);
        DataSidebarFragment sidebar = (DataSidebarFragment) child(spring);
        View teams = ((FragmentDataSidebarBinding) ReturningUser.binding(sidebar)).recyclerView;
        waitFor("the teams", () -> texts(teams).contains("星火战队"));
        // Picking another team first means the pick of 星火战队 below is a change back to the first
        // team.
        ReturningUser.withText(teams, "北风战队").performClick();
        pass(300);
        ReturningUser.withText(teams, "星火战队").performClick();
        pass(300);
        // The list's data_league_list argument names the first team again.
        assertEquals("星火战队", ((DataLeague.DataLeagueList) child(sidebar).getArguments().getSerializable("data_league_list")).name);
    }

    @Test
    public void aLeagueOpensItsFragmentByType() {
        // Five modules: two plain models, a sidebar, a group marked as web, and a chart model.
        DataLeague several = JsonUtils.fromJson("{\"name\":\"春季赛\",\"list\":["
                + "{\"name\":\"积分榜\",\"model\":\"group\",\"url\":\"http://dt.cdn.example/a\"},"
                + "{\"name\":\"战队数据\",\"model\":\"list\",\"url\":\"http://dt.cdn.example/b\"},"
                + "{\"name\":\"赛果\",\"model\":\"sidebar\",\"data\":[]},"
                + "{\"name\":\"赛制\",\"type\":\"web\",\"model\":\"group\",\"url\":\"http://dt.cdn.example/c\"},"
                + "{\"name\":\"新栏目\",\"model\":\"chart\",\"url\":\"http://dt.cdn.example/d\"}]}", DataLeague.class);
        // A league with several modules gets the sub-tab fragment.
        assertTrue(DataViewUtils.getDataFragment(several) instanceof DataMoreFragment);
        assertTrue(DataViewUtils.getItemDataFragment(several.list.get(0), "2025", "春季赛") instanceof DataGroupFragment);
        assertTrue(DataViewUtils.getItemDataFragment(several.list.get(1), "2025", "春季赛") instanceof DataListFragment2);
        assertTrue(DataViewUtils.getItemDataFragment(several.list.get(2), "2025", "春季赛") instanceof DataSidebarFragment);
        // "web" wins over the model
        assertTrue(DataViewUtils.getItemDataFragment(several.list.get(3), "2025", "春季赛") instanceof DataWebFragment);
        // A model that isn't handled gets no fragment at all.
        assertNull(DataViewUtils.getItemDataFragment(several.list.get(4), "2025", "春季赛"));

        // a single module is shown without the sub-tabs
        DataLeague single = JsonUtils.fromJson("{\"name\":\"KPL\",\"list\":["
                + "{\"name\":\"战队数据\",\"model\":\"list\",\"url\":\"http://dt.cdn.example/b\"}]}", DataLeague.class);
        // A league with one module gets that module's own fragment directly.
        assertTrue(DataViewUtils.getDataFragment(single) instanceof DataListFragment2);
    }

    @Test
    public void aTableKeepsItsTitledColumnsInTitleOrderAndMergesTheColumnShownBelowAnImage() {
        // The items order the columns 排名, 战队, 胜, 积分, and show_img puts 积分 below the 战队 image.
        DataItemObject<List<DataGroupItem>> response = JsonUtils.fromJson("{\"items\":[\"排名\",\"战队\",\"胜\",\"积分\"],"
                + "\"show_img\":[{\"key\":\"战队\",\"img_key\":\"队标\",\"bottom\":\"积分\",\"position\":\"front\"}],"
                + "\"data\":[{\"title\":\"A组\",\"list\":[{\"战队\":\"星火战队\",\"积分\":\"9\",\"胜\":\"3\",\"排名\":\"1\","
                + "\"队标\":\"http://static.cdn.example/team/xh.png\",\"战队ID\":\"xh\"}]},{\"title\":\"B组\",\"list\":[]}]}",
                new TypeToken<DataItemObject<List<DataGroupItem>>>() {
                }.getType());
        DataChangeEntity<List<DataGroupItem>> table = DataViewUtils.changeGroupDataEntity(response);

        // 积分 leaves the columns and joins 战队 as "战队/积分"; the other columns keep the items order.
        assertEquals(List.of("排名", "战队/积分", "胜"), table.titles);
        ArrayMap2<String, String> shown = table.data.get(0).list.get(0);
        assertEquals(List.of("排名", "战队", "胜"), new ArrayList<>(shown.keySet()));
        // The shown row follows the titles without the merged column, whatever key order the JSON
        // row had.
        assertEquals(List.of("1", "星火战队", "3"), new ArrayList<>(shown.values()));
        // the row as sent stays beside it, for the image, the text below it and the links
        assertEquals("xh", table.originalData.get(0).list.get(0).get("战队ID"));
        DataImage logo = table.dataImageMap.get("战队");
        // Logos are keyed by the cell text with 0 appended for this row.
        assertEquals("http://static.cdn.example/team/xh.png", logo.logos.get("星火战队0"));
        // The position "front" sets leftOrRight to true.
        assertTrue(logo.leftOrRight);
        assertEquals("积分", logo.bottomKey);
        assertEquals("B组", table.data.get(1).title);
        // A group with an empty list is kept with its title.
        assertTrue(table.data.get(1).list.isEmpty());
    }

    @Test
    public void everyGroupOfATableKeepsItsKeyColumnAndATableWithoutGroupsStillOpens() {
        // Three groups share the same row, so any group that is handled differently shows up.
        String head = "{\"items\":[\"战队\",\"胜\",\"积分\"],"
                + "\"show_img\":[{\"key\":\"战队\",\"img_key\":\"队标\",\"bottom\":\"积分\",\"position\":\"front\"}]";
        String row = "\"list\":[{\"战队\":\"星火战队\",\"胜\":\"3\",\"积分\":\"9\"}]}";
        DataChangeEntity<List<DataGroupItem>> table = DataViewUtils.changeGroupDataEntity(JsonUtils.fromJson(head
                + ",\"data\":[{\"title\":\"A组\"," + row + ",{\"title\":\"B组\"," + row + ",{\"title\":\"C组\"," + row + "]}",
                new TypeToken<DataItemObject<List<DataGroupItem>>>() {
                }.getType()));
        for (DataGroupItem group : table.data) {
            // 积分 must leave every group's rows, not just the first group's; the group title in the
            // message names the one that fails.
            assertEquals(group.title, List.of("战队", "胜"), new ArrayList<>(group.list.get(0).keySet()));
        }

        DataChangeEntity<List<DataGroupItem>> empty = DataViewUtils.changeGroupDataEntity(JsonUtils.fromJson(head + "}",
                new TypeToken<DataItemObject<List<DataGroupItem>>>() {
                }.getType()));
        // With no data key, the table is still built, with an empty group list.
        assertTrue(empty.data.isEmpty());
    }

    @Test
    public void aTeamCellOpensTheTeamsWebPageAndAResultOpensTheMatchPage() {
        MainActivity main = ReturningUser.launch();
        DataMoreFragment spring = (DataMoreFragment) openDataTab(main).getFragments().get(0);
        waitFor("the standings", () -> texts(spring.getView()).contains("北风战队"));
        ReturningUser.withText(spring.getView(), "战队数据").performClick();
        pass(300);
        waitFor("the team table", () -> texts(child(spring).getView()).contains("总击杀"));
        ((View) ReturningUser.withText(child(spring).getView(), "星火战队").getParent()).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://dt.cdn.example/data/team.html?team=xh",
                ((WebParameter) web.getSerializableExtra(WebActivity.KEY_WEB_PARAMETER)).getUrl());

        ReturningUser.withText(spring.getView(), "赛果").performClick();
        pass(300);
        // The result list sits two fragment levels down: the data tab's sub-tab, then the sidebar.
        Fragment results = child(child(spring));
        waitFor("星火战队's results", () -> texts(results.getView()).contains("雷霆战队"));
        ((View) ReturningUser.withText(results.getView(), "雷霆战队").getParent().getParent()).performClick();
        Intent match = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), match.getComponent().getClassName());
        // The started match page must point to the match of that result.
        assertTrue(((DetailParam) match.getSerializableExtra("detail_param")).getDetailUrl().endsWith("/match5001v.htm"));
    }

    static Fragment child(Fragment parent) {
        // get(0) throws when the parent hosts no fragment yet, so callers let a tab click settle
        // before calling this.
        return parent.getChildFragmentManager().getFragments().get(0);
    }

    static FragmentPagerItemAdapter openDataTab(MainActivity main) {
        ActivityMainBinding mainBinding = DataBindingUtil.findBinding(
                ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
        ((View) mainBinding.tabForth.getParent()).performClick();
        pass(300);
        DataFragment data = null;
        // Keeps the last DataFragment the activity's fragment manager lists.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DataFragment) {
                data = (DataFragment) f;
            }
        }
        FragmentDataBinding binding = ReturningUser.binding(data);
        // The adapter is set only once the leagues have loaded, so the wait covers that request.
        waitFor("the leagues", () -> binding.viewPager.getAdapter() != null);
        return (FragmentPagerItemAdapter) binding.viewPager.getAdapter();
    }

    /** Opens the year picker of the given selector, turns the wheel to an entry and confirms. */
    static void pickYear(View selector, int entry) {
        selector.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = find(picker.getWindow().getDecorView(), NumberPicker.class);
        // The entry is the wheel's raw value. As the first test shows, 0 is the current year and 1
        // the year before.
        wheel.setValue(entry);
        picker.findViewById(R.id.tv_finish).performClick();
        pass(100);
    }

    /** The cells of the table row holding the given text (from the row's first cell on). */
    static List<String> row(List<String> texts, String cell) {
        // Returns the cell before the found one and up to four from it on, fewer near the end. A
        // missing text gives index -1, and a text at index 0 gives a negative start; subList
        // throws in both cases.
        int at = texts.indexOf(cell);
        return texts.subList(at - 1, Math.min(at + 4, texts.size()));
    }

    /**
     * Depth-first search that can return the root itself; null when no view of that type is found.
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

    /** The texts shown under a view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is null, invisible or gone adds nothing, and neither does any of its
        // children.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // The group is laid out first, so a list that hasn't placed its rows yet has children
            // to read.
            ReturningUser.layoutIfNeeded(view);
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
