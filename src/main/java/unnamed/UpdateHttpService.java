/*
 * Gives XUpdate a fixed JSON string for both check requests and downloads real files through
 * OkHttpHelper. Download progress, errors, the finished file and the start are forwarded to
 * XUpdate's callback. Cancellation finds the request by the URL used as its tag.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class UpdateHttpService implements IUpdateHttpService {


    private String jsonResult;

    public UpdateHttpService(String jsonResult) {
        this.jsonResult = jsonResult;
    }

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Callback callBack) {
        // The url and params are ignored, and the JSON given at construction is returned
        // immediately.
        callBack.onSuccess(jsonResult);
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Callback callBack) {
        callBack.onSuccess(jsonResult);
    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final DownloadCallback downloadCallback) {
        // Saves into the given path under the fixed name app.apk, ignoring fileName, and tags the
        // request with its URL so cancelDownload can find it.
        OkHttpHelper.get().url(url).tag(url).build().execute(new FileResponseCallback(path,"app.apk"){

            @Override
            public void inProgress(float progress, long total, int id) {
                downloadCallback.onProgress(progress,total);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                downloadCallback.onError(e);
            }

            @Override
            public void onResponse(File response, int id) {
                downloadCallback.onSuccess(response);
            }

            @Override
            public void onBefore(Request request, int id) {
                // Calls the superclass hook first, then reports the start.
                super.onBefore(request, id);
                downloadCallback.onStart();
            }
        });
    }

    @Override
    public void cancelDownload(@NonNull String tag) {
        // The tag is the download URL set in download.
        OkHttpHelper.getInstance().cancelTag(tag);
    }
}
