package net.brironor.bao.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.brironor.bao.base.view.CellInitializer;

/**
 * Description : 自定义 view 的基类：构造时调用 initView() 加载自己的布局，数据由 setUp() 绑定
 * <p>
 * initView runs inside the constructor, before the subclass's own field initializers, so views
 * found there must be kept in fields without initializers.
 */
public abstract class BaseViewCell<DATA> extends FrameLayout implements CellInitializer<DATA> {

    public BaseViewCell(@NonNull Context context) {
        this(context, null);
    }

    public BaseViewCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseViewCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
