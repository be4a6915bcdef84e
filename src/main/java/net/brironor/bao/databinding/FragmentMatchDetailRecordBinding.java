/*
 * Defines the binding type for the fragment_match_detail_record layout, holding only the bindable
 * record model and no view fields. The static inflate overloads inflate that layout through
 * DataBindingUtil, and bind wraps an existing view inflated from it. In each case the result is
 * the concrete subclass, which implements setModel.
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
import net.brironor.bao.ui.detail.model.MatchDetailRecordModel;

public abstract class FragmentMatchDetailRecordBinding extends ViewDataBinding {
  /**
   * Stored by the concrete setModel; getModel returns it unchanged, including null.
   */
  @Bindable
  protected MatchDetailRecordModel model;

  /**
   * Takes no view arguments because the layout exposes no named views; the root view is reachable
   * through getRoot().
   */
  protected FragmentMatchDetailRecordBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the concrete binding; nothing in this class reads the model.
   */
  public abstract void setModel(@Nullable MatchDetailRecordModel model);

  @Nullable
  public MatchDetailRecordModel getModel() {
    return model;
  }

  @NonNull
  public static FragmentMatchDetailRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMatchDetailRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil maps this layout id to its concrete binding.
    // attachToRoot controls whether the inflated root is added to root.
    return (FragmentMatchDetailRecordBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_match_detail_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMatchDetailRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMatchDetailRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the caller must attach getRoot() itself.
    return (FragmentMatchDetailRecordBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_match_detail_record, null, false, component);
  }

  public static FragmentMatchDetailRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMatchDetailRecordBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must have been inflated from fragment_match_detail_record, since that layout id
    // selects the binding class.
    return (FragmentMatchDetailRecordBinding) bind(component, view, R.layout.fragment_match_detail_record);
  }
}
