/*
 * Read-only vote response. All three fields are strings, so status is compared with "1" as text
 * and up must be parsed before counting.
 */
package net.brironor.bao.entity.detail;

/**
 * 评论顶 / 踩的结果：status 为 "1" 表示成功，up 是最新的顶数
 */
public class SupportResultBean {
    private String status;
    private String info;
    private String up;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public String getUp() {
        return up;
    }
}
