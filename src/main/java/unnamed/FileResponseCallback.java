/*
 * Base class for download callbacks. OkHttpHelper.RequestCall calls dispatchBefore before
 * enqueueing the request, then dispatchError or dispatchResponse from the OkHttp thread.
 * dispatchResponse writes the body to destDir/destFileName on the calling thread. It posts
 * progress during the copy, then ends with onResponse or onError. Every subclass callback goes
 * through runOnMain, which runs it immediately when already on the main thread and otherwise posts
 * it to one shared main-looper Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载文件的回调：把响应体写到 destDir/destFileName，写入时报告进度
 * <p>
 * 所有回调方法都在主线程执行。
 */
public abstract class FileResponseCallback {

    /**
     * A single handler bound to the main looper, shared by all instances, so posts from any thread
     * land on the main thread.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Bytes read per loop pass: 8 * 1024 = 8192.
     */
    private static final int BUFFER_SIZE = 8 * 1024;

    //保存目录
    private final String destDir;

    //保存的文件名
    private final String destFileName;

    public FileResponseCallback(String destDir, String destFileName) {
        this.destDir = destDir;
        this.destFileName = destFileName;
    }

    /**
     * 请求发出前调用，子类可以在这里做准备工作
     */
    public void onBefore(Request request, int id) {
    }

    /**
     * 下载进度
     *
     * @param progress 0 到 1
     * @param total    文件总长度
     */
    public abstract void inProgress(float progress, long total, int id);

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(File response, int id);

    void dispatchBefore(final Request request, final int id) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                onBefore(request, id);
            }
        });
    }

    void dispatchError(final Call call, final Exception e, final int id) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                onError(call, e, id);
            }
        });
    }

    /**
     * 在请求线程里保存文件，完成后在主线程回调 onResponse
     */
    void dispatchResponse(Call call, Response response, final int id) {
        final File file;
        try {
            // A failed save is reported through dispatchError and onResponse is skipped, so each
            // call delivers one of the two.
            file = saveFile(response, id);
        } catch (Exception e) {
            dispatchError(call, e, id);
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                onResponse(file, id);
            }
        });
    }

    private File saveFile(Response response, final int id) throws IOException {
        ResponseBody body = response.body();
        // A missing body is raised as an IOException so it reaches onError like any other failure.
        if (body == null) {
            throw new IOException("response body is null");
        }
        File dir = new File(destDir);
        // The result of mkdirs is not checked. If the directory still does not exist, the
        // FileOutputStream constructor throws and the error goes to onError.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // An existing file with this name is truncated and overwritten, because the stream is
        // opened without append.
        File file = new File(dir, destFileName);
        // contentLength is -1 when the length is unknown. Any total of 0 or below turns progress
        // reporting off in the loop.
        final long total = body.contentLength();
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = body.byteStream();
            fos = new FileOutputStream(file);
            byte[] buf = new byte[BUFFER_SIZE];
            long sum = 0;
            // Starts at -1 so the first chunk always reports, even when its percent is 0.
            int lastPercent = -1;
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // 长度未知时无法计算进度；进度每变化 1% 才通知一次，避免频繁切换线程
                if (total > 0) {
                    // Example: 4096 of 8192 bytes gives 0.5 and percent 50. A later chunk that
                    // leaves the percent at 50 posts nothing.
                    final float progress = sum * 1.0f / total;
                    int percent = (int) (progress * 100);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        // progress and total are final locals captured per post, so each posted
                        // runnable reports the value from its own chunk.
                        runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                inProgress(progress, total, id);
                            }
                        });
                    }
                }
            }
            fos.flush();
            return file;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static void runOnMain(Runnable runnable) {
        // On the main thread the callback runs synchronously, before runOnMain returns. Otherwise
        // it is queued behind earlier posts on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }
}
