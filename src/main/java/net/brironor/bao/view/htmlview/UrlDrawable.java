/*
 * Drawable that shows an image fetched by Glide from a URL, standing in through ProxyDrawable
 * until it arrives. Glide delivers into one SimpleTarget sized to the given limits;
 * onResourceReady bounds the resource to its intrinsic size and passes it to setDrawable.
 * setDrawable adopts those bounds, points the proxy at it and notifies the change listener.
 * loadImageIfNecessary starts a load into that target and cancleRequest clears it.
 */
package net.brironor.bao.view.htmlview;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 远程图片。
 */
public class UrlDrawable extends ProxyDrawable {

    private String url;
    private Context context;
    private Drawable drawable;
    private SimpleTarget target;
    private DrawableChangeListener changeListener;

    public void setOnDrawableChangeListener(DrawableChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public UrlDrawable(Context context, String url, int maxWidth, int maxHeight) {
        this.url = url;
        this.context = context;
        // One target per drawable, so clearing it cancels whatever load is attached.
        target = new SimpleTarget<Drawable>(maxWidth, maxHeight) {

            @Override
            public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (resource != null) {
                    resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                }
                setDrawable(resource);
            }

        };
    }

    /**
     * 设置显示的图
     *
     * @param drawable
     */
    public void setDrawable(Drawable drawable) {
        // The same instance is ignored, avoiding repeat relayouts; a null drawable keeps the
        // previous bounds but still notifies.
        if (drawable != this.drawable) {
            this.drawable = drawable;
            if (this.drawable != null)
                setBounds(this.drawable.getBounds());
            setProxy(this.drawable);
            invalidateSelf();

            if (changeListener != null) {
                changeListener.onChange(drawable);
            }
        }
    }

    public String getUrl() {
        return url;
    }

    /**
     * 加载图片
     */
    public void loadImageIfNecessary() {

        // Starts a load on every call; Glide replaces any request already attached to the target.
        Glide.with(context)
                .load(url)
                .into(target);
    }

    public void cancleRequest() {
        Glide.with(context).clear(target);
    }

    public interface DrawableChangeListener {
        void onChange(Drawable drawable);
    }

}
