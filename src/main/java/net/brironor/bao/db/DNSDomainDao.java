/*
 * Caches HttpDNS answers in the DNSDomain table: reads return an ip only while its deadline is
 * after the current time, and writes refresh a domain's existing row rather than adding another.
 */
package net.brironor.bao.db;

import android.text.TextUtils;

import androidx.room.Dao;
import androidx.sqlite.db.SimpleSQLiteQuery;

import net.brironor.bao.entity.DNSDomain;

/**
 * HttpDNS 解析结果的缓存：每个域名一行，deadline 之前的 ip 可直接使用。
 */
@Dao
public abstract class DNSDomainDao extends BaseDao<DNSDomain> {

    /**
     * 取域名仍在有效期内的缓存 ip，没有或已过期时返回 null
     */
    public String getCacheDnsIps(String domain) {
        // A null or empty domain returns null without querying.
        if (TextUtils.isEmpty(domain)) {
            return null;
        }
        // With deadlines 5000 and 9000 at now 4000, both rows qualify and the 9000 row is
        // returned.
        DNSDomain cache = queryItemAlt(new SimpleSQLiteQuery(
                "SELECT * FROM DNSDomain WHERE domain = ? AND deadline > ? ORDER BY deadline DESC LIMIT 1",
                new Object[]{domain, System.currentTimeMillis()}));
        return cache != null ? cache.getIp() : null;
    }

    /**
     * 已有该域名的记录时更新它的 ip 和有效期，否则插入新记录
     */
    public void insertOrUpdateDNSDomain(DNSDomain domain, long deadline, String ip) {
        DNSDomain cache = queryItem(new SimpleSQLiteQuery(
                "SELECT * FROM DNSDomain WHERE domain = ? LIMIT 1",
                new Object[]{domain.getDomain()}));
        if (cache != null) {
            // The found row keeps its id and takes the passed deadline and ip.
            cache.setDeadline(deadline);
            cache.setIp(ip);
            // Same id, so INSERT OR REPLACE rewrites the existing row.
            insert(cache);
        } else {
            insert(domain);
        }
    }
}
