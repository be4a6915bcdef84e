/*
 * Backs the user center screen. It loads the profile for the user id passed in the intent,
 * publishes it through userLiveData, and reloads it quietly whenever a RefreshEvent arrives on the
 * RxBus. It also runs the avatar change flow: onClickCamera asks for storage permission, then
 * configures the shared ImagePicker and opens the image grid for a single circular crop.
 * uploadPhoto sends the chosen file and, when the reply's status is 1, reloads the profile and
 * updates the cached user icon. The bus subscription lasts from onCreate until onDestroy disposes
 * it.
 */
package net.brironor.bao.ui.user.model;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.isseiaoki.simplecropview.FreeCropImageView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.BaseViewModelImp;
import net.brironor.bao.entity.user.UserAvatarBean;
import net.brironor.bao.entity.user.UserBean;
import net.brironor.bao.ui.user.page.UserCenterActivity;
import net.brironor.bao.uitls.ActivityUtils;
import net.brironor.bao.uitls.GlideImageLoader;
import net.brironor.bao.uitls.PermissionUtils;
import net.talnemex.bao.common.http.BaseResult;
import net.talnemex.bao.common.http.HttpCallback;
import net.talnemex.bao.common.http.ResultCallback;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import unnamed.ApiServiceFactory;
import unnamed.ApiUrls;
import io.reactivex.functions.Consumer;
import unnamed.RefreshEvent;
import unnamed.RxBus;
import unnamed.ToastUtils;
import com.lzy.imagepicker.util.InnerToaster;
import unnamed.UserManager;

public class UserModel extends BaseViewModelImp {
    /**
     * Observers receive each successfully loaded UserBean. Values are posted, so a load that
     * finishes off the main thread still reaches them.
     */
    public MutableLiveData<UserBean> userLiveData = new MutableLiveData<>();
    public String userId;
    /**
     * Kept so onDestroy can dispose it, which stops bus events from triggering loads after this
     * model is gone.
     */
    private Disposable subscription;

    @Override
    public void onCreate(Intent intent) {
        super.onCreate(intent);
        userId = intent.getStringExtra(UserCenterActivity.EXTRA_UID);
        // The first load passes true so the page shows a loading state and, on failure, an error
        // state.
        initData(true);
        initObservable();
    }

    private void initObservable() {
        subscription = RxBus.getDefault()
                .toObservable(RefreshEvent.class)
                .subscribe(new Consumer<RefreshEvent>() {
                    @Override
                    public void accept(RefreshEvent appUpgrade) throws Exception {
                        // Reloads without the loading state, so on failure the page keeps its
                        // current content.
                        initData(false);
                    }
                });
    }

    public void initData(boolean showLoading) {
        // With no user id there is nothing to request, so the page shows its empty state and no
        // call is made.
        if (TextUtils.isEmpty(userId)) {
            getUIController().showEmpty();
            return;
        }
        if (showLoading) {
            //加载页面数据，显示加载动画
            getUIController().showLoading();
        }
        fetchData(ApiServiceFactory.getApiService().getUserInfo(ApiUrls.userBaseUrl, userId), new ResultCallback<UserBean>() {
            @Override
            public void onFail(BaseResult<UserBean> baseResult, Throwable e) {
                // Only a visible first load switches to the error page; a failed background reload
                // is ignored.
                if (showLoading) {
                    getUIController().showError();
                }
            }

            @Override
            public void onSuccess(BaseResult<UserBean> baseResult) {
                if (baseResult != null && baseResult.getData() != null) {
                    //展示页面
                    getUIController().showSuccess();
                    userLiveData.postValue(baseResult.getData());
                } else {
                    // A response without data is shown as an empty profile rather than as an
                    // error.
                    getUIController().showEmpty();
                }
            }
        });
    }

    public void onClickBack(View view) {//返回
        ActivityUtils.finishActivity(view);
    }

    public void onClickCamera() {
        requestPermission();
    }

    private void initImagePicker() {
        // The picker is a shared instance, so every option is set again right before each launch
        // instead of relying on earlier state.
        ImagePicker imagePicker = ImagePicker.getInstance();
        //图层加载器
        imagePicker.setImageLoader(new GlideImageLoader());
        //显示拍照按钮
        imagePicker.setShowCamera(true);
        //允许裁剪
        imagePicker.setCrop(true);
        //自由裁剪
        imagePicker.setFreeCrop(true, FreeCropImageView.CropMode.CIRCLE);
        //设置是否按矩形区域保存
        imagePicker.setSaveRectangle(false);
        //最多选择1张
        imagePicker.setSelectLimit(1);
        //裁剪框的形状
        imagePicker.setStyle(CropImageView.Style.CIRCLE);
        //裁剪框的宽和高
        imagePicker.setFocusWidth(1000);
        imagePicker.setFocusHeight(1000);
        //保存文件的宽和高
        imagePicker.setOutPutX(300);
        imagePicker.setOutPutY(300);
        imagePicker.setIToaster(getContext(), new InnerToaster.IToaster() {
            @Override
            public void show(String message) {
                ToastUtils.showLong(message);
            }

            @Override
            public void show(int resId) {
                ToastUtils.showLong(resId);
            }
        });
    }

    /**
     * 请求存储权限
     */
    private void requestPermission() {
        List<PermissionUtils.PermissionItem> subCommonPermissionItems = new ArrayList<>();
        subCommonPermissionItems.add(new PermissionUtils.PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, getContext().getString(R.string.permission_guide_name_storage)));
        // The grid is started from an Activity so that its result is delivered back to it. With
        // any other context, nothing happens after the permission item is built.
        if (getContext() != null && getContext() instanceof Activity) {
            final Activity activity = (Activity) getContext();
            PermissionUtils.externalStorageWithAlert(activity, subCommonPermissionItems, "为了访问相册照片，请允许示例应用使用您的存储权限", new PermissionUtils.PermissionCallback() {
                @Override
                public void onRequestPermissionSuccess() {
                    initImagePicker();
                    Intent intent = new Intent(getContext(), ImageGridActivity.class);
                    // The picked and cropped image is delivered to this activity's result handling
                    // with request code 8000.
                    activity.startActivityForResult(intent, 8000);
                }

                @Override
                public void onRequestPermissionFailure(List<String> failedPermissions, List<String> deniedPermissions, List<String> neverRemindPermissions) {

                }
            });
        }
    }

    /**
     * 上传头像到服务器
     */
    public void uploadPhoto(String fileUrl) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        File file = new File(fileUrl);
        // The file is sent as a form-data part named filedata, under the file's own name. Only the
        // built parts list is passed to the API call.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("filedata", file.getName(), requestBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        fetchDataCustom(ApiServiceFactory.getApiService().apdateAvatar(ApiUrls.upAvatarUrl, parts), new HttpCallback<UserAvatarBean>() {
            @Override
            public void onFail(UserAvatarBean userAvatarBean, Throwable e) {
                ToastUtils.showLong("头像上传失败");
            }

            @Override
            public void onSuccess(UserAvatarBean userAvatarBean) {
                if (userAvatarBean != null) {
                    // The server message is shown for any non-null reply, whatever its status.
                    ToastUtils.showLong(userAvatarBean.mesg);
                    // Only status 1 counts as success. In that case the profile is reloaded
                    // quietly, and the cached user icon is updated when a new avatar URL comes
                    // back.
                    if (userAvatarBean.status == 1) {
                        initData(false);
                        if (userAvatarBean.data != null && !TextUtils.isEmpty(userAvatarBean.data.avatar)) {
                            UserManager.getInstance().updateUserIcon(userAvatarBean.data.avatar);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // subscription is null only if onCreate never ran.
        if (subscription != null) {
            subscription.dispose();
        }
    }
}
