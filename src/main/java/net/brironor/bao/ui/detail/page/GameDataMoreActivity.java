/*
 * Shows a fuller data view for one game from a GameMore object passed in the intent, together with
 * a team URL. setData reads both extras and, when a GameMore is present, fills three views: a
 * progress list of left and right comparison values, a recent-form view and a header cell. The
 * recent-form view takes a full GameAnalysisData, so setGameLatelyData wraps the GameMore's pie
 * and histogram data into a new one and hides that view's header.
 */
package net.brironor.bao.ui.detail.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseQuickActivity;
import net.brironor.bao.databinding.ActivityGameDataDetailBinding;
import net.brironor.bao.entity.detail.data.GameAnalysisData;
import net.brironor.bao.entity.detail.data.GameCompareBean;
import net.brironor.bao.entity.detail.data.GamePositionCompareAllData;
import net.brironor.bao.entity.detail.data.GameRedirectObj;
import net.brironor.bao.ui.detail.model.GameDataMoreModel;
import net.brironor.bao.ui.detail.view.GameLatelyShowView;
import net.brironor.bao.ui.detail.view.GameProgressListView;
import net.talnemex.bao.common.widget.titlebar.widget.CommonTitleBar;

public class GameDataMoreActivity extends BaseQuickActivity<ActivityGameDataDetailBinding, GameDataMoreModel> {

	private GameAnalysisData.GameMore gameMore;


	/**
	 * The extras "intent_data" and "intent_team_url" are read back in setData; a non-Activity
	 * context gets the new task flag.
	 */
	public static void open(Context ctx, GameAnalysisData.GameMore gameMore, String teamUrl) {
		Intent intent = new Intent(ctx, GameDataMoreActivity.class);
		if (!(ctx instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra("intent_data", gameMore);
		intent.putExtra("intent_team_url", teamUrl);
		ctx.startActivity(intent);
	}

	@Override
	public void setTitleBarInfo(@Nullable CommonTitleBar titleBar) {
		super.setTitleBarInfo(titleBar);

		titleBar.setCenterText(getString(R.string.detail_data));
	}

	@Override
	public int initContentView() {
		return R.layout.activity_game_data_detail;
	}

	@Override
	public boolean isDisplayBack() {
		return true;
	}

	@Override
	public boolean isShowTitleBar() {
		return true;
	}

	@Override
	public void setData() {
		super.setData();
		Intent intent = getIntent();
		gameMore = (GameAnalysisData.GameMore) intent.getSerializableExtra("intent_data");
		String teamUrl = intent.getStringExtra("intent_team_url");
		// With no GameMore extra none of the views are filled, and the page keeps its layout
		// defaults.
		if (gameMore != null) {
			setProgressData(gameMore.compare, binding.gameProgressListView);
			setGameLatelyData(gameMore, binding.gameLatelyShowView, teamUrl);
			binding.detailHeaderCell.setTeamUrl(teamUrl);
			binding.detailHeaderCell.setUp(gameMore);
		}
	}

	private void setProgressData(List<GameCompareBean> compareList, GameProgressListView gameProgressListView) {
		List<GamePositionCompareAllData.ProgressItem> leftData = new ArrayList<>();
		List<GamePositionCompareAllData.ProgressItem> rightData = new ArrayList<>();
		List<String> tips = new ArrayList<>();
		// Each non-null comparison adds one left item, one right item and one label, so the three
		// lists stay index-aligned; for [a, null, b] each list gets two entries, from a and b.
		for (GameCompareBean compareBean : compareList) {
			if (compareBean == null) {
				continue;
			}
			GamePositionCompareAllData.ProgressItem leftItem = new GamePositionCompareAllData.ProgressItem();
			leftItem.value = compareBean.getLeft();
			leftItem.valueDes = compareBean.getLeftDesc();
			leftData.add(leftItem);

			GamePositionCompareAllData.ProgressItem rightItem = new GamePositionCompareAllData.ProgressItem();
			rightItem.value = compareBean.getRight();
			rightItem.valueDes = compareBean.getRightDesc();
			rightData.add(rightItem);

			tips.add(compareBean.getLabel());
		}
		gameProgressListView.setData(leftData, rightData, tips);
	}

	public void setGameLatelyData(GameAnalysisData.GameMore gameMore, GameLatelyShowView gameLatelyShowView, String teamUrl) {
		// This GameAnalysisData carries only recent, more and redirect, and the redirect's team is
		// the URL from the intent.
		GameAnalysisData gameAnalysisData = new GameAnalysisData();

		GameAnalysisData.GameRecentShow gameRecentShow = new GameAnalysisData.GameRecentShow();
		gameRecentShow.pie = gameMore.pie;
		gameRecentShow.histogram = gameMore.histogram;
		gameAnalysisData.recent = gameRecentShow;
		gameAnalysisData.more = gameMore;
		GameRedirectObj redirect = new GameRedirectObj();
		redirect.setTeam(teamUrl);
		gameAnalysisData.redirect = redirect;
		gameLatelyShowView.setData(gameAnalysisData);
		gameLatelyShowView.setHeaderViewGone();
	}
}
