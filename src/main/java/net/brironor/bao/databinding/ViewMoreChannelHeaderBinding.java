/*
 * Inflates or attaches the view_more_channel_header layout and returns it typed as this binding,
 * so callers get the header row without a cast. Every inflate and bind overload ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind, which pick the concrete class for the layout
 * id. The class itself declares no views and no variables.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;

/**
 * Binding for view_more_channel_header: the "more channels" title. No variables.
 */
public abstract class ViewMoreChannelHeaderBinding extends ViewDataBinding {
  /**
   * The local field count goes straight to the base class, which sizes its observable-field
   * listeners from it.
   */
  protected ViewMoreChannelHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewMoreChannelHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use the app-wide default set on DataBindingUtil, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMoreChannelHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ViewMoreChannelHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.view_more_channel_header, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMoreChannelHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMoreChannelHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and false, the returned root is detached and its XML layout params are
    // not resolved against any parent.
    return (ViewMoreChannelHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.view_more_channel_header, null, false, component);
  }

  public static ViewMoreChannelHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewMoreChannelHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated view_more_channel_header layout.
    return (ViewMoreChannelHeaderBinding) bind(component, view, R.layout.view_more_channel_header);
  }
}
