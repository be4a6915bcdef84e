/*
 * Builds MagicIndicator tab strips for several screens and ties each one to a ViewPager. Every
 * public method follows the same sequence: create a CommonNavigator from the indicator's context
 * and give it an anonymous adapter. The adapter takes its count from the item list, makes one
 * clickable title per item, and may add one LinePagerIndicator underline. The method then installs
 * the navigator on the MagicIndicator and binds it to the pager, so page scrolls move the strip
 * and title taps move the pager. The methods differ only in item type, title view class, text
 * size, padding, colors and underline shape.
 */
package net.brironor.bao.uitls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.entity.CategoryEntity;
import net.brironor.bao.entity.config.CommonSectionConfigBean;
import net.brironor.bao.entity.data.DataLeague;
import net.brironor.bao.entity.match.MatchFilterDetailBean;
import net.brironor.bao.entity.menu.ActivityTagBean;
import net.brironor.bao.view.ActivityCenterIndicatorView;
import net.brironor.bao.view.MainIndicatorView;
import net.brironor.bao.view.UserCenterIndicatorView;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.talnemex.bao.common.widget.ScaleTransitionPagerTitleView;

import unnamed.AppContext;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 一些indicator配置信息
 */
public class IndicatorConfigs {
    // 主频道
    public static void configMainIndicator(final MagicIndicator mainIndicator, final ViewPager mainViewPager, final List<CategoryEntity> items) {
        // Main channel strip: the navigator scrolls horizontally because adjust mode is not turned
        // on here, unlike configMatchDetailIndicator.
        CommonNavigator commonNavigator = new CommonNavigator(mainIndicator.getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            // The count is read from the list on each call, so a null list gives an empty strip
            // instead of a crash; an empty list also gives zero titles.
            @Override
            public int getCount() {
                return items == null ? 0 : items.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                // The index comes from the navigator and lies in 0..getCount()-1, so
                // items.get(index) is only reached when items is non-null.
                MainIndicatorView simplePagerTitleView = new MainIndicatorView(context, items.get(index).getName());
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener captures this title's index, so a tap jumps the pager
                        // straight to the matching page; the ViewPager bound below then reports
                        // the change back to the strip.
                        mainViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                // The underline is built once for the whole strip; its size values are in dp and
                // are converted to pixels for the current screen density.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // dip2px multiplies by the display density, so 12dp becomes 36px on a density-3
                // screen.
                indicator.setLineWidth(UIUtil.dip2px(context, 12));
                // An accelerating start and a decelerating end make the line stretch toward the
                // target tab and then settle while the pager scrolls.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1f));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));

                // The resource color is looked up through the title context's resources. Every
                // channel strip shares this blue, except the portrait-video strip.
                indicator.setColors(context.getResources().getColor(R.color.color_0448ff));
                indicator.setYOffset(UIUtil.dip2px(context, 4));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setMode(2);
                return indicator;
            }
        });
        // The navigator and its adapter must be fully set up before this point; from here the
        // indicator starts drawing from them.
        mainIndicator.setNavigator(commonNavigator);
        // bind registers a page change listener on the ViewPager. That listener forwards scroll
        // offsets and selection changes to the indicator, which keeps the highlighted title and
        // the underline in step with swipes.
        ViewPagerHelper.bind(mainIndicator, mainViewPager);
    }

    public static void configMatchDetailIndicator(final MagicIndicator mainIndicator, final ViewPager mainViewPager, final List<CategoryEntity> items) {
        CommonNavigator commonNavigator = new CommonNavigator(mainIndicator.getContext());
        // Adjust mode makes the titles share the indicator's full width instead of scrolling,
        // which suits a small fixed number of match detail tabs.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return items == null ? 0 : items.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                MainIndicatorView simplePagerTitleView = new MainIndicatorView(context, items.get(index).getName());
                // The text size is in sp through TextView.setTextSize. Padding is cleared so the
                // evenly split slots are not narrowed by the title view's own padding.
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setPadding(0,0,0,0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mainViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineWidth(UIUtil.dip2px(context, 12));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                // A deceleration factor of 1.6 eases the line's trailing end more strongly than
                // the factor of 1 used elsewhere. The 2dp line is also thinner than the 3dp used
                // by the other blue strips.
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));

                indicator.setColors(context.getResources().getColor(R.color.color_0448ff));
                indicator.setYOffset(UIUtil.dip2px(context, 4));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setMode(2);
                return indicator;
            }
        });
        mainIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mainIndicator, mainViewPager);
    }

    public static void configMatchFilterIndicator(final MagicIndicator mainIndicator, final ViewPager mainViewPager, final List<MatchFilterDetailBean> items) {
        CommonNavigator commonNavigator = new CommonNavigator(mainIndicator.getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return items == null ? 0 : items.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                // Match filter items supply their own getName. Titles use 18sp, the largest text
                // among the MainIndicatorView strips.
                MainIndicatorView simplePagerTitleView = new MainIndicatorView(context, items.get(index).getName());
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mainViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineWidth(UIUtil.dip2px(context, 12));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1f));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));

                indicator.setColors(context.getResources().getColor(R.color.color_0448ff));
                // A 1dp offset keeps the underline close to the bottom edge, beneath the larger
                // 18sp titles.
                indicator.setYOffset(UIUtil.dip2px(context, 1));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setMode(2);
                return indicator;
            }
        });
        mainIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mainIndicator, mainViewPager);
    }
    // 首页
    public static void configHomeIndicator(final MagicIndicator mainIndicator, final ViewPager mainViewPager, final List<CommonSectionConfigBean.LabelsBean> items) {
        CommonNavigator commonNavigator = new CommonNavigator(mainIndicator.getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return items == null ? 0 : items.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                // Home tabs take their titles from CommonSectionConfigBean.LabelsBean, the same
                // item type used by the two video strips.
                MainIndicatorView simplePagerTitleView = new MainIndicatorView(context, items.get(index).getName());
                // The padding, the colors and the 12dp value are resolved with
                // AppContext.getContext() rather than the context passed in. Dimensions and colors
                // therefore come from the application's resources.
                simplePagerTitleView.setMinScale(1.0f);
                int dp = UIUtil.dip2px(AppContext.getContext(), 12);
                // 12dp of horizontal padding on each side widens each tab's touch area and
                // spacing. At density 3 this is 36px per side.
                simplePagerTitleView.setPadding(dp, 0, dp, 0);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_a3a9b8));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_242424));
                // The normal and selected colors set above differ, so the selected home tab stands
                // out by color as well as by the underline.
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mainViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineWidth(UIUtil.dip2px(context, 12));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1f));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));

                indicator.setColors(context.getResources().getColor(R.color.color_0448ff));
                indicator.setYOffset(UIUtil.dip2px(context, 1));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setMode(2);
                return indicator;
            }
        });
        mainIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mainIndicator, mainViewPager);
    }


    // 视频
    public static void configVideoIndicator(final MagicIndicator mainIndicator, final ViewPager mainViewPager, final List<CommonSectionConfigBean.LabelsBean> items) {
        CommonNavigator commonNavigator = new CommonNavigator(mainIndicator.getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return items == null ? 0 : items.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                // The normal and selected colors are the same, so in the video strip only the
                // underline marks the selected tab.
                MainIndicatorView simplePagerTitleView = new MainIndicatorView(context, items.get(index).getName());
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_242424));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_242424));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mainViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineWidth(UIUtil.dip2px(context, 12));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1f));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));

                indicator.setColors(context.getResources().getColor(R.color.color_0448ff));
                indicator.setYOffset(UIUtil.dip2px(context, 1));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setMode(2);
                return indicator;
            }
        });
        mainIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mainIndicator, mainViewPager);
    }

    // 竖向视频
    public static void configPortraitVideoIndicator(final MagicIndicator mainIndicator, final ViewPager mainViewPager, final List<CommonSectionConfigBean.LabelsBean> items) {
        CommonNavigator commonNavigator = new CommonNavigator(mainIndicator.getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return items == null ? 0 : items.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                // Portrait video titles use ScaleTransitionPagerTitleView directly, and the text
                // is set after construction instead of being passed to the constructor.
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Light colors plus the bold face and the shadow further down keep the titles
                // readable over video content.
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_b3ffffff));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(AppContext.getContext(), R.color.text_color_ffffff));
                simplePagerTitleView.setText(items.get(index).getName());
                simplePagerTitleView.setMinScale(1.0f);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                // This padding uses the title's context, unlike the home strip's AppContext
                // lookup. 15dp per side is 45px at density 3.
                int dp = UIUtil.dip2px(context, 15);
                simplePagerTitleView.setPadding(dp, 0, dp, 0);

                // Shadow of radius 3, horizontal offset 0 and vertical offset 1, drawn behind the
                // text glyphs.
                simplePagerTitleView.setShadowLayer(3, 0, 1, Color.parseColor("#66000000"));

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mainViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The 24dp line is twice the width of the other strips' underlines, so it matches
                // the wider, bolder titles.
                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1f));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));

                // A white underline goes with the white selected text, instead of the blue used by
                // the other strips.
                indicator.setColors(context.getResources().getColor(R.color.color_ffffff));
                indicator.setYOffset(UIUtil.dip2px(context, 1));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setMode(2);
                return indicator;
            }
        });
        mainIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mainIndicator, mainViewPager);
    }

    // 联赛数据
    public static void configDataIndicator(final MagicIndicator mainIndicator, final ViewPager mainViewPager, final List<DataLeague> items) {
        CommonNavigator commonNavigator = new CommonNavigator(mainIndicator.getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return items == null ? 0 : items.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                // DataLeague exposes its title as a public name field rather than a getter.
                MainIndicatorView simplePagerTitleView = new MainIndicatorView(context, items.get(index).name);
                // The same color for both states means a title does not change color on selection;
                // the underline alone shows which league is active.
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_242424));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_242424));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mainViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineWidth(UIUtil.dip2px(context, 12));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1f));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));

                indicator.setColors(context.getResources().getColor(R.color.color_0448ff));
                indicator.setYOffset(UIUtil.dip2px(context, 4));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setMode(2);
                return indicator;
            }
        });
        mainIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mainIndicator, mainViewPager);
    }

    // 个人中心
    public static void configUserCenterIndicator(MagicIndicator mainIndicator, final ViewPager mainViewPager, final List<String> items) {
        CommonNavigator commonNavigator = new CommonNavigator(mainIndicator.getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return items == null ? 0 : items.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                // The 16sp text size is applied after construction and overrides any size set
                // inside the view's constructor.
                UserCenterIndicatorView simplePagerTitleView = new UserCenterIndicatorView(context, items.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mainViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // With no pager indicator there is no underline; any selected state comes from the
                // title views themselves.
                return null;
            }
        });
        mainIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mainIndicator, mainViewPager);
    }

    // 活动中心
    public static void configActivityCenterIndicator(MagicIndicator mainIndicator, final ViewPager mainViewPager, final List<ActivityTagBean> items) {
        CommonNavigator commonNavigator = new CommonNavigator(mainIndicator.getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return items == null ? 0 : items.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                // The whole ActivityTagBean goes to setUp, so this title view takes what it shows
                // from the bean rather than from a single name string.
                ActivityCenterIndicatorView simplePagerTitleView = new ActivityCenterIndicatorView(context);
                simplePagerTitleView.setUp(items.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mainViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Like the user center strip, no underline is drawn. The click and bind wiring
                // matches every other method, so swipes and taps still stay in step.
                return null;
            }
        });
        mainIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mainIndicator, mainViewPager);
    }

}
