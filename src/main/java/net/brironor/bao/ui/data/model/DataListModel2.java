/*
 * Loads one flat list of string maps for a data page in a single request and hands it to the
 * refresh list. onRefresh builds the address from url and year. On success it converts the
 * response with DataViewUtils and gives the entity to DataListAdapter2, using a blank one when the
 * converted list is empty, and then passes the rows to the base list. onDataYear stores a new year
 * and reloads; there is no paging.
 */
package net.brironor.bao.ui.data.model;

import java.util.List;

import net.brironor.bao.base.BaseRefreshModelImp;
import net.brironor.bao.entity.data.DataChangeEntity;
import net.brironor.bao.entity.data.DataItemObject;
import net.brironor.bao.ui.data.adapter.DataListAdapter2;
import net.brironor.bao.uitls.ArrayMap2;
import net.brironor.bao.uitls.DataViewUtils;
import net.talnemex.bao.common.base.refresh.RefreshController;
import net.talnemex.bao.common.http.HttpCallback;

import unnamed.ApiServiceFactory;

/**
 * 数据
 */

public class DataListModel2 extends BaseRefreshModelImp<ArrayMap2<String, String>> {

    private String url;
    private String year;

    @Override public void onRefresh() {
        fetchDataCustom(ApiServiceFactory.getApiService().getDataListData(getUrl()),
            new HttpCallback<DataItemObject<List<ArrayMap2<String, String>>>>() {
                @Override
                public void onFail(DataItemObject<List<ArrayMap2<String, String>>> response,
                    Throwable throwable) {
                    // A failed request reports an empty string to the base class instead of a
                    // list, leaving the adapter's entity as it was.
                    notifyDataChanged("");
                }

                @Override public void onSuccess(
                    DataItemObject<List<ArrayMap2<String, String>>> response) {
                    getRefreshController().changeState(RefreshController.STATUS.REFRESH);
                    DataChangeEntity<List<ArrayMap2<String, String>>> null_entity =
                        new DataChangeEntity<>();
                    DataListAdapter2 adapter =
                        (DataListAdapter2) getRefreshController().getAdapter();
                    // An entity with a null or empty data list is replaced by a fresh blank one
                    // for the adapter so old content goes away, but notifyDataChanged still
                    // receives the converted data, which may then be null or empty.
                    DataChangeEntity entityChange = DataViewUtils.changeListDataEntity(response);
                    if (entityChange.data != null && entityChange.data != null
                        && ((List) entityChange.data).size() != 0) {
                        adapter.upData(entityChange);
                    } else {
                        adapter.upData(null_entity);
                    }
                    notifyDataChanged((List) entityChange.data);
                }
            });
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

    @Override public void onLoadMore() {

    }

    /**
     * Always false, so the refresh controller never asks for a second page.
     */
    @Override public boolean hasMore() {
        return false;
    }
}
