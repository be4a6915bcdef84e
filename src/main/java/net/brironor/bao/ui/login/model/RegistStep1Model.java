/*
 * First registration step. It takes the phone number passed from login and a name the user types,
 * then asks the server to check the name. On success it opens the second registration step with
 * the phone and the name the server returned. Empty names are rejected locally, and failures and
 * non-success replies only show a toast.
 */
package net.brironor.bao.ui.login.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.zhibo8.secret.Zhibo8SecretUtils;

import androidx.databinding.ObservableField;

import java.util.HashMap;

import net.brironor.bao.base.BaseViewModelImp;
import net.brironor.bao.entity.login.CheckNameResultBean;
import net.brironor.bao.ui.login.page.RegistStep2Activity;
import net.talnemex.bao.common.http.HttpCallback;

import unnamed.ApiServiceFactory;
import unnamed.ApiUrls;
import unnamed.AppContext;
import unnamed.ConfigManager;
import unnamed.DeviceUtils;
import unnamed.ToastUtils;

public class RegistStep1Model extends BaseViewModelImp {

    private String phone;

    public final ObservableField<String> username = new ObservableField<>("");

    @Override
    public void onCreate(Intent intent) {
        super.onCreate(intent);
        // Kept only to pass on to the next step; it is not sent with the name check.
        phone = intent.getStringExtra("phone");
    }

    public void onClickNext(View view) {
        String username = this.username.get();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showLong("请输入您的名字");
        } else {
            checkName(username, view.getContext());
        }
    }

    private void checkName(String username, Context context) {
        long curr = ConfigManager.getStandCurrentTime() / 1000;
        HashMap<String, Object> param = new HashMap<>();
        param.put("username", username);
        param.put("time", curr);
        // The checksum is built from the device id and the same value in seconds that is sent as
        // time.
        param.put("chk", Zhibo8SecretUtils.getAccountSecretMd5(AppContext.getContext(), DeviceUtils.getZhibo8Udid(), curr));

        fetchDataCustom(ApiServiceFactory.getApiService().checkName(ApiUrls.checkNameUrl, param),
                new HttpCallback<CheckNameResultBean>() {
                    @Override
                    public void onFail(CheckNameResultBean ret, Throwable e) {
                        ToastUtils.showShort("网络异常，请在反馈给我们");
                    }

                    @Override
                    public void onSuccess(CheckNameResultBean ret) {
                        if (ret == null) {
                            ToastUtils.showShort("服务器返回数据异常，请在反馈给我们");
                            return;
                        }

                        if (TextUtils.equals("success", ret.getStatus())) {
                            // The name passed on comes from the reply, not from the input field.
                            // The context belongs to the view that was clicked and is captured
                            // when Next is tapped.
                            RegistStep2Activity.open(context, RegistStep1Model.this.phone, ret.getUsername());
                        } else {
                            ToastUtils.showShort(ret.getInfo());
                        }
                    }
                });
    }

}
