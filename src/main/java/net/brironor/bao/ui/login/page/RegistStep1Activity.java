/*
 * First registration screen, opened with the phone number as the "phone" extra. It shows the
 * themed title bar without a bottom line and finishes when a FlagHolder arrives on RxBus, so once
 * RegistStep2Model completes registration this step closes along with the login screens.
 */
package net.brironor.bao.ui.login.page;

import android.content.Context;
import android.content.Intent;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseThemeActivity;
import net.brironor.bao.databinding.ActivityRegistStep1Binding;
import net.brironor.bao.ui.login.model.RegistStep1Model;
import net.talnemex.bao.common.widget.titlebar.widget.CommonTitleBar;

import unnamed.RxBus;
import io.reactivex.functions.Consumer;
import unnamed.FlagHolder;

public class RegistStep1Activity extends BaseThemeActivity<ActivityRegistStep1Binding, RegistStep1Model> {
    public static void open(Context context, String phone) {
        Intent i = new Intent(context, RegistStep1Activity.class);
        i.putExtra("phone", phone);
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
        // The subscription goes to the view model's addDisposable; any FlagHolder finishes the
        // screen, whatever it holds.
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
        return R.layout.activity_regist_step1;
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
