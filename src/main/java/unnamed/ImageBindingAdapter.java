/*
 * Bridges data binding to ImageLoader2. Each call builds a fresh loader, passes it the url,
 * placeholder, corner radius, shape and corner type, and then show loads the image into the
 * ImageView.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.talnemex.bao.common.utils.image.ImageLoader2;
import net.talnemex.bao.common.utils.image.ImageShape;

/**
 * 数据绑定加载图片，由生成的 *BindingImpl 调用
 */
public class ImageBindingAdapter {

    /**
     * @param placeholder 占位图（也用作失败图），null 时用 ImageLoader2 的默认占位色
     * @param corner      圆角半径（dp），shape 为 RECT_CORNER 时生效
     */
    public static void loadImageUrl(ImageView imageView, String url, Drawable placeholder, int corner,
                                    ImageShape shape, RoundedCornersTransformation.CornerType cornerType) {
        // Every option is forwarded exactly as received. No null or range checks happen here, so
        // the loader decides how a null url or shape is handled.
        ImageLoader2.create()
                .setUrl(url)
                .setPlaceholderDrawable(placeholder)
                .setCorner(corner)
                .setShape(shape)
                .setCornerType(cornerType)
                .show(imageView);
    }
}
