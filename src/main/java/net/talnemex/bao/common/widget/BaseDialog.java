/*
 * A base dialog that ties every way of closing it to one cancelable flag: touching outside, the
 * back key and a key listener that swallows all key events when the flag is off. It registers
 * itself as the framework's dismiss listener and passes each dismissal on to whatever listener the
 * caller set, so a caller's listener never displaces that forwarding. When the dialog is created
 * it records the screen size in pixels for subclasses. showAtBottom shows the dialog and then pins
 * it full-width to the bottom edge.
 */
package net.talnemex.bao.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;

import net.talnemex.bao.common.R;

public class BaseDialog extends Dialog implements DialogInterface.OnDismissListener {

    /**取消回调*/
    private OnDismissListener dismissListener;

    /**屏幕宽高*/
    protected float screenWidth, screenHeight;

    /** 键盘点击监听 */
    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Returning true consumes every key, back included, so a non-cancelable dialog cannot
            // be closed from the keyboard; returning false leaves default key handling in place.
            if (!cancelable){
                return true;
            }
            return false;
        }
    };

    private boolean cancelable;

    protected Activity activity;

    public BaseDialog(Activity activity, boolean cancelable){
        this(activity, cancelable, R.style.scale_dialog);
    }

    public BaseDialog(Activity activity, boolean cancelable, int themeResId) {
        super(activity, themeResId);
        this.cancelable = cancelable;
        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);
        setOnKeyListener(keyListener);
        this.activity = activity;
        // Calls the super version because the override below only stores the listener; calling it
        // here would store this dialog as its own listener and make onDismiss call itself without
        // end.
        super.setOnDismissListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getScreenSize();
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        // Stores the listener instead of registering it, so the framework keeps calling onDismiss
        // here, which forwards the call; passing null stops the forwarding.
        this.dismissListener = listener;
    }


    public Activity getActivity(){
        return activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null){
            dismissListener.onDismiss(dialog);
        }
    }

    private void getScreenSize(){
        // With no activity the screen size stays at 0.
        if (activity != null){
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }
    }

    /**
     * 显示在底部
     */
    public void showAtBottom(){
        // show() runs first so the window exists before its layout params are changed.
        show();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Full display width in pixels, for example 1080 on a 1080-pixel-wide screen.
        lp.width = width;
        lp.x = 0;
        // Anchors the window to the bottom edge of the screen with no vertical offset.
        lp.gravity = Gravity.BOTTOM;
        lp.y = 0;
        getWindow().setAttributes(lp);
    }


}
