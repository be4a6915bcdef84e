/*
 * Binds a user's recent activity entries to list rows through data binding. For entries that carry
 * a comment, the row and its two text views open that comment's discussion page.
 */
package net.brironor.bao.ui.user.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.databinding.AdapterUserCenterTrendsBinding;
import net.brironor.bao.entity.user.TrendsBean;
import net.brironor.bao.helper.news.DiscussOpener;

import com.chad.library.adapter.base.module.LoadMoreModule;

public class TrendsAdapter extends BaseQuickAdapter<TrendsBean, BaseDataBindingHolder<AdapterUserCenterTrendsBinding>> implements LoadMoreModule {

    public TrendsAdapter(List<TrendsBean> data) {
        super(R.layout.adapter_user_center_trends, data);
    }

    @Override
    protected void convert(BaseDataBindingHolder<AdapterUserCenterTrendsBinding> helper, TrendsBean bean) {
        helper.getDataBinding().setObj(bean);
        // Runs the pending binding now, so the row shows this bean's values immediately rather
        // than after a deferred update.
        helper.getDataBinding().executePendingBindings();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscussOpener.openDiscuss(v.getContext(), bean.comment.page_url, "用户主页");
            }
        };
        // Rows are reused, so the else branch clears all three listeners; without that, a row
        // showing an entry with no comment would still open an earlier entry's page. The listener
        // reads bean.comment only when clicked, and this check ensures it is non-null.
        if (bean != null && bean.comment != null) {
            helper.itemView.setOnClickListener(onClickListener);
            helper.getView(R.id.tv_content).setOnClickListener(onClickListener);
            helper.getView(R.id.tv_parent_content).setOnClickListener(onClickListener);
        } else {
            helper.itemView.setOnClickListener(null);
            helper.getView(R.id.tv_content).setOnClickListener(null);
            helper.getView(R.id.tv_parent_content).setOnClickListener(null);
        }
    }

}
