/*
 * Glide RequestListener that ties an ImageLoadListener to one URL for the life of a request. The
 * constructor registers the listener in ImageProgressListeners under url and reports the start.
 * Whichever of onLoadFailed or onResourceReady Glide calls then removes that registration and
 * reports the result.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import net.talnemex.bao.common.utils.image.ImageLoadListener;
import net.talnemex.bao.common.utils.image.ImageProgressListeners;

/**
 * Glide 请求监听：创建时按 url 登记进度监听（下载时由 ProgressResponseBody 回调进度）并通知开始，
 * 加载成功或失败时注销并通知结果。
 */
public class ProgressRequestListener implements RequestListener<Drawable> {

    private final String url;
    private final ImageLoadListener listener;

    public ProgressRequestListener(String url, ImageLoadListener listener) {
        this.url = url;
        this.listener = listener;
        // Registration happens in the constructor, so building this object already registers the
        // listener and calls onLoadStart on the constructing thread.
        ImageProgressListeners.addListener(url, listener);
        listener.onLoadStart();
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Unregistering comes before the notification, so url no longer maps to the listener by
        // the time onLoadFailed runs.
        ImageProgressListeners.removeListener(url);
        listener.onLoadFailed();
        // 返回 false，由 Glide 照常显示失败图
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        ImageProgressListeners.removeListener(url);
        listener.onLoadComplete();
        // Returning false leaves the drawable to Glide, which still hands it to the target as
        // usual.
        return false;
    }
}
