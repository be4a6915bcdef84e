/*
 * Keeps a url and a year for a single data list and combines them into a request address through
 * DataViewUtils; onDataYear stores a new year and then calls onRefresh.
 */
package net.brironor.bao.ui.data.model;

import net.brironor.bao.base.BaseViewModelImp;
import net.brironor.bao.uitls.DataViewUtils;

/**
 * 数据 单个
 */

public class DataListModel extends BaseViewModelImp {

    private String url;
    private String year;

    public void onRefresh() {

    }

    private String getUrl() {
        return DataViewUtils.getDataHttpUrl(url, year);
    }

    public void onDataYear(String year) {
        this.year = year;
        onRefresh();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
