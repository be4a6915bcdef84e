package unnamed;

import android.view.View;

/**
 * 数据绑定设置 View 属性，由生成的 *BindingImpl 调用
 */
public class ViewBindingAdapter {

    public static void setSelect(View view, boolean selected) {
        view.setSelected(selected);
    }
}
