/*
 * Wraps a push notification's payload, read through getN_extras only.
 */
package net.brironor.bao.entity;

/**
 * 极光推送通知的附加信息（JMessageExtra）：n_extras 里是推送内容
 */
public class JgMessageExtra {
    private JGPushBean n_extras;

    public JGPushBean getN_extras() {
        return n_extras;
    }
}
