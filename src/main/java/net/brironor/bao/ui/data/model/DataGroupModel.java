/*
 * Fetches grouped data for a data page and turns it into flat list rows for a sectioned adapter.
 * onRefresh requests the address built from url and year, and subscribes on the IO scheduler. A
 * map step then turns the response into a pair: the converted group entity and a row list. On
 * success the entity goes to DataGroupAdapter first, and the rows then go to the base list. setUrl
 * and setYear supply the address parts, and onDataYear changes the year and reloads; there is a
 * single page, so load-more is off.
 */
package net.brironor.bao.ui.data.model;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.base.BaseRefreshModelImp;
import net.brironor.bao.entity.data.DataChangeEntity;
import net.brironor.bao.entity.data.DataGroupItem;
import net.brironor.bao.entity.data.DataGroupSection;
import net.brironor.bao.entity.data.DataItemObject;
import net.brironor.bao.ui.data.adapter.DataGroupAdapter;
import net.brironor.bao.uitls.ArrayMap2;
import net.brironor.bao.uitls.DataViewUtils;
import net.talnemex.bao.common.base.refresh.RefreshController;
import net.talnemex.bao.common.http.HttpCallback;

import unnamed.ApiServiceFactory;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 数据分组
 */

public class DataGroupModel extends BaseRefreshModelImp<DataGroupSection> {

    private String url;
    private String year;

    @Override public void onRefresh() {
        fetchDataCustom(
            ApiServiceFactory.getApiService()
                .getDataGroupData(getUrl())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(
                    new Function<DataItemObject<List<DataGroupItem>>, Pair<DataChangeEntity<List<DataGroupItem>>, ArrayList<DataGroupSection>>>() {
                        @Override public Pair<DataChangeEntity<List<DataGroupItem>>, ArrayList<DataGroupSection>> apply(
                            DataItemObject<List<DataGroupItem>> response)
                            throws Exception {
                            // A missing or empty response yields a blank entity and no rows, so
                            // the list is cleared instead of keeping old groups.
                            if (response.data == null || response.data.isEmpty()) {
                                return new Pair<>(new DataChangeEntity<>(), new ArrayList<>());
                            }
                            DataChangeEntity<List<DataGroupItem>> entityChange =
                                DataViewUtils.changeGroupDataEntity(response);
                            // The adapter gets the converted entity only when it holds at least
                            // one group; otherwise it gets a blank one, so stale groups are
                            // dropped.
                            DataChangeEntity<List<DataGroupItem>> result;
                            if (entityChange != null && entityChange.data != null
                                && entityChange.data.size() != 0) {
                                result = entityChange;
                            } else {
                                result = new DataChangeEntity<>();
                            }
                            List<DataGroupItem> group = entityChange == null ? null : entityChange.data;
                            ArrayList<DataGroupSection> sections = new ArrayList<>();
                            if (group == null) {
                                return new Pair<>(result, sections);
                            }
                            // Rows are laid out group by group: a header row tagged with the group
                            // index, then one child row per map in that group's list, tagged with
                            // group index and child index. Example: groups with 2 and 0 entries
                            // give header0, child(0,0), child(0,1), header1, four rows in all.
                            for (int i = 0; i < group.size(); i++) {
                                DataGroupSection section = new DataGroupSection();
                                section.setHeader(true);
                                sections.add(section);
                                section.setSection(i);
                                DataGroupItem item = group.get(i);
                                if (item != null && item.list != null && !item.list.isEmpty()) {
                                    List<ArrayMap2<String, String>> data = item.list;
                                    for (int s = 0; s < data.size(); s++) {
                                        DataGroupSection child = new DataGroupSection();
                                        child.setHeader(false);
                                        child.setSection(i);
                                        child.setPosition(s);
                                        sections.add(child);
                                    }
                                }
                            }
                            return new Pair<>(result, sections);
                        }
                    }), new HttpCallback<Pair<DataChangeEntity<List<DataGroupItem>>, ArrayList<DataGroupSection>>>() {

                @Override
                public void onFail(Pair<DataChangeEntity<List<DataGroupItem>>, ArrayList<DataGroupSection>> data,
                    Throwable throwable) {
                    // On failure only an empty string is passed on, and the adapter keeps whatever
                    // entity it already had.
                    notifyDataChanged("");
                }

                @Override public void onSuccess(
                    Pair<DataChangeEntity<List<DataGroupItem>>, ArrayList<DataGroupSection>> data) {
                    getRefreshController().changeState(RefreshController.STATUS.REFRESH);
                    DataGroupAdapter adapter =
                        (DataGroupAdapter) getRefreshController().getAdapter();
                    // Rows carry only indices, so the adapter is given the entity that holds their
                    // content before the rows are published.
                    adapter.upData(data.first);
                    notifyDataChanged(data.second);
                }
            });
    }

    /**
     * Rebuilt on every refresh from the current url and year, so a year set beforehand takes
     * effect on the next request.
     */
    private String getUrl() {
        return DataViewUtils.getDataHttpUrl(url, year);
    }

    /**
     * The year is stored first so that the refresh that follows requests data for it.
     */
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
     * Always false because the whole grouped list arrives in one response.
     */
    @Override public boolean hasMore() {
        return false;
    }
}
