/*
 * Persistence contract for OkHttp cookies: load every stored cookie, save or remove batches, and
 * clear all.
 */
package net.talnemex.bao.common.http.cookie.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * Cookie 的持久化存储
 */
public interface CookieStore {

    List<Cookie> loadAll();

    /**
     * 同一个 Cookie（协议、域名、路径、名称相同）覆盖旧值
     */
    void saveAll(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);

    void clear();
}
