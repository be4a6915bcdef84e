/*
 * Static registry mapping an image URL to its ImageLoadListener.
 */
package net.talnemex.bao.common.utils.image;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按图片地址登记的下载进度监听。加载开始前登记，ProgressResponseBody 读到结尾后移除。
 * 下载在 OkHttp 线程进行，所以使用线程安全的 Map。
 */
public class ImageProgressListeners {

    public static final Map<String, ImageLoadListener> listeners = new ConcurrentHashMap<>();

    public static void addListener(String url, ImageLoadListener listener) {
        // Null keys and values are skipped, since ConcurrentHashMap would throw on them.
        if (url == null || listener == null) {
            return;
        }
        // A second listener for the same URL replaces the first.
        listeners.put(url, listener);
    }

    public static void removeListener(String url) {
        if (url == null) {
            return;
        }
        listeners.remove(url);
    }
}
