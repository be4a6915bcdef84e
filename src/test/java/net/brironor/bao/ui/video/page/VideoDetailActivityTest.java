/*
 * Covers VideoDetailActivity opened from the video tab, and the DanmakuController behind its
 * danmaku. openDetail() finds a video by title, gives only its address a 120000 ms duration, taps
 * it and lays the detail window out at 480x2400. The first test polls the page for title, related
 * videos, comments and danmaku, then posts a comment; the second checks that turning danmaku off
 * carries to the next video. The third drives DanmakuController on its own, with a PlayerControl
 * whose position the test sets, and reads each danmaku's time back by seeking the view.
 */
package net.brironor.bao.ui.video.page;

import static net.brironor.bao.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.R;
import net.brironor.bao.databinding.FragmentVideoDetailBinding;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.entity.detail.DiscussBean;
import net.brironor.bao.server.AppServer;
import net.brironor.bao.ui.home.page.MainActivity;
import net.brironor.bao.ui.home.page.VideoScreens;
import net.brironor.bao.uitls.PrefHelper;
import net.brironor.bao.view.danmu.DanmakuController;
import net.brironor.bao.view.danmu.PlayerControl;
import net.brironor.bao.view.danmu.PlayerState;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The video detail: the video's page with the player, danmaku from the comment server,
 * related videos and comments, and a comment posted at the play time.
 */
@RunWith(AppTestRunner.class)
public class VideoDetailActivityTest {

    @Test
    public void aVideoShowsItsDetailRelatedVideosCommentsAndDanmakuAndTakesAComment() {
        // Signs in before the page opens, since this test posts a comment.
        VideoScreens.loginAs("13800000003");
        VideoDetailActivity detail = openDetail("星火战队大龙团战高光");
        View page = detail.getWindow().getDecorView();

        waitFor("the video's title", () -> "星火战队大龙团战高光".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));
        waitFor("the related videos", () -> VideoScreens.texts(page).contains("长风战队一波推进集锦"));
        waitFor("the comments", () -> comments(detail).containsAll(Arrays.asList("这个视角看得很清楚", "开团了开团了")));
        // the comment posted at 15 s of the video comes as danmaku when playback reaches it
        DanmakuView danmaku = detail.findViewById(R.id.danmaku_view);
        waitFor("the comment as danmaku", () -> shownDanmaku(danmaku).contains("这个视角看得很清楚"));

        // The data binding is found on the view two parents above video_container.
        FragmentVideoDetailBinding binding = DataBindingUtil.findBinding((View) detail.findViewById(R.id.video_container).getParent().getParent());
        binding.replyTextView.performClick();
        waitFor("the comment dialog", () -> detail.getSupportFragmentManager().findFragmentByTag("discuss") != null);
        // The reply click shows the dialog under the tag "discuss", which is how it is found.
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("discuss");
        ((EditText) dialog.getDialog().findViewById(R.id.pop_publish_discuss_et)).setText("这波操作漂亮");
        dialog.getDialog().findViewById(R.id.pop_discuss_publish_tv).performClick();

        waitFor("the new comment in the list", () -> comments(detail).contains("这波操作漂亮"));
        Map<String, String> posted = AppServer.lastParams("/mobile/post.php");
        assertEquals("这波操作漂亮", posted.get("content"));
        // The post carries the file key, a play time beyond 15 s, past the danmaku already shown
        // there, and a total time equal to the 120000 ms duration openDetail set.
        assertTrue(posted.get("file"), posted.get("file").endsWith("-v2003"));
        assertTrue(posted.get("play_time"), Long.parseLong(posted.get("play_time")) > 15000);
        assertEquals("120000", posted.get("total_play_time"));
        // and it runs over the video at once
        waitFor("the new comment as danmaku", () -> shownDanmaku(danmaku).contains("这波操作漂亮"));
    }

    @Test
    public void turningDanmakuOffIsKeptForTheNextVideo() {
        VideoDetailActivity first = openDetail("长风战队一波推进集锦");
        CheckBox firstSwitch = first.findViewById(R.id.cb_danmaku);
        // The switch is clicked only once the video is playing with danmaku on.
        waitFor("the video to play", () -> firstSwitch.isChecked() && playing(first));
        firstSwitch.performClick();
        // getBoolean defaults to true, so only a written false passes.
        assertFalse(PrefHelper.SETTING.getBoolean("setting_default_short_video_open_danmu", true));
        first.finish();

        VideoDetailActivity next = openDetail("星火战队大龙团战高光");
        waitFor("the next video to play", () -> playing(next));
        assertFalse(((CheckBox) next.findViewById(R.id.cb_danmaku)).isChecked());
    }

    @Test
    public void commentsBecomeDanmakuByTheirPlayTime() {
        // A bare Activity hosts the view, so no detail screen is involved.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DanmakuView view = new DanmakuView(host);
        // a 60 s video, played up to 20 s
        int[] position = {20000};
        PlayerControl player = new PlayerControl() {
            @Override
            public int getDuration() {
                return 60000;
            }

            @Override
            public int getCurrentPosition() {
                return position[0];
            }

            @Override
            public boolean isPlaying() {
                return true;
            }

            @Override
            public android.content.Context getContext() {
                return host;
            }
        };
        DanmakuController controller = new DanmakuController();
        // The controller is readied in this order, init, parser, prepared state, before any
        // danmaku are added.
        controller.init(player, view, null);
        controller.replayedAndcreateParser();
        controller.onPlayerStateChanged(PlayerState.STATE_PREPARED);

        // a page of the comment server: only top-level comments with text count; one already
        // passed goes to the end of the video
        controller.addDanmaku(Arrays.asList(comment("以后的", "0", "30000"), comment("回复", "77", "31000"),
                comment("", "0", "32000"), comment("错过的", "0", "10000")), false);
        // Of the four, the reply (parent id 77) and the empty text are dropped; 以后的 at 30000 lies
        // after the 20000 position and keeps its time; 错过的 at 10000 has passed and is placed at
        // 60000, the duration.
        assertEquals(Arrays.asList("以后的@30000", "错过的@60000"), danmakuTimes(view));

        // at the start, comments without a usable play time spread over the first 5 s
        view.removeAllDanmakus(true);
        position[0] = 0;
        controller.addDanmaku2(new ArrayList<>(Arrays.asList(comment("一", "0", "0"), comment("二", "0", ""),
                comment("三", "0", "abc"), comment("晚", "0", "45000"))), false);
        // At position 0, the comments with time 0, empty or unparsable get 200, 1800 and 3400 ms,
        // 1600 ms apart inside the first 5 s, while 45000 keeps its own time.
        assertEquals(Arrays.asList("一@200", "二@1800", "三@3400", "晚@45000"), danmakuTimes(view));
    }

    private static VideoDetailActivity openDetail(String title) {
        MainActivity main = VideoScreens.openMain();
        RecyclerView list = VideoScreens.openVideoTab(main);
        // Matches the exact title; get() throws if the tab has no such video.
        NewsBean video = VideoScreens.videos(list).stream().filter(v -> v.getTitle().equals(title)).findFirst().get();
        // the stand-in player learns a video's length from Android's media retriever, so only the
        // video's own address has one
        ShadowMediaMetadataRetriever.addMetadata(video.getVideoUrl(), MediaMetadataRetriever.METADATA_KEY_DURATION, "120000");
        Intent intent = VideoScreens.tap(main, list, v -> v == video);
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        // Laid out at 480x2400 so the lists under the player have views to read.
        VideoScreens.layout(detail.getWindow().getDecorView(), 480, 2400);
        return detail;
    }

    private static boolean playing(VideoDetailActivity detail) {
        // Playing means the player view's state equals CURRENT_STATE_PLAYING.
        return ((com.shuyu.gsyvideoplayer.video.base.GSYVideoView) detail.findViewById(R.id.video_container)).getCurrentState()
                == com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_PLAYING;
    }

    /**
     * Collects text only from DiscussBean items with content; items of other types or with null
     * content are skipped.
     */
    private static List<String> comments(VideoDetailActivity detail) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = detail.findViewById(R.id.recycleview);
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if (item instanceof DiscussBean && ((DiscussBean) item).content != null) {
                texts.add(((DiscussBean) item).content);
            }
        }
        return texts;
    }

    /**
     * Only the danmaku visible at the view's current time.
     */
    private static List<String> shownDanmaku(DanmakuView view) {
        List<String> texts = new ArrayList<>();
        for (BaseDanmaku item : view.getCurrentVisibleDanmakus().getCollection()) {
            texts.add(String.valueOf(item.text));
        }
        return texts;
    }

    /** Every danmaku the view holds, as text@time in time order. */
    private static List<String> danmakuTimes(DanmakuView view) {
        List<String> texts = new ArrayList<>();
        // Seeks over 0 to 60000 ms in 100 ms steps and records each danmaku the first time it is
        // visible, so the list follows the order they appear in and one shown over many steps is
        // added once.
        for (long t = 0; t <= 60000; t += 100) {
            view.seekTo(t);
            for (BaseDanmaku item : view.getCurrentVisibleDanmakus().getCollection()) {
                String entry = item.text + "@" + item.getTime();
                if (!texts.contains(entry)) {
                    texts.add(entry);
                }
            }
        }
        return texts;
    }

    /**
     * Builds a comment with its text, parent id and play time in ms as a string.
     */
    private static DiscussBean comment(String content, String parentId, String playMs) {
        DiscussBean bean = new DiscussBean();
        bean.content = content;
        bean.parentid = parentId;
        bean.ps = playMs;
        return bean;
    }
}
