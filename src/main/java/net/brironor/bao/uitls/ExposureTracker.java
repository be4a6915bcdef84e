/*
 * Tracks which loaded news urls have not yet been on screen. addUnExposureItem adds urls, and
 * checkExposure removes those whose views show while the page is visible. It runs after scrolls,
 * child attaches, new loads and resume. reAllUnExposureItem hands the remainder to a request and
 * empties the set. Each tracker restores its key's saved set on construction and saves what is
 * left in onDestroy; appQuit destroys every live tracker. A null RecyclerView leaves only adding,
 * draining and saving.
 */
package net.brironor.bao.uitls;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import net.brironor.bao.entity.NewsBean;

/**
 * 曝光统计：列表加载到的新闻先记为"未曝光"，在屏幕上出现过（页面可见时）就移除。下拉刷新时把仍未曝光的
 * 条目交给接口（un_exposure_str），以便服务端重新推荐。
 * <p>
 * An item is identified by its url. The set is kept per key ("main_unexposure_推荐"...): when the
 * app quits, the pending items of every live tracker are saved in PrefHelper.DATA under that key,
 * and the next tracker created with the key takes them over.
 */
public class ExposureTracker {

    /**
     * 列表所在页面当前是否可见
     */
    public interface VisibleProvider {
        boolean isVisible();
    }

    /**
     * Every constructed tracker is registered here until onDestroy. A copy-on-write list lets
     * appQuit iterate while each onDestroy removes itself.
     */
    private static final List<ExposureTracker> TRACKERS = new CopyOnWriteArrayList<>();

    private final RecyclerView recyclerView;
    private final String key;
    private final VisibleProvider visibleProvider;
    /**
     * true: an item counts as seen only when its whole view is on screen; false: any visible part
     * is enough.
     */
    private final boolean completelyVisible;
    /**
     * Written from the request thread (addUnExposureItem) and read on the main thread, so every
     * access holds the lock of this set.
     */
    private final Set<String> unExposureItems = new LinkedHashSet<>();
    /**
     * Reused for every child check, to avoid allocating a Rect per child per scroll.
     */
    private final Rect visibleRect = new Rect();
    /**
     * Set once by onDestroy. It makes a second onDestroy a no-op, for example appQuit after the
     * page already destroyed the tracker, and it stops later checks.
     */
    private boolean destroyed;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Every scroll step re-checks the attached children.
            checkExposure();
        }
    };

    private final RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            // The new child has no position on screen yet; check after the layout pass.
            recyclerView.post(checkRunnable);
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
        }
    };

    /**
     * A single instance is posted everywhere, so removeCallbacks in onDestroy cancels every
     * pending check.
     */
    private final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            checkExposure();
        }
    };

    public ExposureTracker(RecyclerView recyclerView, String key, VisibleProvider visibleProvider, boolean completelyVisible) {
        this.recyclerView = recyclerView;
        this.key = key;
        this.visibleProvider = visibleProvider;
        this.completelyVisible = completelyVisible;
        // Restores before listeners are added, so urls left unseen at the last quit are pending
        // again until they show or are drained.
        restore();
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
            recyclerView.addOnChildAttachStateChangeListener(attachListener);
        }
        TRACKERS.add(this);
    }

    /**
     * 新加载的条目记为未曝光
     */
    public void addUnExposureItem(List<NewsBean> items) {
        if (items == null) {
            return;
        }
        synchronized (unExposureItems) {
            for (NewsBean item : items) {
                if (item != null && !TextUtils.isEmpty(item.getUrl())) {
                    // Urls are deduplicated by the set; the LinkedHashSet keeps load order, so
                    // drained lists are oldest first.
                    unExposureItems.add(item.getUrl());
                }
            }
        }
        if (recyclerView != null) {
            // Posted so that items already on screen are counted once they are laid out.
            recyclerView.post(checkRunnable);
        }
    }

    /**
     * 取出全部未曝光的条目并清空（它们随这次请求交给服务端）
     */
    public List<String> reAllUnExposureItem() {
        // Copying and clearing under one lock means an url added concurrently lands either in this
        // list or in the next one, never in both.
        synchronized (unExposureItems) {
            List<String> items = new ArrayList<>(unExposureItems);
            unExposureItems.clear();
            return items;
        }
    }

    /**
     * 页面回到前台：当前屏幕上的条目算作曝光
     */
    public void onResume() {
        if (recyclerView != null) {
            recyclerView.post(checkRunnable);
        }
    }

    public void onDestroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        // Unregisters, unhooks listeners and cancels pending checks before saving, so the saved
        // set cannot change afterwards.
        TRACKERS.remove(this);
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.removeOnChildAttachStateChangeListener(attachListener);
            recyclerView.removeCallbacks(checkRunnable);
        }
        save();
    }

    /**
     * 退出应用时保存所有列表仍未曝光的条目
     */
    public static void appQuit() {
        for (ExposureTracker tracker : TRACKERS) {
            tracker.onDestroy();
        }
    }

    private void checkExposure() {
        if (destroyed || recyclerView == null || !recyclerView.isShown()
                || (visibleProvider != null && !visibleProvider.isVisible())) {
            return;
        }
        // Only a BaseQuickAdapter lets an adapter position be mapped back to a data item.
        if (!(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) recyclerView.getAdapter();
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            if (!isOnScreen(child)) {
                continue;
            }
            int position = recyclerView.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // Header rows shift positions; with one header, adapter position 3 is data index 2.
            // Headers and footers give no NewsBean and are skipped.
            Object item = adapter.getItemOrNull(position - adapter.getHeaderLayoutCount());
            if (item instanceof NewsBean && !TextUtils.isEmpty(((NewsBean) item).getUrl())) {
                synchronized (unExposureItems) {
                    unExposureItems.remove(((NewsBean) item).getUrl());
                }
            }
        }
    }

    private boolean isOnScreen(View child) {
        if (!child.getGlobalVisibleRect(visibleRect)) {
            return false;
        }
        // In whole-view mode, a 1080x300 child with 200px showing has a visible height of 200 <
        // 300, so it is not counted.
        return !completelyVisible
                || (visibleRect.width() >= child.getWidth() && visibleRect.height() >= child.getHeight());
    }

    private void restore() {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        try {
            String json = PrefHelper.DATA.getString(key, "");
            if (!TextUtils.isEmpty(json)) {
                List<String> saved = GsonHelper.parse(json, new TypeToken<List<String>>() {
                }.getType());
                if (saved != null) {
                    synchronized (unExposureItems) {
                        unExposureItems.addAll(saved);
                    }
                }
                // The saved entry is removed once taken over, so a second tracker with the same
                // key does not restore it again.
                PrefHelper.DATA.remove(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void save() {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        List<String> items;
        synchronized (unExposureItems) {
            items = new ArrayList<>(unExposureItems);
        }
        if (items.isEmpty()) {
            // An empty set removes the key instead of storing "[]", so the next restore finds
            // nothing.
            PrefHelper.DATA.remove(key);
        } else {
            PrefHelper.DATA.put(key, GsonHelper.toJson(items));
        }
    }
}
