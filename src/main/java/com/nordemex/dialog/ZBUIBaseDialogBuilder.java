/*
 * Builder base for text dialogs. A subclass supplies the view through onCreateView, and chained
 * setters store the title, content, button and close-icon text, colors, sizes and backgrounds.
 * create() builds a new ZBUIBaseDialog and root view, asks the subclass for the view, and copies
 * the stored values into whichever standard ids that view contains. It then wires the button and
 * close clicks, adds the root and applies the cancel flags. Values are read only inside create(),
 * so a setter called afterwards changes only the next dialog built.
 */
package com.nordemex.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.nordemex.R;
import com.nordemex.dialog.imp.OnBaseDialogClickListener;

/**
 * T is the concrete builder type, so the unchecked (T) this in every setter lets a chain keep the
 * subclass's own methods.
 */
public abstract class ZBUIBaseDialogBuilder<T extends ZBUIBaseDialogBuilder> {
    protected String mTitleText;
    protected String mContentText;
    protected String mPositiveText;
    protected String mNegativeText;
    /**
     * Colors and sizes use 0 to mean unset, and setViewData then keeps the layout's own value, so
     * a color of 0 is treated as unset too.
     */
    protected int mTitleColor;
    protected int mContentColor;
    protected int mPositiveColor;
    protected int mNegativeColor;
    /**
     * Sizes are applied as sp units.
     */
    protected int mTitleSize;
    protected int mContentSize;
    protected int mPositiveSize;
    protected int mNegativeSize;
    private boolean mCancelable = true;
    private boolean mCanceledOnTouchOutside = true;
    protected Context mContext;
    protected Resources mResources;
    protected Drawable mCloseIcon;
    protected Drawable mBackGround;
    protected Drawable mPositiveBackGround;
    protected Drawable mNegativeBackGround;
    /**
     * Holds the dialog from the latest create(), which the shared click listener reports to
     * callbacks and dismisses.
     */
    private ZBUIBaseDialog mDialog;
    private OnBaseDialogClickListener onBaseDialogClickListener;
    private View mDialogView;
    private ViewGroup mDialogRootView;
    private int mContentGravity;
    private boolean isTitleVisible = true;
    protected boolean isAutoDismiss = true;

    public ZBUIBaseDialogBuilder(Context context) {
        mContext = context;
        mResources = context.getResources();
    }

    /**
     * Each call builds a fresh dialog and root view. Only mDialogRootView is added to the dialog,
     * so the view from onCreateView appears only if it is placed inside that root.
     */
    public ZBUIBaseDialog create() {
        mDialog = new ZBUIBaseDialog(mContext);
        mDialogRootView = new ZBUiDialogRootView(mContext);

        mDialogView = onCreateView(mDialog,mDialogRootView);
        // Data is filled before listeners are attached, and both steps look up the same standard
        // ids in the returned view.
        setViewData(mDialogView);
        setViewListener(mDialogView);
        mDialog.addContentView(mDialogRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setCancelable(mCancelable);
        mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        return mDialog;
    }

    protected abstract View onCreateView(ZBUIBaseDialog dialog,ViewGroup viewGroup);

    public T setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return (T) this;
    }

    public T setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mCanceledOnTouchOutside = canceledOnTouchOutside;
        return (T) this;
    }

    public T setTitleText(String titleText) {
        mTitleText = titleText;
        return (T) this;
    }

    public T setTitleColor(@ColorInt int titleColor) {
        mTitleColor = titleColor;
        return (T) this;
    }

    public T setTitleSize(int titleSize) {
        mTitleSize = titleSize;
        return (T) this;
    }
    public T setCloseIcon(Drawable closeIcon) {
        mCloseIcon = closeIcon;
        return (T) this;
    }

    public T setPositiveText(String positiveText) {
        mPositiveText = positiveText;
        return (T) this;
    }

    public T setNegativeText(String negativeText) {
        mNegativeText = negativeText;
        return (T) this;
    }

    public T setPositiveColor(@ColorInt int positiveColor) {
        mPositiveColor = positiveColor;
        return (T) this;
    }

    public T setNegativeColor(@ColorInt int negativeColor) {
        mNegativeColor = negativeColor;
        return (T) this;
    }

    public T setPositiveSize(int positiveSize) {
        mPositiveSize = positiveSize;
        return (T) this;
    }

    public T setNegativeSize(int negativeSize) {
        mNegativeSize = negativeSize;
        return (T) this;
    }
    public T setOnBaseDialogClickListener(OnBaseDialogClickListener onBaseDialogClickListener) {
        this.onBaseDialogClickListener = onBaseDialogClickListener;
        return (T) this;
    }

    /**
     * Every target view is optional and missing ids are skipped. Empty text, zero size, color or
     * gravity, and null drawables leave the layout's own values in place.
     */
    protected void setViewData(View view) {
        TextView tvTitle = (TextView) view.findViewById(R.id.zb_ui_dialog_title);
        TextView tvContent = (TextView) view.findViewById(R.id.zb_ui_dialog_content);
        TextView tvPositive = (TextView) view.findViewById(R.id.zb_ui_dialog_button_positive);
        TextView tvNegative = (TextView) view.findViewById(R.id.zb_ui_dialog_button_negative);
        ImageView ivClose = (ImageView) view.findViewById(R.id.zb_ui_dialog_image_close);

        // The background goes on the root view, not on the view returned by onCreateView.
        if(mBackGround!=null){
            mDialogRootView.setBackground(mBackGround);
        }
        if (tvTitle != null) {
            if (!TextUtils.isEmpty(mTitleText)) {
                tvTitle.setText(mTitleText);
            }
            if (mTitleSize != 0) {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleSize);
            }
            if (mTitleColor != 0) {
                tvTitle.setTextColor(mTitleColor);
            }
            // Applied whenever a title view exists, so setTitleVisible(false) removes it from
            // layout with GONE.
            tvTitle.setVisibility(isTitleVisible?View.VISIBLE:View.GONE);
        }
        if (tvContent != null) {
            if (!TextUtils.isEmpty(mContentText)) {
                tvContent.setText(mContentText);
            }
            if (mContentSize != 0) {
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, mContentSize);
            }
            if (mContentColor != 0) {
                tvContent.setTextColor(mContentColor);
            }
            if(mContentGravity!=0){
                tvContent.setGravity(mContentGravity);
            }
        }
        if (tvPositive != null) {
            if (!TextUtils.isEmpty(mPositiveText)) {
                tvPositive.setText(mPositiveText);
            }
            if (mPositiveSize != 0) {
                tvPositive.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPositiveSize);
            }
            if (mPositiveColor != 0) {
                tvPositive.setTextColor(mPositiveColor);
            }
            if(mPositiveBackGround !=null){
                tvPositive.setBackground(mPositiveBackGround);
            }
        }
        if (tvNegative != null) {
            if (!TextUtils.isEmpty(mNegativeText)) {
                tvNegative.setText(mNegativeText);
            }
            if (mNegativeSize != 0) {
                tvNegative.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNegativeSize);
            }
            if (mNegativeColor != 0) {
                tvNegative.setTextColor(mNegativeColor);
            }
            if(mNegativeBackGround !=null){
                tvNegative.setBackground(mNegativeBackGround);
            }
        }

        if (ivClose != null) {
            if(mCloseIcon !=null){
                ivClose.setImageDrawable(mCloseIcon);
            }
        }

    }

    /**
     * Shared by the positive, negative and close views, and the callback that runs depends on the
     * clicked view's id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no listener set, no callback runs, but a click still auto-dismisses.
            if (onBaseDialogClickListener == null) {
                // No callback to run.
            } else if (v.getId() == R.id.zb_ui_dialog_button_positive) {

                onBaseDialogClickListener.onClickPositive(mDialog,v);
            } else if (v.getId() == R.id.zb_ui_dialog_button_negative) {

                onBaseDialogClickListener.onClickNegative(mDialog,v);
            } else if (v.getId() == R.id.zb_ui_dialog_image_close) {

                onBaseDialogClickListener.onClickClose(mDialog,v);
            }
            // Runs after any callback, so the callback gets the dialog before dismiss is called.
            if(isAutoDismiss&&mDialog!=null){
                mDialog.dismiss();
            }
        }
    };

    /**
     * Only the positive, negative and close views get the listener; title and content stay
     * unwired.
     */
    protected void setViewListener(View view) {
        TextView tvPositive = (TextView) view.findViewById(R.id.zb_ui_dialog_button_positive);
        TextView tvNegative = (TextView) view.findViewById(R.id.zb_ui_dialog_button_negative);
        ImageView ivClose = (ImageView) view.findViewById(R.id.zb_ui_dialog_image_close);
        if (tvPositive != null) {
            tvPositive.setOnClickListener(onClickListener);
        }
        if (tvNegative != null) {
            tvNegative.setOnClickListener(onClickListener);
        }
        if (ivClose != null) {
            ivClose.setOnClickListener(onClickListener);
        }

    }

    public T setContentText(String contentText) {
        mContentText = contentText;
        return (T) this;
    }

    public T setContentColor(@ColorInt int contentColor) {
        mContentColor = contentColor;
        return (T) this;
    }

    public T setContentSize(int contentSize) {
        mContentSize = contentSize;
        return (T) this;
    }


    public T setBackGround(Drawable background) {
        mBackGround = background;
        return (T) this;
    }

    public T setPositiveBackGround(Drawable positiveBackGround) {
        mPositiveBackGround = positiveBackGround;
        return (T) this;
    }

    public T setNegativeBackGround(Drawable negativeBackGround) {
        mNegativeBackGround = negativeBackGround;
        return (T) this;
    }

    public T setContentGravity(int gravity){
        mContentGravity = gravity;
        return (T) this;
    }

    public T setTitleVisible(boolean isVisible){
        isTitleVisible = isVisible;
        return (T) this;
    }


    /**
     * 设置点击按钮后自动关闭弹窗，默认true
     */
    public T setAutoDismiss(boolean autoDismiss){
        // This applies whether or not an OnBaseDialogClickListener is set.
        isAutoDismiss = autoDismiss;
        return (T) this;
    }
}
