/*
 * Stores the HTTP DNS settings as raw Strings with plain accessors; none is parsed, defaulted or
 * validated here, so each starts null and callers must convert timeout and expire to numbers
 * themselves.
 */
package net.brironor.bao.entity.config;

import java.io.Serializable;

/**
 * http dns 解析配置文件。<br/>
 * enable : 开关
 * timeout : 超时时间设置
 * expire : dns解析记录缓存时间
 * next_time_httpdns_only
 * <p>
 */
public class HttpdnsConfigBean implements Serializable {

    /**
     * A String, not a boolean, so what counts as on is decided by callers.
     */
    private String enable;

    private String timeout;

    private String expire;

    private String next_time_httpdns_only;

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getTimeout() {
        return timeout;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getNext_time_httpdns_only() {
        return next_time_httpdns_only;
    }

    public void setNext_time_httpdns_only(String next_time_httpdns_only) {
        this.next_time_httpdns_only = next_time_httpdns_only;
    }
}
