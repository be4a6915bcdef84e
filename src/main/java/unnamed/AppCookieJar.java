package unnamed;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * OkHttp 的 Cookie 持久化：收到的 Cookie 写入 PrefCookieStore（PrefHelper.COOKIES），请求时取出与地址匹配且
 * 未过期的 Cookie。登录状态（Example_auth）就靠这里保存。
 */
public class AppCookieJar implements CookieJar {

    private final PrefCookieStore cookieStore = new PrefCookieStore();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // A cookie with the same scheme, domain, path and name replaces the stored one, so an
        // expired "deleted" cookie from the server overwrites the login cookie and is dropped on
        // the next load.
        cookieStore.saveAll(cookies);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> valid = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookieStore.loadAll()) {
            if (cookie.expiresAt() < now) {
                expired.add(cookie);
            } else if (cookie.matches(url)) {
                valid.add(cookie);
            }
        }
        if (!expired.isEmpty()) {
            cookieStore.removeAll(expired);
        }
        return valid;
    }

    /**
     * 清除所有 Cookie
     */
    public synchronized void clear() {
        cookieStore.clear();
    }
}
