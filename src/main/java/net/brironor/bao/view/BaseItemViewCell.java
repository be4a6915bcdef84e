/*
 * Gives the feed cells for text-image and grid video items read-state handling by forwarding the
 * three ContentScanView calls to a ContentScanHelper. The class does not implement getTitleView,
 * so each concrete subclass must return its title TextView; the helper recolours whatever that
 * method returns.
 */
package net.brironor.bao.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.brironor.bao.base.view.BaseViewModelCell;
import net.brironor.bao.entity.NewsBean;
import net.talnemex.bao.common.base.BaseViewModel;

/**
 * 信息流列表项（图文、宫格视频）的基类：在 BaseViewModelCell 之上加“已浏览”标记。<br/>
 * 子类在 setUp 里调用 checkContentScan，开启标记时浏览过的内容标题变灰；点击后由 adapter 调 updateScanInfo(true)。
 */
public abstract class BaseItemViewCell<DATA extends NewsBean, VM extends BaseViewModel> extends BaseViewModelCell<DATA, VM>
        implements ContentScanView<DATA> {

    /**
     * One helper per cell; it keeps the open flag, the title's original colours and the pending
     * query for this cell only.
     */
    private final ContentScanHelper scanHelper = new ContentScanHelper(this);

    public BaseItemViewCell(@NonNull Context context) {
        super(context);
    }

    public BaseItemViewCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseItemViewCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOpenScan(boolean openScan) {
        scanHelper.setOpenScan(openScan);
    }

    @Override
    public void updateScanInfo(boolean enableScan) {
        scanHelper.updateScanInfo(enableScan);
    }

    @Override
    public void checkContentScan(DATA content) {
        scanHelper.checkContentScan(content);
    }
}
