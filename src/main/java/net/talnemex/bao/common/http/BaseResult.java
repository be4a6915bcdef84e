/*
 * Generic response wrapper, read only through getters: a status string, two message fields (info
 * and msg), and the typed payload data.
 */
package net.talnemex.bao.common.http;

/**
 * 接口通用返回结构：status 为 "success" 或 "true" 表示成功，info/msg 为提示信息，data 为数据。
 */
public class BaseResult<T> {

    private String status;
    private String info;
    private String msg;
    private T data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
