package com.nordemex.dialog.bottompopupview;

import android.content.Context;
import android.view.View;

import androidx.annotation.DrawableRes;

public abstract class ZBBottomSheetBuilder<T extends ZBBottomSheetBuilder> {

    protected final Context mContext;
    protected int mLayoutId;
    protected int mBackGround;
    protected ZBUIBottomPopupView mBottomPopupView;

    public ZBBottomSheetBuilder(Context context) {
        this.mContext = context;
    }

    public ZBUIBottomPopup create() {
        if (mBottomPopupView == null) {
            // The anonymous subclass reads mLayoutId while the base constructor inflates, so
            // setLayoutId must be called before the first create(). The layout is the content
            // placed in the drag container. Later create() calls reuse this view and ignore a
            // changed layout id.
            mBottomPopupView = new ZBUIBottomContainerPopupView(mContext) {
                @Override
                protected int getImplLayoutId() {
                    return ZBBottomSheetBuilder.this.mLayoutId;
                }
            };
        }
        // An unset background stays 0, which clears any background this view already had.
        mBottomPopupView.setBackgroundResource(mBackGround);
        // This runs on every create(), so a reused view gets its data bound again.
        setViewData(mBottomPopupView);
        return ZBUIBottomPopup.get(mContext).setPopupView(mBottomPopupView);
    }

    protected abstract void setViewData(View view);

    public T setLayoutId(int layoutId) {
        this.mLayoutId = layoutId;
        return (T) this;
    }

    public T setBottomPopupView(ZBUIBottomPopupView bottomPopupView) {
        this.mBottomPopupView = bottomPopupView;
        return (T) this;
    }

    public T setBackGround(@DrawableRes int backGround) {
        this.mBackGround = backGround;
        return (T) this;
    }
}
