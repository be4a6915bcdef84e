/*
 * Contract for a view that toggles content scanning, refreshes its scan info, exposes its title
 * view and checks content of type T.
 */
package net.brironor.bao.view;

import android.widget.TextView;

public interface ContentScanView<T> {
    /**
     * 是否开启内容审核
     */
    void setOpenScan(boolean openScan);

    /**
     * 更新扫描信息
     */
    void updateScanInfo(boolean enableScan);

    /**
     * 返回标题
     */
    TextView getTitleView();

    /**
     * 检查内容扫描状态
     */
    void checkContentScan(T content);
}
