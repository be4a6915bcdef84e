/*
 * Reserves a gap after each item in getItemOffsets and paints it in onDraw, using the same
 * orientation test in both so the painted band lines up with the reserved space. Size and colour
 * can be changed after construction. A colour of exactly 0 or a non-positive size still reserves
 * the gap but skips painting.
 */
package com.nordemex.dialog.bottompopupview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 分隔线：竖向列表在每项下方、横向排列在每项右侧留出 itemSize 像素并涂上颜色。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 与 RecyclerView 的方向常量相同：0 横向，1 竖向
     */
    private static final int HORIZONTAL = RecyclerView.HORIZONTAL;

    /**
     * Any value other than HORIZONTAL (0) is treated as vertical.
     */
    private final int orientation;
    private int itemSize = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 竖向、1px、透明的分隔线
     */
    public DividerItemDecoration(Context context) {
        this.orientation = RecyclerView.VERTICAL;
        paint.setStyle(Paint.Style.FILL);
        // A colour of 0 makes onDraw skip painting, so this divider is only an empty 1px gap until
        // setColor is called.
        paint.setColor(0);
    }

    /**
     * @param orientation 0 横向，1 竖向
     * @param itemSize    分隔宽度（px）
     * @param colorRes    分隔线颜色资源
     */
    public DividerItemDecoration(Context context, int orientation, int itemSize, @ColorRes int colorRes) {
        this.orientation = orientation;
        this.itemSize = itemSize;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    /**
     * Read on every offset and draw pass.
     */
    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    public void setColor(@ColorInt int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (orientation == HORIZONTAL) {
            // Applied to the last item as well, so a trailing gap follows it too.
            outRect.set(0, 0, itemSize, 0);
        } else {
            outRect.set(0, 0, 0, itemSize);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Offsets are still reserved in this case; only the painting is skipped.
        if (paint.getColor() == 0 || itemSize <= 0) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == HORIZONTAL) {
                // Starts past the child's right margin and follows translationX, so the band moves
                // with animated items.
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, child.getTop(), left + itemSize, child.getBottom(), paint);
            } else {
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // Vertical bands span the parent's width between its paddings, not just the
                // child's width.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + itemSize, paint);
            }
        }
    }
}
