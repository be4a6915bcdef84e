/*
 * Gives typed access to the seven views of fragment_data_list, plus inflate and bind factories
 * tied to that layout id. Factories without a component argument fetch DataBindingUtil's default
 * component and fall through to the two-argument or four-argument forms, which do the real inflate
 * or bind. The fields are set once by the protected constructor from whatever the subclass found
 * in the view tree, and they are never reassigned.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.brironor.bao.R;
import net.talnemex.bao.common.widget.MultipleStatusView;

public abstract class FragmentDataListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flHead;

  @NonNull
  public final LinearLayout llYear;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Arguments must come in this exact order from the subclass. Here flHead is a FrameLayout
   * and rootLayout a RelativeLayout, so rootLayout is not the outermost view.
   */
  protected FragmentDataListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flHead, LinearLayout llYear,
      RelativeLayout rootLayout, TextView tvYear, MultipleStatusView statusView,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    // The parent records the root view and sizes its field-observer storage from _localFieldCount.
    // Java requires this call to come before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field keeps the reference exactly as given. Nothing is checked for null here, so the
    // subclass's casts decide what lands in each field.
    this.flHead = flHead;
    this.llYear = llYear;
    this.rootLayout = rootLayout;
    this.tvYear = tvYear;
    this.statusView = statusView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so adapters registered on DataBindingUtil apply without the
    // caller passing a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil.inflate builds the tree and the binding subclass registered for
    // fragment_data_list. The declared return type relies on that layout still mapping to this
    // holder.
    return DataBindingUtil.<FragmentDataListBinding>inflate(inflater, R.layout.fragment_data_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentDataListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Null parent and false: the caller must attach the returned root view itself.
    return DataBindingUtil.<FragmentDataListBinding>inflate(inflater, R.layout.fragment_data_list, null, false, bindingComponent);
  }

  public static FragmentDataListBinding bind(@NonNull View view) {
    // Falls back to the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDataListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an existing view tree instead of inflating one. The view must have come from
    // fragment_data_list, or the cast type will not match.
    return (FragmentDataListBinding)bind(bindingComponent, view, R.layout.fragment_data_list);
  }
}
