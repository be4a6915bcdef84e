/*
 * Gives typed access to the two views of fragment_data_sidebar, sidebarLayout and recyclerView,
 * with factories that inflate the layout or bind an existing view. Overloads without a component
 * fall back to DataBindingUtil's default component and call the overloads that take one. No data
 * variables are declared, so the holder serves as a view lookup.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.brironor.bao.R;

public abstract class FragmentDataSidebarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout sidebarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both references are assigned once, from the subclass's view lookup, and are not looked up
   * again.
   */
  protected FragmentDataSidebarBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout sidebarLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sidebarLayout = sidebarLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentDataSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDataSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The holder's class follows from the layout id. A different id would yield a different holder
    // class and fail the implicit cast.
    return DataBindingUtil.<FragmentDataSidebarBinding>inflate(inflater, R.layout.fragment_data_sidebar, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentDataSidebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDataSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the caller adds the root view.
    return DataBindingUtil.<FragmentDataSidebarBinding>inflate(inflater, R.layout.fragment_data_sidebar, null, false, bindingComponent);
  }

  public static FragmentDataSidebarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDataSidebarBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view passed in must be the root of a fragment_data_sidebar tree.
    return (FragmentDataSidebarBinding)bind(bindingComponent, view, R.layout.fragment_data_sidebar);
  }
}
