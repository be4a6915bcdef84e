/*
 * Checks the video lists reached from the main screen through the VideoScreens helper. It covers
 * the video tab's rows, their play and comment counts, what a tap opens, that an opened video
 * reaches recent browsing, and which first page each saved video plan gives. A plan is set with
 * restartWithVideoPlan before openMain builds the screen, and restoreProcess runs after each test.
 */
package net.brironor.bao.ui.home.page;

import static net.brironor.bao.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.db.RecentBrowRepository;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.entity.detail.DetailParam;
import net.brironor.bao.ui.home.adapter.FullScreenVideoPortraitAdapter;
import net.brironor.bao.ui.home.adapter.GridVideoAdapter;
import net.brironor.bao.ui.video.page.ShortVideoPortraitActivity;
import net.brironor.bao.ui.video.page.VideoDetailActivity;
import net.talnemex.bao.common.base.adapter.FragmentPagerItemAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The video lists: the tab 视频 of plan C, the grid of plan A and the full-screen portrait
 * list of plan B, as the config's video_selection_model chooses them.
 */
@RunWith(AppTestRunner.class)
public class VideoListTest {

    /**
     * Titles the server sends as videos. The checks use containsAll, so a list may hold more rows,
     * in any order.
     */
    private static final List<String> SERVER_VIDEOS = Arrays.asList("星火战队大龙团战高光", "长风战队一波推进集锦", "一分钟看懂新英雄技能");

    @After
    public void restoreProcess() throws Exception {
        // Runs after every test, including a failed one, so the plan chosen in one test is not
        // seen by the next.
        VideoScreens.restoreProcess();
    }

    @Test
    public void videoTabListsTheServersVideosWithTheirCountsAndATapOpensTheVideo() {
        MainActivity main = VideoScreens.openMain();
        RecyclerView list = VideoScreens.openVideoTab(main);
        assertTrue(titles(list).containsAll(SERVER_VIDEOS));

        // each row fetches its play count and its comment count (the first video has 2 comments or more)
        waitFor("the counts of the first video", () -> VideoScreens.texts(list.getChildAt(0)).stream().anyMatch(t -> t.matches("\\d+次播放"))
                && VideoScreens.texts(list.getChildAt(0)).stream().anyMatch(t -> t.matches("\\d+评论")));
        // Takes the first text of the first row that matches the comment pattern and parses its
        // digits; if the count is below two, the failure message shows that text.
        String comments = VideoScreens.texts(list.getChildAt(0)).stream().filter(t -> t.matches("\\d+评论")).findFirst().get();
        assertTrue(comments, Integer.parseInt(comments.replace("评论", "")) >= 2);

        // tap matches this same NewsBean by identity, so the row tapped is the one whose url is
        // checked below.
        NewsBean video = VideoScreens.videos(list).stream().filter(v -> v.getTitle().equals("星火战队大龙团战高光")).findFirst().get();
        Intent opened = VideoScreens.tap(main, list, v -> v == video);
        assertEquals(VideoDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(video.getUrl(), ((DetailParam) opened.getSerializableExtra(VideoDetailActivity.detailParamKey)).getDetailUrl());
        // The recent-browsing record may appear later, so the query is polled until a row with the
        // video's url is found.
        waitFor("the video in recent browsing", () -> offMainThread(() -> RecentBrowRepository.Companion.getInstance().queryByParams("url", video.getUrl())) != null);
    }

    @Test
    public void theSavedVideoPlanChoosesTheVideoPage() throws Exception {
        // plan A: the grid is the first page; a portrait video opens the swipe screen
        VideoScreens.restartWithVideoPlan("video_selection_a");
        // Built after the restart, so the main screen is created with plan A.
        MainActivity gridMain = VideoScreens.openMain();
        assertTrue(firstPage(gridMain) instanceof GridVideoFragment);
        RecyclerView grid = VideoScreens.waitForVideoList(gridMain.getWindow().getDecorView());
        assertTrue(grid.getAdapter() instanceof GridVideoAdapter);
        assertTrue(titles(grid).containsAll(SERVER_VIDEOS));
        // Taps a video that the item marks as portrait; such a video opens the swipe screen.
        Intent portrait = VideoScreens.tap(gridMain, grid, NewsBean::isJumpPortrait);
        assertEquals(ShortVideoPortraitActivity.class.getName(), portrait.getComponent().getClassName());
        gridMain.finish();

        // plan B: the full-screen portrait list is the first page
        VideoScreens.restartWithVideoPlan("video_selection_b");
        MainActivity fullMain = VideoScreens.openMain();
        assertTrue(firstPage(fullMain) instanceof FullScreenVideoPortraitFragment);
        RecyclerView full = VideoScreens.waitForVideoList(fullMain.getWindow().getDecorView());
        assertTrue(full.getAdapter() instanceof FullScreenVideoPortraitAdapter);
        assertTrue(titles(full).containsAll(SERVER_VIDEOS));
        fullMain.finish();

        // any other value: plan C, the home feed first and the videos on the third tab
        VideoScreens.restartWithVideoPlan("video_selection_x");
        MainActivity plainMain = VideoScreens.openMain();
        assertTrue(firstPage(plainMain) instanceof HomeFragment);
        assertNotNull(VideoScreens.openVideoTab(plainMain));
    }

    /** The database refuses the main thread, as the app's own readers know. */
    private static <T> T offMainThread(Callable<T> query) {
        // Uses a new single thread for each query. get waits for the result and turns any failure
        // into an AssertionError, and shutdown lets the thread end after its one task.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(query).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            executor.shutdown();
        }
    }

    private static Object firstPage(MainActivity main) {
        // The fragment at index 0 of the main pager is the first page of the main screen.
        return ((FragmentPagerItemAdapter) VideoScreens.binding(main).viewPager.getAdapter()).getFragments().get(0);
    }

    private static List<String> titles(RecyclerView list) {
        // Reads the videos through VideoScreens, so the same helper works for the tab list, the
        // grid and the full-screen adapter.
        List<String> titles = new ArrayList<>();
        for (NewsBean video : VideoScreens.videos(list)) {
            titles.add(video.getTitle());
        }
        return titles;
    }
}
