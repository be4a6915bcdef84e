/*
 * Horizontal row of small icons loaded from URLs, each one square at iconWidth pixels. setData
 * rebuilds the row from scratch on every call, so setIconWidth must be called before setData to
 * affect the icons.
 */
package net.brironor.bao.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.nordemex.utils.DisplayUtils;

import java.util.List;

import net.brironor.bao.R;
import net.talnemex.bao.common.utils.image.ImageLoader2;

public class DiscussIconLayout extends LinearLayout {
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
        setPadding(DisplayUtils.dipToPix(context, 2), 0, 0, 0);
        // The default icon size is 14dp converted to pixels, and the row has 2dp of left padding.
        iconWidth = DisplayUtils.dipToPix(context, 14);
    }

    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public void setData(List<String> list) {
        removeAllViews();
        if (list != null && list.size() > 0) {
            for (String imgUrl : list) {
                // Empty or null URLs are skipped, so a list of three with one empty entry yields
                // two icons.
                if (TextUtils.isEmpty(imgUrl)) continue;
                // Inflated without attaching so the icon can be sized before addView. The cast
                // below requires iv_icon to sit inside a RelativeLayout in layout_discuss_icon,
                // otherwise it throws ClassCastException.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_discuss_icon, this, false);
                ImageView iconView = view.findViewById(R.id.iv_icon);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
                params.width = params.height = iconWidth;
                iconView.setLayoutParams(params);
                ImageLoader2.create()
                        .show(iconView, imgUrl);
                addView(view);
            }
        }
    }
}
