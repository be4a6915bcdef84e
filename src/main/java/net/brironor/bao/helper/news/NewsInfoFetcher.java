package net.brironor.bao.helper.news;

import java.util.HashMap;
import java.util.Map;

import net.brironor.bao.entity.detail.NewsDetailBean;
import net.brironor.bao.uitls.UrlBuilder;

import unnamed.ApiServiceFactory;
import unnamed.ApiUrls;

/**
 * Fetches a news detail JSON synchronously, either by a version path appended to the news center
 * base URL or by a plain path appended to a fixed base, and returns null when the request throws.
 */
public class NewsInfoFetcher {
    public NewsDetailBean getVersionNewsInfo(String urlVersion) throws Exception {
        NewsDetailBean detail = null;
        String combinedUrl = UrlBuilder.combineRequestUrl(ApiUrls.newsCenterJsonUrl, urlVersion);
        try {
            Map<String, Object> params = new HashMap<>();
            // The current time in milliseconds gives each request a different parameter value.
            params.put("_rand_key", System.currentTimeMillis());
            // execute() blocks until the response arrives, so this belongs off the main thread, as
            // in the preload task.
            detail = ApiServiceFactory.getApiService()
                    .getNewsInfo(combinedUrl, params).execute().body();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    public NewsDetailBean getNewsInfo(String url) throws Exception {
        url = UrlBuilder.combineRequestUrl("http://s.cdn.example/news/android/json", url);
        NewsDetailBean detail = null;
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("_rand_key", System.currentTimeMillis());
            detail = ApiServiceFactory.getApiService()
                    .getNewsInfo(url, params).execute().body();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
