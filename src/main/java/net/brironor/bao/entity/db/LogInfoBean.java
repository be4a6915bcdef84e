/*
 * Room entity for one local log record. Every column except the generated long id is a string, and
 * each column has a getter and setter.
 */
package net.brironor.bao.entity.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 本地日志。表 LogInfoBean (id, time, url, type, message, desc)，列名与 LogDaoImpl 的 SQL 一致。
 */
@Entity
public class LogInfoBean {

    /**
     * Room assigns the id on insert when it is 0.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * 记录时间，已格式化的文本。
     */
    private String time;
    private String url;
    /**
     * 日志类型：bug、http。
     */
    private String type;
    private String message;
    /**
     * desc is also an SQL keyword, so hand-written SQL that names this column has to quote it.
     */
    private String desc;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
