/*
 * Drives the second registration step: on creation it reads the phone and name from the intent,
 * then fetches a default avatar list and an upload token. On "next" it registers with the chosen
 * avatar. A path starting with "http" is sent straight to the register call. Any other path is
 * treated as a local file: it is uploaded as multipart form data with the stored token, and the
 * returned avatar address is chained into the same register request. A successful register calls
 * LoginManager.login and posts a FlagHolder on RxBus, which the login and registration activities
 * subscribe to so they can finish.
 */
package net.brironor.bao.ui.login.model;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.zhibo8.secret.Zhibo8SecretUtils;

import androidx.databinding.ObservableField;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.brironor.bao.base.BaseViewModelImp;
import net.brironor.bao.entity.login.AvatarBean;
import net.brironor.bao.entity.login.AvatarListBean;
import net.brironor.bao.entity.login.LoginResultBean;
import net.brironor.bao.entity.login.UploadAvatarResultBean;
import net.talnemex.bao.common.http.BaseResult;
import net.talnemex.bao.common.http.ResultCallback;
import net.talnemex.bao.common.http.HttpCallback;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import unnamed.RxBus;
import unnamed.DeviceUtils;
import unnamed.ToastUtils;
import unnamed.AppContext;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import unnamed.FlagHolder;
import unnamed.ApiUrls;
import unnamed.ApiServiceFactory;
import unnamed.ConfigManager;
import unnamed.LoginManager;

public class RegistStep2Model extends BaseViewModelImp {
    /**
     * 默认头像
     */
    public final ObservableField<List<AvatarBean>> avatars = new ObservableField<>();
    /**
     * 用户选中了头像
     */
    public final ObservableField<Boolean> avatarSelected = new ObservableField<>(false);

    private String phone;

    private String userName;

    /**
     * Holds either a server avatar URL or a local file path; onClickNext picks the registration
     * path from its "http" prefix.
     */
    private String avatarPath;

    /**
     * Comes from the avatar list response and is sent as the upload_img_token form field, so the
     * local-upload path relies on getData having succeeded first.
     */
    private String uploadToken;
    private Disposable disposable;

    @Override
    public void onCreate(Intent intent) {
        super.onCreate(intent);
        // The "phone" and "name" extras are passed unchanged as phone_no and username in every
        // register request.
        phone = intent.getStringExtra("phone");
        userName = intent.getStringExtra("name");
        getData();
    }

    public void getData() {
        getUIController().showLoading();
        // Milliseconds from the server-standard clock become whole seconds, e.g. 12345678 ms gives
        // 12345. The same value goes into "time" and into the chk digest so the two agree.
        long timeInSeconds = ConfigManager.getStandCurrentTime() / 1000;
        HashMap<String, Object> param = new HashMap<>();
        param.put("time", timeInSeconds);
        // chk is computed from the app context, the device id and that same second count; getData,
        // regist and the upload chain each recompute it with a fresh time.
        param.put("chk", Zhibo8SecretUtils.getAccountSecretMd5(AppContext.getContext(), DeviceUtils.getZhibo8Udid(), timeInSeconds));

        fetchData(ApiServiceFactory.getApiService().getDefaultAvatars(ApiUrls.avatarUrl, param), new ResultCallback<AvatarListBean>() {
            @Override
            public void onFail(BaseResult<AvatarListBean> result, Throwable throwable) {
                getUIController().showError();
            }

            @Override
            public void onSuccess(BaseResult<AvatarListBean> result) {
                // With a null result or null data, neither showSuccess nor showError is called, so
                // the page keeps whatever state showLoading set.
                if (result == null || result.getData() == null) {
                    return;
                }
                getUIController().showSuccess();
                avatars.set(result.getData().getPicArr());
                uploadToken = result.getData().getToken();
            }
        });
    }

    public void onClickNext(View view) {
        // An empty or null path means setPath was never called; the user is asked to choose an
        // avatar and nothing is sent.
        if(TextUtils.isEmpty(avatarPath)){
            ToastUtils.showLong("请选择头像");
            return;
        }
        if(avatarPath.startsWith("http")){
            regist();
        }else {
            uploadPhotoAndRegist();
        }
    }

    private void regist(){
        long timeInSeconds = ConfigManager.getStandCurrentTime() / 1000;
        HashMap<String, Object> param = new HashMap<>();
        // The chosen URL is sent as-is; opentype is fixed to "mobile".
        param.put("pic", avatarPath);
        param.put("phone_no", phone);
        param.put("username", userName);
        param.put("time", timeInSeconds);
        param.put("opentype", "mobile");
        param.put("chk", Zhibo8SecretUtils.getAccountSecretMd5(AppContext.getContext(), DeviceUtils.getZhibo8Udid(), timeInSeconds));
        // HttpCallback receives the bean itself. A null bean or any status other than "success"
        // shows the failure toast, and no login happens.
        fetchDataCustom(ApiServiceFactory.getApiService().register(ApiUrls.registerUrl, param), new HttpCallback<LoginResultBean>() {
            @Override
            public void onFail(LoginResultBean bean, Throwable throwable) {
                ToastUtils.showLong("注册失败");
            }

            @Override
            public void onSuccess(LoginResultBean bean) {
                if(bean == null){
                    ToastUtils.showLong("注册失败");
                    return;
                }
                if(TextUtils.equals(bean.getStatus(), "success")){
                    LoginManager.login(bean);
                    // LoginStep1Activity, LoginStep2Activity and RegistStep1Activity all finish
                    // when they receive this event.
                    RxBus.getDefault().post(new FlagHolder());
                }else {
                    ToastUtils.showLong("注册失败");
                }
            }
        });
    }

    // 选择了本地图片 先上传 然后再注册
    private void uploadPhotoAndRegist(){
        // The form has two parts: the file under "filedata" with its own file name, and the token
        // under "upload_img_token"; only the parts list is passed to the service.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(avatarPath);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("filedata", file.getName(), body);
        builder.addFormDataPart("upload_img_token", uploadToken);
        List<MultipartBody.Part> parts = builder.build().parts();

        fetchDataCustom(ApiServiceFactory.getApiService().uploadAvatar(ApiUrls.uploadAvatarUrl, parts)
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showLong("头像上传失败");
                    }
                }).flatMap(new Function<BaseResult<UploadAvatarResultBean>, ObservableSource<LoginResultBean>>() {
                    // Runs only after the upload emits a result, and it registers with the avatar
                    // address the server returned instead of the local path.
                    @Override
                    public ObservableSource<LoginResultBean> apply(BaseResult<UploadAvatarResultBean> result) throws Exception {
                        long timeInSeconds = ConfigManager.getStandCurrentTime() / 1000;
                        HashMap<String, Object> param = new HashMap<>();
                        param.put("pic", result.getData().getAvatar());
                        param.put("phone_no", phone);
                        param.put("username", userName);
                        param.put("time", timeInSeconds);
                        param.put("opentype", "mobile");
                        param.put("chk", Zhibo8SecretUtils.getAccountSecretMd5(AppContext.getContext(), DeviceUtils.getZhibo8Udid(), timeInSeconds));
                        return ApiServiceFactory.getApiService().register(ApiUrls.registerUrl, param);
                    }
                }), new HttpCallback<LoginResultBean>() {
            @Override
            public void onFail(LoginResultBean bean, Throwable throwable) {
                ToastUtils.showLong("注册失败");
            }

            @Override
            public void onSuccess(LoginResultBean bean) {
                if(bean == null){
                    ToastUtils.showLong("注册失败");
                    return;
                }
                // Like regist(), this path logs in only when the status is "success", and it shows
                // the server's info text.
                ToastUtils.showLong(bean.getInfo());
                if(TextUtils.equals(bean.getStatus(), "success")){
                    LoginManager.login(bean);
                    RxBus.getDefault().post(new FlagHolder());
                }
            }
        });
    }


    /**
     * Overwrites any earlier choice; the next onClickNext uses whichever path was set last.
     */
    public void setPath(String path) {
        this.avatarPath = path;
        avatarSelected.set(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
