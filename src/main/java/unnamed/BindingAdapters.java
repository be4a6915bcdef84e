/*
 * Static setters that generated binding classes call to push HTML into an HtmlView, and data
 * (optionally with a ViewModel) into custom cell views.
 */
package unnamed;

import net.brironor.bao.base.BaseViewCell;
import net.brironor.bao.base.view.BaseViewModelCell;
import net.brironor.bao.view.htmlview.HtmlView;
import net.talnemex.bao.common.base.BaseViewModel;

/**
 * 数据绑定用的静态方法，由生成的 *BindingImpl 调用
 */
public class BindingAdapters {

    public static void setHtml(HtmlView htmlView, String html) {
        htmlView.setHtml(html);
    }

    /**
     * 把数据交给自定义 View 显示
     */
    @SuppressWarnings("unchecked")
    public static void setViewCellBean(BaseViewCell cellView, Object data) {
        // setUp accepts any Object here. The cell's own data type is not checked, which is why the
        // unchecked warning is suppressed.
        cellView.setUp(data);
    }

    /**
     * 先设置 ViewModel，再显示数据，setUp 中即可使用 model
     */
    @SuppressWarnings("unchecked")
    public static void setViewCellModel(BaseViewModelCell cellView, Object data, BaseViewModel model) {
        cellView.setModel(model);
        cellView.setUp(data);
    }
}
