/*
 * Shows saved keywords from SearchHistoryModel in a flow layout and passes a tapped keyword to the
 * listener given at creation, after reporting the tap to statistics. Each new history value builds
 * a fresh adapter and click handler. The listener lives only in a field set through getInstance or
 * the setter, not in arguments, so a fragment created by its default constructor has none, and its
 * taps only report.
 */
package net.brironor.bao.ui.search.page;

import androidx.lifecycle.Observer;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseQuickFragment;
import net.brironor.bao.databinding.FragmentSearchHistoryBinding;
import net.brironor.bao.statistics.StatisticsParams;
import net.brironor.bao.statistics.StatisticsReporter;
import net.brironor.bao.ui.search.adapter.SearchHistoryAdapter;
import net.brironor.bao.ui.search.model.SearchHistoryModel;

public class SearchHistoryFragment extends BaseQuickFragment<FragmentSearchHistoryBinding, SearchHistoryModel> {
  private OnSearchKeyWordListener listener;

  @Override public int initContentView() {
    return R.layout.fragment_search_history;
  }

  public static SearchHistoryFragment getInstance(OnSearchKeyWordListener listener) {
    SearchHistoryFragment fragment = new SearchHistoryFragment();
    fragment.setOnSearchKeyWordListener(listener);
    return fragment;
  }

  @Override protected Class<SearchHistoryModel> getModelClass() {
    return SearchHistoryModel.class;
  }

  @Override public void initViewObservable() {
    super.initViewObservable();
    // The observer is tied to this fragment's lifecycle, so it stops receiving values once the
    // fragment is destroyed.
    viewModel.history.observe(this, new Observer<List<String>>() {
      @Override public void onChanged(List<String> historyStrings) {
        // A new adapter per value means clearing the history, which publishes an empty list,
        // empties the layout at once.
        SearchHistoryAdapter historyAdapter = new SearchHistoryAdapter(historyStrings);
        binding.flowLayout.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new SearchHistoryAdapter.OnHistoryClickListener() {
          @Override public void onClickItem(int position, String keyWord) {
            StatisticsReporter.onStatisticsAction("搜索","点击历史搜索", new StatisticsParams().setTitle(keyWord));
            // The null check keeps taps harmless when no listener was supplied.
            if (listener != null) {
              listener.onSearchKeyWord(keyWord);
            }
          }
        });
      }
    });
  }

  public void setOnSearchKeyWordListener(OnSearchKeyWordListener listener) {
    this.listener = listener;
  }

  public interface OnSearchKeyWordListener {
    void onSearchKeyWord(String keyWord);
  }
}
