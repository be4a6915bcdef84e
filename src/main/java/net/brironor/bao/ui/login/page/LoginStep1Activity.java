/*
 * First login screen. On create it initialises the JVerification SDK and, if the device passes the
 * SDK's environment check, opens the SDK's one-tap authorization page, styled by buildUiConfig. A
 * success code hands the returned token to the view model's uploadLoginInfo. The activity's own
 * layout handles the other path. When the view model changes showAgreementHint, the form shakes
 * and an agreement tip pops up. A country code returned from the selector is written into the view
 * model. A FlagHolder posted on RxBus closes both this activity and the SDK's authorization page.
 */
package net.brironor.bao.ui.login.page;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseThemeActivity;
import net.brironor.bao.databinding.ActivityLoginStep1Binding;
import net.brironor.bao.entity.config.AgreementBean;
import net.brironor.bao.ui.login.model.LoginStep1Model;
import net.brironor.bao.uitls.ShakeAnimator;
import net.talnemex.bao.common.widget.titlebar.widget.CommonTitleBar;

import unnamed.RxBus;
import unnamed.ScreenUtils;
import unnamed.AppContext;
import io.reactivex.functions.Consumer;
import unnamed.FlagHolder;
import unnamed.ConfigManager;
import unnamed.AgreementPopup;

public class LoginStep1Activity extends BaseThemeActivity<ActivityLoginStep1Binding, LoginStep1Model> {

    private PopupWindow agreementPopup;
    /**
     * Read once from config when the activity is constructed; its two addresses become the privacy
     * links on the authorization page.
     */
    private final AgreementBean agreement = ConfigManager.getConfig().getAgreement();

    public static void open(Context context) {
        Intent i = new Intent(context, LoginStep1Activity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //极光一键登录
        loginAuthByJiGuang();
    }

    @Override
    public void setTitleBarInfo(CommonTitleBar mTitleBar) {
        super.setTitleBarInfo(mTitleBar);
        mTitleBar.removeBottomLine();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Fires on any change to the field, whatever the new value is, so the view model signals
        // by changing it.
        viewModel.showAgreementHint.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                startNope();
                showAgreementTip();
            }
        });

        // The subscription is handed to viewModel.addDisposable instead of being kept here;
        // RegistStep2Model posts this event after a successful register.
        viewModel.addDisposable(RxBus.getDefault()
                .toObservable(FlagHolder.class)
                .subscribe(new Consumer<FlagHolder>() {
                    @Override
                    public void accept(FlagHolder flagHolder) throws Exception {
                        finish();
                        // The SDK's authorization page is dismissed as well, so no login screen is
                        // left once the flow completes.
                        JVerificationInterface.dismissLoginAuthActivity();
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8822 must match the request code the selector is started with. Data is read only on
        // RESULT_OK, so a cancelled pick keeps the current code.
        if (requestCode == 8822 && resultCode == Activity.RESULT_OK) {
            data.getStringExtra("country");
            String code = data.getStringExtra("code");
            viewModel.countryCode.set(code);
        }
    }

    private void showAgreementTip() {
        // The tip waits 450 ms after the shake starts. By then the activity may be finishing,
        // which the first check covers, and a tip that is already showing is not stacked with a
        // second one.
        binding.checkBox.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }

                if (agreementPopup != null && agreementPopup.isShowing()) {
                    return;
                }

                agreementPopup = AgreementPopup.showAgreement(binding.checkBox);
            }
        }, 450);
    }

    private void startNope() {
        // The shake distance is 20 dp converted to pixels; a repeat count of 3 means one run plus
        // three repeats, four runs in all.
        ObjectAnimator animator = ShakeAnimator.nope(binding.linearLayout, ScreenUtils.dip2px(AppContext.getContext(), 20), 150);
        animator.setRepeatCount(3);
        animator.start();
    }

    /**
     * A static helper that initialises the SDK and passes the listener to preLogin. If init fails,
     * it reports code 0 with an init-failed message to the same listener. It returns true at once,
     * before init finishes, so the return value carries no outcome.
     */
    public static boolean preLoginAuthByJiGuang(final Context context, final PreLoginListener listener) {
        JVerificationInterface.setDebugMode(false);
        JVerificationInterface.init(context, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String result) {
                if (JVerificationInterface.isInitSuccess()) {//sdk初始化成功
                    JVerificationInterface.preLogin(context, 0, listener);
                } else {
                    listener.onResult(0, "初始化失败");
                }
            }
        });
        return true;
    }

    private void loginAuthByJiGuang() {
        JVerificationInterface.setDebugMode(false);
        // Success is judged by isInitSuccess, not by the callback's code; a failed init just
        // leaves the user on this activity's own layout.
        JVerificationInterface.init(this, new RequestCallback<String>() {
            @Override
            public void onResult(int i, String operator) {
                if (JVerificationInterface.isInitSuccess()) {//sdk初始化成功
                    jVerifyActivityLaunch();
                }
            }
        });
    }

    private void jVerifyActivityLaunch() {
        //此方法会检查sdk环境，如果检查不通过会返回false
        if (!JVerificationInterface.checkVerifyEnable(LoginStep1Activity.this)) {
            return;
        }
        // Any exception from building the config or launching the page is swallowed, leaving this
        // activity's own screen in place.
        try {
            JVerificationInterface.setCustomUIWithConfig(buildUiConfig());
            JVerificationInterface.loginAuth(LoginStep1Activity.this, false, new LoginVerifyCallback() {

                @Override
                public boolean onVerifyLResult(int code, String token, String operator) {

                    // 6000 passes the token to the view model and marks the callback handled. 6002
                    // returns false, so later results are still accepted. Any other code dismisses
                    // the page and counts as handled.
                    if (code == 6000) {
                        uploadPreLoginInfo(token);
                        return true;
                    } else if (code == 6002) {
                        return false;
                    }

                    JVerificationInterface.dismissLoginAuthActivity();
                    return true;

                }
            }, new AuthPageEventListener() {
                // Page events are received but not acted on.
                @Override
                public void onEvent(int cmd, String msg) {

                }
            });
        } catch (Exception e) {

        }

    }



    /**
     * Builds the authorization page. A custom back arrow, a title and a "switch" link are added as
     * views positioned in dp. The SDK's own navigation return button, logo and slogan are hidden.
     * The number sits at y 155, the button at y 217 and the privacy row at y 292.
     */
    protected JVerifyUIConfig buildUiConfig() {
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();

        ImageView backView = new ImageView(this);
        backView.setImageResource(R.drawable.def_ic_back_normal);
        // The 15 dp padding, converted to pixels, enlarges the tap area around the back icon.
        int paddingDp = ScreenUtils.dip2px(this, 15);
        backView.setPadding(paddingDp, paddingDp, paddingDp, paddingDp);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.setMargins(ScreenUtils.dip2px(this, 5f), 0, 0, 0);
        param.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        backView.setLayoutParams(param);

        TextView showText = new TextView(this);
        showText.setTextColor(Color.parseColor("#ff242424"));
        showText.setTextSize(27);
        showText.setText("欢迎登录Z电竞");
        RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param1.setMargins(0, ScreenUtils.dip2px(this, 55f), 0, 0);
        param1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        param1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        showText.setLayoutParams(param1);

        // Pinned 160 dp from the top and 60 dp from the right, with a click that only dismisses
        // the SDK page.
        TextView changeText = new TextView(this);
        changeText.setTextColor(Color.parseColor("#ff07E0D4"));
        changeText.setText("切换");
        RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param2.setMargins(0, ScreenUtils.dip2px(this, 160f), ScreenUtils.dip2px(this, 60f), 0);
        param2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        param2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        changeText.setLayoutParams(param2);

        TextView cannotLoginText = new TextView(this);
        cannotLoginText.setTextColor(Color.parseColor("#ff242424"));
        cannotLoginText.setText("无法登录");
        RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param3.setMargins(0, ScreenUtils.dip2px(this, 190f), ScreenUtils.dip2px(this, 75f), 0);
        param3.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        param3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        cannotLoginText.setLayoutParams(param3);

        //创建隐私协议勾选框未选中时toast提示内容
        Toast toast = Toast.makeText(getApplicationContext(), "需先同意相关服务协议和隐私政策", Toast.LENGTH_SHORT);

        // The background, button and checkbox images are given as drawable name strings rather
        // than resource ids.
        builder.setAuthBGImgPath("bg_f8f8f8")
                .setStatusBarDarkMode(true)
                .setStatusBarColorWithNav(true)
                .setNavHidden(true)
                .setNavReturnBtnHidden(true)
                .setNavText("")
                .setNavColor(0xfff8f8f8)
                .setNavReturnImgPath("def_ic_back_normal")
                .setLogoHidden(true)
                .setNumberColor(0xff242424)
                .setNumberSize(22)
                .setNumFieldOffsetY(155)//手机号码y偏移
                .setLogBtnHeight(45)
                .setLogBtnOffsetY(217)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnImgPath("selector_jv_login")
                .setLogBtnTextColor(0xffffffff)
                .setSloganHidden(true)
                .setCheckedImgPath("login_ic_select_sel")
                .setUncheckedImgPath("login_ic_select_nor")
                .setPrivacyCheckboxSize(12)
                .setPrivacyText("我已阅读并同意", "及", "和","")
                .setAppPrivacyOne("用户协议", agreement.getUser_service())
                .setAppPrivacyTwo("隐私政策", agreement.getPrivacy())
                .setAppPrivacyColor(0xff999fac, 0xff0448ff)
                .setPrivacyState(false)
                .setPrivacyCheckboxInCenter(false)
                .setPrivacyCheckboxSize(12)
                .setPrivacyTopOffsetY(292)
                .setPrivacyTextCenterGravity(false)
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyCheckboxHidden(false)   //隐私条款是否隐藏复选框
                .setPrivacyTextSize(12)
                .setPrivacyNavColor(0xff2e9fff)
                .enableHintToast(true, toast)
                .addCustomView(backView, true, new JVerifyUIClickCallback() {
                    // Closes this activity as well as the SDK page, so backing out of the
                    // authorization page leaves login entirely.
                    @Override
                    public void onClicked(Context context, View view) {
                        finish();
                        JVerificationInterface.dismissLoginAuthActivity();
                    }
                })
                .addCustomView(showText, true, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                    }
                })
                .addCustomView(changeText, true, new JVerifyUIClickCallback() {
                    // Only the SDK page is dismissed, so this activity's own login screen becomes
                    // visible.
                    @Override
                    public void onClicked(Context context, View view) {
                        JVerificationInterface.dismissLoginAuthActivity();
                    }
                });

        return builder.build();

    }

    /**
     * The token from the 6000 result is passed on to the view model's uploadLoginInfo.
     */
    private void uploadPreLoginInfo(String loginToken) {
        viewModel.uploadLoginInfo(loginToken);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_login_step1;
    }

    @Override
    public boolean isDisplayBack() {
        return true;
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    // Forwards only the first result that the subclass reports as handled
    public abstract static class LoginVerifyCallback implements VerifyListener {
        /**
         * Kept per instance. Once the subclass returns true, every later onResult on the same
         * instance is ignored. For example, results 6002 then 6000: the first returns false, so
         * the second is still forwarded and sets handled.
         */
        boolean handled = false;

        @Override
        public final void onResult(int code, String content, String operator) {
            if (handled) {
                return;
            }

            if (onVerifyLResult(code, content, operator)) {
                handled = true;
            }
        }

        public abstract boolean onVerifyLResult(int code, String content, String operator);
    }
}
