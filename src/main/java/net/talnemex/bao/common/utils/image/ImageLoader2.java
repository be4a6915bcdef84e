/*
 * Builds and starts Glide image requests through chained setters that store options on one
 * instance, which show then applies to an ImageView. show stops on a null context or a destroyed
 * Activity. It turns the placeholder, error, shape, corner, transformation and cache settings into
 * RequestOptions, then adds a cross-fade or no animation, an optional thumbnail and an optional
 * progress listener before loading into the view. The static downloadOnly overloads block until a
 * file is fetched and return null when checkSecurity rejects the context, which it decides by
 * thread and by unwrapping ContextWrappers down to an Activity. loadOnly preloads a URL with plain
 * Glide and ignores every stored option.
 */
package net.talnemex.bao.common.utils.image;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.util.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.talnemex.bao.common.R;

import unnamed.AppContext;
import unnamed.CollectionUtils;
import unnamed.ProgressListenerAdapter;
import unnamed.ProgressRequestListener;
import unnamed.ScreenUtils;

/**
 * 提供了链式调用的Glide图片加载库封装
 */
public class ImageLoader2 {

    /**
     * Used as both the placeholder and the error image in show unless errorDrawable is set;
     * initDefaulgConfig fills it with a solid default colour.
     */
    private Drawable placeholderDrawable;
    private Drawable errorDrawable;
    private ImageShape shape;
    /**
     * Only read when shape is RECT_CORNER, where it is passed through ScreenUtils.dip2px before
     * reaching the corner transformation.
     */
    private int cornerRadius;
    private RoundedCornersTransformation.CornerType cornerType;
    private ImageCacheStrategy cacheStrategy;
    /**
     * Extra bitmap transformations; show copies this list before adding the corner transformation,
     * so the stored list does not grow with each call.
     */
    private List<Transformation<Bitmap>> transformations;
    private ImageLoadListener listener;
    private String url;
    private String thumbnailUrl;
    /**
     * Each step in show assigns its result back to this field, so options set by one show call are
     * still present for the next call on the same builder.
     */
    private RequestOptions requestOptions;

    private int duration;

    /**
     * Private; instances come only from create().
     */
    private ImageLoader2(){
        duration = 300;
        requestOptions = new RequestOptions();
        initDefaulgConfig();
    }

    /**
     * Null is ignored, so the current error image stays.
     */
    public ImageLoader2 setErrorPlaceHolder(Drawable errorDrawable) {
        if (errorDrawable != null) {
            this.errorDrawable = errorDrawable;
        }
        return this;
    }

    /**
     * Null is ignored, so the default colour placeholder from initDefaulgConfig stays.
     */
    public ImageLoader2 setPlaceholderDrawable(Drawable placeholderDrawable) {
        if (placeholderDrawable != null) {
            this.placeholderDrawable = placeholderDrawable;
        }
        return this;
    }

    /**
     * Null keeps the current shape; with no shape set, show adds neither circle crop nor rounded
     * corners.
     */
    public ImageLoader2 setShape(ImageShape shape) {
        if (shape != null) {
            this.shape = shape;
        }
        return this;
    }

    /**
     * Stored as given, with no range check.
     */
    public ImageLoader2 setCorner(int corner) {
        this.cornerRadius = corner;
        return this;
    }

    /**
     * Null is allowed here and makes show round all four corners.
     */
    public ImageLoader2 setCornerType(RoundedCornersTransformation.CornerType cornerType) {
        this.cornerType = cornerType;
        return this;
    }

    /**
     * Null keeps the current strategy, which starts as ALL.
     */
    public ImageLoader2 setCacheStrategy(ImageCacheStrategy cacheStrategy) {
        if (cacheStrategy != null) {
            this.cacheStrategy = cacheStrategy;
        }
        return this;
    }

    /**
     * Only wired into the request when non-null; show wraps it in a ProgressListenerAdapter inside
     * a ProgressRequestListener that also receives the url.
     */
    public ImageLoader2 setImageProgressListener(ImageLoadListener listener) {
        this.listener = listener;
        return this;
    }

    public ImageLoader2 setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * A null or empty value leaves show without a thumbnail request.
     */
    public ImageLoader2 setThumbnail(String url) {
        this.thumbnailUrl = url;
        return this;
    }

    /**
     * Loads the URL given to setUrl, which is null if setUrl was never called.
     */
    public void show(ImageView target) {
        show(target, url);
    }

    @Deprecated
    public void show(ImageView target, String url) {

        // Stops without loading for a null context or a destroyed Activity, so no request starts
        // for a screen that is gone.
        if (!checkContextEffect(target.getContext())) {
            return;
        }

        if (placeholderDrawable != null) {
            requestOptions = requestOptions.placeholder(placeholderDrawable)
                    .error(placeholderDrawable);
        }

        // Runs after the placeholder block, so a set errorDrawable replaces the placeholder as the
        // error image: a grey placeholder with a red error drawable shows grey while loading and
        // red on failure.
        if (errorDrawable != null) {
            requestOptions = requestOptions.error(errorDrawable);
        }

        // Copied so the corner transformation added below stays local to this call.
        List<Transformation<Bitmap>> appliedTransformations = new ArrayList<>(transformations);

        //圆形图片请求
        if (shape == ImageShape.CIRCLE) {
            // Goes straight into requestOptions rather than into appliedTransformations.
            requestOptions = requestOptions.circleCrop();
            //矩形圆角图片请求
        } else if(shape == ImageShape.RECT_CORNER) {
            RoundedCornersTransformation roundCorner;
            if (cornerType == null) {
                // The second argument is the margin, kept at 0 so rounding starts at the bitmap
                // edge.
                roundCorner = new RoundedCornersTransformation(ScreenUtils.dip2px(AppContext.getContext(), cornerRadius), 0, RoundedCornersTransformation.CornerType.ALL);
            } else {
                roundCorner = new RoundedCornersTransformation(ScreenUtils.dip2px(AppContext.getContext(), cornerRadius), 0, cornerType);
            }
            // With CENTER_CROP the bitmap is cropped first so the corners are rounded on the
            // visible area; with any other scale type only the rounding is added.
            if (target.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
                MultiTransformation multi = new MultiTransformation(new CenterCrop(), roundCorner);
                appliedTransformations.add(multi);
            } else {
                appliedTransformations.add(roundCorner);
            }
        }

        // Skipped when the list is empty, so requestOptions keeps whatever transform it already
        // holds.
        if (!CollectionUtils.isEmpty(appliedTransformations)) {
            Transformation[] transformationArray = appliedTransformations.toArray(new Transformation[appliedTransformations.size()]);
            requestOptions = requestOptions.transform(transformationArray);
        }

        // Any other strategy value leaves the disk cache setting already in requestOptions
        // unchanged.
        if (cacheStrategy == ImageCacheStrategy.ALL) {
            requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        } else if (cacheStrategy == ImageCacheStrategy.NONE) {
            requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        }

        // With cross-fade enabled the placeholder fades out as the image fades in, instead of
        // staying visible underneath it.
        DrawableCrossFadeFactory factory =
                new DrawableCrossFadeFactory.Builder()
                        .setCrossFadeEnabled(true)
                        .build();

        RequestBuilder requestBuilder = ImageRequests
                .with(target.getContext())
                .load(url)
                .apply(requestOptions);

        // CircleImageView gets no transition; every other view cross-fades using the factory
        // above.
        if (target instanceof CircleImageView) {
            requestBuilder = (RequestBuilder) requestBuilder.dontAnimate();
        } else {
            requestBuilder = requestBuilder.transition(DrawableTransitionOptions.withCrossFade(factory));
        }

        // The thumbnail request is built without requestOptions, so none of the shape,
        // transformation or cache settings above apply to it.
        if (!TextUtils.isEmpty(thumbnailUrl)) {
            requestBuilder = requestBuilder.thumbnail(
                    ImageRequests
                            .with(target.getContext())
                            .load(thumbnailUrl));
        }

        // Only added when a listener is set; url is passed along with the adapter.
        if (listener != null) {
            ProgressListenerAdapter progressListenerAdapter = new ProgressListenerAdapter(listener);
            requestBuilder = requestBuilder.addListener(new ProgressRequestListener(url, progressListenerAdapter));
        }

        requestBuilder.into(target);
    }

    /**
     * Only a null context or a destroyed Activity fails; unlike assertDestroyed, a ContextWrapper
     * around an Activity is not unwrapped here.
     */
    private boolean checkContextEffect(Context context) {
        if (context == null) {
            return false;
        }

        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Each call returns a fresh builder with the default placeholder and ALL caching.
     */
    public static ImageLoader2 create() {
        return new ImageLoader2();
    }

    /**
     * Needs AppContext to be ready, since the default placeholder colour is read from its
     * resources.
     */
    private void initDefaulgConfig() {
        placeholderDrawable = new ColorDrawable(AppContext.getContext().getResources().getColor(R.color.default_image_color));
        cacheStrategy = ImageCacheStrategy.ALL;
        transformations = new ArrayList<>();
    }

    /**
     * Replaces rather than appends; a null list throws from addAll.
     */
    public ImageLoader2 setTransformations(List<Transformation<Bitmap>> transformations) {
        this.transformations.clear();
        this.transformations.addAll(transformations);
        return this;
    }

    /**
     * Replaces any earlier list with this single entry.
     */
    public ImageLoader2 setTransformation(Transformation<Bitmap> transformation) {
        transformations.clear();
        this.transformations.add(transformation);
        return this;
    }

    /**
     * 图片预加载
     */
    public void loadOnly(final Context context, final String url) {
        // Uses Glide directly with none of this builder's stored options.
        Glide
                .with(context)
                .load(url)
                .preload();
    }

    /**
     * 阻塞等待下载完成并返回缓存文件，上下文无效时返回 null
     */
    public static File downloadOnly(Context context, @Nullable @RawRes @DrawableRes Integer resId,  int width, int height) throws ExecutionException, InterruptedException {
        // get() blocks the calling thread until the file is ready, and a failed load surfaces as
        // ExecutionException.
        if (checkSecurity(context)) {
            return ImageRequests.with(context).load(resId).downloadOnly(width, height).get();
        }

        return null;
    }

    public static File downloadOnly(Context context, @Nullable String url, int width, int height) throws ExecutionException, InterruptedException {
        if (checkSecurity(context)) {
            return ImageRequests.with(context).load(url).downloadOnly(width, height).get();
        }

        return null;
    }

    /**
     * On the main thread an Application context always passes, and any other context is judged by
     * assertDestroyed. Off the main thread only a direct Activity is checked, and every other
     * context passes.
     */
    private static boolean checkSecurity(Context context) {
        if (context == null) {
            return false;
        }

        if (Util.isOnMainThread()) {
            if (context instanceof Application) {
                return true;
            }
            if (context instanceof FragmentActivity) {
                return !assertDestroyed(context);
            } else if (context instanceof Activity) {
                return !assertDestroyed(context);
            } else if (context instanceof ContextWrapper) {
                return !assertDestroyed(context);
            } else {
                return !assertDestroyed(context);
            }
        }

        if (context instanceof Activity) {
            return !isActivityDestroyed((Activity) context);
        }

        return true;
    }

    /**
     * Recursively unwraps base contexts until an Activity is found. For example, a
     * ContextThemeWrapper around an Activity checks that Activity, while an Application unwraps to
     * a non-wrapper base and counts as destroyed only if that base is null.
     */
    private static boolean assertDestroyed(Context context) {
        if (context instanceof FragmentActivity) {
            return isActivityDestroyed((FragmentActivity) context);
        }

        if (context instanceof Activity) {
            return isActivityDestroyed((Activity) context);
        }

        if (context instanceof ContextWrapper) {
            return assertDestroyed(((ContextWrapper) context).getBaseContext());
        }

        return context == null;
    }

    /**
     * A finishing Activity also counts as destroyed. isDestroyed exists only from API 17
     * (JELLY_BEAN_MR1), so older devices check isFinishing alone.
     */
    private static boolean isActivityDestroyed(Activity activity) {
        if (activity == null) {
            return true;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return activity.isFinishing() || activity.isDestroyed();
        }

        return activity.isFinishing();
    }

}
