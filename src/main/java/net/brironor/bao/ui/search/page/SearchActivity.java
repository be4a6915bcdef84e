/*
 * Hosts the search screen: a text field above a container that swaps between the history fragment
 * and a result fragment. Choosing a history keyword, or pressing the keyboard's search action,
 * saves the keyword through SearchModel and shows a new SearchResultFragment for the field's text.
 * Clearing the field brings the history fragment back. Entering and leaving the page are reported
 * to statistics with the "from" extra, and leaving also reports the time visible.
 */
package net.brironor.bao.ui.search.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nordemex.dialog.bottompopupview.util.KeyboardUtils;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseThemeActivity;
import net.brironor.bao.databinding.ActivitySearchBinding;
import net.brironor.bao.statistics.StatisticsParams;
import net.brironor.bao.statistics.StatisticsReporter;
import net.brironor.bao.ui.search.model.SearchModel;

public class SearchActivity extends BaseThemeActivity<ActivitySearchBinding, SearchModel> {
  private String from;

  /**
   * A context that is not an Activity has no task to join, so the activity is started with
   * FLAG_ACTIVITY_NEW_TASK; startActivity fails without it in that case.
   */
  public static void open(Context context, String from) {
    Intent intent = new Intent(context, SearchActivity.class);
    intent.putExtra("from", from);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    from = getIntent().getStringExtra("from");
  }

  @Override public void setData() {
    super.setData();
    // The listener fields are declared below but are set during construction, so they already
    // exist when setData runs.
    showTargetFragment(SearchHistoryFragment.getInstance(historyListener));
    binding.editText.setOnEditorActionListener(editorListener);
    binding.editText.addTextChangedListener(textWatcher);
    binding.editText.requestFocus();
    // The keyboard is requested 100 ms after focus instead of in the same pass.
    binding.editText.postDelayed(new Runnable() {
      @Override public void run() {
        KeyboardUtils.showSoftInput(binding.editText);
      }
    }, 100);
  }

  SearchHistoryFragment.OnSearchKeyWordListener historyListener = new SearchHistoryFragment.OnSearchKeyWordListener() {
    @Override public void onSearchKeyWord(String keyWord) {
      if (!TextUtils.isEmpty(keyWord)) {
        viewModel.saveHistory(keyWord);
        // setText fires textWatcher, but the text is non-empty, so the history fragment is not
        // shown again over the results.
        binding.editText.setText(keyWord);
        binding.editText.setSelection(keyWord.length());
        showTargetFragment(SearchResultFragment.getInstance(binding.editText.getText().toString()));
      }
    }
  };

  TextView.OnEditorActionListener editorListener = new TextView.OnEditorActionListener() {
    @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      // The trimmed check blocks whitespace-only input, but the untrimmed text is what gets
      // reported, saved and searched.
      if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(binding.editText.getText().toString().trim())) {
        String text = binding.editText.getText().toString();
        StatisticsReporter.onStatisticsAction("搜索", "点击搜索", new StatisticsParams().setTitle(text));
        viewModel.saveHistory(text);
        showTargetFragment(SearchResultFragment.getInstance(binding.editText.getText().toString()));
      }
      // Returning false lets the editor's default handling of the action still run.
      return false;
    }
  };

  TextWatcher textWatcher = new TextWatcher() {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override public void afterTextChanged(Editable s) {
      // Only an empty field changes the fragment; typing alone never starts a search.
      if (TextUtils.isEmpty(s)) {
        showTargetFragment(SearchHistoryFragment.getInstance(historyListener));
      }
    }
  };

  public void showTargetFragment(Fragment fragment) {
    // commitAllowingStateLoss avoids an exception when this runs after state is saved, but the
    // swap may then be lost if the activity is restored.
    getSupportFragmentManager().beginTransaction().replace(R.id.layout_container, fragment).commitAllowingStateLoss();
  }

  @Override public int initContentView() {
    return R.layout.activity_search;
  }

  /**
   * Zero means entry has not yet been reported for the current visible span.
   */
  private long startTime;

  @Override protected void onResume() {
    super.onResume();
    // startTime is set on resume and cleared on pause, so each resume reports entering the page.
    if (startTime != 0) {
      return;
    }
    startTime = System.currentTimeMillis();
    StatisticsReporter.onStatisticsContent("搜索", "进入页面", new StatisticsParams().setFrom(from));
  }

  @Override protected void onPause() {
    super.onPause();
    // Duration runs from the last resume.
    long endTime = System.currentTimeMillis();
    // If onPause runs while startTime is still 0, the duration starts from zero.
    String duration = StatisticsReporter.getDuration(startTime, endTime);
    StatisticsReporter.onStatisticsContent("搜索",
      "退出页面",
      new StatisticsParams()
        .setFrom(from)
        .setDuration(duration)
    );
    startTime = 0;
  }
}
