/*
 * Read-only share response with an int status, a message and the share data; data is null when
 * absent.
 */
package net.brironor.bao.entity.share;

/**
 * 分享内容接口的返回：status 为 1 表示成功
 */
public class BaseShareBean {
    private int status;
    private String message;
    private ShareMiniProgramBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ShareMiniProgramBean getData() {
        return data;
    }
}
