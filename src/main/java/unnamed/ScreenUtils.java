/*
 * Converts between dp, sp and px using the context's DisplayMetrics, reports window and display
 * sizes, and renders a piece of text into a bitmap-backed ImageSpan.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import net.brironor.bao.R;

/**
 * 屏幕尺寸与 dp/sp/px 换算
 */
public class ScreenUtils {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive input to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28. The cast truncates toward zero, so negative input
        // does not round the same way.
        return (int) (dpValue * getDisplayMetrics(context).density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // Uses scaledDensity, which includes the user's font-size setting, so sp results grow as
        // that setting grows.
        return (int) (spValue * getDisplayMetrics(context).scaledDensity + 0.5f);
    }

    public static int pix2dip(Context context, int pxValue) {
        // Inverse of dip2px with the same rounding: 28 px at density 2.75 gives 10.18 + 0.5 =
        // 10.68, truncated to 10.
        return (int) (pxValue / getDisplayMetrics(context).density + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * 应用可用区域的宽度（px），不含导航栏
     */
    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /**
     * 应用可用区域的高度（px），不含导航栏
     */
    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /**
     * 屏幕物理高度（px），包含状态栏和导航栏
     */
    public static int getRealHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager the real size cannot be read, so this falls back to the metrics
        // height.
        if (windowManager == null) {
            return getScreenHeight(context);
        }
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }

    /**
     * 把一段文字（如 " @昵称 "）按输入框字号画成图片，整段作为一个 ImageSpan，删除时整体删除
     */
    public static ImageSpan getImageSpan(Context context, CharSequence text, float textSize) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(context.getResources().getColor(R.color.text_color_0448ff));
        String label = text.toString();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The width is rounded up, and both sizes are floored at 1, because createBitmap throws
        // for a zero width or height, as empty text would give.
        int width = Math.max(1, (int) Math.ceil(paint.measureText(label)));
        int height = Math.max(1, fm.descent - fm.ascent);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Drawing at y = -ascent, ascent being negative, puts the baseline that far down, so the
        // glyph tops meet the bitmap's top edge and descent space stays below.
        canvas.drawText(label, 0, -fm.ascent, paint);
        return new ImageSpan(context, bitmap, ImageSpan.ALIGN_BOTTOM);
    }
}
