/*
 * Decides on each bind whether a cell's title is greyed as already read, by querying the
 * recent-browse table off the main thread and applying the result on it. checkContentScan disposes
 * the previous query and shows the title as unread. It then queries only when scanning is on and
 * the content has both a url and a title. updateScanInfo does the actual recolouring.
 */
package net.brironor.bao.view;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import net.brironor.bao.R;
import net.brironor.bao.db.DBFactory;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.entity.RecentBrowBean;

/**
 * 列表项的“已浏览”标记（ContentScanView 的实现）：开启后，已浏览过的内容标题显示为灰色。
 * 是否浏览过以最近浏览记录（RecentBrowBean，按 url 与标题）为准。
 */
final class ContentScanHelper {

    private final ContentScanView<?> view;
    private boolean openScan;
    /**
     * Captured from the title on the first recolour, before any grey is applied, and restored
     * whenever the item is not shown as read.
     */
    private ColorStateList normalColors;
    /**
     * 正在查询的内容；查询返回时 View 已绑定了别的内容则丢弃结果。
     */
    private String checkingUrl;
    private Disposable pending;

    ContentScanHelper(ContentScanView<?> view) {
        this.view = view;
    }

    void setOpenScan(boolean openScan) {
        this.openScan = openScan;
    }

    void updateScanInfo(boolean scanned) {
        TextView title = view.getTitleView();
        if (title == null) {
            return;
        }
        if (normalColors == null) {
            normalColors = title.getTextColors();
        }
        // Grey needs both flags: with scanning off, updateScanInfo(true) still restores the normal
        // colours.
        if (openScan && scanned) {
            title.setTextColor(ContextCompat.getColor(title.getContext(), R.color.text_color_a3a9b8));
        } else {
            title.setTextColor(normalColors);
        }
    }

    void checkContentScan(NewsBean content) {
        // Disposing the earlier query stops its result from landing on this recycled view after it
        // is rebound.
        if (pending != null) {
            pending.dispose();
            pending = null;
        }
        // 查询结果回来之前按未浏览显示
        updateScanInfo(false);
        if (!openScan || content == null || TextUtils.isEmpty(content.getUrl()) || TextUtils.isEmpty(content.getTitle())) {
            checkingUrl = null;
            return;
        }
        final String url = content.getUrl();
        checkingUrl = url;
        pending = DBFactory.Companion.getInstance().getRecentBrowDao().queryScanBrow(url, content.getTitle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<RecentBrowBean>>() {
                    @Override
                    public void accept(List<RecentBrowBean> records) {
                        // Empty or null records mean the item was not read and leave the title in
                        // its normal colours.
                        if (TextUtils.equals(url, checkingUrl)) {
                            updateScanInfo(records != null && !records.isEmpty());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // 查不到记录时保持未浏览的样式
                        throwable.printStackTrace();
                    }
                });
    }
}
