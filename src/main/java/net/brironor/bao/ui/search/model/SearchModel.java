/*
 * Records search keywords into the preference-backed JSON list that SearchHistoryModel reads, and
 * closes the screen on cancel. searchContent does nothing beyond saving the keyword.
 */
package net.brironor.bao.ui.search.model;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.base.BaseViewModelImp;
import net.brironor.bao.uitls.ActivityUtils;
import net.brironor.bao.uitls.GsonHelper;
import net.brironor.bao.uitls.PrefHelper;

public class SearchModel extends BaseViewModelImp {

  public final MutableLiveData<String> keyword = new MutableLiveData<>();
  /**
   * Static and mutable, so every instance shares the same cap on stored entries.
   */
  public static int maxHistorySize = 10;

  public void searchContent(final String content) {
    saveHistory(content);
  }

  public void clickCancel(View view) {
    ActivityUtils.finishActivity(view);
  }

  /**
   * Moves the keyword to the front without duplicates. For example, with stored [a, b, c] and
   * content b, the list becomes [a, c] and then [b, a, c]. With the cap at 10, an eleventh entry
   * drops the oldest.
   */
  public void saveHistory(String content) {
    try {
      List<String> stringList = GsonHelper.parse(PrefHelper.DATA.getString(PrefHelper.SearchPushKeys.searchKeyWord), new TypeToken<List<String>>() {
      }.getType());
      if (stringList == null) {
        stringList = new ArrayList<>();
      }
      if (stringList.contains(content)) {
        stringList.remove(content);
      }
      stringList.add(0, content);
      // The subList view is serialized right away, so it is never kept.
      stringList = stringList.size() > maxHistorySize ? stringList.subList(0, maxHistorySize) : stringList;
      PrefHelper.DATA.put(PrefHelper.SearchPushKeys.searchKeyWord, GsonHelper.toJson(stringList));
    } catch (Exception e) {
      e.printStackTrace();
    }

  }
}
