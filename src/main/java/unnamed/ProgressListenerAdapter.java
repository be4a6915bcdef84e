/*
 * Wraps an ImageLoadListener so that its callbacks always reach it on the main thread. Each of the
 * four overrides packs its call into a Runnable and hands it to runOnMain. runOnMain runs the
 * Runnable at once when already on the main looper, and otherwise posts it to one Handler that all
 * instances share.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import net.talnemex.bao.common.utils.image.ImageLoadListener;

/**
 * 把图片加载回调转到主线程。下载进度在 OkHttp 的线程上产生，界面只能在主线程更新。
 */
public class ProgressListenerAdapter implements ImageLoadListener {

    /**
     * Created once when the class loads. Looper.getMainLooper() can be read from any thread, so
     * adapters may also be built off the main thread.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final ImageLoadListener listener;

    public ProgressListenerAdapter(ImageLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoadStart() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                listener.onLoadStart();
            }
        });
    }

    @Override
    public void onLoadComplete() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                listener.onLoadComplete();
            }
        });
    }

    @Override
    public void onLoadFailed() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                listener.onLoadFailed();
            }
        });
    }

    @Override
    public void onLoadProgress(final int progress) {
        // progress is final so the Runnable captures the value as it was at this call. Each update
        // posts its own Runnable, so updates sent from one thread arrive in the order they were
        // sent.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                listener.onLoadProgress(progress);
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        // Comparing loopers tells whether the caller is already on the main thread. If so, the
        // callback runs inline with no post delay.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }
}
