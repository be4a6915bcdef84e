/*
 * Displays search results for one keyword as a news list backed by SearchResultModel. getInstance
 * stores the keyword under "key_word", the key SearchResultModel reads in onCreate. The refresh
 * controller turns pull-to-refresh off and load-more on, builds a CommonNewsAdapter over the
 * model's data, and adds space above the first item. During setup the list background is set and
 * the soft keyboard that SearchActivity opened is hidden.
 */
package net.brironor.bao.ui.search.page;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nordemex.dialog.bottompopupview.util.KeyboardUtils;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseQuickRefreshFragment;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.ui.home.adapter.CommonNewsAdapter;
import net.brironor.bao.ui.search.model.SearchResultModel;
import net.talnemex.bao.common.base.refresh.RefreshController;

import unnamed.AppContext;
import unnamed.ScreenUtils;

public class SearchResultFragment extends BaseQuickRefreshFragment<NewsBean, CommonNewsAdapter, ViewDataBinding, SearchResultModel> {

  public static SearchResultFragment getInstance(String keyWord) {
    SearchResultFragment fragment = new SearchResultFragment();
    Bundle bundle = new Bundle();
    bundle.putString("key_word", keyWord);
    // The keyword goes in arguments, which survive the fragment being re-created, unlike a plain
    // field.
    fragment.setArguments(bundle);
    return fragment;
  }


  @Override protected Class<SearchResultModel> getModelClass() {
    return SearchResultModel.class;
  }

  @Override protected RefreshController<NewsBean, CommonNewsAdapter, SearchResultModel> createRefreshController() {
    return new RefreshController<NewsBean, CommonNewsAdapter, SearchResultModel>() {
      @Override public boolean isEnableLoadMore() {
        return true;
      }

      @Override public boolean isEnableRefresh() {
        return false;
      }

      @Override public CommonNewsAdapter generateAdapter() {
        // The adapter is given the model's data list and the model itself, labelled with the
        // search page name.
        CommonNewsAdapter commonNewsAdapter = new CommonNewsAdapter(viewModel.getDatas(), viewModel, "搜索");
        commonNewsAdapter.setOpenScan(false);
        return commonNewsAdapter;
      }

      @Override public RecyclerView.ItemDecoration generateItemDecoration() {
        return new RecyclerView.ItemDecoration() {
          @Override public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only position 0 gets a top offset, so the list starts with a gap of 8 passed through
            // ScreenUtils.dip2px, while later items keep the default offsets.
            if (parent.getAdapter() != null && parent.getChildAdapterPosition(view) == 0) {
              outRect.top = ScreenUtils.dip2px(AppContext.getContext(), 8);
            }
          }
        };
      }
    };
  }

  @Override public void setData() {
    super.setData();
    refreshDelegate.getRecycleView().setBackgroundResource(R.color.color_f7f9fc);
    // Hiding the keyboard is posted to the content view, so it runs after the current setup pass
    // instead of immediately.
    getContentView().post(new Runnable() {
      @Override public void run() {
        KeyboardUtils.hideSoftInput(getContentView());
      }
    });
  }
}
