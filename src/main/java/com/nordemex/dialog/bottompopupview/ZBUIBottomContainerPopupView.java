/*
 * Bottom popup whose impl layout supplies a parent group, layout_bottom_parent, into which callers
 * place any content view with setContentView.
 */
package com.nordemex.dialog.bottompopupview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.nordemex.R;

public class ZBUIBottomContainerPopupView extends ZBUIBottomPopupView {

    /**
     * Field initializers run after the superclass constructors, so this lookup searches views
     * those constructors already added.
     */
    private ViewGroup parentView = (ViewGroup) findViewById(R.id.layout_bottom_parent);


    public static ZBUIBottomContainerPopupView getInstance(Context context){
        ZBUIBottomContainerPopupView bottomContainerPopupView = new ZBUIBottomContainerPopupView(context);
        return bottomContainerPopupView;
    }

    public ZBUIBottomContainerPopupView(@NonNull Context context) {
        super(context);
    }


    /**
     * Detaches the view from any earlier parent first, since adding a view that already has a
     * parent throws.
     */
    public void setContentView(View contentView) {
        removeContentView(contentView);
        parentView.addView(contentView);
    }

    public void removeContentView(View contentView) {
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zb_dialog_bottom_container;
    }
}
