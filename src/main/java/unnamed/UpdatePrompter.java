/*
 * Shows the update dialog for an update check and drives the download and install from it. The
 * positive button installs an apk that is already downloaded, starts a download, or does nothing
 * while one runs. The download callbacks write progress into that same button. downloading and
 * apkFile carry this state between clicks and callbacks, and installApk opens the file through an
 * ACTION_VIEW intent.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.zhibo8.fileprovider.Zhibo8FileProvider;

import com.nordemex.R;
import com.nordemex.dialog.ZBUIBaseDialog;
import com.nordemex.dialog.imp.OnBaseDialogClickAdapter;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;

import net.brironor.bao.uitls.PrefHelper;
import net.brironor.bao.view.dialog.DialogFactory;

import java.io.File;

/**
 * 版本更新弹窗
 * <p>
 * 显示新版本号和更新内容，点击更新后下载安装包，按钮上显示进度，下载完成后打开安装界面。
 * 强制更新时没有取消按钮，弹窗也不能关闭。
 * showTip 为 true（启动时的自动检查）时取消按钮是"忽略此版本"，记下忽略的版本号，
 * UpdateChecker 不再为这个版本弹窗；为 false（用户在设置里手动检查）时只是关闭弹窗。
 */
public class UpdatePrompter implements IUpdatePrompter {

    //用户忽略的版本号，UpdateChecker 检查时读取
    private static final String KEY_IGNORE_VERSION = "version_update_dialog";

    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    /**
     * Chosen by the caller; it picks the negative button's label and whether pressing it records
     * the version as ignored.
     */
    private boolean showTip;

    //正在下载
    private boolean downloading;

    //已下载好的安装包
    private File apkFile;

    public UpdatePrompter(boolean showTip) {
        this.showTip = showTip;
    }

    @Override
    public void showPrompt(final UpdateEntity updateEntity, final IUpdateProxy updateProxy) {
        final Context context = updateProxy.getContext();
        final boolean force = updateEntity.isForce();
        String title = "发现新版本";
        // An empty or null version name leaves the plain title; otherwise the name follows after a
        // space.
        if (!TextUtils.isEmpty(updateEntity.getVersionName())) {
            title = title + " " + updateEntity.getVersionName();
        }
        final ZBUIBaseDialog dialog = DialogFactory.getInstance().getTwoBtnTextDialog(context)
                .setTitleText(title)
                .setContentText(updateEntity.getUpdateContent())
                .setContentGravity(Gravity.START)
                .setPositiveText("立即更新")
                .setNegativeText(showTip ? "忽略此版本" : "以后再说")
                .setCancelable(!force)
                .setCanceledOnTouchOutside(!force)
                // 点击更新后弹窗保留，用来显示下载进度
                .setAutoDismiss(false)
                .setOnBaseDialogClickListener(new OnBaseDialogClickAdapter() {
                    @Override
                    public void onClickPositive(ZBUIBaseDialog dialog, View view) {
                        // A finished download takes priority: later presses reopen the installer
                        // instead of downloading again.
                        if (apkFile != null) {
                            installApk(context, apkFile);
                        } else if (!downloading) {
                            startDownload(context, dialog, (TextView) view, updateEntity, updateProxy, force);
                        }
                    }

                    @Override
                    public void onClickNegative(ZBUIBaseDialog dialog, View view) {
                        // 关闭后若已开始下载，下载在后台继续，完成后打开安装界面
                        if (showTip) {
                            // Stores the version code, not the name, as a string under the ignore
                            // key.
                            PrefHelper.SETTING.put(KEY_IGNORE_VERSION, String.valueOf(updateEntity.getVersionCode()));
                        }
                        dialog.dismiss();
                    }
                })
                .create();

        TextView contentView = (TextView) dialog.findViewById(R.id.zb_ui_dialog_content);
        if (contentView != null) {
            // 更新内容较长时在弹窗内滚动
            contentView.setMaxLines(10);
            contentView.setMovementMethod(new ScrollingMovementMethod());
        }
        // Hiding the negative button, together with setCancelable(false), leaves no way to close
        // the dialog without updating.
        if (force) {
            View negativeView = dialog.findViewById(R.id.zb_ui_dialog_button_negative);
            if (negativeView != null) {
                negativeView.setVisibility(View.GONE);
            }
        }
        dialog.show();
    }

    private void startDownload(final Context context, final ZBUIBaseDialog dialog, final TextView positiveView,
                               UpdateEntity updateEntity, IUpdateProxy updateProxy, final boolean force) {
        // Set before the request starts, so a second tap during it is ignored; onSuccess and
        // onError both clear it.
        downloading = true;
        updateProxy.startDownload(updateEntity, new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
                positiveView.setText("正在下载 0%");
            }

            @Override
            public void onProgress(float progress, long total) {
                // progress is a fraction from 0 to 1; for example 0.437 shows 43%, since the cast
                // truncates.
                positiveView.setText("正在下载 " + (int) (progress * 100) + "%");
            }

            @Override
            public void onSuccess(File file) {
                downloading = false;
                apkFile = file;
                if (force) {
                    // 强制更新时弹窗保留，离开安装界面后可以再次安装
                    positiveView.setText("立即安装");
                } else {
                    // Non-forced updates close the dialog before the installer opens.
                    dialog.dismiss();
                }
                installApk(context, file);
            }

            @Override
            public void onError(Throwable throwable) {
                downloading = false;
                // Restores the button label so the next press can start the download again, since
                // apkFile is still null.
                positiveView.setText("立即更新");
                ToastUtils.showShort("下载失败，请稍后重试");
            }
        });
    }

    private void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the context may not be an Activity; starting an activity from a
        // non-Activity context without this flag fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Zhibo8FileProvider.setIntentDataAndType(context, intent, APK_MIME_TYPE, file, false);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no installer to handle the intent, only a toast tells the user; apkFile stays
            // set, so the button retries the install.
            ToastUtils.showShort("无法打开安装界面");
        }
    }
}
