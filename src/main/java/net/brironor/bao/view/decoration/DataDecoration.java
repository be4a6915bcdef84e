/*
 * Draws 1-pixel divider lines between RecyclerView rows, in the paint color given to the
 * constructor. getItemOffsets reserves a 1-pixel gap under every item, and onDraw fills that gap
 * across the padded width under each visible child except the last.
 */
package net.brironor.bao.view.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class DataDecoration extends RecyclerView.ItemDecoration {
    private Paint paint = new Paint();


    public DataDecoration( int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childSize = parent.getChildCount();
        int childLeft = parent.getPaddingLeft();
        int childRight = parent.getWidth() - parent.getPaddingRight();
        // The loop stops one short, so 5 visible children get 4 lines and the gap under the last
        // child stays unpainted.
        for (int i = 0; i < childSize - 1; i++) {
            View child = parent.getChildAt(i);
            c.drawRect(childLeft, child.getBottom(), childRight, child.getBottom() + 1, paint);
        }
    }


}
