/*
 * Lists country dialling codes in a sectioned list and returns the tapped country to the caller.
 * The caller starts it through open with request code 8822. A tap on a row that is not a header
 * puts the country and code extras into a RESULT_OK intent and finishes; header taps do nothing.
 * Pull-to-refresh and load-more are both turned off, so the list shows only what the model loads.
 */
package net.brironor.bao.ui.login.page;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.brironor.bao.base.view.BaseThemeRefreshActivity;
import net.brironor.bao.entity.CountryCodeBean;
import net.brironor.bao.ui.login.adapter.SelectCounrtyCodeAdapter;
import net.brironor.bao.ui.login.model.SelectCountryCodeModel;
import net.talnemex.bao.common.base.refresh.RefreshController;
import net.talnemex.bao.common.widget.titlebar.widget.CommonTitleBar;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * @description: 选择国家区号Activity
 */
public class SelectCounrtyCodeActivity extends BaseThemeRefreshActivity<CountryCodeBean, SelectCounrtyCodeAdapter, ViewDataBinding, SelectCountryCodeModel> implements OnItemClickListener {

    /**
     * Callers must handle request code 8822 in their own onActivityResult and read the country and
     * code extras from the returned intent.
     */
    public static void open(Activity activity) {
        Intent intent = new Intent(activity, SelectCounrtyCodeActivity.class);
        activity.startActivityForResult(intent, 8822);
    }

    private SelectCounrtyCodeAdapter adapter;


    @Override
    protected RefreshController<CountryCodeBean, SelectCounrtyCodeAdapter, SelectCountryCodeModel> createRefreshController() {
        return new RefreshController<CountryCodeBean, SelectCounrtyCodeAdapter, SelectCountryCodeModel>() {
            @Override
            public SelectCounrtyCodeAdapter generateAdapter() {
                // Kept in a field because onItemClick reads rows through it rather than through
                // its adapter parameter.
                SelectCounrtyCodeActivity.this.adapter = new SelectCounrtyCodeAdapter();
                SelectCounrtyCodeActivity.this.adapter.setOnItemClickListener(SelectCounrtyCodeActivity.this);
                return SelectCounrtyCodeActivity.this.adapter;
            }

            @Override
            public boolean isEnableLoadMore() {
                return false;
            }

            @Override
            public boolean isEnableRefresh() {
                return false;
            }
        };
    }


    @Override
    public void setTitleBarInfo(CommonTitleBar titleBar) {
        super.setTitleBarInfo(titleBar);
        titleBar.setCenterText("选择区号");
        titleBar.removeBottomLine();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        CountryCodeBean countryCodeBean = this.adapter.getData().get(position);
        // Section headers have no code to return, so tapping one leaves the screen open.
        if(countryCodeBean.isHeader()){
            return ;
        }
        Intent intent = new Intent();
        intent.putExtra("country", countryCodeBean.country);
        intent.putExtra("code", countryCodeBean.code);
        setResult(Activity.RESULT_OK, intent);
        finish();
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
