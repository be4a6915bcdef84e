/*
 * Wraps AndPermission runtime requests so that callers get a single PermissionCallback with
 * success or failure. There are three entry paths: a bare request, a guide dialog shown before
 * requesting, and an AlertDialog that lists permission labels and is shown only while something is
 * missing. Every path ends in AndPermission's onGranted/onDenied handlers. Those hand failures to
 * helpers that split the failed permissions into always-denied and retryable lists; one helper
 * also opens the app's permission settings page. Below Lollipop, a granted result is checked again
 * through StrictChecker, called by reflection. Separate tip dialogs point the user to the settings
 * page by themselves.
 */
package net.brironor.bao.uitls;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Setting;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.view.dialog.PermissionGuideDialog;

import com.yanzhenjie.permission.checker.StrictChecker;
import com.yanzhenjie.permission.checker.StandardChecker;
import com.yanzhenjie.permission.checker.PermissionChecker;

/**
 * 权限申请工具
 */

public class PermissionUtils {

    /**
     * All members are static; the throwing constructor keeps the class from being instantiated,
     * even through reflection.
     */
    private PermissionUtils() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    /**
     * Display data for one permission in the guide and alert dialogs. The shorter constructors
     * leave hint null and iconRes 0, and granted is written only by requestPermissionWithAlert.
     */
    public static class PermissionItem {
        public boolean granted; //是否已开启该授权
        public String permission; //权限名称
        public String label; //权限简短描述 e.g.：相机权限
        public String hint; //权限更详细的描述 e.g.：用于拍照/录像/扫名片/信息
        @DrawableRes
        public int iconRes; //权限显示图标

        public PermissionItem(String permission, String label, String hint, int iconRes) {
            this.permission = permission;
            this.hint = hint;
            this.label = label;
            this.iconRes = iconRes;
        }

        public PermissionItem(String permission, String label, String hint) {
            this.permission = permission;
            this.hint = hint;
            this.label = label;
        }

        public PermissionItem(String permission, String label) {
            this.permission = permission;
            this.label = label;
        }
    }

    /**
     * Failure receives the full failed list plus its split into permissions that can still be
     * requested and permissions the system will no longer prompt for.
     */
    public interface PermissionCallback {
        /**
         * 权限申请成功
         */
        void onRequestPermissionSuccess();

        /**
         * 权限申请失败
         *
         * @param prohibit                申请失败的权限
         * @param canRetryPermissions     可再次申请的权限
         * @param alwaysDeniedPermissions 被永久拒绝的权限
         */
        void onRequestPermissionFailure(List<String> prohibit, List<String> canRetryPermissions, List<String> alwaysDeniedPermissions);

    }

    public interface TipDialogCallback {
        /**
         * 点击确定
         */
        void execute();

        /**
         * 点击取消
         */
        void cancel();
    }

    /**
     * 请求权限时展示权限申请说明
     */
    public static void requestPermissionWithGuide(final Activity context, final PermissionCallback callback,
                                                  final List<PermissionItem> permissionItem, final String... permissions) {
        // When every permission is already held, success fires at once and no dialog is shown.
        if (checkPermission(context, permissions)) {
            callOnRequestPermissionSuccess(callback);
            return;
        }

        //展示权限引导弹框提示
        final PermissionGuideDialog dialog = new PermissionGuideDialog(context, permissionItem);
        // Dismissing the guide reports every requested permission as failed, including ones
        // already granted.
        dialog.setCallback(new PermissionGuideDialog.PermissionGuideCallback() {
            @Override
            public void onDismiss() {
                //取消申请权限，同时回调申请失败
                List<String> failedPermissions = new ArrayList<>();
                Collections.addAll(failedPermissions, permissions);
                callOnRequestPermissionFailure(context, callback, failedPermissions);
            }

            // Confirming goes through requestPermission, whose failure path never opens the
            // settings page.
            @Override
            public void onSure() {
                //去申请权限
                requestPermission(context, callback, permissions);
            }
        });
        dialog.show();
    }

    /**
     * 请求权限时如果尚未授予，展示权限申请说明
     *
     * @param context        Activity
     * @param callback       回调
     * @param permissionItem 权限实体类
     * @param alertString    提示信息
     * @param notice         通知标识
     * @param permissions    权限
     */
    public static void requestPermissionWithAlert(final Activity context, final PermissionCallback callback,
                                                  final List<PermissionItem> permissionItem, final String alertString, final int notice,
                                                  final String... permissions) {
        // Only permissions missing right now are collected. The strict-check failure path later
        // reports this snapshot, not the library's granted list.
        final List<String> deniedPermissions = new ArrayList<>();
        // Each permission is checked on its own, so the list holds exactly the missing ones; if
        // all are held, success fires without a dialog.
        for (String permission : permissions) {
            if (!checkPermission(context, permission)) {
                deniedPermissions.add(permission);
            }
        }
        if (deniedPermissions.isEmpty()) {
            callOnRequestPermissionSuccess(callback);
            return;
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);

        dialog.setTitle("权限申请");
        //不能取消弹框
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
            }
        });
        String temp = "";
        // Labels of all non-null items are shown, granted or not, each in 【】 brackets ahead of
        // alertString. Example: labels A and B give "【A】【B】" + alertString. The loop also
        // refreshes each item's granted flag.
        for (int i = 0; i < permissionItem.size(); i++) {
            PermissionItem item = permissionItem.get(i);
            if (item != null) {
                item.granted = checkPermission(context, item.permission);
                temp += "【" + item.label + "】";
            }
        }
        dialog.setMessage(temp + alertString);
        dialog.setCancelable(false);

        //检测是否有永久被拒绝权限，如果有，按钮显示为去设置，否则为同意
        boolean havePermission = false;
        // Only the missing permissions are examined; the first always-denied one switches the
        // buttons to the settings/cancel wording.
        for (String permission : deniedPermissions) {
            if (AndPermission.hasAlwaysDeniedPermission(context, permission)) {
                havePermission = true; //如果有永远拒绝的权限，就显示去设置，否则显示同意
                break;
            }
        }
        // With either wording, the positive button runs the same AndPermission request for the
        // full permissions array, not just the missing ones; the settings page is opened only
        // later, by the failure helper, when something is always-denied.
        dialog.setPositiveButton(havePermission ? "去设置" : "同意", (dialog1, which) -> AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        //权限申请成功，低于5.0时再用严格检测机制判断所有权限是否授予
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            if (checkPermissionByStrictChecker(context, permissions)) {
                                callOnRequestPermissionSuccess(callback);
                            } else {
                                callOnRequestPermissionFailureAutoGoSetting(context, callback, deniedPermissions);
                            }
                        } else {
                            callOnRequestPermissionSuccess(callback);
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    // Denial goes to the helper that opens the settings page when any denied
                    // permission is always-denied, then reports the failure.
                    @Override
                    public void onAction(@NonNull List<String> denied) {
                        //权限拒绝，判断是否是永久拒绝
                        callOnRequestPermissionFailureAutoGoSetting(context, callback, denied);
                    }
                })
                .start());
        // Refusing reports the full requested array as failed, as the guide dialog's dismiss does.
        dialog.setNegativeButton(havePermission ? "取消" : "拒绝", (dialog1, which) -> {
            //拒绝申请权限
            List<String> failedPermissions = new ArrayList<>();
            Collections.addAll(failedPermissions, permissions);
            callOnRequestPermissionFailure(context, callback, failedPermissions);
        });
        // If the activity is finishing, the dialog is skipped and neither callback method is ever
        // called.
        if (!context.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 请求权限时如果尚未授予，展示权限申请说明
     *
     * @param context        Activity
     * @param callback       回调
     * @param permissionItem 权限实体类
     * @param alertString    提示信息
     * @param permissions    权限
     */
    public static void requestPermissionWithAlert(final Activity context, final PermissionCallback callback,
                                                  final String alertString, final List<PermissionItem> permissionItem, final String... permissions) {
        // This overload takes alertString before the item list and passes -1 for notice.
        requestPermissionWithAlert(context, callback, permissionItem, alertString, -1, permissions);
    }


    /**
     * 请求权限
     */
    public static void requestPermission(final Context context, final PermissionCallback callback, String... permissions) {
        // Unlike the alert path, both failure branches here use the plain failure helper, so the
        // settings page is never opened. On pre-Lollipop devices a strict-check miss reports the
        // library's granted list as the failed list.
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        //权限申请成功，低于5.0时再用严格检测机制判断所有权限是否授予
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            if (checkPermissionByStrictChecker(context, permissions)) {
                                callOnRequestPermissionSuccess(callback);
                            } else {
                                callOnRequestPermissionFailure(context, callback, permissions);
                            }
                        } else {
                            callOnRequestPermissionSuccess(callback);
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> denied) {
                        //拒绝申请权限
                        callOnRequestPermissionFailure(context, callback, denied);
                    }
                })
                .start();
    }

    /**
     * 使用严格的权限检测机制做二次判断
     */
    private static boolean checkPermissionByStrictChecker(Context context, List<String> permissions) {
        // Every permission must pass the strict check; an empty list returns true.
        StrictChecker checker = new StrictChecker();
        for (String permission : permissions) {
            if (!checkPermission(checker, context, permission)) {
                return false;
            }
        }
        return true;
    }

    private static boolean checkPermission(StrictChecker checker, Context context, String permission) {
        try {
            // Looks up StrictChecker's declared two-argument hasPermission and forces access. Any
            // reflection error, or a null result (unboxing throws inside the try), is printed and
            // treated as not granted.
            Method method = StrictChecker.class.getDeclaredMethod("hasPermission", Context.class, String.class);
            method.setAccessible(true);
            Object result = method.invoke(checker, context, permission);
            return Boolean.class.cast(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A null callback is allowed; the result is then dropped.
     */
    private static void callOnRequestPermissionSuccess(PermissionCallback callback) {
        if (null != callback) {
            callback.onRequestPermissionSuccess();
        }
    }

    private static void callOnRequestPermissionFailure(final Context context, PermissionCallback callback, final List<String> permissions) {
        // A null or empty list does nothing, and the callback is not called in that case.
        if (permissions != null && !permissions.isEmpty()) {
            List<String> canRetryPermissions = new ArrayList<>();
            List<String> alwaysDeniedPermissions = new ArrayList<>();
            for (String permission : permissions) {
                // Classification uses AndPermission.hasAlwaysDeniedPermission, which is checked
                // once for each permission.
                if (AndPermission.hasAlwaysDeniedPermission(context, permission)) { //标记禁止的权限
                    alwaysDeniedPermissions.add(permission);
                } else {
                    canRetryPermissions.add(permission);
                }
            }

            if (null != callback) {
                callback.onRequestPermissionFailure(permissions, canRetryPermissions, alwaysDeniedPermissions);
            }
        }
    }

    /**
     * Same split and callback as callOnRequestPermissionFailure, but with at least one
     * always-denied permission it first starts the settings page and then calls the callback.
     */
    private static void callOnRequestPermissionFailureAutoGoSetting(final Context context, PermissionCallback callback, final List<String> permissions) {
        if (permissions != null && !permissions.isEmpty()) {
            List<String> canRetryPermissions = new ArrayList<>();
            List<String> alwaysDeniedPermissions = new ArrayList<>();
            for (String permission : permissions) {
                if (AndPermission.hasAlwaysDeniedPermission(context, permission)) { //标记禁止的权限
                    alwaysDeniedPermissions.add(permission);
                } else {
                    canRetryPermissions.add(permission);
                }
            }
            if (!alwaysDeniedPermissions.isEmpty()) {
                //有永久拒绝的权限时跳转到权限设置页
                AndPermission.permissionSetting(context).execute();
            }
            if (null != callback) {
                callback.onRequestPermissionFailure(permissions, canRetryPermissions, alwaysDeniedPermissions);
            }
        }
    }

    /**
     * Never returns null: API 23 and up gets StandardChecker, older versions get
     * StrictChecker.
     */
    private static PermissionChecker createPermissionChecker() {
        PermissionChecker permissionChecker = null;
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.M) {
            permissionChecker = new StandardChecker();
        } else {
            permissionChecker = new StrictChecker();
        }
        return permissionChecker;
    }

    /**
     * 检查单个权限
     */
    public static boolean checkPermission(@NonNull Context context, @NonNull String permission) {
        // A new checker is created per call: StandardChecker on API 23 and up, StrictChecker
        // below.
        PermissionChecker permissionChecker = createPermissionChecker();
        if (permissionChecker != null) {
            return permissionChecker.hasPermission(context, permission);
        }
        return false;
    }

    /**
     * 检查多个权限
     */
    public static boolean checkPermission(@NonNull Context context, @NonNull String... permissions) {
        // The whole array is passed to the checker's varargs hasPermission in one call;
        // requestPermissionWithAlert depends on this as its "all granted" test.
        PermissionChecker permissionChecker = createPermissionChecker();
        if (permissionChecker != null) {
            return permissionChecker.hasPermission(context, permissions);
        }
        return false;
    }

    /**
     * 仅启动相机
     */
    public static void launchOnlyCameraWithAlert(Activity activity, List<PermissionItem> permissions, String hint, final PermissionUtils.PermissionCallback callback) {
        // Requests CAMERA alone through the alert flow; hint becomes the alert text under the item
        // labels.
        requestPermissionWithAlert(activity, callback, hint, permissions,
                new String[]{
                        Manifest.permission.CAMERA
                });
    }

    /**
     * 启动相机
     */
    public static void launchCameraWithAlert(Activity activity, List<PermissionItem> permissions, String hint, final PermissionUtils.PermissionCallback callback) {
        // Requests storage write and camera together; both go to AndPermission in one runtime
        // request.
        requestPermissionWithAlert(activity, callback, hint, permissions,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                });
    }

    /**
     * 启动相机和录音权限
     */
    public static void launchCameraAndAudioWithAlert(Activity activity, List<PermissionItem> permissions, String hint, final PermissionUtils.PermissionCallback callback) {
        // Camera and microphone are requested as one group, so success means both were granted.
        requestPermissionWithAlert(activity, callback, hint, permissions,
                new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                });
    }

    /**
     * 请求写存储权限
     */
    public static void externalStorage(Context context, PermissionUtils.PermissionCallback callback) {
        // Requests without any dialog; a permanent denial is only reported to the callback and
        // does not open settings.
        requestPermission(context, callback, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 请求写存储权限 带Alert
     */
    public static void externalStorageWithAlert(Activity activity, List<PermissionItem> permissions, String hint, final PermissionUtils.PermissionCallback callback) {
        requestPermissionWithAlert(activity, callback, hint, permissions,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                });
    }

    /**
     * 检查写入存储权限
     */
    public static boolean checkExternalStorage(Context context) {
        return checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * 发送短信权限
     */
    public static void sendSms(Context context, PermissionUtils.PermissionCallback callback) {
        requestPermission(context, callback, Manifest.permission.SEND_SMS);
    }

    /**
     * 拨打电话权限
     */
    public static void callPhone(Context context, PermissionUtils.PermissionCallback callback) {
        requestPermission(context, callback, Manifest.permission.CALL_PHONE);
    }


    /**
     * 读取手机状态权限
     */
    public static void readPhonestate(Context context, PermissionUtils.PermissionCallback callback) {
        requestPermission(context, callback, Manifest.permission.READ_PHONE_STATE);
    }


    /**
     * 弹出权限提示框
     *
     * @param tipMessageResId 提示内容
     * @param requestCode     跳转设置页的请求码，小于等于0时不带请求码
     * @param callback        按钮回调
     */
    public static void showPermissionTipDialog(final Context context,
                                               @StringRes final int tipMessageResId,
                                               final int requestCode,
                                               final TipDialogCallback callback) {
        // One Setting object is shared by both buttons: cancel calls setting.cancel(), and confirm
        // starts the permission settings page.
        final Setting setting = AndPermission.permissionSetting(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.permission_tip)
                .setMessage(tipMessageResId)
                .setCancelable(false)
                .setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setting.cancel();
                        if (callback != null) {
                            callback.cancel();
                        }
                    }
                })
                .setPositiveButton(R.string.permission_manual_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A requestCode of 0 or less calls execute() without a code; a positive
                        // one is passed to execute(requestCode). The overloads below pass -1.
                        if (requestCode <= 0) {
                            setting.execute();
                        } else {
                            setting.execute(requestCode);
                        }
                        if (callback != null) {
                            callback.execute();
                        }
                    }
                })
                .create().show();
    }

    /**
     * Show user dialog for phone permission.
     */
    public static void showPhonePermissionTipDialog(final Context context, String title, String message) {
        // The positive button requests READ_PHONE_STATE and dismisses the dialog right away
        // without waiting for the result. Success does nothing; failure opens the generic tip
        // dialog with the phone message.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("去设置", (dialog, which) -> {
                    requestPermission(context, new PermissionCallback() {
                        @Override
                        public void onRequestPermissionSuccess() {

                        }

                        @Override
                        public void onRequestPermissionFailure(List<String> prohibit, List<String> canRetryPermissions, List<String> alwaysDeniedPermissions) {
                            showPermissionTipDialog(context, R.string.permission_tip_phone);
                        }
                    }, Manifest.permission.READ_PHONE_STATE);
                    dialog.dismiss();
                }).setNegativeButton(context.getResources().getString(R.string.cancle), (dialog, which) -> dialog.dismiss())
                .create().show();
    }


    /**
     * Defaults: no request code (-1) and no button callback.
     */
    public static void showPermissionTipDialog(final Context context,
                                               @StringRes final int tipMessageResId) {
        showPermissionTipDialog(context, tipMessageResId, -1, null);
    }

    /**
     * Passes -1, so the settings page is opened without a request code.
     */
    public static void showPermissionTipDialog(final Context context,
                                               @StringRes final int tipMessageResId,
                                               final TipDialogCallback callback) {
        showPermissionTipDialog(context, tipMessageResId, -1, callback);
    }

    /**
     * No button callback; a positive requestCode is passed to Setting.execute.
     */
    public static void showPermissionTipDialog(final Context context,
                                               @StringRes final int tipMessageResId,
                                               final int requestCode) {
        showPermissionTipDialog(context, tipMessageResId, requestCode, null);
    }

}
