/*
 * Holds a page's list state and reports load results to the RefreshController it is attached to
 * through setUIController. Subclasses implement onRefresh and onLoadMore, then call
 * notifyDataChanged with the fetched list on success; every other notify path ends in the
 * controller's failure handling.
 */
package net.talnemex.bao.common.base.refresh;

import java.util.ArrayList;
import java.util.List;

import net.talnemex.bao.common.base.BaseViewModel;

public abstract class BaseRefreshModel<DATA> extends BaseViewModel {

    protected List<DATA> datas = new ArrayList<>();
    private RefreshController<DATA, ?, ?> refreshController;


    /**
     * Both arguments are ignored, so the key overload and notifyDataFailure both report a failure.
     */
    private void notifyDataChanged(List<DATA> copy, String key) {
        refreshController.notifyDataFailure();
    }

    public void notifyDataChanged(List<DATA> copy) {
        refreshController.notifyDataChanged(copy);
    }

    public void notifyDataChanged(String key) {
        notifyDataChanged(null, key);
    }

    public void notifyDataFailure() {
        notifyDataChanged(null, "");
    }


    //是否还有更多
    public abstract boolean hasMore();

    //是否刷新时在原数据范围的头部添加数据
    public boolean isRefreshAppendData() {
        return false;
    }

    public List<DATA> getDatas() {
        return datas;
    }


    public abstract void onRefresh();

    public abstract void onLoadMore();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (datas != null) {
            datas.clear();
            datas = null;
        }
    }

    @Override
    public void setUIController(UiController<?> UIController) {
        super.setUIController(UIController);
        refreshController = (RefreshController<DATA, ?, ?>) UIController;
        // The append flag is copied only once here, so it must be decided before the controller is
        // attached.
        refreshController.setRefreshAppendData(isRefreshAppendData());
    }

    public RefreshController<DATA, ?, ?> getRefreshController() {
        return refreshController;
    }
}
