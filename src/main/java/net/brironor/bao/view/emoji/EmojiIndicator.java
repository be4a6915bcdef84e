/*
 * Draws a horizontal row of page dots for the emoji pager. initIndicator builds one ImageView per
 * page and marks the first as current, and the other methods switch which dot uses the
 * current-page drawable. Dot size and spacing are converted from dip to pixels once, in the
 * constructor. initIndicator must be called before the other methods, because they read the dot
 * list it creates.
 */
package net.brironor.bao.view.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nordemex.utils.DisplayUtils;

import java.util.ArrayList;

import net.brironor.bao.R;

public class EmojiIndicator extends LinearLayout {

    /**
     * Dots are 6dip wide and spaced 15dip apart. Changing these fields after construction has no
     * effect, because the pixel values are computed in the constructor.
     */
    private int dotSizeDip = 6;
    private int dotSpacingDip = 15;

    private int dotSizePx;
    private int dotSpacingPx;


    private ArrayList<ImageView> indicatorViews;

    private Context context;


    public EmojiIndicator(Context context) {
        this(context, null);
    }

    public EmojiIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        dotSizePx = DisplayUtils.dipToPix(context, dotSizeDip);
        dotSpacingPx = DisplayUtils.dipToPix(context, dotSpacingDip);
    }

    /**
     * 初始化状态， 圆点不能太大，圆点之间的间距不能太大
     *
     * @param count       多少个
     */
    public void initIndicator(int count) {
        // A new list plus removeAllViews lets a second call replace all the old dots rather than
        // add to them.
        indicatorViews = new ArrayList<>();
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSizePx, dotSizePx);
            // The spacing is a left margin on every dot but the first, so n dots take n*6dip plus
            // (n-1)*15dip; for example, 3 dots span 48dip.
            if (i != 0) {
                params.leftMargin = dotSpacingPx;
            }
            imageView.setLayoutParams(params);
            if (i == 0) {
                imageView.setImageResource(R.drawable.ic_emoji_current_page);
            } else {
                imageView.setImageResource(R.drawable.ic_emoji_page);
            }
            indicatorViews.add(imageView);
            addView(imageView);
        }
    }



    // 从一个小圆点到另一个小圆点

    /**
     * 从一个点切换到另一个点
     *
     * @param startPosition 起点位置
     * @param endPosition   终点位置
     */
    public void playByStartPointToNext(int startPosition, int endPosition) {
        // 位置无效或相同时都回到第一个点
        if (startPosition < 0 || endPosition < 0 || endPosition == startPosition) {
            startPosition = 0;
            endPosition = 0;
            setCurrentItem(endPosition);
            return;
        }
        // Only the two named dots change, and the others keep their drawable. Both positions must
        // be below the count passed to initIndicator. For example, (-1, 3) falls into the reset
        // above and marks dot 0.
        ImageView startPointImageView = indicatorViews.get(startPosition);
        ImageView endPointImageView = indicatorViews.get(endPosition);
        endPointImageView.setImageResource(R.drawable.ic_emoji_current_page);
        startPointImageView.setImageResource(R.drawable.ic_emoji_page);
    }


    /**
     * 切换到某一个Item
     */
    public void setCurrentItem(int position){
        for (int i = 0; i < indicatorViews.size(); i++) {
            indicatorViews.get(i).setImageResource(i == position ? R.drawable.ic_emoji_current_page :R.drawable.ic_emoji_page);
        }
    }

}
