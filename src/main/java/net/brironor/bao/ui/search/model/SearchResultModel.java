/*
 * Pages search results for one keyword, read from the "key_word" argument, using a cursor id
 * returned by the server. A refresh sends an empty cursor to start over, and load-more sends the
 * stored nextId. Each success replaces nextId and hands the list to the refresh controller.
 * hasMore stops paging once the server returns an empty next id.
 */
package net.brironor.bao.ui.search.model;

import android.os.Bundle;
import android.text.TextUtils;

import net.brironor.bao.entity.search.SearchResultBean;
import net.brironor.bao.ui.home.model.BaseNewsCommonModel;
import net.talnemex.bao.common.http.HttpCallback;

import unnamed.ApiServiceFactory;

public class SearchResultModel extends BaseNewsCommonModel {
  private String keyWord;
  private String nextId;

  @Override public void onCreate(Bundle paras) {
    super.onCreate(paras);
    // paras must be non-null; it comes from the arguments set by SearchResultFragment.getInstance.
    keyWord = paras.getString("key_word");
  }

  @Override public void onRefresh() {
    fetchSearchContent(true);

  }

  @Override public void onLoadMore() {
    fetchSearchContent(false);
  }

  private void fetchSearchContent(boolean isRefresh) {
    String requestId = isRefresh ? "" : nextId;
    fetchDataCustom(ApiServiceFactory.getApiService().getSearchContent("http://search-api.example/application/search?_url=/news", keyWord, requestId), new HttpCallback<SearchResultBean>() {
      // nextId is left unchanged on failure, so a retry asks for the same page.
      @Override public void onFail(SearchResultBean data, Throwable err) {
        getRefreshController().notifyDataFailure();
      }

      @Override public void onSuccess(SearchResultBean data) {
        nextId = data.getNext_id();
        getRefreshController().notifyDataChanged(data.getList());
      }
    });
  }

  @Override public boolean hasMore() {
    return !TextUtils.isEmpty(nextId);
  }
}
