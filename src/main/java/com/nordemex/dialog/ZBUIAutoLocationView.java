/*
 * Base for content shown by ZBUIAutoLocationDialog. The dialog calls onShowTop, onShowBottom or
 * onShowCenter to pin every direct child to the bottom, top or center of this frame, and calls
 * getMaxHeight to size its content column. Each of these calls also gives every child a click
 * listener that does nothing, so taps on the content are consumed and do not dismiss the dialog.
 */
package com.nordemex.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class ZBUIAutoLocationView extends FrameLayout {

    public ZBUIAutoLocationView(Context context) {
        this(context, null);
    }

    public ZBUIAutoLocationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZBUIAutoLocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 显示弹窗在justify view的上方
     */
    public void onShowTop() {

        for (int i = 0; i < getChildCount(); i++) {

            // The cast expects FrameLayout.LayoutParams, which is what children inflated into this
            // frame carry.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getChildAt(i).getLayoutParams();
            params.gravity = Gravity.BOTTOM;
            View view = getChildAt(i);
            view.requestLayout();
            view.setOnClickListener(onClickListener);

        }

    }

    /**
     * 显示弹窗在justify view的下方
     */
    public void onShowBottom() {

        for (int i = 0; i < getChildCount(); i++) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getChildAt(i).getLayoutParams();
            params.gravity = Gravity.TOP;
            View view = getChildAt(i);
            view.requestLayout();
            view.setOnClickListener(onClickListener);
        }

    }

    private void setViewGravity(View view, int gravity) {

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.gravity = gravity;
        view.requestLayout();
        view.setOnClickListener(onClickListener);

    }

    // 拦截子view的点击，避免点击内容区域时关闭弹窗
    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    /**
     * 显示弹窗在屏幕中间
     */
    public void onShowCenter() {
        for (int i = 0; i < getChildCount(); i++) {

            setViewGravity(getChildAt(i), Gravity.CENTER);

        }

    }

    /**
     * 获取view的最大高度
     */
    public int getMaxHeight() {

        // Returns the height from the last measure pass, which is 0 before this view has been
        // measured.
        return getMeasuredHeight();
    }
}
