/*
 * Drives ShortVideoPortraitActivity as reached from the video tab. openPortrait() gives three
 * video addresses a duration, taps the portrait item in MainActivity's video list, builds the
 * activity from the resulting intent and waits until the tapped video's page is laid out. The
 * tests then move with swipeUp(), like with doubleTap() and read pages through the pager's layout
 * manager. Playback is checked through GSYVideoManager's URL, and what the server received through
 * AppServer.lastParams. Mute is reset after each test.
 */
package net.brironor.bao.ui.video.page;

import static net.brironor.bao.TestApp.pass;
import static net.brironor.bao.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.R;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.server.AppServer;
import net.brironor.bao.ui.detail.view.ShortVideoDiscussPopupView;
import net.brironor.bao.ui.home.page.MainActivity;
import net.brironor.bao.ui.home.page.VideoScreens;
import net.brironor.bao.uitls.PrefHelper;
import net.brironor.bao.view.video.RecyclerViewPager1;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.List;
import java.util.Map;

import unnamed.VolumeManager;

/**
 * The short portrait videos: one video a page, swiped through, more loaded at the end, liked,
 * commented, with the voice and danmaku switches kept.
 */
@RunWith(AppTestRunner.class)
public class ShortVideoPortraitActivityTest {

    @After
    public void soundOnAgain() {
        // the mute state is process-wide; later tests start with sound on
        VolumeManager.getInstance().setMute(false);
    }

    @Test
    public void aSwipeMovesToTheNextVideoAndMoreAreLoadedAtTheEnd() {
        ShortVideoPortraitActivity portrait = openPortrait();
        RecyclerViewPager1 pager = portrait.findViewById(R.id.recycleview);
        // Read once and polled below as more videos load, so the checks rely on it following the
        // adapter's data as it grows.
        List<NewsBean> videos = VideoScreens.videos(pager);

        // opened on the tapped video, the last of the list's three: it plays, and more are loaded
        waitFor("the tapped video playing", () -> videos.size() > pager.getCurrentPosition()
                && videos.get(pager.getCurrentPosition()).getVideoUrl().equals(GSYVideoManager.instance().getUrl()));
        // The tapped video's position; the checks below count from it.
        int start = pager.getCurrentPosition();
        assertEquals("一分钟看懂新英雄技能", videos.get(start).getTitle());
        assertTrue(VideoScreens.texts(page(pager, start)).contains("一分钟看懂新英雄技能"));
        waitFor("more videos after the last", () -> videos.size() > start + 1);
        // The request for more after the last item carries action "up_scroll".
        assertEquals("up_scroll", AppServer.lastParams("/feed/list.json").get("action"));

        swipeUp(portrait, pager);
        // swipeUp has already waited for the pager to settle, so the position can be asserted
        // directly.
        assertEquals(start + 1, pager.getCurrentPosition());
        NewsBean next = videos.get(start + 1);
        waitFor("the next video playing", () -> next.getVideoUrl().equals(GSYVideoManager.instance().getUrl()));
        assertTrue(VideoScreens.texts(page(pager, start + 1)).contains(next.getTitle()));
    }

    @Test
    public void aLikeIsCountedOnceAndCanBeTakenBack() {
        ShortVideoPortraitActivity portrait = openPortrait();
        RecyclerViewPager1 pager = portrait.findViewById(R.id.recycleview);
        View page = page(pager, pager.getCurrentPosition());
        NewsBean video = VideoScreens.videos(pager).get(pager.getCurrentPosition());
        TextView count = page.findViewById(R.id.tv_like_amount);
        // The count is read only once the server's number is in, so before is the real starting
        // count.
        waitFor("the like count from the server", () -> video.getSupportNum() != null);
        int before = likes(count);

        // a double tap on the video likes it
        doubleTap(page.findViewById(R.id.layout_control));
        waitFor("the like counted", () -> likes(count) == before + 1);
        // The map is kept so that, after the second double tap, assertSame can show that no newer
        // request replaced it.
        Map<String, String> sent = AppServer.lastParams("/content/count.php");
        assertEquals("0", sent.get("is_cancel"));
        assertEquals(video.getPinglun(), sent.get("filename"));
        assertTrue(((CheckedTextView) page.findViewById(R.id.iv_like_amount)).isChecked());

        // another double tap sends nothing: a video is liked once
        doubleTap(page.findViewById(R.id.layout_control));
        // A 1 s wait so that a second request, if any were sent, would have arrived.
        pass(1000);
        assertSame(sent, AppServer.lastParams("/content/count.php"));
        assertEquals(before + 1, likes(count));

        // the server kept it: the screen opened anew shows the same count, and the like button
        // takes it back
        portrait.finish();
        ShortVideoPortraitActivity again = openPortrait();
        RecyclerViewPager1 pagerAgain = again.findViewById(R.id.recycleview);
        View pageAgain = page(pagerAgain, pagerAgain.getCurrentPosition());
        TextView countAgain = pageAgain.findViewById(R.id.tv_like_amount);
        waitFor("the count from the server", () -> likes(countAgain) == before + 1);
        // On a liked video this click sends is_cancel "1" and brings the count back to before.
        pageAgain.findViewById(R.id.ly_like_amount).performClick();
        waitFor("the like taken back", () -> likes(countAgain) == before);
        assertEquals("1", AppServer.lastParams("/content/count.php").get("is_cancel"));
        assertFalse(((CheckedTextView) pageAgain.findViewById(R.id.iv_like_amount)).isChecked());
    }

    @Test
    public void theCommentCountOpensTheVideosComments() {
        ShortVideoPortraitActivity portrait = openPortrait();
        RecyclerViewPager1 pager = portrait.findViewById(R.id.recycleview);
        // The second video is used, and its title fixes which comments the popup must show.
        swipeUp(portrait, pager);
        View page = page(pager, pager.getCurrentPosition());
        assertEquals("星火战队大龙团战高光", VideoScreens.videos(pager).get(pager.getCurrentPosition()).getTitle());
        TextView count = page.findViewById(R.id.tv_discuss_amount);
        waitFor("the comment count", () -> count.getText().toString().matches("\\d+"));

        count.performClick();
        // popup() looks among the decor view's children for the popup.
        ViewGroup decor = (ViewGroup) portrait.getWindow().getDecorView();
        waitFor("the video's comments in the popup", () -> popup(decor) != null
                && VideoScreens.texts(popup(decor)).containsAll(java.util.Arrays.asList("这个视角看得很清楚", "开团了开团了")));

        View shown = popup(decor);
        // A BACK key down dispatched to the popup must close it.
        shown.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor("the popup closed", () -> popup(decor) == null);
    }

    @Test
    public void theVoiceAndDanmakuSwitchesAreKeptForTheNextVideo() {
        ShortVideoPortraitActivity portrait = openPortrait();
        RecyclerViewPager1 pager = portrait.findViewById(R.id.recycleview);
        View page = page(pager, pager.getCurrentPosition());
        CheckBox voice = page.findViewById(R.id.cb_voice);
        CheckBox danmaku = page.findViewById(R.id.cb_danmaku);
        // Both switches start on; the wait covers their being set after the page binds.
        waitFor("the switches on", () -> voice.isChecked() && danmaku.isChecked());

        voice.performClick();
        danmaku.performClick();
        // getBoolean defaults to true, so only a false the clicks wrote can pass.
        assertFalse(PrefHelper.SETTING.getBoolean("setting_default_short_video_open_voice", true));
        assertFalse(PrefHelper.SETTING.getBoolean("setting_default_short_video_open_danmu", true));
        assertTrue(GSYVideoManager.instance().isNeedMute());

        swipeUp(portrait, pager);
        View next = page(pager, pager.getCurrentPosition());
        waitFor("the next video playing", () -> VideoScreens.videos(pager).get(pager.getCurrentPosition()).getVideoUrl()
                .equals(GSYVideoManager.instance().getUrl()));
        // The next page comes up with both boxes unchecked and the player still muted, matching
        // the saved settings.
        assertFalse(((CheckBox) next.findViewById(R.id.cb_voice)).isChecked());
        assertFalse(((CheckBox) next.findViewById(R.id.cb_danmaku)).isChecked());
        assertTrue(GSYVideoManager.instance().isNeedMute());
    }

    /** From the tab 视频, a tap on the portrait video. */
    private static ShortVideoPortraitActivity openPortrait() {
        // the stand-in player learns a video's length from Android's media retriever
        for (String id : new String[]{"2001", "2002", "2003"}) {
            // Each of the three video addresses gets a 60000 ms duration before the screen opens.
            ShadowMediaMetadataRetriever.addMetadata("http://video.cdn.example/v/" + id + ".mp4",
                    MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        }
        MainActivity main = VideoScreens.openMain();
        RecyclerView list = VideoScreens.openVideoTab(main);
        // tap returns the intent the tap started; the main activity is finished and the portrait
        // activity is built from that intent.
        Intent intent = VideoScreens.tap(main, list, NewsBean::isJumpPortrait);
        main.finish();
        ShortVideoPortraitActivity portrait = Robolectric.buildActivity(ShortVideoPortraitActivity.class, intent).setup().get();
        RecyclerView pager = portrait.findViewById(R.id.recycleview);
        waitFor("the videos", () -> pager.getAdapter() != null && pager.getAdapter().getItemCount() > 0);
        // Each poll lays the window out at screen size first, since the page view exists only
        // after layout, and waits until the current page shows a portrait video.
        waitFor("the tapped video's page", () -> {
            VideoScreens.layoutAsScreen(portrait.getWindow().getDecorView());
            return page(pager, ((RecyclerViewPager1) pager).getCurrentPosition()) != null
                    && VideoScreens.videos(pager).get(((RecyclerViewPager1) pager).getCurrentPosition()).isJumpPortrait();
        });
        return portrait;
    }

    /** A swipe up: the pager settles on the next page. */
    private static void swipeUp(ShortVideoPortraitActivity portrait, RecyclerViewPager1 pager) {
        // Waits until a next item exists, smooth-scrolls to it, lets 2 s pass for the scroll, then
        // polls until the pager reports from + 1 and that page has a view.
        int from = pager.getCurrentPosition();
        waitFor("a next video", () -> pager.getAdapter().getItemCount() > from + 1);
        pager.smoothScrollToPosition(from + 1);
        pass(2000);
        waitFor("the next page", () -> {
            VideoScreens.layoutAsScreen(portrait.getWindow().getDecorView());
            return pager.getCurrentPosition() == from + 1 && page(pager, from + 1) != null;
        });
    }

    private static void doubleTap(View view) {
        // Two taps at the view's center 150 ms apart, each a down and an up 50 ms later; both
        // events of one tap share its downTime.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Null when the position has no laid-out view.
     */
    private static View page(RecyclerView pager, int position) {
        return pager.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Checks only the decor view's direct children; null when no ShortVideoDiscussPopupView is
     * among them.
     */
    private static View popup(ViewGroup decor) {
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof ShortVideoDiscussPopupView) {
                return decor.getChildAt(i);
            }
        }
        return null;
    }

    /** The like count shown; the word 点赞 stands for none. */
    private static int likes(TextView count) {
        String text = count.getText().toString();
        // Any other text must be a plain integer, else parseInt throws and the test fails.
        return "点赞".equals(text) ? 0 : Integer.parseInt(text);
    }
}
