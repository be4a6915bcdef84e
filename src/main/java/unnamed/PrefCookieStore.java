/*
 * A CookieStore that persists OkHttp cookies in PrefHelper.COOKIES. Each cookie is stored as a
 * string encoded by SerializableCookie, under a key built from its scheme, domain, path and name.
 * Because of that key, saving a cookie with the same identity replaces the earlier one.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.brironor.bao.uitls.PrefHelper;
import net.talnemex.bao.common.http.cookie.persistence.CookieStore;
import net.talnemex.bao.common.http.cookie.persistence.SerializableCookie;

import okhttp3.Cookie;

@SuppressLint("CommitPrefEdits")
public class PrefCookieStore implements CookieStore {

   @Override
    public List<Cookie> loadAll() {
        // Every stored value is cast to String, and entries that decode to null are skipped.
        Map<String, ?> map = PrefHelper.COOKIES.getAll();

        List<Cookie> records = new ArrayList<>(map.size());
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            String encoded = (String) entry.getValue();
            SerializableCookie cookie = new SerializableCookie();
            Cookie c = cookie.decode(encoded);
            if (c != null) {
                records.add(c);
            }
        }

        return records;
    }


    @Override
    public void saveAll(Collection<Cookie> cookies) {
        // Writing under the same key overwrites the previous entry, so only the newest cookie per
        // identity survives.
        for (Cookie cookie : cookies) {
            String key = generateCookieKey(cookie);
            SerializableCookie serializer = new SerializableCookie();
            String value = serializer.encode(cookie);

            PrefHelper.COOKIES.put(key, value);
        }
    }


    @Override
    public void removeAll(Collection<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            // The key is rebuilt the same way as when saving, so only entries with a matching
            // secure flag, domain, path and name are removed.
            String key = generateCookieKey(cookie);

            PrefHelper.COOKIES.remove(key);
        }
    }

    public String generateCookieKey(Cookie cookie) {
        return createCookieKey(cookie);
    }


    private static String createCookieKey(Cookie cookie) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(cookie.secure() ? "https" : "http");
        stringBuilder.append("://");
        stringBuilder.append(cookie.domain());
        stringBuilder.append(cookie.path());
        stringBuilder.append("|");
        stringBuilder.append(cookie.name());
        return stringBuilder.toString();
    }


    @Override
    public void clear() {
        // Removes every entry in the cookie preferences, not just the cookies loaded here.
        PrefHelper.COOKIES.clear();
    }

}
