/*
 * Lists channel videos through data binding and opens the tapped one, routing to an in-app page
 * when the URL is recognised and falling back to WebActivity otherwise.
 */
package net.brironor.bao.ui.detail.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.WebActivity;
import net.brironor.bao.databinding.AdapterMatchVideoListBinding;
import net.brironor.bao.entity.detail.ChannelInfoBean;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.UrlRouter;

public class MatchDetailVideoAdapter extends BaseQuickAdapter<ChannelInfoBean, BaseDataBindingHolder<AdapterMatchVideoListBinding>>
        implements OnItemClickListener, LoadMoreModule {

    public MatchDetailVideoAdapter(List<ChannelInfoBean> data) {
        super(R.layout.adapter_match_video_list, data);
        // The adapter registers itself as its own item-click listener once, at construction.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseDataBindingHolder<AdapterMatchVideoListBinding> helper, ChannelInfoBean item) {
        helper.getDataBinding().setObj(item);
        // Applies the binding at once, so a recycled row shows the new item in this frame instead
        // of the old one.
        helper.getDataBinding().executePendingBindings();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        ChannelInfoBean video = getData().get(position);
        // The position indexes getData() directly and is the row's URL that decides between the
        // in-app page and the web page.
        if (!UrlRouter.openLocalPage(getContext(), video.getUrl(), "赛程内页")) {
            WebActivity.open(getContext(), video.getUrl());
        }
    }
}
