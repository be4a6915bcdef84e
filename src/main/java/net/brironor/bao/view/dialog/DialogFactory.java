/*
 * Singleton that builds dialogs from the imported dialog library using the app's fixed colors. The
 * instance is created when InstanceHolder is first used. getBottomTextPopup returns a finished
 * list popup, while getTwoBtnTextDialog returns a builder that the caller still has to fill and
 * show.
 */
package net.brironor.bao.view.dialog;

import android.content.Context;

import com.nordemex.dialog.ZBUITextDialogBuilder;
import com.nordemex.dialog.bottompopupview.ZBUIBottomPopup;
import com.nordemex.dialog.bottompopupview.ZBUIListBottomPopupView;

import java.util.List;

import net.brironor.bao.R;

public class DialogFactory {
    private DialogFactory() {
    }

    public static DialogFactory getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Each string in datas becomes one row, and a tap is reported to itemClickListener. The action
     * row reads "取消" (cancel) at text size 16, and the rows use the divider and gap colors set
     * below.
     */
    public ZBUIBottomPopup getBottomTextPopup(Context context, List<String> datas, ZBUIListBottomPopupView.OnItemClickListener itemClickListener) {
        return new ZBUIListBottomPopupView.Builder()
                .setContentTextColor(context.getResources().getColor(R.color.color_333333))
                .setActionTextColor(context.getResources().getColor(R.color.color_333333))
                .setActionTextSize(16)
                .setItemDecorationColor(context.getResources().getColor(R.color.color_efefef))
                .setSpaceColor(context.getResources().getColor(R.color.color_f7f9fb))
                .setDatas(datas)
                .setActionText("取消")
                .setOnItemClickListener(itemClickListener)
                .create(context);
    }

    /**
     * Only the background and the title, content, button and divider colors are set here. The
     * builder is returned unbuilt so callers can keep configuring it.
     */
    public ZBUITextDialogBuilder getTwoBtnTextDialog(Context context) {
        return new ZBUITextDialogBuilder(context)
                .setBackGround(context.getResources().getDrawable(R.drawable.bg_corner_8_color_ffffff))
                .setTitleColor(context.getResources().getColor(R.color.text_color_242424))
                .setContentColor(context.getResources().getColor(R.color.text_color_242424))
                .setNegativeColor(context.getResources().getColor(R.color.text_color_a3a9b8))
                .setDividerColor(context.getResources().getColor(R.color.color_efefef))
                .setPositiveColor(context.getResources().getColor(R.color.color_0448ff));

    }

    public static class InstanceHolder {
        public static DialogFactory instance = new DialogFactory();
    }
}
