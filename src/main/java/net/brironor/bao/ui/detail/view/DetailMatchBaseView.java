/*
 * Abstract base for match detail cells that need the hosting DetailActivity's detail parameters.
 * getDetailParam reads them from the view's context, and getImageLogoType derives the logo type
 * from their page type. It also implements ScoreChangeListener with an empty handler, so
 * subclasses override it only when they react to score updates.
 */
package net.brironor.bao.ui.detail.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.brironor.bao.base.view.BaseViewModelCell;
import net.brironor.bao.entity.ScoreInfoBean;
import net.brironor.bao.entity.detail.DetailParam;
import net.brironor.bao.ui.detail.page.DetailActivity;
import net.brironor.bao.uitls.LogoUrlUtils;
import net.talnemex.bao.common.base.BaseViewModel;

import unnamed.ScoreChangeListener;

/**
 * 功能描述：赛程详情类基类 作用在于获取当前DetailActivity 请求的详情参数
 */

public abstract class DetailMatchBaseView<T,VM extends BaseViewModel> extends BaseViewModelCell<T,VM> implements ScoreChangeListener<ScoreInfoBean> {

    public DetailMatchBaseView(@NonNull Context context) {
        super(context);
    }

    public DetailMatchBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailMatchBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 功能描述：获取赛程详情页参数
     * @return 返回详情页参数，获取失败时返回新的 DetailParam
     */
    public DetailParam getDetailParam() {
        // Works only when the context itself is the DetailActivity; any other context, including a
        // wrapper around it, gets a new empty DetailParam.
        if (getContext() instanceof DetailActivity)
            return ((DetailActivity) getContext()).getDetailParam();
        return new DetailParam();
    }

    /**
     * 功能描述：根据详情页类型获取图片 logo 类型
     */
    public String getImageLogoType() {
        return LogoUrlUtils.getImageLogoType(getDetailParam().getPageType());
    }

    /**
     * Empty by default; subclasses that show score data override it.
     */
    @Override
    public void onScoreChangedListener(ScoreInfoBean data) {

    }

}
