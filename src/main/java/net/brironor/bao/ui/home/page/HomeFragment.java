/*
 * Home screen with a tab strip and a ViewPager whose pages are built from the label list that the
 * view model publishes. Each time that list emits, the pager adapter and indicator are rebuilt.
 * When a page is selected, its label's color and dark flag go into headerColorState and are
 * applied to the header background, the search and feedback widgets, the indicator line, the tab
 * titles and, while the fragment is visible, the window status bar. The menu button opens the side
 * menu. The channel button opens a bottom popup whose listener either hands a channel id to the
 * view model or jumps to a tab.
 */
package net.brironor.bao.ui.home.page;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nordemex.dialog.bottompopupview.ZBUIBottomPopup;
import com.nordemex.selector.drawable.DrawableCreator;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.BaseApp;
import net.brironor.bao.base.view.BaseQuickFragment;
import net.brironor.bao.databinding.FragmentHomeBinding;
import net.brironor.bao.entity.config.CommonSectionConfigBean;
import net.brironor.bao.ui.home.model.HomePageModel;
import net.brironor.bao.ui.home.view.CustomChannelBottomView;
import net.brironor.bao.uitls.IndicatorConfigs;
import net.brironor.bao.view.MainIndicatorView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.talnemex.bao.common.base.adapter.FragmentPagerItem;
import net.talnemex.bao.common.base.adapter.FragmentPagerItemAdapter;
import net.talnemex.bao.common.base.adapter.FragmentPagerItems;

import unnamed.ApiRequests;
import unnamed.AppContext;
import unnamed.DisplaySettings;
import unnamed.LoginManager;
import unnamed.MenuController;
import unnamed.ScreenUtils;
import unnamed.StatusBarUtils;

public class HomeFragment extends BaseQuickFragment<FragmentHomeBinding, HomePageModel>
        implements View.OnClickListener, TabClickable {

    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    /**
     * Set only by setHeaderLightMode and setHeaderDarkMode, before they call
     * setHeaderContentColor; that method and setStatusBarMode read it to choose their colors and
     * icons.
     */
    private boolean headerDarkMode;
    /**
     * Toggled by the visibility callbacks below; while false, setStatusBarMode leaves the window
     * untouched.
     */
    private boolean visibleToUser;
    /**
     * Holds the selected page's header color and dark flag; written in onPageSelected and read
     * back by dealWithHeaderColor.
     */
    private final DisplaySettings headerColorState = new DisplaySettings();

    @Override
    public int initContentView() {
        return R.layout.fragment_home;
    }

    @Override
    public void setData() {
        super.setData();
        // Header recoloring is driven only by this listener, so the header changes when a page
        // selection happens.
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        binding.menuButton.setOnClickListener(this);
        binding.channelButton.setOnClickListener(this);
    }

    @Override
    protected Class<HomePageModel> getViewModelClass() {
        return HomePageModel.class;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Every emission of the label list rebuilds the whole pager through updateFragment.
        viewModel.labels.observe(this, this::updateFragment);
    }


    private void updateFragment(List<CommonSectionConfigBean.LabelsBean> labelsBeans) {

        // One page per label, in list order: the tab title is the label name and the page fragment
        // is built from the label bean.
        FragmentPagerItems pages = new FragmentPagerItems(getContext());
        for (int i = 0; i < labelsBeans.size(); i++) {
            CommonSectionConfigBean.LabelsBean bean = labelsBeans.get(i);
            pages.add(FragmentPagerItem.of(bean.getName(), CommonNewsFragment.getInstance(bean)));
        }

        // Pages live inside this fragment, so they are managed by the child fragment manager.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        binding.viewPager.setAdapter(adapter);

        IndicatorConfigs.configHomeIndicator(binding.magicIndicator, binding.viewPager, labelsBeans);
        // The saved position is restored without animation, after the adapter exists.
        binding.viewPager.setCurrentItem(viewModel.getCurrentPosition(), false);
        // The limit equals the label count, so with 5 labels up to 5 pages are kept on each side
        // of the current one, which keeps every page alive.
        binding.viewPager.setOffscreenPageLimit(labelsBeans.size());
    }


    private void dealWithHeaderColor() {
        // The background is applied first; the mode setters then update headerDarkMode, which
        // setStatusBarMode reads, so the status bar call has to come last.
        updateHeaderColor(headerColorState.getColor());
        if (headerColorState.isDarkMode()) {
            setHeaderDarkMode();
        } else {
            setHeaderLightMode();
        }
        setStatusBarMode();
    }

    private void updateHeaderColor(int color) {
        binding.titleBar.setBackgroundColor(color);
        binding.tabBar.setBackgroundColor(color);
        binding.statusBarView.setBackgroundColor(color);
    }

    private void setHeaderLightMode() {
        headerDarkMode = false;
        setHeaderContentColor();
        setLineIndicatorColor(R.color.color_0448ff);
        binding.channelButton.setImageResource(R.drawable.def_ic_hamburger);
        // The casts rely on the indicator having been set up with a CommonNavigator and
        // MainIndicatorView titles.
        CommonNavigator navigator = (CommonNavigator) binding.magicIndicator.getNavigator();
        int count = navigator.getAdapter().getCount();
        // Every title is first reset to the normal color, and the current tab is then painted with
        // the selected color, because the text color is set directly here.
        for (int i = 0; i < count; i++) {
            MainIndicatorView pagerTitleView = (MainIndicatorView) navigator.getPagerTitleView(i);
            pagerTitleView.setNormalColor(getResources().getColor(R.color.text_color_a3a9b8));
            pagerTitleView.setSelectedColor(getResources().getColor(R.color.text_color_242424));
            pagerTitleView.setTextColor(getResources().getColor(R.color.text_color_a3a9b8));
        }
        MainIndicatorView pagerTitleView = (MainIndicatorView)navigator.getPagerTitleView(binding.viewPager.getCurrentItem());
        pagerTitleView.setTextColor(getResources().getColor(R.color.text_color_242424));
    }

    private void setHeaderDarkMode() {
        headerDarkMode = true;
        setHeaderContentColor();
        setLineIndicatorColor(R.color.color_ffffff);
        binding.channelButton.setImageResource(R.drawable.def_ic_hamburger_w);

        CommonNavigator navigator = (CommonNavigator) binding.magicIndicator.getNavigator();
        int count = navigator.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            MainIndicatorView pagerTitleView = (MainIndicatorView) navigator.getPagerTitleView(i);
            pagerTitleView.setNormalColor(getResources().getColor(R.color.color_80ffffff));
            pagerTitleView.setSelectedColor(getResources().getColor(R.color.color_ffffff));
            pagerTitleView.setTextColor(getResources().getColor(R.color.color_80ffffff));
            // Each title is redrawn after its colors change.
            pagerTitleView.invalidate();
        }
        MainIndicatorView pagerTitleView = (MainIndicatorView)navigator.getPagerTitleView(binding.viewPager.getCurrentItem());
        pagerTitleView.setTextColor(getResources().getColor(R.color.color_ffffff));
    }

    private void setHeaderContentColor() {
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its intrinsic
        // size first.
        Drawable drawable = getResources().getDrawable(headerDarkMode ? R.drawable.home_ic_search_white : R.drawable.home_ic_search);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        binding.tvSearch.setCompoundDrawables(drawable, null, null, null);

        // Pill background with a 45dp corner radius: translucent white on dark headers and a light
        // fill on light ones.
        Drawable background = new DrawableCreator.Builder()
                .setCornersRadius(ScreenUtils.dip2px(BaseApp.getInstance(), 45))
                .setSolidColor(getResources().getColor(headerDarkMode ? R.color.color_33ffffff : R.color.color_f7f9fc))
                .build();
        binding.tvSearch.setBackground(background);
        binding.tvSearch.setTextColor(getResources().getColor(headerDarkMode ? R.color.color_80ffffff : R.color.color_a3a9b8));
        // Only the left padding is set, at 12dp converted to pixels; the other sides become 0.
        binding.tvSearch.setPadding(ScreenUtils.dip2px(BaseApp.getInstance(), 12), 0, 0, 0);


        Drawable drawable1 = getResources().getDrawable(headerDarkMode ? R.drawable.home_ic_feedback_white : R.drawable.home_ic_feedback_normal);
        drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
        binding.tvFeedback.setCompoundDrawables(drawable1, null, null, null);
        binding.tvFeedback.setTextColor(getResources().getColor(headerDarkMode ? R.color.text_color_ffffff : R.color.text_color_242424));
    }

    private void setLineIndicatorColor(@ColorRes int color) {
        CommonNavigator navigator = (CommonNavigator) binding.magicIndicator.getNavigator();
        LinePagerIndicator indicator = (LinePagerIndicator) navigator.getPagerIndicator();
        // The color list is set on the indicator, and its paint is also changed directly so the
        // current line picks up the new color; invalidate then redraws it.
        indicator.setColors(getResources().getColor(color));
        indicator.getPaint().setColor(getResources().getColor(color));
        indicator.invalidate();
    }

    private void setStatusBarMode() {
        // Returns early when the fragment has no activity or window, or is not visible, so a
        // hidden home page does not change the status bar.
        if ((getActivity() == null) || (getActivity().getWindow() == null) || !visibleToUser) {
            return;
        }
        if (headerDarkMode) {
            StatusBarUtils.setDarkMode(getActivity().getWindow());
        } else {
            StatusBarUtils.setLightMode(getActivity().getWindow());
        }
    }

    @Override
    public void initViewConfig() {
        super.initViewConfig();
        // The placeholder view is made as tall as the system status bar, so the header color also
        // fills the area behind it.
        ViewGroup.LayoutParams params = binding.statusBarView.getLayoutParams();
        params.height = StatusBarUtils.getStatusBarHeight(AppContext.getContext());
        binding.statusBarView.setLayoutParams(params);
    }

    @Override
    protected void onFragmentVisible() {
        // The flag is updated before the base class handles the visibility change.
        visibleToUser = true;
        super.onFragmentVisible();
    }

    @Override
    protected void onFragmentInvisible() {
        visibleToUser = false;
        super.onFragmentInvisible();
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by reference against the bound views.
        if (v == binding.menuButton) {
            MenuController.getInstance().openMenu();
            // The click-message request is sent only when a user is logged in; the menu opens
            // either way.
            if (LoginManager.isLogin()) {
                ApiRequests.requestClickMessage();
            }
        } else if (v == binding.channelButton) {
            openChannelView();
        }
    }

    private void openChannelView() {
        // The popup is given the id and name of the tab currently shown.
        String id = viewModel.getCurrentLocationId(binding.viewPager.getCurrentItem());
        String name = viewModel.getCurrentTabName(binding.viewPager.getCurrentItem());
        CustomChannelBottomView customChannelBottomView =
                new CustomChannelBottomView(getActivity(), id, name);
        // popup may cover the pager, the indicator and the 49dp below them
        int maxHeight = binding.viewPager.getMeasuredHeight() + ScreenUtils.dip2px(getActivity(), 49)
                + binding.magicIndicator.getMeasuredHeight();
        customChannelBottomView.setOnChannelUpdateListener(channelUpdateListener);
        ZBUIBottomPopup.get(getActivity())
                .setPopupView(customChannelBottomView)
                .maxWidthAndHeight(0, maxHeight)
                .setPopupCallback(new ZBUIBottomPopup.BottomPopupCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onDismiss() {
                    }
                }).show("channel");
    }

    @Override
    public void onTabClick() {
        // Returns quietly when no binding exists yet.
        if (binding == null){
            return;
        }
        try {
            PagerAdapter adapter = binding.viewPager.getAdapter();
            if (adapter instanceof FragmentPagerItemAdapter) {
               // The adapter's fragment list is indexed by pager position; any exception here,
               // such as an index out of range, is printed and ignored.
               Fragment fragment = ((FragmentPagerItemAdapter) adapter).getFragments().
                       get(binding.viewPager.getCurrentItem());
               // The tab click is passed on only if the current page implements TabClickable.
               if (fragment instanceof TabClickable){
                   ((TabClickable) fragment).onTabClick();
               }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            try {
                // Missing labels, an out-of-range position or a color string that Color.parseColor
                // rejects all throw here; the exception is printed and the header keeps its
                // previous colors.
                List<CommonSectionConfigBean.LabelsBean> value = viewModel.labels.getValue();
                String color = value.get(position).getColor();
                headerColorState.setColor(Color.parseColor(color));
                headerColorState.setDarkMode(value.get(position).isDarkMode());
                dealWithHeaderColor();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    CustomChannelBottomView.ChannelUpdateListener channelUpdateListener = new CustomChannelBottomView.ChannelUpdateListener() {
        @Override
        public void onChannelUpdate(boolean goSpecialChannel, String channelId, boolean goHome) {
            if (goSpecialChannel) {
                // A special channel is handed to the view model as an id; the pager is not moved
                // here.
                viewModel.updateChannelInfo(channelId);
            } else {
                // The tab index is looked up by channel id in the current labels; when the index
                // differs from the current page, the pager's page-selected callback recolors the
                // header.
                binding.viewPager.setCurrentItem(viewModel.getCurrentPositionById(channelId, viewModel.labels.getValue()));
                // goHome also forwards a tab click to the page now current, as a tap on the home
                // tab would.
                if (goHome){
                    onTabClick();
                }
            }
        }
    };
}
