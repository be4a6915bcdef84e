/*
 * Drives the feedback form: it loads the problem types, tracks the typed content and the
 * attach-log toggle, and submits the report. onClickPublish checks the selected type and the
 * content, then starts the text request alongside the image chain, which uploads the selected
 * images one at a time. The two halves share the done flags and their stored results; whichever
 * finishes last posts a single outcome to resultLiveData, choosing the failed side if either did
 * not succeed. The optional database-file upload runs apart from both and never affects that
 * outcome.
 */
package net.brironor.bao.ui.menu.model;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brironor.bao.base.BaseViewModelImp;
import net.brironor.bao.entity.FeedbackBean;
import net.brironor.bao.entity.FeedbackResultBean;
import net.brironor.bao.ui.menu.adater.FeedbackTypeAdapter;
import net.brironor.bao.ui.menu.adater.SimpleTextWatcher;
import net.talnemex.bao.common.http.HttpCallback;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import top.zibin.luban.Luban;

import unnamed.ApiServiceFactory;
import unnamed.ApiUrls;
import unnamed.AppContext;
import unnamed.LubanUtils;
import unnamed.RxSchedulers;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import unnamed.ToastUtils;

public class FeedbackDataModel extends BaseViewModelImp {

    public MutableLiveData<FeedbackBean> feedbackBean = new MutableLiveData<>();
    /**
     * True while the content box holds text; recomputed on every edit by contentWatcher.
     */
    public MutableLiveData<Boolean> contentValid = new MutableLiveData<>();
    public MutableLiveData<FeedbackResultBean> resultLiveData = new MutableLiveData<>();

    public String feedbackContent;
    private List<ImageItem> selectedImages;
    public FeedbackTypeAdapter fkTypeAdapter;

    /**
     * Results of the two halves of a publish, reset at the start of each one; the half that
     * finishes later reads the other's result to decide what to report.
     */
    private FeedbackResultBean feedbackResult, imageResult;
    /**
     * Set when each half ends, whether it succeeded or failed; the half that ends last sees the
     * other flag already true and is the one that posts.
     */
    private boolean feedbackDone, imageDone;
    private boolean attachLog;

    @Override
    public void onCreate(Intent intent) {
        super.onCreate(intent);
        initData();
    }

    public void onCLickAttachLogView(View view) {
        view.setSelected(!view.isSelected());
        // The view's own selected state is the source of truth; attachLog only mirrors it for the
        // next publish.
        attachLog = view.isSelected();
    }

    public TextWatcher contentWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);
            // A null editable keeps the previous content, but validity is still recomputed.
            if (editable != null) {
                feedbackContent = editable.toString();
            }
            contentValid.setValue(!TextUtils.isEmpty(feedbackContent));
        }
    };

    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("version_name", "1.0.6");
        fetchDataCustom(ApiServiceFactory.getApiService().getMenuFeedback(ApiUrls.feedbackTypeUrl, map), new HttpCallback<FeedbackBean>() {
            @Override
            public void onFail(FeedbackBean data, Throwable throwable) {
                // Failure posts just as success does, so observers receive whatever payload the
                // callback supplies and must handle a failed one.
                feedbackBean.postValue(data);
            }

            @Override
            public void onSuccess(FeedbackBean data) {
                feedbackBean.postValue(data);
            }
        });
    }

    public void setFkTypeAdapter(FeedbackTypeAdapter adapter) {
        this.fkTypeAdapter = adapter;
    }

    public void setSelectImgs(List<ImageItem> imageItems) {
        this.selectedImages = imageItems;
    }

    public void onClickPublish(View v) {
        Map<String, String> map = new HashMap<>();
        // With no adapter attached, the type check is skipped and fktype is left out of the
        // requests.
        if (fkTypeAdapter != null && TextUtils.isEmpty(fkTypeAdapter.getSelectKey())) {
            ToastUtils.showShort("请选择问题类型");
            return;
        }
        if (TextUtils.isEmpty(feedbackContent)) {
            ToastUtils.showShort("请输入反馈内容");
            return;
        }
        // Reset before any request starts, so the flags from a previous publish cannot complete
        // this one.
        feedbackDone = false;
        imageDone = false;
        feedbackResult = null;
        imageResult = null;
        map.put("content", feedbackContent);
        if (fkTypeAdapter != null) {
            map.put("fktype", fkTypeAdapter.getSelectKey());//问题类型
        }
        map.put("type", "1");
        map.put("version_name", "1.0.6");
        fetchDataCustom(ApiServiceFactory.getApiService().upLoadFeedback(ApiUrls.feedbackAddUrl, map), new HttpCallback<FeedbackResultBean>() {
            @Override
            public void onFail(FeedbackResultBean data, Throwable throwable) {
                feedbackDone = true;
                feedbackResult = data;
                if (imageDone) {
                    resultLiveData.postValue(data);
                }
            }

            @Override
            public void onSuccess(FeedbackResultBean data) {
                feedbackDone = true;
                feedbackResult = data;
                if (imageDone) {
                    // The text result is reported only if the image half succeeded; otherwise the
                    // image failure is reported instead.
                    if (imageResult != null && imageResult.isSuccess()) {
                        resultLiveData.postValue(data);//所有请求完成后回传结果
                    } else {
                        resultLiveData.postValue(imageResult);//所有请求完成后回传结果
                    }
                }
            }
        });
        // 上传本地数据库文件
        if (attachLog) {
            // Its result is ignored and does not gate resultLiveData.
            publishFile(AppContext.getContext().getDatabasePath("DBbanma.db"));
        }
        // 判断图片请求
        if (selectedImages == null || selectedImages.size() == 0) {
            // With no images the image half counts as an immediate success, so the text callback
            // will post its own result.
            imageDone = true;
            imageResult = new FeedbackResultBean();
            imageResult.status = "true";
        } else {
            upLoadImg(selectedImages);
        }
    }

    private void upLoadImg(final List<ImageItem> imageItems) {
        if (imageItems == null || imageItems.size() == 0)
            return;
        // 每次上传第一张图片，成功后继续上传剩余图片
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        if (fkTypeAdapter != null) {
            map.put("fktype", fkTypeAdapter.getSelectKey());//问题类型
        }
        map.put("version_name", "1.0.6");
        // 压缩与上传一样在 io 线程上进行
        Observable<FeedbackResultBean> upload = Observable.fromCallable(() -> compressed(new File(imageItems.get(0).path)))
                .flatMap(file -> {
                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    builder.addFormDataPart("filedata", file.getName(), body);
                    List<MultipartBody.Part> parts = builder.build().parts();
                    return ApiServiceFactory.getApiService().upLoadFeedbackImg(ApiUrls.feedbackUploadImgUrl, parts, map);
                });
        fetchDataCustom(upload, new HttpCallback<FeedbackResultBean>() {
            @Override
            public void onFail(FeedbackResultBean feedbackResultBean, Throwable throwable) {
                // A failure on any image ends the chain, and the images after it are not sent.
                imageDone = true;
                imageResult = feedbackResultBean;
                if (feedbackDone) {
                    resultLiveData.postValue(feedbackResultBean);
                }
            }

            @Override
            public void onSuccess(FeedbackResultBean feedbackResultBean) {
                // Recursion on the tail: three images make three requests, each started only after
                // the previous one succeeds, and only the last success marks the image half done.
                if (imageItems.size() > 1) {
                    upLoadImg(imageItems.subList(1, imageItems.size()));
                } else {
                    imageDone = true;
                    imageResult = feedbackResultBean;
                    if (feedbackDone) {
                        // Mirrors the text callback: this result is reported only if the text half
                        // succeeded; otherwise the text failure is reported.
                        if (feedbackResult != null && feedbackResult.isSuccess()) {
                            resultLiveData.postValue(feedbackResultBean);
                        } else {
                            resultLiveData.postValue(feedbackResult);
                        }
                    }
                }
            }
        });
    }

    /**
     * 压缩后的图片；压缩不了的图片原样返回
     */
    private static File compressed(File file) {
        // If no compressor is available or compression throws, the original file is uploaded
        // unchanged.
        Luban.Builder luban = LubanUtils.lubanWith(AppContext.getContext());
        if (luban != null) {
            try {
                return luban.get(file.getPath());
            } catch (IOException e) {
                Log.e("FeedbackDataModel", "compress failed", e);
            }
        }
        return file;
    }

    /**
     * 上传
     *
     * @param file
     */
    @SuppressLint("CheckResult")
    public void publishFile(final File file) {
        // A null or nonexistent file means nothing is sent.
        if (file == null || !file.exists())
            return;
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("type", "1");//非文件上传参数
        // The part's filename is the file's absolute path on the device.
        builder.addFormDataPart("abc", file.getAbsolutePath(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        ApiServiceFactory.getApiService().uploadFeedbackUploadFile("https://feedback.service.example/api/feedback/uploadfile", builder.build())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }
}
