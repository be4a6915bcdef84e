/*
 * A portrait video model whose refresh clears paging, resets the calendar and calls loadData(true)
 * directly, without the refresh-controller path the parent uses.
 */
package net.brironor.bao.ui.home.model;

public class FullScreenVideoPortraitModel extends CommonVideoProtraitModel {


    @Override
    public void onRefresh() {
        lastId = null;
        hasMoreData = true;
        initCalendar();
        loadData(true);
    }

}
