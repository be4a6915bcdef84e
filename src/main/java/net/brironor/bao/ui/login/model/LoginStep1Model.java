/*
 * First login step. It holds the phone number, country code and agreement state bound to the form,
 * checks them on Next and opens the code-entry step. onClickCode opens the country picker, which
 * needs an Activity context. uploadLoginInfo is a separate path that trades a login token for an
 * account. The server's reply either sends the user to registration or logs them in and posts an
 * event on the bus.
 */
package net.brironor.bao.ui.login.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.zhibo8.secret.Zhibo8SecretUtils;

import androidx.databinding.ObservableField;

import java.util.HashMap;
import java.util.Map;

import net.brironor.bao.R;
import net.brironor.bao.base.BaseViewModelImp;
import net.brironor.bao.entity.login.LoginResultBean;
import net.brironor.bao.ui.login.page.LoginStep2Activity;
import net.brironor.bao.ui.login.page.RegistStep1Activity;
import net.brironor.bao.ui.login.page.SelectCounrtyCodeActivity;
import net.talnemex.bao.common.http.HttpCallback;

import unnamed.ApiServiceFactory;
import unnamed.ApiUrls;
import unnamed.AppContext;
import unnamed.ConfigManager;
import unnamed.DeviceUtils;
import unnamed.FlagHolder;
import unnamed.LoginManager;
import unnamed.RxBus;
import unnamed.ToastUtils;

public class LoginStep1Model extends BaseViewModelImp {

    /**
     * Both links are static finals, so they are read from the config once, when this class is
     * first initialised, and every instance reuses them.
     */
    public static final String userServiceAgreement = ConfigManager.getConfig().getAgreement().getUser_service();
    public static final String privacyAgreement = ConfigManager.getConfig().getAgreement().getPrivacy();

    /**
     * Starts from a string resource and is passed along with the phone to the next step.
     */
    public final ObservableField<String> countryCode = new ObservableField<String>(AppContext.getContext().getResources().getString(R.string.country_86));

    public final ObservableField<String> agreementText = new ObservableField<>(AppContext.getContext().getString(R.string.read_agreement_privacy, privacyAgreement, userServiceAgreement));

    public final ObservableField<String> phone = new ObservableField<>("");

    public final ObservableField<Boolean> agreed = new ObservableField<>(false);

    public final ObservableField<Boolean> showAgreementHint = new ObservableField<>(false);

    public void onClickNext(View view) {
        String phone = this.phone.get();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLong("请输入您的手机号码");
        } else if (phone.length() != 11) {
            ToastUtils.showLong("请检查手机号格式，仅支持中国大陆手机号注册登录");
        } else {
            if (checkHasAgreement()) LoginStep2Activity.open(view.getContext(), phone, countryCode.get());
        }
    }

    /**
     * Returns true when the box is ticked. Otherwise it flips the hint flag, so the hint shows on
     * one refused tap and hides on the next, and returns false so no navigation happens.
     */
    private boolean checkHasAgreement() {
        if (agreed.get()) return true;
        boolean value = showAgreementHint.get();
        showAgreementHint.set(!value);
        return false;
    }

    public void onClickCode(View view) {
        Context context = view.getContext();
        // With a non-Activity context, such as the application context, the tap does nothing.
        if (context instanceof Activity) {
            SelectCounrtyCodeActivity.open((Activity) context);
        }
    }


    public void uploadLoginInfo(String token) {
        Map<String, Object> param = new HashMap<>();
        // The same value in seconds is sent as time and fed into the checksum along with the
        // device id.
        long curr = ConfigManager.getStandCurrentTime() / 1000;
        String udid = DeviceUtils.getZhibo8Udid();
        String chk = Zhibo8SecretUtils.getAccountSecretMd5(AppContext.getContext(), udid, curr);

        param.put("login_token", token);
        param.put("_platform", "android");
        param.put("time", curr);
        param.put("chk", chk);

        fetchDataCustom(ApiServiceFactory.getApiService().loginNoCode(ApiUrls.loginNoCodeUrl, param),
                new HttpCallback<LoginResultBean>() {
                    @Override
                    public void onFail(LoginResultBean ret, Throwable e) {
                        // Failures are only logged, and nothing is shown to the user.
                        Log.e("", String.valueOf(e != null ? e.getMessage() : null), e);
                    }

                    @Override
                    public void onSuccess(LoginResultBean ret) {
                        if (ret == null) return;
                        // The server's info text is shown for any non-null reply, whatever its
                        // status.
                        ToastUtils.showLong(ret.getInfo());

                        if (TextUtils.equals(ret.getStatus(), "success")) {
                            // An unregistered account goes to registration with the phone number
                            // the server returned. Any other successful reply logs the user in and
                            // posts a FlagHolder with enabled set.
                            if (TextUtils.equals("unregistered", ret.getAct())) {
                                RegistStep1Activity.open(LoginStep1Model.this.getContext(), ret.getPhone());
                            } else {
                                LoginManager.login(ret);
                                FlagHolder event = new FlagHolder();
                                event.enabled = true;
                                RxBus.getDefault().post(event);
                            }
                        }
                    }
                });
    }
}
