/*
 * Exposes the seven views of the fragment_data_group layout as final fields, and offers static
 * factories that either inflate that layout or bind a view that is already inflated. Each inflate
 * overload ends in DataBindingUtil.inflate with this layout's id. Each bind overload ends in
 * ViewDataBinding.bind. Overloads without a component argument pass DataBindingUtil's default
 * component. A concrete subclass fills the fields once, through the protected constructor.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public abstract class FragmentDataGroupBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final TextView selectText;

  @NonNull
  public final MultipleStatusView statusView;

  /**
   * Stores the views in the order the subclass passes them. Parameter order differs from field
   * order, and three parameters share the LinearLayout type, so swapped arguments would still
   * compile but point a field at the wrong view. _localFieldCount goes to ViewDataBinding as the
   * number of observed fields.
   */
  protected FragmentDataGroupBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout headerLayout, LinearLayout rootLayout,
      LinearLayout selectLayout, TextView selectText, MultipleStatusView statusView,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.rootLayout = rootLayout;
    this.selectLayout = selectLayout;
    this.selectText = selectText;
    this.statusView = statusView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentDataGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the library's default component, so any component set globally on
    // DataBindingUtil is applied here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDataGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters. With true, the inflated tree
    // is added to root as well.
    return DataBindingUtil.<FragmentDataGroupBinding>inflate(inflater, R.layout.fragment_data_group, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentDataGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDataGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return DataBindingUtil.<FragmentDataGroupBinding>inflate(inflater, R.layout.fragment_data_group, null, false, bindingComponent);
  }

  public static FragmentDataGroupBinding bind(@NonNull View view) {
    // Same default-component fallback as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDataGroupBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view tree came from fragment_data_group, since the holder created for
    // that layout id is of this type.
    return (FragmentDataGroupBinding)bind(bindingComponent, view, R.layout.fragment_data_group);
  }
}
