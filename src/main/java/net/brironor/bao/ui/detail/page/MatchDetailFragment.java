/*
 * Runs the match detail screen: a collapsing header with a channel view, a tab indicator, and a
 * pager of child fragments built from the model's detail data. Each detail URL emission rebuilds
 * the pager with two tabs for video-type matches or five otherwise, then selects a default tab
 * after a short post. App bar offsets fade the background and swap the two title views' alpha, and
 * are also forwarded to registered listeners such as the chat page. Stream emissions and play
 * callbacks switch the header between a fixed video layout and a collapsing normal layout. Resume,
 * pause and destroy are passed on to the channel view.
 */
package net.brironor.bao.ui.detail.page;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.appbar.AppBarLayout;
import com.nordemex.selector.drawable.DrawableCreator;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.databinding.FragmentMatchDetailBinding;
import net.brironor.bao.entity.CategoryEntity;
import net.brironor.bao.entity.detail.DetailInfoBean;
import net.brironor.bao.entity.detail.DetailUrlBean;
import net.brironor.bao.entity.video.ZhiboStream;
import net.brironor.bao.ui.detail.base.BaseDetailFragment;
import net.brironor.bao.ui.detail.model.MatchDetailModel;
import net.brironor.bao.uitls.IndicatorConfigs;
import net.brironor.bao.view.MainIndicatorView;
import net.brironor.bao.view.video.SampleLiveVideo;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.talnemex.bao.common.base.adapter.FragmentPagerItem;
import net.talnemex.bao.common.base.adapter.FragmentPagerItemAdapter;
import net.talnemex.bao.common.base.adapter.FragmentPagerItems;
import net.talnemex.bao.common.base.refresh.UiController;

import unnamed.AppContext;
import unnamed.PlayCallback;
import unnamed.ScreenUtils;
import unnamed.StatusBarUtils;

/**
 * 赛程内页
 */
public class MatchDetailFragment extends BaseDetailFragment<FragmentMatchDetailBinding, MatchDetailModel>
        implements AppBarLayout.OnOffsetChangedListener, SampleLiveVideo.OnLiveVideoClickListener, PlayCallback {
    /**
     * Listeners that receive every app bar offset this fragment gets; created on the first add and
     * never holding the same instance twice, and while still null dispatchOffsetChanged does
     * nothing.
     */
    private List<AppBarLayout.OnOffsetChangedListener> offsetListeners;

    /**
     * Stores the caller's source label in the arguments under the key "from".
     */
    public static MatchDetailFragment getInstance(String from) {
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        MatchDetailFragment analysisFragment = new MatchDetailFragment();
        analysisFragment.setArguments(bundle);
        return analysisFragment;
    }

    @Override
    protected Class<MatchDetailModel> getModelClass() {
        return MatchDetailModel.class;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The emitted bean is ignored, because updateFragment rereads both LiveData values and
        // does nothing until detailInfoLiveData also holds a value.
        model.detailUrlLiveData.observe(this, detailUrlBean -> updateFragment());
        // Each discussion update rewrites the chat tab title with its short count.
        model.discussLiveData.observe(this, discuss -> updateChatAmount(discuss.all_short_num));
        // This path always switches to the video header, while onPlayCallBack first checks
        // isLiveStream.
        model.streamLiveData.observe(this, (data) -> {
            // 处理直播流回调
            showVideoMatch(data.url);
        });
    }

    @Override
    public void initViewConfig() {
        super.initViewConfig();
        // The fragment itself handles background fading and forwarding; headerOffsetListener,
        // registered in setData, handles the title fade, so each offset reaches both.
        binding.appBarLayout.addOnOffsetChangedListener(MatchDetailFragment.this);
        // 调整头部高度
        adjustViewHeight();
    }

    @Override
    public void setData() {
        super.setData();
        // Both header views receive score changes from the model.
        model.addScoreChangedListener(binding.channelDispatchView);
        model.addScoreChangedListener(binding.titleView);
        model.setPlayCallBackListener(this);
        binding.appBarLayout.addOnOffsetChangedListener(headerOffsetListener);
        binding.channelDispatchView.setOnVideoClickListener(this);
    }

    /**
     * 综合高度调整
     */
    private void adjustViewHeight() {
        // The 40dp here plus the 12dp and 124dp below set the header sizes;
        // changeHeaderDisplayStyle(false) repeats the same collapsing height sum.
        int titleHalfHeight = ScreenUtils.dip2px(AppContext.getContext(), 40);
        binding.titleBarLayout.measure(0, 0);
        // 设置title marginTop
        ((ViewGroup.MarginLayoutParams) binding.titleBarLayout.getLayoutParams()).topMargin
                = StatusBarUtils.getStatusBarHeight(AppContext.getContext());
        binding.titleBarLayout.requestLayout();
        // 改变toolbar高度
        binding.toolbar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(AppContext.getContext())
                + titleHalfHeight + ScreenUtils.dip2px(AppContext.getContext(), 12);
        binding.toolbar.requestLayout();
        // Collapsing height is 40dp plus status bar plus 124dp; in the same example 120 + 72 + 372
        // = 564px.
        binding.collapsingToolbar.getLayoutParams().height = titleHalfHeight
                + StatusBarUtils.getStatusBarHeight(AppContext.getContext()) + ScreenUtils.dip2px(AppContext.getContext(), 124);
        binding.collapsingToolbar.requestLayout();
    }

    /**
     * Each call creates a new set of child fragments and a new adapter, so repeated detail URL
     * emissions rebuild the whole pager.
     */
    private void updateFragment() {
        DetailInfoBean detailInfoBean = model.detailInfoLiveData.getValue();
        DetailUrlBean detailUrlBean = model.detailUrlLiveData.getValue();
        if (detailInfoBean == null || detailUrlBean == null) {
            return;
        }
        // 刷新头部
        if (detailInfoBean.isVideoType()) {
            // Video-type matches get only the live and chat tabs.
            showVideoTypeFragment(detailInfoBean, detailUrlBean);
        } else {
            showNormalFragment(detailInfoBean, detailUrlBean);
        }
    }

    private void showNormalFragment(DetailInfoBean detailInfoBean, DetailUrlBean detailUrlBean) {
        // Tab order must match the page order below, since getSelectTabIndex returns a tab
        // position and getChatFragmentIndex assumes chat is third here.
        List<CategoryEntity> tabs = new ArrayList<>();
        tabs.add(new CategoryEntity("直播"));
        tabs.add(new CategoryEntity("数据"));
        tabs.add(new CategoryEntity("聊天"));
        tabs.add(new CategoryEntity("集锦"));
        tabs.add(new CategoryEntity("录像"));

        FragmentPagerItems pages = new FragmentPagerItems(getContext());
        MatchDetailChatFragment matchDetailChatFragment = MatchDetailChatFragment.getInstance(detailUrlBean, detailInfoBean);
        // The chat page gets app bar offsets through dispatchOffsetChanged; the contains check
        // only rejects the same instance, so each rebuild adds its new chat page to the list.
        addOnOffsetChangedListener(matchDetailChatFragment);
        //普通直播页
        TextLiveFragment fragment = TextLiveFragment.getInstance(detailUrlBean, detailInfoBean);
        // The live page also receives score changes from the model.
        model.addScoreChangedListener(fragment);
        pages.add(FragmentPagerItem.of("直播", fragment));
        pages.add(FragmentPagerItem.of("数据", MatchDetailDataFragment.getInstance(detailUrlBean, detailInfoBean)));
        pages.add(FragmentPagerItem.of("聊天", matchDetailChatFragment));
        pages.add(FragmentPagerItem.of("集锦", MatchDetailBestFragment.getInstance(detailUrlBean, detailInfoBean)));
        pages.add(FragmentPagerItem.of("录像", MatchDetailRecordFragment.getInstance(detailUrlBean, detailInfoBean)));
        // 配置viewpager
        setViewPagerData(tabs, pages, detailInfoBean);
    }

    /**
     * 显示视频类型Fragment
     *
     * @param detailInfoBean 比赛信息
     */
    private void showVideoTypeFragment(DetailInfoBean detailInfoBean, DetailUrlBean detailUrlBean) {
        // Chat sits at index 1 in this layout, which is what getChatFragmentIndex returns for
        // video-type matches.
        List<CategoryEntity> tabs = new ArrayList<>();
        tabs.add(new CategoryEntity("直播"));
        tabs.add(new CategoryEntity("聊天"));

        FragmentPagerItems pages = new FragmentPagerItems(getContext());
        MatchDetailChatFragment matchDetailChatFragment = MatchDetailChatFragment.getInstance(detailUrlBean, detailInfoBean);
        addOnOffsetChangedListener(matchDetailChatFragment);
        //普通直播页
        TextLiveFragment fragment = TextLiveFragment.getInstance(detailUrlBean, detailInfoBean);
        model.addScoreChangedListener(fragment);
        pages.add(FragmentPagerItem.of("直播", fragment));
        pages.add(FragmentPagerItem.of("聊天", matchDetailChatFragment));
        // 配置viewpager
        setViewPagerData(tabs, pages, detailInfoBean);
    }

    private void setViewPagerData(List<CategoryEntity> tabs, FragmentPagerItems pages, DetailInfoBean detailInfoBean) {
        // Uses the child fragment manager so the pages are nested in this fragment.
        FragmentPagerItemAdapter childFragmentPagerItemAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        binding.viewPager.setAdapter(childFragmentPagerItemAdapter);
        // A limit equal to the tab count keeps every page alive once created, so switching tabs
        // does not recreate them.
        binding.viewPager.setOffscreenPageLimit(tabs.size());
        IndicatorConfigs.configMatchDetailIndicator(binding.indicator, binding.viewPager, tabs);
        // 设置默认tab
        binding.viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.viewPager.setCurrentItem(getSelectTabIndex(tabs, detailInfoBean), false);
            }
        }, 5);
    }

    /**
     * default_tab_v2 wins over default_tab when non-empty, and the first tab whose name is
     * contained in that value is chosen; for example "数据" in the two-tab video list matches
     * nothing and falls back to 0, as does a null bean or empty name.
     */
    private int getSelectTabIndex(List<CategoryEntity> tabs, DetailInfoBean detailInfoBean) {
        if (detailInfoBean != null) {
            String defaultTabName = detailInfoBean.getDefault_tab();
            // 使用default_tab_v2来切换
            if (!TextUtils.isEmpty(detailInfoBean.getDefault_tab_v2())) {
                defaultTabName = detailInfoBean.getDefault_tab_v2();
            }
            if (TextUtils.isEmpty(defaultTabName)) {
                return 0;
            }
            for (int i = 0; i < tabs.size(); i++) {
                if (defaultTabName.contains(tabs.get(i).getName())) {
                    return i;
                }
            }
        }
        return 0;
    }


    /**
     * 更新聊天文字
     *
     * @param chatSize 聊天数额
     */
    private void updateChatAmount(String chatSize) {
        try {
            // Any exception, such as a failed cast or a missing title view before the indicator is
            // set up, is printed and the title left as it was.
            final MainIndicatorView indicatorView = (MainIndicatorView)
                    ((CommonNavigator) binding.indicator.getNavigator()).getPagerTitleView(getChatFragmentIndex());
            final StringBuilder stringBuilder = new StringBuilder("聊天");
            // A count of "0" or an empty count shows just "聊天". An empty count makes the span
            // range empty, at the end of the title.
            if (!TextUtils.isEmpty(chatSize) && !TextUtils.equals("0", chatSize)) {
                stringBuilder.append(chatSize);
            }
            // 开始设置局部字体大小
            int startIndex = "聊天".length();
            int endIndex = stringBuilder.length();
            SpannableStringBuilder spannable = new SpannableStringBuilder(stringBuilder.toString());
            spannable.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(AppContext.getContext(), 12)),
                    startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            indicatorView.setText(spannable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must mirror the page order in the two show methods; before detail info arrives it assumes
     * the five-tab layout and returns 2.
     */
    private int getChatFragmentIndex() {
        DetailInfoBean detailInfoBean = model.detailInfoLiveData.getValue();
        return (detailInfoBean != null && detailInfoBean.isVideoType()) ? 1 : 2;
    }

    @Override
    public UiController<MatchDetailModel> createUIController() {
        return new UiController<MatchDetailModel>() {
            @Override
            public boolean isShowMultipleView() {
                return true;
            }
        };
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_match_detail;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Listeners are notified before the fade is applied, with the raw offset.
        dispatchOffsetChanged(appBarLayout, verticalOffset);
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // Fade rises as the header collapses: offset -150 with range 300 gives 0.5, a zero range
        // gives 0, and the result is capped at 1.
        float alpha = totalScrollRange == 0 ? 0 : Math.abs(verticalOffset) * 1f / totalScrollRange;
        if (alpha > 1) {
            alpha = 1;
        }
        try {
            binding.backgroundView.setAlpha(alpha);
        } catch (Exception ignore) {
        }
    }

    /**
     * Null listeners are ignored.
     */
    public void addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener listener) {
        if (offsetListeners == null) {
            offsetListeners = new ArrayList<>();
        }
        if (listener != null && !offsetListeners.contains(listener)) {
            offsetListeners.add(listener);
        }
    }

    /**
     * The size is read once, so a listener added during dispatch is first called on the next
     * offset change.
     */
    void dispatchOffsetChanged(AppBarLayout appBarLayout, int position) {
        if (offsetListeners != null) {
            for (int i = 0, z = offsetListeners.size(); i < z; i++) {
                final AppBarLayout.OnOffsetChangedListener listener = offsetListeners.get(i);
                if (listener != null) {
                    listener.onOffsetChanged(appBarLayout, position);
                }
            }
        }
    }

	/**
	 * Fades the title text out while the title view fades in; at full collapse the offset equals
	 * the range, giving title text alpha 0 and title view alpha 1.
	 */
	AppBarLayout.OnOffsetChangedListener headerOffsetListener = new AppBarLayout.OnOffsetChangedListener() {
		@Override
		public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
			float alpha = appBarLayout.getTotalScrollRange() == 0 ? 0 : Math.abs(verticalOffset * 1f / appBarLayout.getTotalScrollRange());
			binding.titleText.setAlpha(1f - alpha);
			binding.titleView.setAlpha(alpha);
		}
	};

    @Override
    public void onPlayCallBack(ZhiboStream stream) {
        // Null streams are ignored; live streams show the video header and anything else restores
        // the normal header.
        if (stream == null) {
            return;
        }
        if (stream.isLiveStream()) {
            showVideoMatch(stream.url);
        } else {
            showNormalMatch();
        }
    }

    /**
     * Video mode pins the header with no scroll flags, hides the toolbar and title view, wraps the
     * height and sets a square white indicator background; normal mode restores collapsing scroll,
     * the fixed height and a 12dp upward indicator overlap with two corners rounded by 12dp.
     */
    private void changeHeaderDisplayStyle(boolean showVideo) {
        // Both variables refer to the same layout params object, cast two ways.
        AppBarLayout.LayoutParams toolbarLayoutParams = (AppBarLayout.LayoutParams) binding.collapsingToolbar.getLayoutParams();
        ViewGroup.LayoutParams collapsingParams = binding.collapsingToolbar.getLayoutParams();
        ViewGroup.MarginLayoutParams indicatorLayoutParams = (ViewGroup.MarginLayoutParams) binding.indicator.getLayoutParams();
        // One white-background builder serves both branches; normal mode adds the corner radii
        // before building.
        DrawableCreator.Builder indicatorBg = new DrawableCreator.Builder().setSolidColor(getResources().getColor(R.color.color_ffffff));
        if (showVideo) {
            toolbarLayoutParams.setScrollFlags(0);
            binding.toolbar.setVisibility(View.GONE);
            binding.titleView.setVisibility(View.GONE);
            collapsingParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            indicatorLayoutParams.topMargin = 0;
            binding.indicator.setBackground(indicatorBg.build());
        } else {
            int indicatorMargin = ScreenUtils.dip2px(getContext(), 12);
            toolbarLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            binding.toolbar.setVisibility(View.VISIBLE);
            binding.titleView.setVisibility(View.VISIBLE);
            collapsingParams.height = ScreenUtils.dip2px(AppContext.getContext(), 40)
                    + StatusBarUtils.getStatusBarHeight(AppContext.getContext()) + ScreenUtils.dip2px(AppContext.getContext(), 124);
            indicatorLayoutParams.topMargin = -indicatorMargin;
            binding.indicator.setBackground(indicatorBg.setCornersRadius(0, 0, indicatorMargin, indicatorMargin).build());
        }
        binding.collapsingToolbar.requestLayout();
        binding.indicator.requestLayout();
    }

    @Override
    public void onClickVideoBack() {
        showNormalMatch();
    }

    private void showNormalMatch() {
        changeHeaderDisplayStyle(false);
        binding.channelDispatchView.showNormalMatch();
    }

    private void showVideoMatch(String streamUrl) {
        changeHeaderDisplayStyle(true);
        binding.channelDispatchView.showVideoMatch(streamUrl);
    }

    @Override
    public void onClickVideoMore() {
        // Passes null to the model's click handler.
        if (model != null) {
            model.onClickMore(null);
        }
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Forwards resume so the channel view can restart its content with the fragment.
        binding.channelDispatchView.onResume();
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        // Forwards pause to the channel view.
        binding.channelDispatchView.onPaused();
    }

    @Override
    protected void onFragmentDestroy() {
        super.onFragmentDestroy();
        // Releases the channel view when the fragment is destroyed.
        binding.channelDispatchView.onDestroy();
    }
}
