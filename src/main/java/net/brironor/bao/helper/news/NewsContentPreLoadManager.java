/*
 * Keeps an in-memory cache of news detail content fetched ahead of time for list items that are on
 * screen. A helper attached to a RecyclerView acts when scrolling stops. It turns each visible
 * "news" item into a key of its URL and version URL and hands keys not already pending to a shared
 * pool of three threads. Each task fetches the detail through NewsInfoFetcher via the singleton's
 * getNewsInfo and adds a width-adjusted parsed copy of the content. On the main thread it then
 * stores the result in the singleton's LRU cache, where readers find it with getPreLoadCacheKey
 * and getPreLoadCache.
 */
package net.brironor.bao.helper.news;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.entity.detail.NewsDetailBean;
import net.brironor.bao.uitls.NewsHtmlGenerator;

import unnamed.Logger;
import unnamed.ScreenUtils;

public class NewsContentPreLoadManager {
    public static String TAG = "NewsContentPreLoadManager";

    /**
     * Keys match when either URL matches, so one entry can be found by its plain URL or by its
     * version URL.
     */
    private LruCache<PreLoadCacheKey, NewsDetailBean> preLoadCache;

    private NewsContentPreLoadManager() {
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // The budget is one eighth of the heap, capped at 20 MB, then expressed in kilobytes to
        // match sizeOf; a 256 MB heap gives 32 MB, which is capped to 20 MB, a limit of 20480.
        int maxSize = maxMemory / 8;
        if (maxSize > 1024 * 1024 * 20) {
            maxSize = 1024 * 1024 * 20;
        }
        preLoadCache = new LruCache<PreLoadCacheKey, NewsDetailBean>(maxSize / 1024) {
            @Override
            protected int sizeOf(PreLoadCacheKey key, NewsDetailBean value) {
                int valueSize = 0;
                if (value != null) {
                    String content = value.getContent();
                    String parseContent = value.getParseContent();
                    if (!TextUtils.isEmpty(content)) {
                        // Each string counts as its byte length divided by 1024, rounded down, so
                        // content of 50,000 bytes adds 48 to the entry's size.
                        valueSize += content.getBytes().length / 1024;
                    }
                    if (!TextUtils.isEmpty(parseContent)) {
                        valueSize += parseContent.getBytes().length / 1024;
                    }
                    return valueSize;
                }
                return super.sizeOf(key, value);
            }

            @Override
            public void trimToSize(int maxSize) {
                super.trimToSize(maxSize);
            }
        };
    }

    public final NewsDetailBean getPreLoadCache(PreLoadCacheKey key) {
        if (preLoadCache != null) {
            return preLoadCache.get(key);
        }
        return null;
    }


    public final PreLoadCacheKey getPreLoadCacheKey(String urlVersionId) {
        if (TextUtils.isEmpty(urlVersionId)) {
            return null;
        }
        // Passing the same string as both fields lets the lookup match a cached key whose url or
        // versionUrl equals it.
        PreLoadCacheKey searchKey = new PreLoadCacheKey(urlVersionId, urlVersionId);
        // The snapshot is scanned because LruCache lookups return values, not the stored key;
        // returning that stored instance gives the caller its state and both URLs.
        Map<PreLoadCacheKey, NewsDetailBean> map = preLoadCache.snapshot();
        if (null != map) {
            Set<PreLoadCacheKey> set = map.keySet();
            for (PreLoadCacheKey entry : set) {
                if (entry != null && entry.equals(searchKey)) {
                    return entry;
                }
            }
        }
        return null;
    }

    public final void putPreLoadCache(PreLoadCacheKey key, NewsDetailBean newsDetailBean) {
        if (key == null || newsDetailBean == null) {
            return;
        }
        PreLoadCacheKey objInCache = null;
        Map<PreLoadCacheKey, NewsDetailBean> map = preLoadCache.snapshot();
        if (map != null) {
            Set<PreLoadCacheKey> set = map.keySet();
            for (PreLoadCacheKey entry : set) {
                if (entry != null && entry.equals(key)) {
                    objInCache = entry;
                    break;
                }
            }
        }

        // When an equal key is already cached, its fields take the new non-empty URLs and the old
        // instance is reused; cached ("A", "") plus new ("A", "V") leaves one key ("A", "V")
        // holding the new value.
        if (objInCache != null) {
            if (!TextUtils.isEmpty(key.url)) {
                objInCache.url = key.url;
            }
            if (!TextUtils.isEmpty(key.versionUrl)) {
                objInCache.versionUrl = key.versionUrl;
            }
            key = objInCache;
        }

        if (preLoadCache != null) {
            preLoadCache.put(key, newsDetailBean);
        }
    }

    public NewsDetailBean getNewsInfo(NewsInfoFetcher fetcher, PreLoadCacheKey key) {
        NewsDetailBean NewsInfo = null;
        try {
            // Exceptions from the fetcher, or a null key, end in the catch, so callers only ever
            // see null on failure.
            if (!TextUtils.isEmpty(key.versionUrl)) {//优先获取version url的内容
                NewsInfo = fetcher.getVersionNewsInfo(key.versionUrl);
            } else if (!TextUtils.isEmpty(key.url)) {
                NewsInfo = fetcher.getNewsInfo(key.url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return NewsInfo;
    }

    public static NewsContentPreLoadManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class defers building the cache until getInstance is first called.
     */
    private static class InstanceHolder {
        private final static NewsContentPreLoadManager INSTANCE = new NewsContentPreLoadManager();
    }

    public static class PreLoadCacheKey {
        public String url;
        public String versionUrl;
        /**
         * Set to 0 by the task's onPreExecute on the main thread, to 1 when the background fetch
         * starts, and to 2 once a non-null detail comes back; a failed fetch leaves it at 1.
         */
        int state = 0;//0初始化,1加载中,2加载完成

        public PreLoadCacheKey(String url, String versionUrl) {
            this.url = url;
            this.versionUrl = versionUrl;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof PreLoadCacheKey) {
                PreLoadCacheKey target = (PreLoadCacheKey) obj;
                return (!TextUtils.isEmpty(this.url)
                        && !TextUtils.isEmpty(target.url)
                        && TextUtils.equals(this.url, target.url))
                        || (!TextUtils.isEmpty(this.versionUrl)
                        && !TextUtils.isEmpty(target.versionUrl)
                        && TextUtils.equals(this.versionUrl, target.versionUrl));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Keys can be equal through either url, so the hash is the same for every key.
            return 0;
        }
    }

    public static class NewsContentPreLoadHelper {
        //预加载线程池
        private static final Executor PRELOAD_EXECUTOR = Executors.newFixedThreadPool(3);

        /**
         * Keys queued or loaded by this helper; contains and remove use PreLoadCacheKey.equals, so
         * a match on either URL counts as the same item.
         */
        List<PreLoadCacheKey> pendingKeys = Collections.synchronizedList(new LinkedList<PreLoadCacheKey>());
        private int screenWidthDp, screenHeightDp;
        private NewsInfoFetcher fetcher = new NewsInfoFetcher();

        public NewsContentPreLoadHelper(Context context) {
            DisplayMetrics dm = ScreenUtils.getDisplayMetrics(context);
            this.screenWidthDp = ScreenUtils.pix2dip(context, dm.widthPixels);
            this.screenHeightDp = ScreenUtils.pix2dip(context, dm.heightPixels);
        }

        /**
         * Only the pending list is emptied; cached content stays, but items can be queued again.
         */
        public void clear() {
            pendingKeys.clear();
        }

        public void make(RecyclerView recyclerView) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Preloading runs once per scroll gesture, when the list comes to rest, rather
                    // than on every scrolled frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        preLoad(recyclerView);
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }

        private boolean enqueuePreLoad(PreLoadCacheKey prelodKey) {
            boolean ready = false;
            // A key that is already pending is requeued only if the cache holds nothing for it,
            // which covers evicted entries as well as fetches still running; otherwise false is
            // returned and nothing runs.
            if (!pendingKeys.contains(prelodKey)) {
                ready = true;
            } else {
                NewsDetailBean cache = NewsContentPreLoadManager.getInstance().getPreLoadCache(prelodKey);
                if (cache == null) {
                    pendingKeys.remove(prelodKey);
                    ready = true;
                }
            }
            if (ready) {
                pendingKeys.add(prelodKey);
                new PreLoadTask() {
                    @Override
                    protected void onPostExecute(Object obj) {
                        NewsDetailBean t = (NewsDetailBean) obj;
                        onDetailLoaded(t);
                    }

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        prelodKey.state = 0;
                    }

                    protected void onDetailLoaded(NewsDetailBean newsDetailBean) {
                        super.onPostExecute(newsDetailBean);
                        // A null result drops the key from pending so a later scroll can try it
                        // again.
                        if (newsDetailBean == null) {
                            pendingKeys.remove(prelodKey);
                            return;
                        }
                        NewsContentPreLoadManager.getInstance().putPreLoadCache(prelodKey, newsDetailBean);
                    }
                }.executeOnExecutor(PRELOAD_EXECUTOR, new PreLoadCacheKey[]{prelodKey});
                return true;
            }
            return false;
        }

        public void preLoad(RecyclerView recyclerView) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
            if (layoutManager == null || adapter == null) {
                return;
            }
            int headCount = adapter.getHeaderLayoutCount();
            // Layout positions include adapter header views, so the header count is subtracted to
            // get data indexes; with one header and positions 0 to 5 visible, data indexes 0 to 4
            // are scanned.
            int firstPosition = Math.max(0, layoutManager.findFirstVisibleItemPosition() - headCount);
            int lastPosition = Math.max(0, layoutManager.findLastVisibleItemPosition() - headCount);
            Logger.d(TAG, "firstPosition:" + firstPosition + ",lastPosition:" + lastPosition + ",headcount:" + headCount);
            for (int i = firstPosition; i <= lastPosition && i >= 0; i++) {
                // This bound covers footers and an empty list, where the clamped range still
                // starts at 0.
                if (i < adapter.getData().size()) {
                    Object itemData = adapter.getItem(i);
                    if (itemData instanceof NewsBean) {
                        NewsBean news = (NewsBean) itemData;
                        if ("news".equals(news.getModel())) {
                            boolean canPreLoad = enqueuePreLoad(new PreLoadCacheKey(news.getUrl(), news.getVersion_url()));//扔到线程池
                            Logger.d(TAG, "title:" + news.getTitle()
                                    + ",url:" + news.getUrl()
                                    + ",need:" + canPreLoad);
                        }
                    }
                }
            }
        }

        class PreLoadTask extends AsyncTask {

            @Override
            protected Object doInBackground(Object[] objects) {
                return fetchNewsDetail((PreLoadCacheKey[]) objects);
            }

            protected NewsDetailBean fetchNewsDetail(PreLoadCacheKey... preLoadCacheKeys) {
                if (preLoadCacheKeys != null && preLoadCacheKeys.length > 0) {
                    PreLoadCacheKey key = preLoadCacheKeys[0];
                    if (key != null) {
                        try {
                            key.state = 1;
                            NewsDetailBean newsDetail = NewsContentPreLoadManager.getInstance().getNewsInfo(fetcher, key);
                            if (newsDetail != null) {
                                key.state = 2;
                                // Content is parsed for the smaller screen side in dp less 30 for
                                // margins, so a 360 by 640 dp screen gives 330.
                                int width = Math.min(screenWidthDp, screenHeightDp) - 30;//减边距
                                newsDetail.setParseContent(NewsHtmlGenerator.newsContentRatioParseWithRegex(newsDetail.getContent(), width));
                                return newsDetail;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                }
                return null;
            }
        }
    }
}
