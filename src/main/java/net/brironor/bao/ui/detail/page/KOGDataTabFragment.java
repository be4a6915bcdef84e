/*
 * Shows one KOG data tab: a player list with two header views, a tab strip (KOGDataTabCell) on top
 * and a summary header (KOGDataHeaderCell) below it. The view model holds the payload in
 * kogDataLiveData and the chosen entry in selectedIndexLiveData, where -1 means none has been
 * chosen yet. When data arrives, the observer resolves a default entry from default_label if
 * needed, stores it, and renders the strip, header and player rows; a strip click stores the new
 * index and re-renders from the cached payload. Refresh and load-more are off and retry does
 * nothing.
 */
package net.brironor.bao.ui.detail.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import net.brironor.bao.entity.detail.DetailInfoBean;
import net.brironor.bao.entity.detail.DetailUrlBean;
import net.brironor.bao.entity.kog.KOGDataBean;
import net.brironor.bao.entity.kog.KOGDataObjBean;
import net.brironor.bao.entity.kog.KOGDataResultBean;
import net.brironor.bao.ui.detail.adapter.KOGPlayerAdapter;
import net.brironor.bao.ui.detail.base.BaseRefreshDetailFragment;
import net.brironor.bao.ui.detail.model.KOGDataTabModel;
import net.brironor.bao.ui.detail.view.KOGDataHeaderCell;
import net.brironor.bao.ui.detail.view.KOGDataTabCell;
import net.talnemex.bao.common.base.refresh.RefreshController;

import unnamed.CollectionUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class KOGDataTabFragment extends BaseRefreshDetailFragment<KOGDataBean.PlayerBean, KOGPlayerAdapter, ViewDataBinding, KOGDataTabModel> {
    private KOGDataHeaderCell headerCell;
    private KOGDataTabCell tabCell;

    public static KOGDataTabFragment getInstance(DetailInfoBean detailInfo, DetailUrlBean detailUrl) {
        KOGDataTabFragment fragment = new KOGDataTabFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail_info", detailInfo);
        bundle.putSerializable("detail_url", detailUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected RefreshController<KOGDataBean.PlayerBean, KOGPlayerAdapter, KOGDataTabModel> createRefreshController() {
        return new RefreshController<KOGDataBean.PlayerBean, KOGPlayerAdapter, KOGDataTabModel>() {
            @Override
            public KOGPlayerAdapter generateAdapter() {
                return new KOGPlayerAdapter();
            }

            @Override
            public boolean isEnableRefresh() {
                return false;
            }

            @Override
            public boolean isEnableLoadMore() {
                return false;
            }

            @Override
            public void onClickRetry(View view) {
            }

            @Override
            public boolean isOpenAdapterAnimation() {
                return false;
            }

        };
    }

    @Override
    public void initViewConfig() {
        super.initViewConfig();
        headerCell = new KOGDataHeaderCell(getContext());
        tabCell = new KOGDataTabCell(getContext());

        // Header views appear in the order they are added, so the tab strip sits above the summary
        // header.
        refreshController.getAdapter().addHeaderView(tabCell);
        refreshController.getAdapter().addHeaderView(headerCell);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.kogDataLiveData.observe(this, new Observer<KOGDataObjBean>() {
            @Override
            public void onChanged(KOGDataObjBean kogDataObjBean) {
                // The value is unboxed directly, so selectedIndexLiveData needs a starting value
                // (-1 for unresolved) before data is posted.
                int selectIndex = viewModel.selectedIndexLiveData.getValue();
                KOGDataResultBean resultBean = kogDataObjBean.getData();
                if (resultBean == null) {
                    return;
                }

                // The redirect is given to the adapter even when the list is empty, but the strip,
                // header and rows are only touched when there are entries.
                refreshController.getAdapter().setRedirectBean(resultBean.getRedirect());
                if(!CollectionUtils.isEmpty(resultBean.getList())){
                    // Only an unresolved index is replaced by the default; once a click or an
                    // earlier update has stored one, a refreshed payload keeps it.
                    if(selectIndex == -1){
                        selectIndex = getDefaultIndex(resultBean);
                        viewModel.selectedIndexLiveData.setValue(selectIndex);
                    }

                    KOGDataBean kogDataBean = getSelectDoTaBean(resultBean.getList(), selectIndex);
                    tabCell.setUp(resultBean, selectIndex);
                    tabCell.setOnItemClickListener(itemClickListener);
                    // A stored index past the end of the new list yields null, leaving the header
                    // and rows unchanged while the strip is still redrawn.
                    if (kogDataBean != null) {
                        headerCell.setRedirectBean(resultBean.getRedirect());
                        headerCell.setUp(kogDataBean);

                        refreshController.getAdapter().setData(kogDataBean.getPlayer(), kogDataBean.getLeft_color(), selectIndex);
                    }
                }
            }
        });
    }

    OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            // The index is stored before re-rendering so the observer keeps this choice on the
            // next data update instead of falling back to default_label.
            viewModel.selectedIndexLiveData.setValue(position);
            tabCell.setSelection(position);

            // Reads the cached payload, so a click assumes kogDataLiveData already holds a value.
            KOGDataObjBean dataBean = viewModel.kogDataLiveData.getValue();
            KOGDataResultBean resultBean = dataBean.getData();
            if (resultBean != null) {
                KOGDataBean kogDataBean = getSelectDoTaBean(resultBean.getList(), position);
                tabCell.setUp(resultBean, position);
                tabCell.setOnItemClickListener(itemClickListener);
                if (kogDataBean != null) {
                    headerCell.setUp(kogDataBean);
                    refreshController.getAdapter().setData(kogDataBean.getPlayer(), kogDataBean.getLeft_color(), position);
                }
            }
        }
    };


    /**
     * Out-of-range indexes and a null list both come back as null. With 2 entries, index 1 returns
     * the second, index 2 fails the size check, and index -1 passes it but list.get throws, which
     * the catch turns into null.
     */
    private KOGDataBean getSelectDoTaBean(List<KOGDataBean> list, int selectedIndex) {
        try {
            if (list.size() > selectedIndex && list.size() > 0) {
                return list.get(selectedIndex);
            }
        }catch (Exception e){
        }
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onPageHide();
        } else {
            onPageShow();
        }
    }

    /**
     * 默认选中第几个
     */
    private int getDefaultIndex(KOGDataResultBean resultBean){
        // Picks the first entry whose label equals default_label, otherwise 0; for example, labels
        // A, B, C with default B gives 1, and default X gives 0. TextUtils.equals treats two nulls
        // as equal, so a null default matches the first entry whose label is also null.
        int selectIndex = 0;
        String label = resultBean.getDefault_label();
        for (int i=0; i < resultBean.getList().size(); i++){
            if(TextUtils.equals(label, resultBean.getList().get(i).getLabel())){
                selectIndex = i;
                break;
            }
        }
        return selectIndex;
    }

}
