/*
 * Shows the pre-match analysis page: each value posted to the view model's analysisLiveData is
 * pushed into three bound views, latelyShowView, batCompareView and positionCompareView, in one
 * pass. The UiController asks for the multiple-state view, and the layout comes from
 * fragment_game_analysis.
 */
package net.brironor.bao.ui.detail.page;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import net.brironor.bao.R;
import net.brironor.bao.databinding.FragmentGameAnalysisBinding;
import net.brironor.bao.entity.detail.DetailInfoBean;
import net.brironor.bao.entity.detail.DetailUrlBean;
import net.brironor.bao.entity.detail.data.GameAnalysisData;
import net.brironor.bao.ui.detail.base.BaseDetailFragment;
import net.brironor.bao.ui.detail.model.GameDataPreAnalysisModel;
import net.talnemex.bao.common.base.refresh.UiController;

/**
 * description: 赛事详情--赛前分析
 */
public class GameDataPreAnalysisFragment extends BaseDetailFragment<FragmentGameAnalysisBinding, GameDataPreAnalysisModel> {

    /**
     * Takes the info bean first and the URL bean second, the reverse of
     * GameDataNativePanelFragment.getInstance; both are stored under the shared "detail_info" and
     * "detail_url" keys.
     */
    public static GameDataPreAnalysisFragment getInstance(DetailInfoBean infoBean, DetailUrlBean urlBean){
        GameDataPreAnalysisFragment fragment = new GameDataPreAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail_info", infoBean);
        bundle.putSerializable("detail_url", urlBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.analysisLiveData.observe(this, new Observer<GameAnalysisData>() {
            @Override
            public void onChanged(GameAnalysisData gameAnalysisData) {
                setData(gameAnalysisData);
            }
        });
    }

    private void setData(GameAnalysisData analysisData) {
        // A null value is replaced with an empty GameAnalysisData, so all three views are still
        // called with a non-null object.
        if (analysisData == null){
            analysisData = new GameAnalysisData();
        }
        binding.latelyShowView.setData(analysisData);
        binding.batCompareView.setData(analysisData);
        binding.positionCompareView.setData(analysisData);
    }

    @Override
    public UiController<GameDataPreAnalysisModel> createUIController() {
        // Only isShowMultipleView is overridden, returning true; every other setting keeps
        // UiController's default.
        return new UiController<GameDataPreAnalysisModel>() {
            @Override
            public boolean isShowMultipleView() {
                return true;
            }
        };
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_game_analysis;
    }
}
