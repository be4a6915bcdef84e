/*
 * Holds a Drawable that can be swapped after display. setProxy installs the target: it copies the
 * current bounds, alpha and any color filter onto the target and registers itself as the target's
 * callback. After that, bounds, alpha and filter changes pass straight through, and the target's
 * invalidate and schedule requests are relayed through this drawable's own callback. With no
 * target, draw paints nothing, the intrinsic size is -1 and the opacity is transparent.
 */
package net.brironor.bao.view.htmlview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 代理 Drawable：本身不画任何东西，绘制与尺寸都交给 setProxy 设置的目标。<br/>
 * 目标可以在显示之后再换（例如网络图片加载完成），目标的重绘请求会转给持有这个 Drawable 的 View。
 */
public class ProxyDrawable extends Drawable implements Drawable.Callback {

    private Drawable proxy;
    private int alpha = 255;
    private ColorFilter colorFilter;

    /**
     * 换成新的目标；null 表示暂时没有内容可画。
     */
    public void setProxy(Drawable proxy) {
        // Setting the same target again returns early, so it triggers no extra invalidate.
        if (this.proxy == proxy) {
            return;
        }
        if (this.proxy != null) {
            // The old target is detached so its later invalidations no longer reach this drawable.
            this.proxy.setCallback(null);
        }
        this.proxy = proxy;
        if (proxy != null) {
            proxy.setCallback(this);
            proxy.setBounds(getBounds());
            proxy.setAlpha(alpha);
            // A null filter is not pushed, so a new target keeps its own filter until
            // setColorFilter is called.
            if (colorFilter != null) {
                proxy.setColorFilter(colorFilter);
            }
        }
        // Redraws even when the new target is null, so the old image disappears.
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        if (proxy != null) {
            proxy.setBounds(bounds);
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (proxy != null) {
            proxy.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 tells the host there is no intrinsic size while no target is set.
        return proxy != null ? proxy.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return proxy != null ? proxy.getIntrinsicHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        if (proxy != null) {
            proxy.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        if (proxy != null) {
            proxy.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return proxy != null ? proxy.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
        unscheduleSelf(what);
    }
}
