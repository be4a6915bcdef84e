/*
 * Binds news items into data-bound rows and opens the tapped item's URL as a local page, labelled
 * with the search page name. The constructor registers the adapter as its own item-click listener,
 * so no outside wiring is needed.
 */
package net.brironor.bao.ui.search.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import net.brironor.bao.R;
import net.brironor.bao.databinding.AdapterSearchNewsBinding;
import net.brironor.bao.entity.NewsBean;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.UrlRouter;

public class SearchResultAdapter extends BaseQuickAdapter<NewsBean, BaseDataBindingHolder<AdapterSearchNewsBinding>> implements OnItemClickListener {
  public SearchResultAdapter() {
    super(R.layout.adapter_search_news);
    setOnItemClickListener(this);
  }

  @Override protected void convert(BaseDataBindingHolder<AdapterSearchNewsBinding> helper, NewsBean item) {
    // If the holder has no binding, the row is left unbound instead of failing.
    if (helper.getDataBinding() != null) {
      helper.getDataBinding().setObj(item);
    }
  }

  @Override public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    // The position indexes getData directly, so it must match the adapter's current data.
    UrlRouter.openLocalPage(getContext(), getData().get(position).getUrl(), "搜索");
  }
}
