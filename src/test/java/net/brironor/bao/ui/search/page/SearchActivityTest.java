/*
 * Drives the search screen through the app's UI under Robolectric. Each test reaches
 * SearchActivity, sets a keyword and fires the keyboard's search action, then reads the fragment
 * in layout_container, which is either SearchHistoryFragment or SearchResultFragment. The helpers
 * share one order: search() sets the text and lets 100 ms pass, and history() and results() assert
 * which fragment is current before reading it. Clearing the edit text brings the history page
 * back. ReturningUser.freshInstall runs before and after every test, so each test begins and ends
 * in the state that call sets up.
 */
package net.brironor.bao.ui.search.page;

import static net.brironor.bao.TestApp.pass;
import static net.brironor.bao.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.R;
import net.brironor.bao.databinding.ActivitySearchBinding;
import net.brironor.bao.databinding.FragmentHomeBinding;
import net.brironor.bao.databinding.FragmentSearchHistoryBinding;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.entity.detail.DetailParam;
import net.brironor.bao.ui.detail.page.DetailActivity;
import net.brironor.bao.ui.home.adapter.CommonNewsAdapter;
import net.brironor.bao.ui.home.page.HomeFragment;
import net.brironor.bao.ui.home.page.MainActivity;
import net.brironor.bao.ui.home.page.ReturningUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Searching the news from the home header: results from the server, paged by next_id, and the
 * keywords kept as history.
 */
@RunWith(AppTestRunner.class)
public class SearchActivityTest {

    @Before
    @After
    public void freshInstall() throws Exception {
        ReturningUser.freshInstall();
    }

    @Test
    public void aKeywordListsTheMatchingNewsIsKeptInTheHistoryAndAResultOpensItsPage() {
        MainActivity main = ReturningUser.launch();
        // The search entry sits in HomeFragment's header, so the loop looks among the main
        // activity's fragments for that one and clicks its tvSearch.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                ((FragmentHomeBinding) ReturningUser.binding(f)).tvSearch.performClick();
            }
        }
        // follow turns the intent just started into the running SearchActivity; a fresh search
        // screen opens on the history page, which is empty here.
        SearchActivity search = ReturningUser.follow(main, SearchActivity.class);
        assertTrue(history(search).isEmpty());

        search(search, "雷霆战队");
        RecyclerView results = results(search);
        // Results arrive asynchronously, so titles are polled until the adapter has data instead
        // of being asserted right after search().
        waitFor("the results", () -> titles(results).size() > 0);
        assertEquals(List.of("星火战队 2:1 逆转雷霆战队，春季赛取得三连胜", "雷霆战队公布新赛季首发阵容"), titles(results));

        // A layout pass is needed first, because findViewHolderForAdapterPosition returns null for
        // a position with no bound view holder.
        ReturningUser.layoutIfNeeded(results);
        results.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), page.getComponent().getClassName());
        // The detail page must carry the tapped item's URL: adapter position 1 is the row clicked,
        // and its getUrl must equal the detail URL of the DetailParam under the "detail_param"
        // extra.
        assertEquals(((CommonNewsAdapter) results.getAdapter()).getData().get(1).getUrl(),
                ((DetailParam) page.getSerializableExtra("detail_param")).getDetailUrl());

        // Clearing the text switches back to the history page, where the keyword just searched is
        // now the only entry.
        binding(search).editText.setText("");
        pass(100);
        assertEquals(List.of("雷霆战队"), history(search));
    }

    @Test
    public void resultsArePagedByTheNextIdTheServerGives() {
        SearchActivity search = open();
        search(search, "战队");
        RecyclerView results = results(search);
        waitFor("the first page", () -> titles(results).size() > 0);
        // The first page holds 4 results; laying the list out lets it reach its end and ask for
        // the next page, which adds exactly one, for 5.
        assertEquals(4, titles(results).size());
        ReturningUser.layoutIfNeeded(results);
        waitFor("the next page", () -> titles(results).size() == 5);
        assertEquals("雷霆战队公布新赛季首发阵容", titles(results).get(4));
        // the server gave no next id with the last page
        ReturningUser.layoutIfNeeded(results);
        // After the last page, another layout and a 1 s wait must bring no new rows, so the count
        // stays 5.
        pass(1000);
        assertEquals(5, titles(results).size());
    }

    @Test
    public void theHistoryKeepsTheTenNewestKeywordsOnceEachAndCanBeCleared() {
        SearchActivity search = open();
        // Eleven distinct searches and then 词5 again: after 词11 the list is 词11 down to 词2, with
        // 词1, the oldest, dropped to keep ten; searching 词5 again moves it to the front instead of
        // adding it twice.
        for (int i = 1; i <= 11; i++) {
            search(search, "词" + i);
        }
        search(search, "词5");
        binding(search).editText.setText("");
        pass(100);
        assertEquals(List.of("词5", "词11", "词10", "词9", "词8", "词7", "词6", "词4", "词3", "词2"), history(search));

        // a blank keyword is refused: neither searched nor kept
        search(search, "   ");
        // The blank keyword leaves the history page in place, which is how the test sees that
        // nothing was searched.
        assertTrue(currentPage(search) instanceof SearchHistoryFragment);
        binding(search).editText.setText("");
        pass(100);
        assertEquals(10, history(search).size());

        // a history word is searched again when tapped
        ReturningUser.withText(currentPage(search).getView(), "词9").performClick();
        pass(100);
        assertEquals("词9", binding(search).editText.getText().toString());
        assertTrue(currentPage(search) instanceof SearchResultFragment);

        binding(search).editText.setText("");
        pass(100);
        // The clear control is found by position: the second child of the parent of the "搜索历史"
        // header.
        View clear = ((ViewGroup) ReturningUser.withText(currentPage(search).getView(), "搜索历史").getParent()).getChildAt(1);
        clear.performClick();
        pass(100);
        assertTrue(history(search).isEmpty());
        // gone for good: a new search screen shows none either
        assertTrue(history(open()).isEmpty());
    }

    /**
     * Launches the main activity first, then builds SearchActivity directly with the "from" extra
     * instead of going through the home header.
     */
    private static SearchActivity open() {
        ReturningUser.launch();
        return Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("from", "主页频道")).setup().get();
    }

    private static ActivitySearchBinding binding(SearchActivity search) {
        // The binding is looked up from the activity's root layout, the first child of
        // android.R.id.content.
        return DataBindingUtil.findBinding(((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Types the keyword and presses the keyboard's search key. */
    private static void search(SearchActivity search, String keyword) {
        // The search action is sent straight to the EditText, without any key event; the 100 ms
        // pass lets the fragment switch and any posted work run.
        binding(search).editText.setText(keyword);
        binding(search).editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        pass(100);
    }

    private static Fragment currentPage(SearchActivity search) {
        // The screen swaps the history and result fragments in layout_container, so whichever is
        // there is the current page.
        return search.getSupportFragmentManager().findFragmentById(R.id.layout_container);
    }

    /**
     * Reads the keywords in display order from the flowLayout children; a child may wrap its
     * label, so firstText takes its first text. The assertion fails the test if the result page is
     * showing.
     */
    private static List<String> history(SearchActivity search) {
        Fragment page = currentPage(search);
        assertTrue(page instanceof SearchHistoryFragment);
        ViewGroup words = ((FragmentSearchHistoryBinding) ReturningUser.binding(page)).flowLayout;
        List<String> out = new ArrayList<>();
        for (int i = 0; i < words.getChildCount(); i++) {
            out.add(firstText(words.getChildAt(i)));
        }
        return out;
    }

    private static RecyclerView results(SearchActivity search) {
        Fragment page = currentPage(search);
        assertTrue(page instanceof SearchResultFragment);
        return page.getView().findViewById(R.id.recycleview);
    }

    /**
     * Reads titles from the adapter's data, not from laid-out rows, so items not yet on screen
     * count too; before an adapter is set it returns an empty list, which lets waitFor poll
     * without failing.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        if (list.getAdapter() != null) {
            for (NewsBean b : ((CommonNewsAdapter) list.getAdapter()).getData()) {
                out.add(b.getTitle());
            }
        }
        return out;
    }

    /**
     * Depth-first search that returns the text of the first TextView in child order, or null when
     * the tree has none.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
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
}
