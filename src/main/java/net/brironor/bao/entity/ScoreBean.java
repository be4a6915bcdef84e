/*
 * Score list response: one change code plus one ScoreInfoBean per match, both read-only.
 */
package net.brironor.bao.entity;

import java.util.List;

/**
 * 比分列表（matchListUrl），code 与 CodeInfoBean 的 code 对应
 */
public class ScoreBean {
    private String code;
    private List<ScoreInfoBean> list;

    public String getCode() {
        return code;
    }

    public List<ScoreInfoBean> getList() {
        return list;
    }
}
