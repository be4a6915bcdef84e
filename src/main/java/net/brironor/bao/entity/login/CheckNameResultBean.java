/*
 * Read-only result of a name check; info and username are passed through as plain text alongside
 * status.
 */
package net.brironor.bao.entity.login;

/**
 * 用户名检查结果：status 为 "success" 表示可用
 */
public class CheckNameResultBean {
    private String status;
    private String info;
    private String username;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public String getUsername() {
        return username;
    }
}
