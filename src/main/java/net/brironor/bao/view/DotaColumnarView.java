/*
 * DOTA variant of the two-column view that keeps every behavior of TwoColumnarView and only
 * supplies its own layout resource through getLayoutId.
 */
package net.brironor.bao.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import net.brironor.bao.R;

/**
 * DOTA
 */
public class DotaColumnarView extends TwoColumnarView {
    public DotaColumnarView(Context context) {
        this(context, null);
    }

    public DotaColumnarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotaColumnarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The annotation limits this four-argument constructor to API 21 and later, matching the
     * platform's four-argument view constructor.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DotaColumnarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_dota_columnar_view;
    }
}
