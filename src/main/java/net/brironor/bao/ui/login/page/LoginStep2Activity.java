/*
 * Second login screen, opened with the phone number and country as the "phone" and "country"
 * extras. It shows the themed title bar without a bottom line and finishes when a FlagHolder is
 * posted on RxBus, the event RegistStep2Model sends after registering, so this step does not
 * linger behind the completed flow.
 */
package net.brironor.bao.ui.login.page;

import android.content.Context;
import android.content.Intent;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseThemeActivity;
import net.brironor.bao.databinding.ActivityLoginStep2Binding;
import net.brironor.bao.ui.login.model.LoginStep2Model;
import net.talnemex.bao.common.widget.titlebar.widget.CommonTitleBar;

import unnamed.RxBus;
import io.reactivex.functions.Consumer;
import unnamed.FlagHolder;

public class LoginStep2Activity extends BaseThemeActivity<ActivityLoginStep2Binding, LoginStep2Model> {
    public static void open(Context context, String phone, String country) {
        Intent i = new Intent(context, LoginStep2Activity.class);
        i.putExtra("phone", phone);
        i.putExtra("country", country);
        context.startActivity(i);
    }

    @Override
    public void setTitleBarInfo(CommonTitleBar mTitleBar) {
        super.setTitleBarInfo(mTitleBar);
        mTitleBar.removeBottomLine();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The subscription is handed to the view model's addDisposable instead of being kept in
        // the activity; only the event type matters, and the FlagHolder itself is ignored.
        viewModel.addDisposable(RxBus.getDefault()
                .toObservable(FlagHolder.class)
                .subscribe(new Consumer<FlagHolder>() {
                    @Override
                    public void accept(FlagHolder flagHolder) throws Exception {
                        finish();
                    }
                }));
    }

    @Override
    public int initContentView() {
        return R.layout.activity_login_step2;
    }

    @Override
    public boolean isDisplayBack() {
        return true;
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

}
