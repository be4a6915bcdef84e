/*
 * Gives shared placeholder images for image loading. It reads resources through the application
 * context, so it needs that context to exist.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import net.brironor.bao.R;

public class PlaceholderDrawables {
    public static Drawable getAvatarPlaceHolder(){
        // Resolves the default avatar drawable each time it is called.
        return AppContext.getContext().getDrawable(R.drawable.def_img_defhead_nor);
    }

    public static Drawable getTransparentDrawable(){
        // Each call wraps the colour resource in a new ColorDrawable.
        return new ColorDrawable(AppContext.getContext().getResources().getColor(R.color.color_00000000));
    }

    public static Drawable getDefaultDrawable() {
        return new ColorDrawable(AppContext.getContext().getResources().getColor(R.color.default_image_color));
    }

    /**
     * Returns a resource ID rather than a drawable, for APIs that take IDs.
     */
    public static int getDefaultDrawableId() {
        return R.drawable.loadimage_default;
    }

}
