/*
 * Splash screen that holds startup until privacy consent, then records sign-in and promotion
 * events and moves on. onCreate logs a launch statistic built from the FROM extra. setData either
 * shows the privacy dialog or calls continueDoAction directly, and the dialog's agree path also
 * ends in continueDoAction. continueDoAction reports a version change and runs uploadVendor. After
 * two seconds it opens the main screen or the game-preference screen and finishes itself. Shared
 * preferences keep state between launches: the stored version code, the new-user and
 * first-activation flags, and the first retention timestamp.
 */
package net.brironor.bao.ui.launch.page;

import android.os.Bundle;
import android.text.TextUtils;

import net.brironor.bao.R;
import net.brironor.bao.base.BaseApp;
import net.brironor.bao.base.view.BaseQuickActivity;
import net.brironor.bao.databinding.ActivityLaunchBinding;
import net.brironor.bao.http.DeviceInfo;
import net.brironor.bao.statistics.StatisticsParams;
import net.brironor.bao.statistics.StatisticsReporter;
import net.brironor.bao.ui.home.page.MainActivity;
import net.brironor.bao.ui.launch.model.LaunchModel;
import net.brironor.bao.ui.menu.page.LikeGameActivity;
import net.brironor.bao.uitls.PrefHelper;
import unnamed.DateTimeUtils;
import net.brironor.bao.uitls.PrivacyHelper;
import net.brironor.bao.view.dialog.PrivacyWebViewDialog;
import net.brironor.bao.view.dialog.WebViewDialog;

import unnamed.ApiRequests;
import unnamed.AppContext;
import unnamed.ChannelUtils;
import unnamed.PromoteReporterFactory;

public class LaunchActivity extends BaseQuickActivity<ActivityLaunchBinding, LaunchModel> {

    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before launchStatistics runs so the statistic carries the caller's source. It is
        // null when the intent has no such extra.
        from = getIntent().getStringExtra("FROM");
        launchStatistics();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void setData() {
        super.setData();
        // Swipe-back is turned off so a gesture cannot close the splash while consent or routing
        // is still pending.
        setSwipeBackEnable(false);

        if (!PrivacyHelper.isAgreePrivacy()) {
            // Marks this install as a new user. uploadVendor needs this flag, together with the
            // first-activation flag, before it reports an activation.
            PrefHelper.DATA.put("boolean_new_user", true);
            PrivacyWebViewDialog.show(this, false, privacyListener);
        } else {
            continueDoAction();
        }
    }

    private final WebViewDialog.PrivacyClickListener privacyListener = new WebViewDialog.PrivacyClickListener() {
        @Override
        public void onAgree() {
            // Consent is stored first and the app is then initialised, so on this path
            // continueDoAction and its reports run only after the user agrees.
            PrivacyHelper.setAgreePrivacy();
            ((BaseApp) BaseApp.getInstance()).init();
            LaunchActivity.this.continueDoAction();
        }

        @Override
        public void onExit() {
            LaunchActivity.this.finish();
        }
    };

    private void continueDoAction() {
        String versionCode = PrefHelper.SETTING.getString("version_code", "");
        // The sign-in request fires once per version. Any stored value that differs from the
        // running build triggers it, including the empty default on a first run, and the current
        // code is then stored.
        if (!TextUtils.equals(DeviceInfo.versionCode, versionCode)) {
            ApiRequests.requestSignIn();
            PrefHelper.SETTING.put("version_code", DeviceInfo.versionCode);
        }
        uploadVendor();
        // Routing waits 2000 ms on the root view's message queue. The selected-games flag decides
        // between the main screen and the game-preference screen. Finishing afterwards keeps the
        // splash off the back stack.
        binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isSelectGameType = PrefHelper.SETTING.getBoolean("games_boolean_selected", false);

                if (isSelectGameType) {
                    MainActivity.open(LaunchActivity.this);
                } else {
                    LikeGameActivity.open(LaunchActivity.this, false, true, true, true);
                }

                LaunchActivity.this.finish();
            }
        }, 2000);
    }

    private void uploadVendor() {
        try {
            long curr = System.currentTimeMillis();
            long daily = PrefHelper.DATA.getLong("daily_retention_day", 0);
            boolean isNewUser = PrefHelper.DATA.getBoolean("boolean_new_user", false);
            boolean isFirst = PrefHelper.DATA.getBoolean("boolean_first_activation", true);

            if (isFirst && isNewUser) {
                PromoteReporterFactory.create(ChannelUtils.getChannel(AppContext.getContext())).activation();
            }

            // A zero means no first-launch timestamp exists yet. This method writes the timestamp
            // only while the stored value is 0, so later launches keep comparing against that
            // first day.
            if (daily == 0) {
                PrefHelper.DATA.put("daily_retention_day", System.currentTimeMillis());
            }

            // daily still holds the value read before the write above, so the launch that stores
            // the timestamp never reports retention. For example, with a timestamp stored on day
            // 1, a launch on day 3 reports retention and another launch on day 1 does not.
            if (!DateTimeUtils.isSameDay(daily, curr) && daily != 0) {
                PromoteReporterFactory.create(ChannelUtils.getChannel(AppContext.getContext())).dailyRetention();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 启动APP统计
     */
    private void launchStatistics() {
        StatisticsParams statisticsParams = new StatisticsParams();

        // An empty or missing source falls back to a fixed label for launches started by a tap.
        if (TextUtils.isEmpty(from)) {
            statisticsParams.setFrom("点击启动");
        } else {
            statisticsParams.setFrom(from);
        }

        StatisticsReporter.onStatisticsBase("用户行为", "启动APP", statisticsParams);
    }
}
