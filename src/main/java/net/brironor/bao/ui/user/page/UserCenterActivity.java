/*
 * Shows a user's profile page: a collapsing header, a title bar whose look follows the app bar
 * scroll, and a pager of the user's content. open starts it with the uid extra. Each non-null user
 * emitted by the model's userLiveData fills the header and rebuilds the pager with a trends page
 * for that user's usercode. The app bar offset listener restyles the title bar and status bar, and
 * onActivityResult either uploads a picked image or reloads the model's data.
 */
package net.brironor.bao.ui.user.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseThemeActivity;
import net.brironor.bao.databinding.ActivityUserCenterBinding;
import net.brironor.bao.entity.user.UserBean;
import net.brironor.bao.ui.user.model.UserModel;
import net.brironor.bao.uitls.IndicatorConfigs;
import net.talnemex.bao.common.base.adapter.FragmentPagerItem;
import net.talnemex.bao.common.base.adapter.FragmentPagerItemAdapter;
import net.talnemex.bao.common.base.adapter.FragmentPagerItems;

import unnamed.AppContext;
import unnamed.ScreenUtils;
import unnamed.StatusBarUtils;

public class UserCenterActivity extends BaseThemeActivity<ActivityUserCenterBinding, UserModel> implements AppBarLayout.OnOffsetChangedListener {

    public static String EXTRA_UID = "uid";

    public static void open(Context context, String uid) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        context.startActivity(intent);
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each emission rebuilds the pager, so a reload replaces the trends page with a new
        // fragment for the current usercode. Null values are ignored and leave the page as it was.
        model.userLiveData.observe(this, (UserBean userBean) -> {
            if (userBean == null) {
                return;
            }
            binding.headerView.setUp(userBean);
            UserCenterActivity.this.updateFragment(userBean.usercode);
        });
    }

    @Override
    public void initViewConfig() {
        super.initViewConfig();
        // Registering here makes onOffsetChanged run on every scroll step of the app bar.
        binding.appBarLayout.addOnOffsetChangedListener(this);
        adjustViewHeight();
    }

    /**
     * Places the title bar below the status bar and makes the toolbar tall enough for both. For
     * example, with a 72px status bar and 80px returned by dip2px for 40, the title bar gets a
     * 72px top margin and the toolbar a height of 152px.
     */
    private void adjustViewHeight() {
        int toolbarHeight = ScreenUtils.dip2px(AppContext.getContext(), 40.0F);
        binding.titleBarLayout.measure(0, 0);
        ((ViewGroup.MarginLayoutParams) binding.titleBarLayout.getLayoutParams()).topMargin = StatusBarUtils.getStatusBarHeight(AppContext.getContext());
        binding.titleBarLayout.requestLayout();
        binding.toolbar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(AppContext.getContext()) + toolbarHeight;
        binding.toolbar.requestLayout();
    }

    /**
     * Builds a single-page pager. titles feeds the indicator and must stay in step with the pages
     * added below. Its size also sets the offscreen limit, here 1.
     */
    private void updateFragment(String uid) {
        List<String> titles = new ArrayList<>();
        titles.add("动态");

        FragmentPagerItems pages = new FragmentPagerItems(this);
        pages.add(FragmentPagerItem.of("动态", TrendsFragment.getInstance(uid)));
        FragmentPagerItemAdapter pagerAdapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setOffscreenPageLimit(titles.size());

        IndicatorConfigs.configUserCenterIndicator(binding.indicator, binding.viewPager, titles);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is zero when the bar is fully expanded and negative as it collapses, so
        // its absolute value is the collapsed distance. Halfway uses integer division. For a
        // scroll range of 301 the switch point is 150, and at exactly 150 neither branch runs, so
        // the current look is kept.
        int absOffset = Math.abs(verticalOffset);
        if (absOffset < appBarLayout.getTotalScrollRange() / 2) {
            binding.titleText.setText("");
            binding.titleText.setTextColor(getResources().getColor(R.color.text_color_ffffff));
            binding.titleBarLayout.setBackgroundColor(getResources().getColor(R.color.color_00000000));
            binding.backButton.setImageResource(R.drawable.def_ic_back_white);
            StatusBarUtils.setDarkMode(getWindow());
            StatusBarUtils.transparentStatusBar(getWindow());
        } else if (absOffset > appBarLayout.getTotalScrollRange() / 2) {
            binding.titleText.setText("个人中心");
            binding.titleText.setTextColor(getResources().getColor(R.color.text_color_242424));
            binding.titleBarLayout.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
            binding.backButton.setImageResource(R.drawable.def_ic_back_normal);
            StatusBarUtils.setLightMode(getWindow());
            StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.color_ffffff), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1004 with request code 8000 and non-null data is handled as a
        // picked image. Only the first returned item is uploaded, and only when its path is
        // non-empty.
        if (resultCode == 1004 && data != null && 8000 == requestCode) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null && !images.isEmpty()) {
                ImageItem imageItem = images.get(0);
                if (imageItem.path != null && !TextUtils.isEmpty(imageItem.path)) {
                    model.uploadPhoto(imageItem.path);
                }
            }
        } else if (resultCode == Activity.RESULT_OK && data != null) {
            boolean refresh = data.getBooleanExtra("refresh", false);
            if (refresh) {
                model.initData(false);
            }
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_user_center;
    }
}
