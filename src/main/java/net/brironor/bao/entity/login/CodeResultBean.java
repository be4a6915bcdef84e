/*
 * Read-only result of a code request, holding just a status and a message, both strings.
 */
package net.brironor.bao.entity.login;

/**
 * 短信验证码请求结果：status 为 "success" 表示已发送，info1 是提示语
 */
public class CodeResultBean {
    private String status;
    private String info1;

    public String getStatus() {
        return status;
    }

    public String getInfo1() {
        return info1;
    }
}
