/*
 * Reuses ZBUITextImgDialogBuilder's view setup, and after the parent fills the views hides the
 * negative button with GONE, leaving a single positive button.
 */
package com.nordemex.dialog;

import android.content.Context;
import android.view.View;

import com.nordemex.R;

public class ZBUIOneBtnTextImgDialogBuilder extends ZBUITextImgDialogBuilder {
    public ZBUIOneBtnTextImgDialogBuilder(Context context) {
        super(context);
    }
    @Override
    protected void setViewData(View view) {
        super.setViewData(view);
        View negativeView = view.findViewById(R.id.zb_ui_dialog_button_negative);
        if(negativeView!=null){
            negativeView.setVisibility(View.GONE);
        }
    }
}
