/*
 * A tab view for the pager indicator. It holds an image and a text child, and setUp shows exactly
 * one of them depending on whether the tag has an image. Selection is shown through alpha: 1 when
 * selected and 0.5 otherwise. The indicator callbacks set these values directly, and onEnter and
 * onLeave fade between them during swipes.
 */
package net.brironor.bao.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.brironor.bao.R;
import net.brironor.bao.entity.menu.ActivityTagBean;
import net.talnemex.bao.common.utils.image.ImageLoader2;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 活动中心的 tab：有图片时显示标签图片（按图片宽高比缩放到固定高度），没有图片时显示游戏标签文字。
 * 选中的 tab 完全不透明，其余半透明。
 */
public class ActivityCenterIndicatorView extends FrameLayout implements IPagerTitleView {

    /**
     * The alpha for tabs that are not selected; the swipe fades interpolate between this value and
     * 1.
     */
    private static final float UNSELECTED_ALPHA = 0.5f;

    private final ImageView imageView;
    private final TextView textView;
    /**
     * The fixed image height in pixels; setUp derives the image width from it.
     */
    private final int imageHeight;

    public ActivityCenterIndicatorView(@NonNull Context context) {
        super(context);
        // dp values are converted with the current display density.
        int padding = dp(10);
        setPadding(padding, 0, padding, 0);
        imageHeight = dp(24);

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Height is fixed here, while the width is reset on each setUp call.
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, imageHeight, Gravity.CENTER));

        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(context.getResources().getColor(R.color.text_color_242424));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Every tab starts dimmed until setUp or onSelected marks it.
        setAlpha(UNSELECTED_ALPHA);
    }

    /**
     * 用标签数据填充 tab。
     */
    public void setUp(ActivityTagBean bean) {
        if (bean == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.img)) {
            imageView.setVisibility(VISIBLE);
            textView.setVisibility(GONE);
            LayoutParams params = (LayoutParams) imageView.getLayoutParams();
            // 宽度按图片宽高比换算；没有尺寸信息时让图片自己决定宽度
            if (bean.width > 0 && bean.height > 0) {
                // Multiplying before dividing keeps integer precision. At 3x density imageHeight
                // is 72px, so a 200x100 image gets a width of 72*200/100 = 144px.
                params.width = imageHeight * bean.width / bean.height;
            } else {
                params.width = LayoutParams.WRAP_CONTENT;
            }
            imageView.setLayoutParams(params);
            ImageLoader2.create().show(imageView, bean.img);
        } else {
            imageView.setVisibility(GONE);
            textView.setVisibility(VISIBLE);
            textView.setText(bean.game_tag);
        }
        // The bean's select flag sets both the selected state and the alpha, so a reused view
        // shows the right state.
        setSelected(bean.select);
        setAlpha(bean.select ? 1f : UNSELECTED_ALPHA);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setSelected(true);
        setAlpha(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setSelected(false);
        setAlpha(UNSELECTED_ALPHA);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // 离开当前 tab 时逐渐变淡
        setAlpha(1f - (1f - UNSELECTED_ALPHA) * leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // enterPercent 0 to 1 maps alpha from 0.5 to 1; at 0.4 the alpha is 0.7.
        setAlpha(UNSELECTED_ALPHA + (1f - UNSELECTED_ALPHA) * enterPercent);
    }

    private int dp(float dp) {
        // The cast truncates, so 10.5px becomes 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
