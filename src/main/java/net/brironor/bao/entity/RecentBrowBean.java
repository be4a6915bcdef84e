/*
 * Room entity for one recently viewed page with title, url and view time. Every column has a
 * getter and setter, and id stays 0 until the database assigns one through the insert described on
 * the field.
 */
package net.brironor.bao.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 最近浏览记录。表 RecentBrowBean (id, title, time, url)，列名与 RecentBrowDaoImpl 的 SQL 一致。
 */
@Entity
public class RecentBrowBean {

    /**
     * 自增主键；0 表示尚未入库（插入语句用 nullif(?, 0) 让数据库分配 id）。
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String title;
    /**
     * 浏览时间（毫秒），列表按它倒序。
     */
    private long time;
    private String url;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
