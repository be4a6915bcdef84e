/*
 * A bottom sheet whose content sits inside a SmartDragLayout container and, by default, opens,
 * closes and dismisses through that container's drag gestures rather than a base class animator.
 * The constructor inflates the layout from getImplLayoutId into the container. initPopupContent
 * then applies the popupInfo settings and wires the container's open, close and scroll callbacks
 * back into the base show and dismiss lifecycle. With enableGesture off, the show, dismiss and
 * animation overrides fall back to the base class, using a translate-from-bottom animator.
 */
package com.nordemex.dialog.bottompopupview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.nordemex.R;
import com.nordemex.dialog.bottompopupview.animator.PopupAnimator;
import com.nordemex.dialog.bottompopupview.animator.TranslateAnimator;
import com.nordemex.dialog.bottompopupview.util.BottomPopupUtils;

public class ZBUIBottomPopupView extends ZBUIBaseBottomPopupView {

    /**
     * Read by initPopupContent and by the show, dismiss and animation overrides, so it must be set
     * before the popup content is initialised to take effect there.
     */
    boolean enableGesture = true;
    protected SmartDragLayout bottomPopupContainer;
    public ZBUIBottomPopupView(@NonNull Context context) {
        super(context);
        bottomPopupContainer = findViewById(R.id.bottomPopupContainer);
        View childView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), bottomPopupContainer, false);
        bottomPopupContainer.addView(childView);
    }

    @Override
    protected int getPopupLayoutId() {
        return R.layout.zb_dialog_bottom_popup_view;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        bottomPopupContainer.enableGesture(enableGesture);
        bottomPopupContainer.dismissOnTouchOutside(popupInfo.isDismissOnTouchOutside);
        bottomPopupContainer.hasShadowBg(popupInfo.hasShadowBg);// 是否显示阴影背景
        //执行一次x，y修改，并赋值给内容布局
        BottomPopupUtils.widthAndHeight(getPopupImplView(),getMaxWidth(), getMaxHeight());
        // The drag layout drives the lifecycle. When its close finishes, the dismiss completes
        // through doAfterDismiss. When its open finishes, the show is reported through the base
        // doAfterShow, because this class overrides doAfterShow to do nothing.
        bottomPopupContainer.setOnCloseListener(new SmartDragLayout.OnCloseListener() {
            @Override
            public void onClose() {
                doAfterDismiss();
            }

            @Override
            public void onOpen() {
                ZBUIBottomPopupView.super.doAfterShow();
            }

            @Override
            public void onScroll(float progress) {
                if (popupInfo != null && popupInfo.popupShowingCallback != null) {
                    int topPosition = ZBUIBottomPopupView.this.getMaxHeight();
                    popupInfo.popupShowingCallback.onScroll(topPosition,progress);
                }
            }
        });

        bottomPopupContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    @Override
    public void doShowAnimation() {
        if (enableGesture) bottomPopupContainer.open();
        else super.doShowAnimation();
    }

    @Override
    protected void doAfterShow() {
        //do nothing
    }

    @Override
    public void doDismissAnimation() {
        if (enableGesture) bottomPopupContainer.close();
        else super.doDismissAnimation();
    }

    @Override
    public int getAnimationDuration() {
        // Zero with gestures on, since the drag layout animates itself and getPopupAnimator
        // returns no animator in that case.
        return enableGesture ? 0 : super.getAnimationDuration();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return enableGesture ? null
                : new TranslateAnimator(getPopupContentView(), ZBUIBottomPopup.PopupAnimation.TranslateFromBottom);
    }

    @Override
    public void dismiss() {
        if (enableGesture) {
            // Calls made while the popup is still showing or already dismissing are ignored.
            // Otherwise the status is marked Dismissing before close, so that onClose can finish
            // the dismiss through doAfterDismiss.
            if(popupStatus==ZBUIBaseBottomPopupView.PopupStatus.Showing || popupStatus==ZBUIBaseBottomPopupView.PopupStatus.Dismissing)return;
            popupStatus = ZBUIBaseBottomPopupView.PopupStatus.Dismissing;
            bottomPopupContainer.close();
        }
        else super.dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return 0;
    }

    /**
     * 指定最大的宽度
     */
    @Override
    protected int getMaxWidth() {
        // A maxWidth of 0 means unset and falls back to the full window width.
        return popupInfo.maxWidth == 0 ? BottomPopupUtils.getWindowWidth(getContext())
                : popupInfo.maxWidth;
    }

    public ZBUIBottomPopupView enableGesture(boolean enable) {
        this.enableGesture = enable;
        return this;
    }

    public void setBgColor(float alpha) {
        if (bottomPopupContainer != null) {
            bottomPopupContainer.setBgColor(alpha);
        }
    }
}
