/*
 * Drives the match detail screens under Robolectric to check where a chosen channel's stream ends
 * up: the web player activity, an external view intent, a plug-in app, a download offer, or the
 * inline player in the match header. Each test starts the main screen and opens a match by id
 * through the MatchScreens helpers. Streams are then picked from the header's channel picker or
 * tapped in the 集锦 tab's list. The played helper waits for a started activity and takes it off the
 * queue, so a later played call does not see an intent that an earlier tap produced.
 */
package net.brironor.bao.uitls.play;

import static net.brironor.bao.TestApp.pass;
import static net.brironor.bao.TestApp.waitFor;
import static net.brironor.bao.ui.match.MatchScreens.layout;
import static net.brironor.bao.ui.match.MatchScreens.list;
import static net.brironor.bao.ui.match.MatchScreens.next;
import static net.brironor.bao.ui.match.MatchScreens.texts;
import static net.brironor.bao.ui.match.MatchScreens.viewOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.entity.detail.ChannelInfoBean;
import net.brironor.bao.ui.detail.adapter.MatchDetailVideoAdapter;
import net.brironor.bao.ui.detail.page.DetailActivity;
import net.brironor.bao.ui.detail.page.MatchDetailBestFragment;
import net.brironor.bao.ui.detail.page.MatchDetailFragment;
import net.brironor.bao.ui.detail.view.MatchDetailHeaderView;
import net.brironor.bao.ui.home.page.MainActivity;
import net.brironor.bao.ui.match.MatchScreens;
import net.brironor.bao.uitls.play.explorer.PlayActivity;
import net.brironor.bao.uitls.play.explorer.PlayParameter;
import net.brironor.bao.view.dialog.DownloadDialog;
import net.brironor.bao.ui.detail.view.MatchVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Playing a channel: ChannelPlayUtils asks the server for the channel's stream and hands it to
 * the player of its type.
 */
@RunWith(AppTestRunner.class)
public class ChannelPlayUtilsTest {

    @Test
    public void aChannelPickedFromTheMatchHeaderOpensTheWebPlayer() {
        MainActivity main = MatchScreens.startMain();
        DetailActivity detail = MatchScreens.openMatch(main, "5003");
        MatchDetailFragment page = MatchScreens.matchDetail(detail);
        // assertEquals on a List compares element by element, so the picker must offer exactly
        // these channels in exactly this order.
        List<String> channels = MatchScreens.openPicker(detail, page);
        // the match's own channels, and the commentary channel the rules add for 英雄联盟
        assertEquals(List.of("官方直播", "网页直播", "解说台"), channels);
        MatchScreens.pick(detail, "网页直播");
        // PlayActivity receives the stream as a serialized PlayParameter under "extra_play", and
        // the web channel's address for match 5003 must arrive unchanged.
        Intent web = played(detail, PlayActivity.class);
        assertEquals("http://www.live.example/room/5003", ((PlayParameter) web.getSerializableExtra("extra_play")).getHttpUrl());
    }

    @Test
    public void eachStreamTypeGoesToItsOwnPlayer() {
        MainActivity main = MatchScreens.startMain();
        DetailActivity detail = MatchScreens.openMatch(main, "5001");
        MatchDetailBestFragment best = MatchScreens.tab(MatchScreens.matchDetail(detail), "集锦");
        RecyclerView rows = list(best);
        // The highlights load asynchronously, so the test waits until the adapter holds at least
        // four rows before tap searches them by name.
        waitFor("the highlights", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 3);

        // link: handed to whatever app opens the address
        tap(rows, "官网回放");
        // null skips the screen check, because the link is an implicit ACTION_VIEW intent that is
        // checked by its action and data instead.
        Intent link = played(detail, null);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://www.live.example/replay/5001", link.getDataString());

        // a type the app has no player for goes to the web player
        tap(rows, "全景集锦");
        assertEquals("http://vr.video.example/jijin/5001",
                ((PlayParameter) played(detail, PlayActivity.class).getSerializableExtra("extra_play")).getHttpUrl());

        // client: with the plug-in list from the server, a missing plug-in is offered for download ...
        tap(rows, "助手集锦");
        // With no plug-in installed, no activity starts; the test waits for a DownloadDialog to
        // become the latest dialog and to be showing.
        waitFor("the download offer", () -> ShadowDialog.getLatestDialog() instanceof DownloadDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("下载后即可观看"));
        // The offer is dismissed so it is not left showing over the list for the next tap.
        ShadowDialog.getLatestDialog().dismiss();

        // ... and an installed one is opened with the channel's address
        PackageInfo plugin = new PackageInfo();
        plugin.packageName = "example.watch.helper";
        // Registering the package with Robolectric's shadow package manager is what lets the
        // second tap find the plug-in installed.
        shadowOf(detail.getPackageManager()).installPackage(plugin);
        tap(rows, "助手集锦");
        Intent client = played(detail, null);
        assertEquals("example.watch.helper", client.getPackage());
        // The channel's address is passed unencoded as the url query value inside the plug-in's
        // own scheme.
        assertEquals("watchhelper://play?url=http://helper.example/jijin/5001", client.getDataString());
    }

    @Test
    public void aLiveChannelPlaysInsideTheMatchHeader() {
        MainActivity main = MatchScreens.startMain();
        DetailActivity detail = MatchScreens.openMatch(main, "5003");
        MatchDetailFragment page = MatchScreens.matchDetail(detail);
        MatchScreens.openPicker(detail, page);
        MatchScreens.pick(detail, "官方直播");
        MatchVideoView video = viewOf(page.getView(), MatchVideoView.class);
        waitFor("the inline player", () -> video.getVisibility() == View.VISIBLE);
        // The header view is hidden while the inline player shows, and no activity was started, so
        // a live channel plays on this screen.
        assertEquals(View.GONE, viewOf(page.getView(), MatchDetailHeaderView.class).getVisibility());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /**
     * Lays the list out at 320x3000 first so the rows get view holders, since
     * findViewHolderForAdapterPosition returns null for a row that was not laid out. Rows are
     * matched by ChannelInfoBean name in adapter order, the first match is clicked, and pass(300)
     * gives the click's work time to run before the caller checks its result.
     */
    static void tap(RecyclerView rows, String name) {
        layout(rows, 320, 3000);
        List<ChannelInfoBean> data = ((MatchDetailVideoAdapter) rows.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (name.equals(data.get(i).getName())) {
                rows.findViewHolderForAdapterPosition(i).itemView.performClick();
                pass(300);
                return;
            }
        }
        // A name that matches no row fails the test and names the missing video.
        throw new AssertionError("no video " + name);
    }

    /** The screen the stream was handed to (any, when screen is null). */
    static Intent played(DetailActivity detail, Class<?> screen) {
        // peekNextStartedActivity leaves the intent queued, so the wait only detects that some
        // activity was started.
        waitFor("the player", () -> shadowOf(detail).peekNextStartedActivity() != null);
        // For the null case getNextStartedActivity removes the intent from the queue and returns
        // it without checking its target.
        return screen == null ? shadowOf(detail).getNextStartedActivity() : next(detail, screen);
    }
}
