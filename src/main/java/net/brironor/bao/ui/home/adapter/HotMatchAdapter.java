/*
 * Binds each hot-match item into a layout_hot_match row (time, league name, both teams' names and
 * logos, a score or a vs icon, and an optional bo label) and handles taps on those rows. The
 * constructor registers the adapter as its own click listener, so onItemClick below is what runs
 * on a tap. A tap reports a statistics event, records the match in recent browsing, then opens the
 * match URL.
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

public class HotMatchAdapter extends BaseQuickAdapter<HotMatchBean, BaseViewHolder> implements OnItemClickListener {
    /**
     * The layout id set here must contain every view id that convert looks up.
     */
    public HotMatchAdapter() {
        super(R.layout.layout_hot_match);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotMatchBean item) {
        // Rows are recycled, so every field is set again on each bind rather than only when it
        // changes.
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
        AppCompatTextView mTvScore = helper.getView(R.id.mTvScore);

        // A score is shown only when both sides have one; TextUtils.isEmpty treats null and ""
        // alike. For example, scores "2" and "1" show "2 - 1", while a missing right score shows
        // the vs icon instead.
        if (!TextUtils.isEmpty(throwTeam.getScore())
                && !TextUtils.isEmpty(receviceTeam.getScore())) {
            // Both branches set both views, because a recycled row may still carry the other
            // state.
            mIvVs.setVisibility(View.GONE);
            mTvScore.setVisibility(View.VISIBLE);
            helper.setText(R.id.mTvScore, (throwTeam.getScore() + " - " + receviceTeam.getScore()));

        } else {
            mIvVs.setVisibility(View.VISIBLE);
            mTvScore.setVisibility(View.GONE);
        }

        helper.setText(R.id.mTvBo, item.getBoTxt());
        // setVisible(false) leaves the bo label INVISIBLE, so it still takes its space in the row.
        helper.setVisible(R.id.mTvBo, !TextUtils.isEmpty(item.getBoTxt()));
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The position indexes the adapter's current data list.
        HotMatchBean bean = getData().get(position);
        HotMatchBean.TeamBean leftTeam = bean.getLeftTeam();
        HotMatchBean.TeamBean rightTeam = bean.getRightTeam();

        // The left team is reported as home and the right team as visiting.
        StatisticsReporter.onStatisticsAction("主页频道", "点击赛程", new StatisticsParams()
                .setMatchid(bean.getId())
                .setHome_team(leftTeam.getName())
                .setVisit_team(rightTeam.getName())
                .setType("game")
        );

        // The recent-browsing entry is written before navigation, using the same URL that is
        // opened next.
        RecentBrowHelper.insertRecentBrow(bean.getTitle(), bean.getUrl());
        UrlRouter.openLocalPage(getContext(), getData().get(position).getUrl(), "主页频道_推荐");
    }

}
