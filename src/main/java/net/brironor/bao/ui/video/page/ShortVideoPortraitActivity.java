/*
 * Portrait host for a list of short videos. open packs the list, starting position, source, label
 * and calendar into the intent, and the activity then waits for the view model's videosLiveData. A
 * non-null emission replaces the detail container with a new CommonVideoProtraitFragment built
 * from the list and the model's from, position, label and calendar. A null emission switches the
 * UI controller to its error state. A back button placed under the transparent status bar finishes
 * the activity.
 */
package net.brironor.bao.ui.video.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Calendar;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseThemeActivity;
import net.brironor.bao.databinding.ActivityShortVideoPortraitBinding;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.entity.config.CommonSectionConfigBean;
import net.brironor.bao.ui.home.page.CommonVideoProtraitFragment;
import net.brironor.bao.ui.video.model.ShortVideoProtraitModel;
import net.talnemex.bao.common.base.refresh.UiController;

import unnamed.AppContext;
import unnamed.StatusBarUtils;

public class ShortVideoPortraitActivity extends BaseThemeActivity<ActivityShortVideoPortraitBinding, ShortVideoProtraitModel> {

    private CommonVideoProtraitFragment videoFragment;

    public static void open(Context context, ArrayList<NewsBean> videoList, String from, int position, CommonSectionConfigBean.LabelsBean label, Calendar calendar) {
        Intent intent = new Intent(context, ShortVideoPortraitActivity.class);
        intent.putExtra("intent_video", videoList);
        // The open type is always 0 from this entry point.
        intent.putExtra("intent_open_type", 0);
        intent.putExtra("entity", label);
        intent.putExtra("from", from);
        intent.putExtra("intent_video_position", position);
        intent.putExtra("intent_calendar", calendar);

        // Starting an activity from a non-activity context, such as an application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        StatusBarUtils.transparentStatusBar(getWindow());

        // The cast assumes ivBack's parent supplies margin layout params. The top margin equals
        // the status bar height, so the button sits below the bar made transparent above.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.ivBack.getLayoutParams();
        layoutParams.setMargins(0, StatusBarUtils.getStatusBarHeight(AppContext.getContext()), 0, 0);
        binding.ivBack.setLayoutParams(layoutParams);

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int initContentView() {
        return R.layout.activity_short_video_portrait;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.videosLiveData.observe(this, new Observer<ArrayList<NewsBean>>() {
            @Override
            public void onChanged(ArrayList<NewsBean> listBeans) {
                showVideoList(listBeans);
            }
        });
    }

    protected void showVideoList(ArrayList<NewsBean> result) {
        if (viewModel == null){
            return;
        }
        if (result != null) {
            viewModel.getUIController().showSuccess();
            videoFragment = CommonVideoProtraitFragment.getInstance(result, viewModel.from, viewModel.position, viewModel.label, viewModel.calendar);
            // commitAllowingStateLoss lets the swap go through even if the data arrives after the
            // state was saved, at the cost of that transaction not being kept across a restore.
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_detail, videoFragment).commitAllowingStateLoss();
        } else {
            viewModel.getUIController().showError();
        }
    }

    @Override
    public UiController<ShortVideoProtraitModel> createUIController() {
        // isShowMultipleView returns true, opting this page into the controller's multi-state
        // view, which showVideoList switches between showSuccess and showError.
        return new UiController<ShortVideoProtraitModel>() {
            @Override
            public boolean isShowMultipleView() {
                return true;
            }
        };
    }

}
