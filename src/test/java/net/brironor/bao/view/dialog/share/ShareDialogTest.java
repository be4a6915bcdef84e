/*
 * Opens a news page through the DetailScreens helpers, pops up its bottom share sheet and taps
 * channels by their labels, then checks the clipboard, the latest toast and the requests recorded
 * by ShareManager. Apps are marked as installed through Robolectric's shadow package manager, so
 * whether a platform is treated as available depends on what the test installed. Whether a share
 * was made is judged by the size of ShareManager.getRequests() before and after a tap, since the
 * list may already hold earlier requests.
 */
package net.brironor.bao.view.dialog.share;

import static net.brironor.bao.TestApp.waitFor;
import static net.brironor.bao.ui.detail.page.DetailScreens.first;
import static net.brironor.bao.ui.detail.page.DetailScreens.launch;
import static net.brironor.bao.ui.detail.page.DetailScreens.layout;
import static net.brironor.bao.ui.detail.page.DetailScreens.newsShown;
import static net.brironor.bao.ui.detail.page.DetailScreens.openNews;
import static net.brironor.bao.ui.detail.page.DetailScreens.root;
import static net.brironor.bao.ui.detail.page.DetailScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.zhibo8.socialize.manager.ShareManager;

import androidx.recyclerview.widget.RecyclerView;

import com.nordemex.dialog.bottompopupview.ZBUIBaseBottomPopupView;

import net.brironor.bao.AppTestRunner;
import net.brironor.bao.R;
import net.brironor.bao.databinding.FragmentNewsDetailBinding;
import net.brironor.bao.ui.detail.page.DetailActivity;
import net.brironor.bao.ui.detail.page.NewsDetailFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/**
 * The share sheet of a news page: the link copied to the clipboard, a share handed to the share
 * SDK with the server's share text, and a platform whose app is missing.
 */
@RunWith(AppTestRunner.class)
public class ShareDialogTest {

    @Test
    public void theLinkIsCopiedAndAWeChatShareCarriesTheServersText() {
        DetailActivity detail = openNews(launch(), NewsDetailFragmentTest.SPRING);
        FragmentNewsDetailBinding news = newsShown(detail);
        // The share URL read from the page's model is the value that both the clipboard and the
        // share request must carry.
        String link = news.getModel().getDetailParam().getDetailShareUrl();

        ShareDialog sheet = openSheet(detail, news);
        // The sheet's list must offer exactly five share channels.
        assertEquals(5, ((RecyclerView) sheet.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        tap(sheet, "复制链接");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // openSheet reset the toasts, so this toast can only come from the copy.
        assertEquals("已复制内容", ShadowToast.getTextOfLatestToast());

        // The package is installed before the sheet reopens, so this channel shares instead of
        // showing the missing-client toast seen in the other test.
        install("com.tencent.mm");
        int before = ShareManager.getRequests().size();
        tap(openSheet(detail, news), "微信好友");
        // The request may be recorded later, so the test waits for the list to grow; the entry at
        // index before is then the one this tap added.
        waitFor("the share", () -> ShareManager.getRequests().size() > before);
        ShareManager.ShareRequest share = ShareManager.getRequests().get(before);
        assertEquals(51, share.target);
        assertEquals(NewsDetailFragmentTest.SPRING, share.obj.getTitle());
        // The summary is the server's share text for this news item, which differs from the title
        // checked above.
        assertEquals("第三局星火战队凭借大龙团战完成翻盘。", share.obj.getSummary());
        assertEquals(link, share.obj.getTargetUrl());
    }

    @Test
    public void aPlatformWhoseAppIsMissingIsNotShared() {
        DetailActivity detail = openNews(launch(), NewsDetailFragmentTest.DPC);
        FragmentNewsDetailBinding news = newsShown(detail);
        int before = ShareManager.getRequests().size();
        tap(openSheet(detail, news), "朋友圈");
        // Nothing was installed in this test, so each tap only shows a toast that names the
        // missing client.
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
        tap(openSheet(detail, news), "QQ空间");
        assertEquals("未安装QQ空间客户端", ShadowToast.getTextOfLatestToast());
        // Neither tap may add a share request.
        assertEquals(before, ShareManager.getRequests().size());
    }

    /**
     * Waits until no earlier ShareDialog is attached to the root, so first() cannot return a sheet
     * that is still closing after the previous tap. The share icon's click attaches a new sheet,
     * and laying out the root at 480x800 lets it reach PopupStatus.Show. Toasts are reset last, so
     * a later toast check only sees what the next tap caused.
     */
    static ShareDialog openSheet(DetailActivity detail, FragmentNewsDetailBinding news) {
        waitFor("no sheet open", () -> first(root(detail), ShareDialog.class) == null);
        news.shareImage.performClick();
        ShareDialog sheet = first(root(detail), ShareDialog.class);
        layout(root(detail), 480, 800);
        waitFor("the sheet open", () -> sheet.popupStatus == ZBUIBaseBottomPopupView.PopupStatus.Show);
        ShadowToast.reset();
        return sheet;
    }

    /** Taps the sheet's channel with this name. */
    static void tap(ShareDialog sheet, String channel) {
        RecyclerView channels = sheet.findViewById(R.id.recycle_view);
        // withText finds the label inside the sheet, and findContainingItemView climbs to its row
        // in the list, which is the view that takes the click.
        channels.findContainingItemView(withText(sheet, channel)).performClick();
    }

    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registers the package with the application's shadow package manager so the app finds it
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
