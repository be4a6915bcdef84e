/*
 * Room entity for one cached domain-to-IP resolution, with a generated integer id and a getter and
 * setter for every column.
 */
package net.brironor.bao.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * HttpDNS 解析结果缓存。表 DNSDomain (id, domain, deadline, ip)，列名与 DNSDomainDaoImpl 的 SQL 一致。
 */
@Entity
public class DNSDomain {

    /**
     * Because autoGenerate is set, Room treats an id of 0 as unset and assigns a new key on
     * insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * 被解析的域名。
     */
    private String domain;
    /**
     * 过期时间（毫秒），过期后的记录不再使用。
     */
    private long deadline;
    /**
     * 解析到的 ip。
     */
    private String ip;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
