/*
 * Binds each ShareItem to one adapter_share_item row: iconRes goes to iv_logo and label to
 * tv_name. Click handling comes from whoever sets the adapter's listener.
 */
package net.brironor.bao.view.dialog.share;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.brironor.bao.R;

public class ShareAdapter extends BaseQuickAdapter<ShareItem, BaseViewHolder> {
    public ShareAdapter() {
        super(R.layout.adapter_share_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShareItem shareItem) {
        baseViewHolder.setImageResource(R.id.iv_logo, shareItem.iconRes);
        baseViewHolder.setText(R.id.tv_name, shareItem.label);
    }
}
