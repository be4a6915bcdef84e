/*
 * Binds hot-match items into the layout_hot_match2 row and handles taps, matching HotMatchAdapter
 * except in two ways. It shows the two scores in separate top and bottom text views, and it
 * removes the bo label entirely when it is empty. The adapter is its own click listener, so a tap
 * reports a statistics event, records recent browsing and opens the match URL.
 */
package net.brironor.bao.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.brironor.bao.R;
import net.brironor.bao.db.RecentBrowHelper;
import net.brironor.bao.entity.HotMatchBean;
import net.brironor.bao.statistics.StatisticsReporter;
import net.brironor.bao.statistics.StatisticsParams;
import net.brironor.bao.uitls.LogoUrlUtils;
import net.talnemex.bao.common.utils.image.ImageLoader2;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.UrlRouter;

public class HotMatchAdapter2 extends BaseQuickAdapter<HotMatchBean, BaseViewHolder> implements OnItemClickListener {
    public HotMatchAdapter2() {
        // layout_hot_match2 must provide the mTvScoreTop and mTvScoreBottom ids looked up in
        // convert.
        super(R.layout.layout_hot_match2);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotMatchBean item) {
        // Every field is rebound on each call because rows are reused.
        helper.setText(R.id.mTvTime, item.getsTime());
        helper.setText(R.id.mTvTitle, item.getLeague().getNameCn());
        HotMatchBean.TeamBean throwTeam = item.getLeftTeam();
        helper.setText(R.id.mTvTeamLeft, throwTeam.getName());
        AppCompatImageView mIvTeamLeft = helper.getView(R.id.mIvTeamLeft);
        ImageLoader2.create().show(mIvTeamLeft, LogoUrlUtils.getLogoUrl(throwTeam.getLogo(), "game"));

        HotMatchBean.TeamBean receviceTeam = item.getRightTeam();
        helper.setText(R.id.mTvTeamRight, receviceTeam.getName());
        AppCompatImageView mIvTeamRight = helper.getView(R.id.mIvTeamRight);
        ImageLoader2.create().show(mIvTeamRight, LogoUrlUtils.getLogoUrl(receviceTeam.getLogo(), "game"));

        AppCompatImageView mIvVs = helper.getView(R.id.mIvVs);
        AppCompatTextView mTvScoreTop = helper.getView(R.id.mTvScoreTop);
        AppCompatTextView mTvScoreBottom = helper.getView(R.id.mTvScoreBottom);

        // Both scores must be non-empty, whether null or "", before either is shown. For example,
        // left "3" and right "0" put "3" in the top view and "0" in the bottom view. If either
        // score is missing, only the vs icon shows.
        if (!TextUtils.isEmpty(throwTeam.getScore())
                && !TextUtils.isEmpty(receviceTeam.getScore())) {
            // All three views are set in both branches, so a reused row cannot keep score views
            // from an earlier item.
            mIvVs.setVisibility(View.GONE);
            mTvScoreTop.setVisibility(View.VISIBLE);
            mTvScoreBottom.setVisibility(View.VISIBLE);
            helper.setText(R.id.mTvScoreTop, throwTeam.getScore());
            helper.setText(R.id.mTvScoreBottom, receviceTeam.getScore());

        } else {
            mIvVs.setVisibility(View.VISIBLE);
            mTvScoreTop.setVisibility(View.GONE);
            mTvScoreBottom.setVisibility(View.GONE);
        }

        helper.setText(R.id.mTvBo, item.getBoTxt());
        // setGone removes the empty bo label from layout, unlike HotMatchAdapter, which only hides
        // it.
        helper.setGone(R.id.mTvBo, TextUtils.isEmpty(item.getBoTxt()));
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The position is taken against the current data list; the same list is read again for the
        // URL below.
        HotMatchBean bean = getData().get(position);
        HotMatchBean.TeamBean leftTeam = bean.getLeftTeam();
        HotMatchBean.TeamBean rightTeam = bean.getRightTeam();

        // The left team is sent as home and the right team as visiting, with type "game".
        StatisticsReporter.onStatisticsAction("主页频道", "点击赛程", new StatisticsParams()
                .setMatchid(bean.getId())
                .setHome_team(leftTeam.getName())
                .setVisit_team(rightTeam.getName())
                .setType("game")
        );
        // The entry is saved to recent browsing before the page opens.
        RecentBrowHelper.insertRecentBrow(bean.getTitle(), bean.getUrl());
        UrlRouter.openLocalPage(getContext(), getData().get(position).getUrl(), "主页频道_推荐");
    }
}
