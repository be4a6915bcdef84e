/*
 * Server timestamp held as text, so it must be parsed to a number before arithmetic.
 */
package net.brironor.bao.entity.config;

/**
 * 服务器时间（秒），用于校准本地时间
 */
public class ClockTime {
    private String timestamp;

    public String getTimestamp() {
        return timestamp;
    }
}
