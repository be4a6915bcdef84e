/*
 * Shows the activity center as one tab per tag from the view model's tagList, with each tag backed
 * by its own ActivityCenterFragment. The pager and the tab indicator are rebuilt each time a
 * non-empty tag list arrives. Resume and pause report enter and exit statistics events, both
 * tagged with the launch source, and the exit event carries the time spent since the visit began.
 */
package net.brironor.bao.ui.menu.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseQuickActivity;
import net.brironor.bao.databinding.ActivityHuodongBinding;
import net.brironor.bao.entity.menu.ActivityTagBean;
import net.brironor.bao.statistics.StatisticsParams;
import net.brironor.bao.statistics.StatisticsReporter;
import net.brironor.bao.ui.menu.model.ActivityModel;
import net.brironor.bao.uitls.IndicatorConfigs;
import net.talnemex.bao.common.base.adapter.FragmentPagerItem;
import net.talnemex.bao.common.base.adapter.FragmentPagerItemAdapter;
import net.talnemex.bao.common.base.adapter.FragmentPagerItems;
import net.talnemex.bao.common.widget.titlebar.widget.CommonTitleBar;

/**
 * 菜单页-活动中心
 */
public class HuoDongActivity extends BaseQuickActivity<ActivityHuodongBinding, ActivityModel> {

    /**
     * Zero means no visit is in progress. The field is set on resume and reset on pause.
     */
    private long startTime;//页面停留时长-开始时间
    /**
     * The "from" launch extra, attached to every statistics event. It is null when the caller did
     * not pass one.
     */
    private String fromSource;

    public static void open(Context context, String from){
        Intent intent = new Intent(context, HuoDongActivity.class);
        // The extra is read back in onCreate as fromSource.
        intent.putExtra("from",from);
        if (!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromSource = getIntent().getStringExtra("from");
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.tagList.observe(this, new Observer<List<ActivityTagBean>>() {
            @Override
            public void onChanged(List<ActivityTagBean> objectBean) {
                // A null or empty list is ignored, so any tabs already showing stay as they are.
                if (objectBean != null && objectBean.size() > 0){
                    updateFragment(objectBean);
                }
            }
        });
    }

    /**
     * Builds a new adapter on every call. The tag order becomes the page order, and each page is
     * titled with the tag's game_tag.
     */
    public void updateFragment(List<ActivityTagBean> tagList){
        FragmentPagerItems fragmentParams = new FragmentPagerItems(this);
        for (int i = 0; i < tagList.size(); i++){
            ActivityTagBean bean = tagList.get(i);
            fragmentParams.add(FragmentPagerItem.of(bean.game_tag, ActivityCenterFragment.getInstance(bean)));
        }
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentParams);
        binding.viewPager.setAdapter(adapter);
        // The offscreen limit is the tag count, so every page is kept alive. For example, 4 tags
        // give a limit of 4, and switching tabs never recreates a fragment.
        binding.viewPager.setOffscreenPageLimit(tagList.size());
        // The indicator takes the same tag list and pager, so its tabs line up with the pages
        // built above.
        IndicatorConfigs.configActivityCenterIndicator(binding.indicatorContainer, binding.viewPager, tagList);
    }

    @Override
    public void setTitleBarInfo(@Nullable CommonTitleBar titleBar) {
        super.setTitleBarInfo(titleBar);
        titleBar.setCenterText(getResources().getString(R.string.activity_center));
    }

    @Override
    public int initContentView() {
        return R.layout.activity_huodong;
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public boolean isDisplayBack() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume records the start time and sends the enter event. Every pause sends an
        // exit event timed from that start and then clears it.
        if (startTime != 0){
            // While a visit is already being timed (startTime not zero), the enter event and the
            // start time are left untouched.
            return;
        }
        startTime = System.currentTimeMillis();
        StatisticsReporter.onStatisticsContent("活动中心", "进入页面", new StatisticsParams().setFrom(fromSource));
    }

    @Override
    protected void onPause() {
        super.onPause();
        long endTime = System.currentTimeMillis();
        // The duration is measured from the startTime set in onResume. Clearing startTime
        // afterwards lets the next resume begin a new visit.
        String duration = StatisticsReporter.getDuration(startTime, endTime);
        StatisticsReporter.onStatisticsContent("活动中心", "退出页面", new StatisticsParams().setFrom(fromSource).setDuration(duration));
        startTime = 0;
    }
}
