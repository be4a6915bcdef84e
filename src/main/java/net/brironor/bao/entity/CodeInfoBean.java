/*
 * Read-only holder of one status code string, with no setter.
 */
package net.brironor.bao.entity;

/**
 * 比分状态码：code 变化时才去拉取比分数据
 */
public class CodeInfoBean {
    private String code;

    public String getCode() {
        return code;
    }
}
