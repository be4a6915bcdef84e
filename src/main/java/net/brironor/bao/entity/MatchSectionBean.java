/*
 * Read-only holder of one day's hot matches and its two date strings.
 */
package net.brironor.bao.entity;

import java.util.List;

/**
 * 赛程按日期分组：date 是分组标题，formatDate 是请求比分用的日期
 */
public class MatchSectionBean {
    private String date;
    private String formatDate;
    private List<HotMatchBean> list;

    public String getDate() {
        return date;
    }

    public String getFormatDate() {
        return formatDate;
    }

    /**
     * Null when no list was set, as the field has no default.
     */
    public List<HotMatchBean> getList() {
        return list;
    }
}
