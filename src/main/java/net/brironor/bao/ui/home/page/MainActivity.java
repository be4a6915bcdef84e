/*
 * Hosts the main screen: a ViewPager of four top-level pages, a bottom tab bar styled through
 * NavStyleManager, and a left drawer holding MenuFragment. The current Plan sets which pages exist
 * and their order, and getTabName maps positions back to channel labels in that same order. Tab
 * taps reach the pager through viewModel.currentPager, and swipes go the other way through
 * pageChangeListener. The swipedPage field lets the observer tell these apart, so only a real
 * repeat tap is passed to a TabClickable page. A back press closes the drawer first, and the app
 * exits only on a second press within two seconds.
 */
package net.brironor.bao.ui.home.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nordemex.selector.drawable.DrawableCreator;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseThemeActivity;
import net.brironor.bao.databinding.ActivityMainBinding;
import net.brironor.bao.db.LogHelper;
import net.brironor.bao.db.RecentBrowHelper;
import net.brironor.bao.statistics.StatisticsParams;
import net.brironor.bao.statistics.StatisticsReporter;
import net.brironor.bao.ui.home.helper.style.Plan;
import net.brironor.bao.ui.home.helper.style.NavBgStyle;
import net.brironor.bao.ui.home.helper.style.NavDividerStyle;
import net.brironor.bao.ui.home.helper.style.BarStyle;
import net.brironor.bao.ui.home.helper.style.NavTextStyle;
import net.brironor.bao.ui.home.helper.style.NavStyleManager;
import net.brironor.bao.ui.home.model.MainPageModel;
import net.brironor.bao.ui.menu.page.MenuFragment;
import net.brironor.bao.uitls.ExposureTracker;
import net.talnemex.bao.common.base.AppManager;
import net.talnemex.bao.common.base.adapter.FragmentPagerItem;
import net.talnemex.bao.common.base.adapter.FragmentPagerItemAdapter;
import net.talnemex.bao.common.base.adapter.FragmentPagerItems;

import unnamed.ToastUtils;
import unnamed.ApiRequests;
import unnamed.MenuListener;
import unnamed.MenuController;
import unnamed.LoginManager;
import unnamed.UpdateChecker;

public class MainActivity extends BaseThemeActivity<ActivityMainBinding, MainPageModel> implements MenuListener {

    /**
     * Starts this screen. A non-Activity context has no task of its own, so FLAG_ACTIVITY_NEW_TASK
     * is added; without it Android refuses the start.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private MenuFragment menuFragment;


    @Override
    public void setData() {
        super.setData();
        initNavBarStyle();
        setSwipeBackEnable(false);
        UpdateChecker.getInstance().checkVersion(this);
        // The cleanup runs on its own thread, so this call returns at once.
        deleteDataBaseUselessInfo();
        if (LoginManager.isLogin()) {
            ApiRequests.requestMessage();
        }

    }

    /**
     * Styles the four tabs, the bar background and the divider for the page the pager shows right
     * now, so the bar matches that page when it is first shown.
     */
    private void initNavBarStyle() {
        int defaultPosition = binding.viewPager.getCurrentItem();

        BarStyle barStyle = NavStyleManager.getInstance().getBarStyle();
        setTabTextStyle(binding.tabFirst, barStyle.getFirstNavTextStyle(defaultPosition));
        setTabTextStyle(binding.tabSecond, barStyle.getSecondNavTextStyle(defaultPosition));
        setTabTextStyle(binding.tabThird, barStyle.getThirdNavTextStyle(defaultPosition));
        setTabTextStyle(binding.tabForth, barStyle.getForthNavTextStyle(defaultPosition));

        NavBgStyle navBarBgStyle = NavStyleManager.getInstance().getNavBarBgStyle(defaultPosition);
        NavDividerStyle navDividerStyle = NavStyleManager.getInstance().getNavDividerStyle(defaultPosition);
        binding.navBar.setBackgroundColor(getResources().getColor(navBarBgStyle.getBgColor(defaultPosition)));
        binding.navDivider.setBackgroundColor(getResources().getColor(navDividerStyle.getDividerColor(defaultPosition)));

        updateTabDrawableAlpha();
    }

    /**
     * Builds an icon with selected and unselected images and a matching text colour list, so the
     * tab's look follows its selected state with no further code.
     */
    private void setTabTextStyle(TextView textView, NavTextStyle navTextStyle) {
        Drawable drawable = new DrawableCreator.Builder()
                .setSelectedDrawable(getResources().getDrawable(navTextStyle.getSelectLogo()))
                .setUnSelectedDrawable(getResources().getDrawable(navTextStyle.getUnSelectLogo()))
                .build();
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its intrinsic
        // size first; with empty bounds the icon would not show.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        // The selected entry must come before the empty state array. A ColorStateList takes the
        // first entry that matches, and the empty array matches every state, so in the reverse
        // order the unselected colour would always win.
        int[][] states = new int[][]{new int[]{android.R.attr.state_selected}, new int[0]};
        int[] colors = new int[]{getResources().getColor(navTextStyle.getSelectTextColor()), getResources().getColor(navTextStyle.getUnSelectTextColor())};
        textView.setTextColor(new ColorStateList(states, colors));
        textView.setText(navTextStyle.getTabName());
    }

    /**
     * Only Plan B restyles the tabs when the page changes. The style getters take the current
     * position, so each page can bring its own tab look; other plans keep the styles set in
     * initNavBarStyle.
     */
    private void updateTabDrawableAlpha() {
        if (NavStyleManager.getInstance().getPlan() == Plan.B) {
            int barStylePosition = binding.viewPager.getCurrentItem();
            BarStyle barStyle = NavStyleManager.getInstance().getBarStyle();

            setTabTextStyle(binding.tabFirst, barStyle.getFirstNavTextStyle(barStylePosition));
            setTabTextStyle(binding.tabSecond, barStyle.getSecondNavTextStyle(barStylePosition));
            setTabTextStyle(binding.tabThird, barStyle.getThirdNavTextStyle(barStylePosition));
            setTabTextStyle(binding.tabForth, barStyle.getForthNavTextStyle(barStylePosition));
        }
    }

    /**
     * Runs both database cleanups, one after the other, on a new plain thread, so the disk work
     * stays off the main thread; nothing waits for it or reports when it ends.
     */
    private void deleteDataBaseUselessInfo() {
        new Thread() {

            @Override
            public void run() {
                LogHelper.deleteUselessInfo();
                RecentBrowHelper.deleteUselessInfo();
            }

        }.start();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // A value equal to the page already shown that did not come from a swipe is a repeat tap
        // on the current tab. It is passed to that page's onTabClick when the page is
        // TabClickable, and every value then goes to setCurrentItem.
        viewModel.currentPager.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                try {
                    int currentPage = binding.viewPager.getCurrentItem();
                    PagerAdapter adapter = binding.viewPager.getAdapter();

                    // Reads and clears swipedPage in one step, so a swipe mark covers one value
                    // only. Example: a swipe to page 2 sets swipedPage to 2. When 2 arrives here,
                    // fromSwipe is true and no tab click fires, even though the pager already
                    // shows page 2.
                    boolean fromSwipe = swipedPage == integer;
                    swipedPage = -1;

                    if (!fromSwipe && (currentPage == integer) && (adapter instanceof FragmentPagerItemAdapter)) {
                        FragmentPagerItemAdapter fragmentPagerItemAdapter = (FragmentPagerItemAdapter) adapter;
                        Fragment fragment = fragmentPagerItemAdapter.getFragments().get(currentPage);
                        if (fragment instanceof TabClickable) {
                            ((TabClickable) fragment).onTabClick();
                        }
                    }
                } catch (Exception e) {
                    // A failed lookup is only printed, so the page switch below still happens.
                    e.printStackTrace();
                }
                binding.viewPager.setCurrentItem(integer);
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        // Registering this activity lets MenuController calls reach open and close below.
        MenuController.getInstance().setListener(this);
        menuFragment = MenuFragment.getInstance();
        // commitAllowingStateLoss lets the menu be placed even after state was saved, at the risk
        // of losing this transaction when the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_menu, menuFragment).commitAllowingStateLoss();
        FragmentPagerItems pagerItems = createFragment();
        binding.viewPager.setAdapter(new FragmentPagerItemAdapter(getSupportFragmentManager(), pagerItems));
        // Keeps every page alive off screen, so the pager does not destroy and rebuild pages on
        // swipes.
        binding.viewPager.setOffscreenPageLimit(pagerItems.size());

        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        binding.drawerLayout.addDrawerListener(drawerListener);
    }


    /**
     * Plans A and B put a video page first, then home, match and data; Plan C puts video third. A
     * Plan that matches no branch gives an empty list. getTabName relies on this order.
     */
    private FragmentPagerItems createFragment() {

        FragmentPagerItems pagerItems = new FragmentPagerItems(MainActivity.this);

        Plan plan = NavStyleManager.getInstance().getPlan();
        if (plan == Plan.A) {
            pagerItems.add(FragmentPagerItem.of("video", GridVideoFragment.getInstance()));

            pagerItems.add(FragmentPagerItem.of("home", HomeFragment.getInstance()));
            pagerItems.add(FragmentPagerItem.of("match", MatchFragment.getInstance()));
            pagerItems.add(FragmentPagerItem.of("data", DataFragment.getInstance()));
        } else if (plan == Plan.B) {
            pagerItems.add(FragmentPagerItem.of("video", FullScreenVideoPortraitFragment.getInstance()));

            pagerItems.add(FragmentPagerItem.of("home", HomeFragment.getInstance()));
            pagerItems.add(FragmentPagerItem.of("match", MatchFragment.getInstance()));
            pagerItems.add(FragmentPagerItem.of("data", DataFragment.getInstance()));
        } else if (plan == Plan.C) {
            pagerItems.add(FragmentPagerItem.of("home", HomeFragment.getInstance()));
            pagerItems.add(FragmentPagerItem.of("match", MatchFragment.getInstance()));
            pagerItems.add(FragmentPagerItem.of("video", VideoFragment.getInstance()));
            pagerItems.add(FragmentPagerItem.of("data", DataFragment.getInstance()));
        }

        return pagerItems;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases any players held by the shared video manager when the main screen goes away.
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        ExposureTracker.appQuit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 如果点的是后退键
            // An open drawer takes the back press first, and the press is consumed.
            if (binding.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                binding.drawerLayout.closeDrawer(Gravity.LEFT);
                return true;
            }
            long nowTime = System.currentTimeMillis();

            // Exit needs an earlier press (lastBackPressTime starts at -1), a positive gap, and a
            // gap of at most 2000 ms. Example: presses at 10000 and 11500 ms differ by 1500, so
            // the app exits. A press at 12500 instead differs by 2500, so the hint shows again and
            // 12500 becomes the new reference.
            if (lastBackPressTime > 0 &&
                    (nowTime - lastBackPressTime) > 0 &&
                    (nowTime - lastBackPressTime) <= 2000) {
                StatisticsReporter.onStatisticsBase("用户行为", "关闭APP", null);
                AppManager.getAppManager().AppExit();
                return true;
            } else {
                // This press is consumed too: it only shows the hint toast and starts a new
                // two-second window.
                ToastUtils.showShort("再按一次退出Z电竞");
                lastBackPressTime = nowTime;
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private long lastBackPressTime = -1;

    @Override
    public int initContentView() {
        return R.layout.activity_main;
    }


    @Override
    public void open() {
        binding.drawerLayout.openDrawer(Gravity.LEFT);
    }

    @Override
    public void close() {
        binding.drawerLayout.closeDrawer(Gravity.LEFT);
    }

    /**
     * Reloads the menu each time the drawer opens. When the drawer closes, it reports how long the
     * drawer stayed open, labelled with the current tab's channel name.
     */
    DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

        }

        @Override
        public void onDrawerOpened(@NonNull View drawerView) {
            if (menuFragment != null) {
                menuFragment.reloadData();
            }
            drawerOpenTime = System.currentTimeMillis();
            StatisticsReporter.onStatisticsContent("左侧菜单", "进入页面", new StatisticsParams().setFrom(getTabName(binding.viewPager.getCurrentItem())));
        }

        private long drawerOpenTime;

        @Override
        public void onDrawerClosed(@NonNull View drawerView) {
            long closeTime = System.currentTimeMillis();
            String duration = StatisticsReporter.getDuration(drawerOpenTime, closeTime);
            StatisticsReporter.onStatisticsContent("左侧菜单", "退出页面", new StatisticsParams().setFrom(getTabName(binding.viewPager.getCurrentItem())).setDuration(duration));
        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }
    };

    private String from = "启动";
    private int fromType = 0;

    public String getFrom() {
        return this.from;
    }

    public void setFrom(String from, int fromType) {
        this.from = from;
        this.fromType = fromType;
    }

    private boolean firstFromRead = true;

    public String getFrom(int position) {
        if (firstFromRead) {
            firstFromRead = false;
            return this.from;
        }
        return this.from;
    }

    // Page chosen by a swipe, so the observer does not treat it as a repeat tap. -1 when none.
    private int swipedPage = -1;

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int i) {
            // Marks the swiped page in swipedPage before pushing it to the model, so the observer
            // skips tab-click handling for it. When getCurrentPager already equals i, nothing is
            // sent back.
            if (viewModel.getCurrentPager() != i) {
                swipedPage = i;
                viewModel.clickPager(i);
            }

            NavBgStyle navBarBgStyle = NavStyleManager.getInstance().getNavBarBgStyle(i);
            NavDividerStyle navDividerStyle = NavStyleManager.getInstance().getNavDividerStyle(i);
            binding.navBar.setBackgroundColor(getResources().getColor(navBarBgStyle.getBgColor(i)));
            binding.navDivider.setBackgroundColor(getResources().getColor(navDividerStyle.getDividerColor(i)));


            updateTabDrawableAlpha();
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Plans A and B list video first, so positions 0 to 2 are rotated onto the Plan C order: 0
     * becomes 2, 1 becomes 0, 2 becomes 1, and 3 stays. Example: under Plan A, position 0 maps to
     * 2 and gets the video-channel label. Positions outside 0 to 3 return an empty string.
     */
    private static String getTabName(int position) {
        Plan plan = NavStyleManager.getInstance().getPlan();
        if ((plan == Plan.A || plan == Plan.B) && position >= 0 && position <= 2) {
            position = position == 0 ? 2 : position - 1;
        }
        if (position == 0) {
            return "主页频道";
        }
        if (position == 1) {
            return "赛事频道";
        }
        if (position == 2) {
            return "视频频道";
        }
        if (position == 3) {
            return "数据频道";
        }
        return "";
    }
}
