/*
 * Adjusts the status bar of a given Window: transparent or a solid colour, dark or light icons,
 * and reports its height from the system dimension. Both colour methods clear the translucent flag
 * and add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS before setting a colour. Window.setStatusBarColor only
 * takes effect under those flags.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具
 * <p>
 * LightMode：浅色状态栏，图标和文字为深色；DarkMode：深色状态栏，图标和文字为白色。
 */
public class StatusBarUtils {

    /**
     * 状态栏透明，内容延伸到状态栏下面
     */
    public static void transparentStatusBar(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // 保留已设置的浅色状态栏标记
        int visibility = decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(visibility);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setLightMode(Window window) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M); on older releases both mode
        // methods do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void setDarkMode(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            // Clearing just that bit with & ~ leaves the layout flags set by transparentStatusBar
            // in place.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param alpha 叠加在颜色上的黑色的透明度（0-255），0 为原色
     */
    public static void setStatusBarColor(Window window, int color, int alpha) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(calculateStatusColor(color, alpha));
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's status_bar_height dimension by name. getIdentifier returns 0
        // when the name is not found, and the method then returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    private static int calculateStatusColor(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        // Each channel is scaled by 1 - alpha/255, mixing the colour toward black: alpha 51 on red
        // 200 gives 200 × 0.8 + 0.5 = 160.5, cast to 160.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        // For any non-zero alpha the result is fully opaque, and the input colour's own alpha is
        // dropped.
        return Color.argb(255, red, green, blue);
    }
}
