/*
 * Fetches one video's danmaku comments over HTTP and caches them by page. initInfo asynchronously
 * loads the info record whose time_interval sets the page length. getDiscuss synchronously fetches
 * one page, loading info first if needed, and is meant for background threads. Each PageEntry
 * tracks loading, loaded and added state, so a page is fetched and added once until clearCache.
 * Access to pageCache is guarded by synchronizing on the list.
 */
package net.brironor.bao.view.danmu;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import net.brironor.bao.entity.detail.Discuss;
import net.brironor.bao.entity.detail.DiscussBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.JsonUtils;
import unnamed.ApiUrls;
import unnamed.ApiServiceFactory;

public class DiscussLoader {
    private String videoId;
    /**
     * Stays null until initInfo or getDiscuss loads it. The controller treats time_interval as
     * seconds and multiplies it by 1000.
     */
    Discuss.Info info;

    private boolean infoLoading = false;
    private Gson gson;
    private Call call;
    private DiscussRequestCallback callback;

    List<PageEntry> pageCache;

    public DiscussLoader(Context context, String videoId) {
        pageCache = Collections.synchronizedList(new LinkedList<PageEntry>());
        gson = new Gson();
        this.videoId = videoId;
    }

    public DiscussLoader(Context context, String videoId, DiscussRequestCallback callback) {
        this(context,videoId);
        setRequestCallback(callback);
    }

    /**
     * 获取读取弹幕的页面间隔时间
     */
    public int getTimeInterval(){
        if(info !=null){
            return info.time_interval;
        }
        return 0;
    }

    /**
     * 该页是否已经被添加了
     */
    public boolean isAdd(int page) {
        synchronized (pageCache) {
            for (PageEntry e : pageCache) {
                if (e != null && e.page == page && e.added) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 标记该页已被添加
     * @param page 页数
     */
    public void setHasAdd(int page) {
        synchronized(pageCache) {
            for(PageEntry e: pageCache) {
                if(e != null && e.page == page) {
                    synchronized(e) {
                        e.added = true;
                    }
                    break;
                }
            }
        }
    }

    /**
     * 清空缓存
     */
    public void clearCache() {
        synchronized(pageCache) {
            pageCache.clear();
        }
    }

    /**
     * 获取页面的弹幕
     * @param page 页数
     */
    public Discuss getDiscuss(int page) throws Exception {
        PageEntry pe = null;
        synchronized(pageCache) {
            for(PageEntry e: pageCache) {
                if(e != null && e.page == page) {
                    if(e.loaded) {
                        return e.discuss;
                    }
                    if(e.loading) {
                        return null;
                    }
                    pe = e;
                }
            }

            if(pe == null) {
                pe = new PageEntry();
                pageCache.add(pe);
            }
            pe.page = page;
            pe.loading = true;
        }

        Discuss discuss;
        try {
            if(info == null) {
                info = loadInfo();
            }
            // page * time_interval is the page's start offset, for example page 2 with interval 30
            // gives 60. The timestamp makes each request URL distinct.
            final String infoUrl = "http://cache.cdn.example/json/dan/" +videoId + "_"+page*info.time_interval+ ApiUrls.htmSuffix + "?" + "abcd=" + System.currentTimeMillis();
            // The response body is serialized back to JSON so Gson can read it into a Discuss.
            String json = JsonUtils.toJson(ApiServiceFactory.getApiService().callUrl(infoUrl).execute().body());
            Type type = new TypeToken<Discuss>(){}.getType();
            discuss = gson.fromJson(json, type);
            synchronized(pe) {
                pe.loaded = true;
                pe.discuss = discuss;
            }
        } catch(Exception e) {
            throw e;
        } finally {
            // Clears loading even on failure. loaded stays false, so the page can be fetched again
            // later.
            pe.loading = false;
        }
        return discuss;
    }

    /**
     * Blocking counterpart of initInfo, used when getDiscuss runs before any info exists.
     */
    private Discuss.Info loadInfo() throws Exception {
        final String infoUrl = "http://cache.cdn.example/json/" +videoId + "_count"+ ApiUrls.htmSuffix + "?" + "abcd=" + System.currentTimeMillis();
        String json = JsonUtils.toJson(ApiServiceFactory.getApiService().callUrl(infoUrl).execute().body());
        Discuss.Info info = gson.fromJson(json, Discuss.Info.class);
        return info;
    }

    /**
     * 初始化页面的信息 包括加载的间隔时间
     */
    public void initInfo(final ReadyCallback readyCallback) {
        if(infoLoading) {
            return;
        }
        if(info == null) {
            StringBuilder urlBuilder = new StringBuilder("http://cache.cdn.example/json/");
            urlBuilder.append(videoId);
            urlBuilder.append("_count");
            urlBuilder.append(ApiUrls.htmSuffix);
            urlBuilder.append("?");
            urlBuilder.append("abcd=");
            urlBuilder.append(System.currentTimeMillis());

            if(call != null && !call.isCanceled()) {
                call.cancel();
                call = null;
            }


            infoLoading = true;
            call = ApiServiceFactory.getApiService().callUrl(urlBuilder.toString());
            call.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    info = gson.fromJson(JsonUtils.toJson(response.body()), Discuss.Info.class);
                    infoLoading = false;
                    if(readyCallback != null) {
                        readyCallback.onReady();
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    infoLoading = false;
                }
            });
        }
    }

    /**
     * 获取页面信息
     */
    public Discuss.Info getInfo() {
        return info;
    }

    /**
     * 设置请求回调
     */
    public void setRequestCallback(DiscussRequestCallback callback) {
        this.callback = callback;
    }

    /**
     * 释放资源
     */
    public void destroy() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
    }

    public interface ReadyCallback {
        void onReady();
    }

    public interface DiscussRequestCallback {
        void onLoadDelDiscussSuccess(List<DiscussBean> beans);
    }

    /**
     * Per-page cache record. loading and loaded control fetching, and added controls whether the
     * controller shows the page again.
     */
    private class PageEntry {
        private int page;
        private Discuss discuss;
        private boolean loaded;
        private boolean loading;
        private boolean added;
    }

}
