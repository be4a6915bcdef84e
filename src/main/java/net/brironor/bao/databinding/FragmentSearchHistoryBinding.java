/*
 * Declares the binding for the fragment_search_history layout. It exposes the flow layout view and
 * a bindable SearchHistoryModel, and leaves setModel to the generated subclass. Each static
 * inflate or bind overload ends in DataBindingUtil or ViewDataBinding.bind with this layout id,
 * and the overloads without a component use the default binding component.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;
import net.brironor.bao.ui.search.model.SearchHistoryModel;
import net.talnemex.bao.common.widget.AdapterFlowLayout;

public abstract class FragmentSearchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final AdapterFlowLayout flowLayout;

  /**
   * Read by getModel and written by the subclass's setModel, which also schedules the rebind.
   */
  @Bindable
  protected SearchHistoryModel model;

  protected FragmentSearchHistoryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AdapterFlowLayout flowLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass passes in the view it found at binding slot 3.
    this.flowLayout = flowLayout;
  }

  public abstract void setModel(@Nullable SearchHistoryModel model);

  @Nullable
  public SearchHistoryModel getModel() {
    return model;
  }

  @NonNull
  public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is
    // returned unattached.
    return DataBindingUtil.<FragmentSearchHistoryBinding>inflate(inflater, R.layout.fragment_search_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root view gets no layout parameters from a container and is not attached
    // anywhere.
    return DataBindingUtil.<FragmentSearchHistoryBinding>inflate(inflater, R.layout.fragment_search_history, null, false, component);
  }

  public static FragmentSearchHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSearchHistoryBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view that is already inflated, and the cast assumes it came from
    // fragment_search_history.
    return (FragmentSearchHistoryBinding)bind(component, view, R.layout.fragment_search_history);
  }
}
