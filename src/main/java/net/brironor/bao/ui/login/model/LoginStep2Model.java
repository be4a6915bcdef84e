/*
 * Second login step. It sends an SMS code to the phone passed from step 1, runs a resend countdown
 * and submits the entered code. onCreate reads the phone and country extras and requests the first
 * code at once. Each successful send restarts a 60-tick countdown that drives the resend label and
 * its enabled flag. Next submits the code; the reply either opens registration or logs the user
 * in, and a FlagHolder is posted in both cases. onDestroy releases the countdown subscription, the
 * only state that needs releasing.
 */
package net.brironor.bao.ui.login.model;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.zhibo8.secret.Zhibo8SecretUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;

import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import net.brironor.bao.R;
import net.brironor.bao.base.BaseViewModelImp;
import net.brironor.bao.entity.login.CodeResultBean;
import net.brironor.bao.entity.login.LoginResultBean;
import net.brironor.bao.ui.login.page.RegistStep1Activity;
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class LoginStep2Model extends BaseViewModelImp {

    /**
     * Read once at class initialisation, in the same way as the step 1 copies.
     */
    public static final String userServiceAgreement = ConfigManager.getConfig().getAgreement().getUser_service();
    public static final String privacyAgreement = ConfigManager.getConfig().getAgreement().getPrivacy();

    public final ObservableField<String> agreementText = new ObservableField<>(AppContext.getContext().getString(R.string.read_agreement_privacy, privacyAgreement, userServiceAgreement));

    public final ObservableField<String> code = new ObservableField<>("");

    public final ObservableField<String> tipText = new ObservableField<>("");

    // Step 2 is only reached after the agreement was accepted in step 1.
    public final ObservableField<Boolean> agreed = new ObservableField<>(true);

    public final ObservableField<Boolean> loading = new ObservableField<>(false);

    /**
     * The resend button's label; countDown replaces it on each tick and restores the plain text
     * when the countdown completes.
     */
    public final ObservableField<SpannableString> resendText = new ObservableField<>(new SpannableString("再次发送"));

    public final ObservableField<Boolean> resendEnabled = new ObservableField<>(true);

    private String phone;

    private String countryCode;

    /**
     * Kept so a new countdown can cancel the running one and onDestroy can stop it.
     */
    private Disposable countDownDisposable;

    @Override
    public void onCreate(Intent intent) {
        super.onCreate(intent);
        this.phone = intent.getStringExtra("phone");
        this.countryCode = intent.getStringExtra("country");
        // concat throws when the phone extra is missing, so this screen needs that extra.
        this.tipText.set("验证码已发送至".concat(phone));
        getCode();
    }

    private void getCode() {
        long curr = ConfigManager.getStandCurrentTime() / 1000;
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone_no", phone);
        params.put("time", curr);
        params.put("zone_code", countryCode);
        // This checksum covers the phone joined with the device id, while login below uses the
        // device id alone.
        params.put("chk", Zhibo8SecretUtils.getAccountSecretMd5(AppContext.getContext(), phone + DeviceUtils.getZhibo8Udid(), curr));

        fetchDataCustom(
                ApiServiceFactory.getApiService().getCode(ApiUrls.smsVcodeUrl, params),
                new HttpCallback<CodeResultBean>() {
                    @Override
                    public void onSuccess(CodeResultBean ret) {
                        if (ret == null) return;

                        ToastUtils.showLong(ret.getInfo1());
                        // The countdown starts only when the status is success, so a rejected send
                        // leaves the button as it was.
                        if (TextUtils.equals(ret.getStatus(), "success")) LoginStep2Model.this.countDown();
                    }

                    // Network failures are ignored: nothing is shown and no countdown starts.
                    @Override
                    public void onFail(CodeResultBean ret, Throwable e) {

                    }
                });
    }

    public void onClickNext(View view) {
        String code = this.code.get();
        // Only emptiness is checked here; the server judges the code's length and content.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showLong("请输入验证码");
        } else {
            login(code);
        }
    }

    private void login(String code) {
        long curr = ConfigManager.getStandCurrentTime() / 1000;
        HashMap<String, Object> params = new HashMap<>();
        params.put("vcode", code);
        params.put("phone_no", phone);
        params.put("time", curr);
        params.put("chk", Zhibo8SecretUtils.getAccountSecretMd5(AppContext.getContext(), DeviceUtils.getZhibo8Udid(), curr));

        fetchDataCustom(
                ApiServiceFactory.getApiService().login(ApiUrls.loginByCodeUrl, params),
                new HttpCallback<LoginResultBean>() {
                    @Override
                    public void onSuccess(LoginResultBean ret) {
                        if (ret == null) return;

                        ToastUtils.showLong(ret.getInfo());
                        if (TextUtils.equals(ret.getStatus(), "success")) {
                            if (TextUtils.equals("unregistered", ret.getAct())) { //未注册
                                RegistStep1Activity.open(LoginStep2Model.this.getContext(), LoginStep2Model.this.phone);
                            } else { //已注册
                                LoginManager.login(ret);
                            }

                            // Posted on every success status, whichever branch ran.
                            RxBus.getDefault().post(new FlagHolder());
                        }
                    }

                    @Override
                    public void onFail(LoginResultBean ret, Throwable e) {

                    }
                });
    }

    public void onClickSendCode(View view) {
        // Sends the same request as onCreate, and a successful reply restarts the countdown from
        // the top.
        getCode();
    }

    private void countDown() {
        // Disposing first means only one countdown updates the label. A second send made 20 s in,
        // for example, starts again at 59.
        if (countDownDisposable != null) countDownDisposable.dispose();
        // Emits 1 through 60, the first value at once and then one per second. It is observed on
        // the main thread so the fields are set there.
        countDownDisposable = Flowable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        resendEnabled.set(false);

                        // Seconds left: tick 1 gives 59 and tick 60 gives 0.
                        long duration = 60 - aLong;
                        SpannableString textHolder = new SpannableString(String.format("再次发送%1$dS", duration));
                        // The label's prefix is four characters, so the coloured span starts at
                        // index 4 and covers only the digits. With 59 it covers [4,6), and with 5
                        // it covers [4,5).
                        textHolder.setSpan(
                                new ForegroundColorSpan(ContextCompat.getColor(AppContext.getContext(), R.color.color_0448ff)),
                                4,
                                duration > 9 ? 6 : 5,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        resendText.set(textHolder);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        SpannableString textHolder = new SpannableString("再次发送");
                        resendText.set(textHolder);
                        resendEnabled.set(true);
                    }
                })
                .subscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the interval so it no longer touches the fields after the screen is gone.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
    }
}
