/*
 * Renders a game's native data panel: a GamePanelHeaderView carrying game tabs sits above a list
 * of player rows built by GameNativePanelAdapter. Data comes from the view model's panelLiveData,
 * and the chosen tab lives in viewModel.tabIndex, which both the observer and the header's tab
 * listener read or write, so the two stay in step. The observer updates the header, redirect and
 * colours from each incoming panel, while a tab click re-renders from the cached panel and also
 * swaps the row list. Refresh, load-more, animation and retry are all switched off, so these two
 * paths are the only way the page changes.
 */
package net.brironor.bao.ui.detail.page;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import java.util.List;

import net.brironor.bao.databinding.FragmentGameNativePanelBinding;
import net.brironor.bao.entity.detail.DetailInfoBean;
import net.brironor.bao.entity.detail.DetailUrlBean;
import net.brironor.bao.entity.detail.data.GamePanelBean;
import net.brironor.bao.entity.detail.data.GamePanelData;
import net.brironor.bao.entity.detail.data.GamePanelObj;
import net.brironor.bao.entity.detail.data.GamePanelPlayerBean;
import net.brironor.bao.ui.detail.adapter.GameNativePanelAdapter;
import net.brironor.bao.ui.detail.base.BaseRefreshDetailFragment;
import net.brironor.bao.ui.detail.model.GameDataNativePanelModel;
import net.brironor.bao.ui.detail.view.GamePanelHeaderView;
import net.talnemex.bao.common.base.refresh.RefreshController;

/**
 * description:赛事详情--数据面板--游戏原生
 */
public class GameDataNativePanelFragment extends BaseRefreshDetailFragment<GamePanelPlayerBean, GameNativePanelAdapter, FragmentGameNativePanelBinding, GameDataNativePanelModel> {

    private GamePanelHeaderView headerView;

    /**
     * Arguments are keyed "detail_url" and "detail_info", the same keys the other detail pages in
     * this package use for these beans.
     */
    public static GameDataNativePanelFragment getInstance(DetailUrlBean urlBean, DetailInfoBean detailInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail_url", urlBean);
        bundle.putSerializable("detail_info", detailInfoBean);
        GameDataNativePanelFragment hotFragment = new GameDataNativePanelFragment();
        hotFragment.setArguments(bundle);
        return hotFragment;
    }

    @Override
    protected Class<GameDataNativePanelModel> getModelClass() {
        return GameDataNativePanelModel.class;
    }

    @Override
    public void initViewConfig() {
        super.initViewConfig();
        // The header is kept in a field because both the panel observer and the tab listener call
        // into it later; it is added to the adapter returned by refreshController, so that adapter
        // must exist once super.initViewConfig() returns.
        headerView = new GamePanelHeaderView(getActivity());
        refreshController.getAdapter().addHeaderView(headerView);
        headerView.setGameTabClickListenner(tabClickListener);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.panelLiveData.observe(this, new Observer<GamePanelObj>() {
            @Override
            public void onChanged(GamePanelObj panelObj) {
                // Any failure while rendering is caught and printed. Two cases reach the catch: a
                // null tabIndex value, which fails on unboxing, and a tab index at or past the
                // list size, where getGamePanelPlayer returns null and getLeft_color throws after
                // the header has already been set up.
                try {
                    int curTabIndex = viewModel.tabIndex.getValue();
                    GamePanelData data = panelObj.getData();
                    GamePanelBean panelBean = getGamePanelPlayer(data.getList(), curTabIndex);
                    headerView.setUp(panelObj.getData(), curTabIndex);
                    headerView.locationTabPosition(curTabIndex);
                    refreshController.getAdapter().setGameRedirectObj(data.getRedirect());
                    // Unlike the tab listener, this path does not call setList, so the rows shown
                    // are whatever the adapter already holds; it was built with model.getDatas().
                    refreshController.getAdapter().setData(panelBean.getLeft_color(), panelBean.getRight_color());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    GamePanelHeaderView.TabClickListener tabClickListener = new GamePanelHeaderView.TabClickListener() {
        @Override
        public void onItemClick(int position) {
            // Works from the cached panel rather than a new request, so a click assumes
            // panelLiveData already holds a value. Writing tabIndex first means the next panel
            // update re-renders on the tab the user picked.
            GamePanelObj panelObj = viewModel.panelLiveData.getValue();
            GamePanelData data = panelObj.getData();
            viewModel.tabIndex.setValue(position);
            headerView.setUp(panelObj.getData(), position);

            GamePanelBean panelBean = getGamePanelPlayer(data.getList(), position);
            refreshController.getAdapter().setGameRedirectObj(data.getRedirect());
            refreshController.getAdapter().setList(panelBean.getPlayer());
            refreshController.getAdapter().setData(panelBean.getLeft_color(), panelBean.getRight_color());
        }
    };

    /**
     * Returns the entry at position when the list is longer than position, otherwise null; for
     * example, with 3 entries position 2 yields the third entry and position 3 yields null.
     */
    private GamePanelBean getGamePanelPlayer(List<GamePanelBean> list, int position){
        if (list.size() > position && list.size() > 0){
            return list.get(position);
        }
        return null;
    }

    @Override
    protected RefreshController<GamePanelPlayerBean, GameNativePanelAdapter, GameDataNativePanelModel> createRefreshController() {
        // Refresh, load-more, adapter animation and retry are all disabled, and the adapter is
        // handed model.getDatas() as its data.
        return new RefreshController<GamePanelPlayerBean, GameNativePanelAdapter, GameDataNativePanelModel>() {

            @Override
            public boolean isEnableLoadMore() {
                return false;
            }

            @Override
            public boolean isEnableRefresh() {
                return false;
            }

            @Override
            public boolean isOpenAdapterAnimation() {
                return false;
            }

            @Override
            public GameNativePanelAdapter generateAdapter() {
                return new GameNativePanelAdapter(model.getDatas());
            }

            @Override
            public boolean canRetry() {
                return false;
            }

        };
    }

}
