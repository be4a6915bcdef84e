/*
 * Reuses ZBUITextDialogBuilder's view setup, then hides the negative button with GONE so only the
 * positive button remains and the hidden one takes no space.
 */
package com.nordemex.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nordemex.R;

public class ZBUIOneBtnTextDialogBuilder extends ZBUITextDialogBuilder {
    public ZBUIOneBtnTextDialogBuilder(Context context) {
        super(context);
    }

    @Override
    protected void setViewData(View view) {
        super.setViewData(view);
        TextView tvNegative = (TextView) view.findViewById(R.id.zb_ui_dialog_button_negative);
        if (tvNegative != null) {
            tvNegative.setVisibility(View.GONE);
        }
    }
}
