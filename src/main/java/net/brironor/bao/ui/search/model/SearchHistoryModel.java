/*
 * Exposes the stored search keywords as LiveData for the history view and lets the user clear
 * them. The list is read from the shared preference key once, in onCreate. Clearing overwrites
 * that key and publishes an empty list.
 */
package net.brironor.bao.ui.search.model;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.base.BaseViewModelImp;
import net.brironor.bao.uitls.GsonHelper;
import net.brironor.bao.uitls.PrefHelper;

public class SearchHistoryModel extends BaseViewModelImp {
  public final MutableLiveData<List<String>> history = new MutableLiveData<>();

  @Override public void onCreate(Bundle paras) {
    super.onCreate(paras);
    history.setValue(loadLocalHistory());
  }

  /**
   * A parse exception, or a parse that returns null, yields an empty list, so observers never
   * receive null.
   */
  private List<String> loadLocalHistory() {
    List<String> stringList = null;
    try {
      stringList = GsonHelper.parse(PrefHelper.DATA.getString(PrefHelper.SearchPushKeys.searchKeyWord), new TypeToken<List<String>>() {
      }.getType());
    } catch (Exception e) {
      e.printStackTrace();
    }
    return stringList == null ? new ArrayList<String>() : stringList;
  }

  public void clickClearHistory(View view) {
    PrefHelper.DATA.put(PrefHelper.SearchPushKeys.searchKeyWord, "");
    // A new list instance is published rather than the old one being cleared.
    history.setValue(new ArrayList<String>());
  }
}
