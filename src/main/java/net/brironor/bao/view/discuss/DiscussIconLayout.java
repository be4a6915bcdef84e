/*
 * A horizontal row of square icons whose images are loaded from URL strings. setData rebuilds the
 * row each time from the given list. The icon size comes from iconWidth, 14 dp unless changed, and
 * the row has 2 dp of left padding.
 */
package net.brironor.bao.view.discuss;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import java.util.List;

import net.brironor.bao.R;
import net.talnemex.bao.common.utils.image.ImageLoader2;

import unnamed.ScreenUtils;

public class DiscussIconLayout extends LinearLayout {
    /**
     * 图片大小，默认14dip
     */
    private int iconWidth;

    public DiscussIconLayout(Context context) {
        this(context, null);
    }

    public DiscussIconLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscussIconLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        int px = ScreenUtils.dip2px(context, 2);
        setPadding(px, 0, 0, 0);
        iconWidth = ScreenUtils.dip2px(context, 14);
    }

    /**
     * Takes pixels and only affects icons created by later setData calls.
     */
    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public void setData(List<String> datas) {
        // Views are cleared first, so null or an empty list leaves an empty row; blank URLs are
        // skipped, so ["a", "", "b"] gives two icons.
        removeAllViews();
        if (datas == null || datas.size() <= 0) {
            return;
        }
        for (String iconUrl : datas) {
            if (TextUtils.isEmpty(iconUrl)) {
                continue;
            }
            View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_discuss_icon, this, false);
            ImageView icon = (ImageView) v.findViewById(R.id.iv_icon);
            // The cast requires iv_icon's parent in layout_discuss_icon to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) icon.getLayoutParams();
            params.width = params.height = iconWidth;
            icon.setLayoutParams(params);
            ImageLoader2.create().show(icon, iconUrl);
            addView(v);
        }
    }
}
