/*
 * CircleImageView subclass that only forwards its three constructors, so it draws exactly as the
 * library view does.
 */
package net.brironor.bao.ui.detail.view;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

public class GamePlayerCircleImageView extends CircleImageView {

    public GamePlayerCircleImageView(Context context) {
        super(context);
    }

    public GamePlayerCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GamePlayerCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
