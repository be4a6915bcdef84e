/*
 * Serializable, read-only holder of one protocol string, which is null unless populated.
 */
package net.brironor.bao.entity.config;

import java.io.Serializable;

/**
 * 连接配置：自有域名请求使用的协议（http / https）
 */
public class ConnectConfigBean implements Serializable {
    private String protocol;

    public String getProtocol() {
        return protocol;
    }
}
