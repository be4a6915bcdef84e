/*
 * Represents the fragment_match_detail_best layout as a binding that has a MatchDetailBestModel
 * slot and no typed child views. The inflate overloads build the hierarchy from the layout, the
 * bind overloads wrap an existing root view, and the overloads without a component use
 * DataBindingUtil's default component. setModel is left to the subclass.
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
import net.brironor.bao.ui.detail.model.MatchDetailBestModel;

public abstract class FragmentMatchDetailBestBinding extends ViewDataBinding {
  /**
   * getModel returns this field, and the subclass's setModel is its only writer here.
   */
  @Bindable
  protected MatchDetailBestModel model;

  /**
   * Takes no view references, since this binding exposes none; FragmentMatchDetailBestBindingImpl
   * passes 0 as the local field count because it observes nothing.
   */
  protected FragmentMatchDetailBestBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable MatchDetailBestModel model);

  @Nullable
  public MatchDetailBestModel getModel() {
    return model;
  }

  @NonNull
  public static FragmentMatchDetailBestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMatchDetailBestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With a non-null root and attachToRoot true, the new hierarchy is added to root; the binding
    // still refers to the inflated layout's own root.
    return (FragmentMatchDetailBestBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_match_detail_best, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMatchDetailBestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMatchDetailBestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached, so the caller must attach getRoot() to a parent itself.
    return (FragmentMatchDetailBestBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_match_detail_best, null, false, bindingComponent);
  }

  public static FragmentMatchDetailBestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMatchDetailBestBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated fragment_match_detail_best, so that the layout id
    // matches.
    return (FragmentMatchDetailBestBinding)bind(bindingComponent, view, R.layout.fragment_match_detail_best);
  }
}
