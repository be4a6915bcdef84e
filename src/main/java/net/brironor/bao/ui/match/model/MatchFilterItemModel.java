/*
 * Supplies a caller-given list of filter items to the refresh base: setDatas stores it, each
 * refresh hands it over as is, and there is never another page.
 */
package net.brironor.bao.ui.match.model;

import java.util.List;

import net.brironor.bao.base.BaseRefreshModelImp;
import net.brironor.bao.entity.match.MatchFilterItemBean;

public class MatchFilterItemModel extends BaseRefreshModelImp<MatchFilterItemBean> {
    private List<MatchFilterItemBean> datas;

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        notifyDataChanged(datas);
    }

    public void setDatas(List<MatchFilterItemBean> datas) {
        this.datas = datas;
    }
}
