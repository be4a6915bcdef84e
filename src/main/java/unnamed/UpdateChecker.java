/*
 * Checks the server for a new app version and hands the result to XUpdate. checkVersion fetches
 * version info on an IO thread. Back on the main thread, it starts an update when the server marks
 * it forced, or when its code differs from the one saved under version_update_dialog. update feeds
 * the fetched bean to XUpdate as JSON through UpdateHttpService, so XUpdate's check request gets
 * that JSON without a network call. UpdateParser then decides whether to prompt.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.xuexiang.xupdate.XUpdate;

import net.brironor.bao.entity.UpdateVersionBean;
import net.brironor.bao.uitls.PrefHelper;
import net.brironor.bao.uitls.ShareCacheUtils;
import net.talnemex.bao.common.http.BaseResult;
import net.talnemex.bao.common.http.HttpsUtils;

import okhttp3.OkHttpClient;

public class UpdateChecker {

    /**
     * Created when the class loads, so the constructor's client setup runs at that point.
     */
    private static UpdateChecker INSTANCE = new UpdateChecker();

    public static UpdateChecker getInstance() {
        return INSTANCE;
    }

    /**
     * Sets up OkHttpHelper's client with the SSL socket factory and hostname verifier from
     * HttpsUtils; UpdateHttpService downloads through this helper.
     */
    private UpdateChecker() {
        OkHttpHelper.initClient(new OkHttpClient.Builder()
                .sslSocketFactory(HttpsUtils.getSSLSocketFactory())
                .hostnameVerifier(HttpsUtils.getHostnameVerifier())
                .build());
    }

    @SuppressLint("CheckResult")
    public void checkVersion(final Context context) {
        ApiServiceFactory.getApiService().checkUpdate(ApiUrls.checkVersionUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<UpdateVersionBean>>() {
                    @Override
                    public void accept(BaseResult<UpdateVersionBean> result) throws Exception {
                        // A result without data ends the check quietly, and the error consumer
                        // ignores failures.
                        UpdateVersionBean versionBean = result.getData();
                        if(versionBean == null)
                            return;
                        if(TextUtils.equals(versionBean.getForce(),"true")) {
                            update(context,versionBean,true);
                        } else {
                            // The stored code is compared as text, so any difference, higher or
                            // lower, starts the update flow.
                            String code = PrefHelper.SETTING.getString("version_update_dialog");
                            if(!TextUtils.equals(code,versionBean.getCode())) {
                                update(context,versionBean,true);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * showTip goes only to UpdatePrompter. The parser is built without forceShow, so a prompt also
     * needs the bean's tip flag to be "true".
     */
    public void update(Context context,UpdateVersionBean versionBean,boolean showTip) {
        XUpdate.newBuild(context)
            .updateUrl(ApiUrls.checkVersionUrl)
            .apkCacheDir(ShareCacheUtils.CacheDirs.apkDir)
            .updateParser(new UpdateParser())
            .updateHttpService(new UpdateHttpService(JsonUtils.toJson(versionBean)))
            .updatePrompter(new UpdatePrompter(showTip))
            .supportBackgroundUpdate(true)
            .update();
    }

}
