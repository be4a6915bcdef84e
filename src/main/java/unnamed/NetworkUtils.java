/*
 * Connectivity checks built on the active NetworkInfo from ConnectivityManager, plus a URL scheme
 * test. Each check reads the active network afresh and treats a missing manager or network as not
 * connected.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.URLUtil;

/**
 * 网络状态与网址判断
 */
public class NetworkUtils {

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean hasNetwork(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // The network must be connected and of Wi-Fi type, so a Wi-Fi network that is still
        // connecting gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 当前是否在用移动数据
     */
    public static boolean isMobile(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Same rule as isWifi, but the type must be TYPE_MOBILE.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * 是否为 http:// 或 https:// 开头的网址（不区分大小写）
     */
    public static boolean isHttpUrl(String url) {
        // Only the scheme prefix is tested; the rest of the text is not validated as a URL.
        return URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url);
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        // Goes through the application context, so any Context may be passed in.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
