/*
 * Switches a page's MultipleStatusView between loading, content, empty and error screens for a
 * view model. setRootView must come first, since it finds the state view; if the layout has none,
 * every show method does nothing.
 */
package net.talnemex.bao.common.base.refresh;

import android.view.View;

import net.talnemex.bao.common.R;
import net.talnemex.bao.common.base.BaseViewModel;
import net.talnemex.bao.common.widget.MultipleStatusView;

import unnamed.AppContext;
import unnamed.NetworkUtils;

public class UiController<VM extends BaseViewModel> {


    protected View rootView;
    protected VM   viewModel;
    protected MultipleStatusView stateView;

    private View.OnClickListener retryClickListener;

    public void setRootView(View rootView) {

        this.rootView = rootView;

        stateView = (MultipleStatusView) rootView.findViewById(R.id.multistateview);
    }


    public void setViewModel(VM viewModel) {

        this.viewModel = viewModel;
    }


    public void processData() {

        // The base class returns false from isShowMultipleView, so only subclasses that return
        // true get the retry handler and the initial loading screen.
        if (isShowMultipleView() && stateView != null) {
            stateView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The external listener runs before the controller's own onClickRetry.
                    if (retryClickListener != null) retryClickListener.onClick(v);
                    onClickRetry(v);
                }
            });
            showLoading();
        }

    }

    public void showError() {

        // With no network, the no-network screen is shown instead of the generic error.
        if (stateView != null)
            if (NetworkUtils.hasNetwork(AppContext.getContext()))
                stateView.showError();
            else
                stateView.showNoNetwork();

    }

    public void showEmpty() {

        if (stateView != null)
            stateView.showEmpty();

    }

    public void showSuccess() {

        if (stateView != null)
            stateView.showContent();

    }

    public void showLoading() {


        if (stateView != null)
            stateView.showLoading();

    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        this.retryClickListener = listener;
    }


    public MultipleStatusView getStateView() {
        return stateView;
    }

    /**
     * Empty here; RefreshController overrides it to refresh again.
     */
    public void onClickRetry(View v) {

    }

    /**
     * 是否显示多状态视图
     */
    public boolean isShowMultipleView() {
        return false;
    }


}
