/*
 * Shows messages from the model's list with load-more support, binding each row to both the
 * message and the model. noticeAllDataRead marks every unread message as read locally and
 * refreshes the list only if anything changed.
 */
package net.brironor.bao.ui.menu.adater;

import android.text.TextUtils;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import java.util.List;

import net.brironor.bao.BR;
import net.brironor.bao.R;
import net.brironor.bao.databinding.ItemMessageBinding;
import net.brironor.bao.entity.MessageBean;
import net.brironor.bao.ui.menu.model.MessageModel;

import com.chad.library.adapter.base.module.LoadMoreModule;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseDataBindingHolder<ItemMessageBinding>> implements LoadMoreModule {
    private final MessageModel model;

    public MessageAdapter(MessageModel viewModel) {
        super(R.layout.item_message, viewModel.getDatas());
        this.model = viewModel;
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemMessageBinding> holder, MessageBean item) {
        ViewDataBinding binding = holder.getDataBinding();
        if (binding == null) {
            return;
        }
        binding.setVariable(BR.obj, item);
        binding.setVariable(BR.model, model);
    }

    public boolean hasData() {
        // Counts only data items, not headers or footers.
        return getDefItemCount() != 0;
    }

    public void noticeAllDataRead(String readAll, boolean hasData) {
        if (!hasData) {
            // When the caller reports no data the list is left as is.
            return;
        }

        List<MessageBean> data = getData();
        if (data == null) {
            return;
        }

        boolean refresh = false;
        for (MessageBean datum : data) {
            // An empty readtime means unread; it is set to the current time in milliseconds, as
            // text.
            if (TextUtils.isEmpty(datum.readtime)) {
                datum.readtime = String.valueOf(System.currentTimeMillis());
                refresh = true;
            }
        }

        // Skipping the refresh avoids a redraw when every message was already read.
        if (refresh) {
            notifyDataSetChanged();
        }
    }
}
