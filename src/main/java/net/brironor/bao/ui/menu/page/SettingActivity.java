/*
 * Settings screen that asks the view model to load the current settings in initData, and hides a
 * debug-mode entry behind taps on the title text. Taps are counted while the stored debug flag is
 * off, and each tap restarts a 600 ms reset timer on a main-looper handler. The activity itself is
 * the Runnable that resets the count. Once the count reaches six, a dialog asks for a code, and a
 * match with the debug_code string resource calls viewModel.openDebug. Pending resets are removed
 * in onDestroy.
 */
package net.brironor.bao.ui.menu.page;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.nordemex.utils.DisplayUtils;

import java.lang.reflect.Field;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseThemeActivity;
import net.brironor.bao.databinding.ActivitySettingBinding;
import net.brironor.bao.ui.menu.model.SettingModel;
import net.brironor.bao.uitls.PrefHelper;
import net.talnemex.bao.common.widget.titlebar.widget.CommonTitleBar;

/**
 * desc :  设置
 */
public class SettingActivity extends BaseThemeActivity<ActivitySettingBinding, SettingModel> implements Runnable {

    /**
     * Counts consecutive title taps. run() sets it back to zero whenever 600 ms pass without
     * another tap.
     */
    private int debugClickCount = 0;
    /**
     * Created lazily on the first counted tap and used only to schedule the count reset.
     */
    private Handler debugHandler;

    public static void open(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean isDisplayBack() {
        return true;
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        super.initData();
        // 获取当前设置内容
        viewModel.getSettingData();
    }

    @Override
    public void setTitleBarInfo(CommonTitleBar bar) {
        super.setTitleBarInfo(bar);
        bar.setCenterText("设置");
        bar.removeBottomLine();
        bar.getCenterTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tryToTriggerDebugMode();
            }
        });
    }

    private void tryToTriggerDebugMode() {
        // After debug mode has been stored as true in the SETTING preferences, taps return here
        // without being counted and without scheduling a reset.
        boolean isDebug = PrefHelper.SETTING.getBoolean("setting_boolean_debug_mode", false);
        if (isDebug) return;
        if (debugHandler == null) {
            debugHandler = new Handler(Looper.getMainLooper());
        }
        debugClickCount++;
        // With taps at 0, 400, 800, 1200, 1600 and 2000 ms, each gap stays under 600 ms, so the
        // count keeps rising and the sixth tap builds and shows the code dialog.
        if (debugClickCount >= 6) {
            final EditText editText = new EditText(this);
            // Eight dp is converted to pixels for the left and right padding only; the EditText's
            // own top and bottom padding are kept.
            int pandding = DisplayUtils.dipToPix(this, 8);
            editText.setPadding(pandding, editText.getPaddingTop(), pandding, editText.getPaddingBottom());
            final AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle("请输入调试码")
                    .setView(editText)
                    .setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setDialogAutoDismiss((Dialog) dialog, true);
                        }
                    })
                    .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Dialog d = (Dialog) dialog;
                            // The dialog is passed false before the input is checked, and both
                            // branches below then pass true, so either outcome ends with the same
                            // closing call.
                            setDialogAutoDismiss(d, false);
                            String text = editText.getText().toString();
                            // TextUtils.equals compares the typed text with the debug_code
                            // resource string, and only an exact match turns debug mode on.
                            if (TextUtils.equals(getResources().getString(R.string.debug_code), text)) {
                                viewModel.openDebug();
                                setDialogAutoDismiss(d, true);
                            } else {
                                setDialogAutoDismiss(d, true);
                            }
                        }
                    })
                    .create();
            alertDialog.show();
        }
        // Every counted tap, including the sixth, cancels any pending reset and schedules a new
        // one 600 ms later. The count therefore survives only while taps stay less than 600 ms
        // apart.
        debugHandler.removeCallbacks(this);
        debugHandler.postDelayed(this, 600);
    }

    /**
     * Writes the dismiss value into the mShowing field declared by the dialog class's direct
     * superclass, then calls dismiss. If the field lookup or the write throws, the stack trace is
     * printed and dismiss is not reached.
     */
    private static void setDialogAutoDismiss(Dialog dialog, boolean dismiss) {
        try {
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, dismiss);
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        debugClickCount = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is still null if the title was never tapped. Otherwise the pending reset is
        // removed so that it cannot run after destruction.
        if (debugHandler != null) {
            debugHandler.removeCallbacks(this);
        }
    }
}
