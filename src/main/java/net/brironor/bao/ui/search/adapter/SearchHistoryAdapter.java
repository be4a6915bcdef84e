/*
 * Adapts a list of saved search keywords to item views for any widget that accepts a BaseAdapter.
 * Each row shows one keyword, and a tap is passed to one optional listener along with the row
 * position and keyword.
 */
package net.brironor.bao.ui.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.brironor.bao.R;

public class SearchHistoryAdapter extends BaseAdapter {
  private List<String> items;
  private OnHistoryClickListener listener;

  public SearchHistoryAdapter(List<String> items) {
    this.items = items;
  }

  @Override public int getCount() {
    return items.size();
  }

  @Override public Object getItem(int position) {
    return items.get(position);
  }

  /**
   * The id is just the position, so ids are not stable when the list changes.
   */
  @Override public long getItemId(int position) {
    return position;
  }

  /**
   * Rows are reused when convertView is non-null. The click listener is therefore set again on
   * every bind, so it always carries the current position rather than one from an earlier bind.
   */
  @Override public View getView(final int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_history, parent, false);
    }
    TextView textView = convertView.findViewById(R.id.tv_key_word);
    textView.setText(items.get(position));
    convertView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // With no listener set, taps are ignored.
        if (listener != null) {
          listener.onClickItem(position, items.get(position));
        }
      }
    });
    return convertView;
  }

  public void setOnItemClickListener(OnHistoryClickListener listener) {
    this.listener = listener;
  }

  public interface OnHistoryClickListener {
    void onClickItem(int position, String keyWord);
  }
}
