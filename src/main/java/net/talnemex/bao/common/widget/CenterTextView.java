/*
 * Draws a checked text view with its text and one compound drawable grouped as a block in the
 * middle of the view, by shifting the canvas before the standard drawing runs. A left or right
 * drawable moves the content horizontally. Only when neither exists does a top or bottom drawable
 * move it vertically. The block's size is the measured text plus the drawable's current bounds
 * plus the compound padding.
 */
package net.talnemex.bao.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

/**
 * 可以水平垂直居中加载图片的TextView
 */
public class CenterTextView extends AppCompatCheckedTextView {

    public CenterTextView(Context context) {
        super(context);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            // 得到drawable对象
            Drawable drawableLeft = drawables[0];
            Drawable drawableTop = drawables[1];
            Drawable drawableRight = drawables[2];
            Drawable drawableBottom = drawables[3];

            int drawablePadding = getCompoundDrawablePadding();

            // Left takes precedence: if both left and right drawables exist, only the left one's
            // width is counted.
            if (drawableLeft != null || drawableRight != null) {
                // 如果存在左/右方的drawable
                float bodyWidth;
                // 获取文本的长度
                float textWidth = getPaint().measureText(getText().toString());
                // 获取drawable的宽度
                if (drawableLeft != null) {
                    // The width comes from the drawable's bounds, not its intrinsic size.
                    float drawableWidth = drawableLeft.getBounds().right - drawableLeft.getBounds().left;
                    // 整体的宽度
                    bodyWidth = textWidth + drawableWidth + drawablePadding;
                    // 一半为正， -（一半-相应的padding值）为负
                    int size = 1;
                    // Example: a view 300 wide, text 100, drawable 40 and padding 10 give a body
                    // of 150. With right padding 20, the canvas shifts (300 - 150) / 2 - 20 = 55
                    // px to the right.
                    canvas.translate(size * ((getWidth() - bodyWidth) / 2 - getPaddingRight()), 0);
                } else {
                    float drawableWidth = drawableRight.getBounds().right - drawableRight.getBounds().left;
                    // 整体的宽度
                    bodyWidth = textWidth + drawableWidth + drawablePadding;
                    int size = -1;
                    // The sign is negated, so a right drawable shifts content left; the same
                    // numbers with left padding 20 give -55 px.
                    canvas.translate(size * ((getWidth() - bodyWidth) / 2 - getPaddingLeft()), 0);
                }
            } else if(drawableTop != null || drawableBottom != null){
                // 如果存在上/下方的drawable
                float bodyHeight;
                // Empty text contributes zero height, so only the drawable and padding form the
                // block.
                float textHeight = 0;
                if (!TextUtils.isEmpty(getText())){
                    Paint.FontMetrics metrics = getPaint().getFontMetrics();
                    // Line height is ascent to descent, rounded up to a whole pixel.
                    textHeight = (float) Math.ceil(metrics.descent - metrics.ascent);
                }
                // 获取drawable的高度
                if (drawableTop != null) {
                    float drawableHeight = drawableTop.getBounds().bottom - drawableTop.getBounds().top;
                    // 整体的高度
                    bodyHeight = textHeight + drawableHeight + drawablePadding;
                    // 一半为正， -（一半-相应的padding值）为负
                    int size = 1;
                    // Example: height 200, body 80 and bottom padding 10 shift the canvas down
                    // (200 - 80) / 2 - 10 = 50 px.
                    canvas.translate(0, size * ((getHeight() - bodyHeight) / 2 - getPaddingBottom()));
                } else {
                    float drawableHeight = drawableBottom.getBounds().bottom - drawableBottom.getBounds().top;
                    // 整体的高度
                    bodyHeight = textHeight + drawableHeight + drawablePadding;
                    int size = -1;
                    // A bottom drawable uses the same formula with top padding but shifts upward.
                    canvas.translate(0, size * ((getHeight() - bodyHeight) / 2 - getPaddingTop()));
                }
            }
        }
        // The translated canvas is passed on, so the standard text and drawable drawing lands at
        // the shifted position.
        super.onDraw(canvas);
    }


}
