/*
 * Declares the binding type for the item_layout_login_info layout and the static ways to obtain
 * one; it exposes no view fields and no variables, so all data reaches the views through its
 * subclass. The inflate methods pass the layout id to DataBindingUtil.inflate and the bind methods
 * pass it to the inherited bind, and each casts the result to this type, using DataBindingUtil's
 * default component where none is given.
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
 * Binding for item_layout_login_info: the logged-in user's avatar and name.
 */
public abstract class ItemLayoutLoginInfoBinding extends ViewDataBinding {
  /**
   * _localFieldCount is set by the subclass; the login info subclass passes 2, one per LiveData it
   * watches.
   */
  protected ItemLayoutLoginInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemLayoutLoginInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLayoutLoginInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The parent and attach flag go straight to DataBindingUtil.inflate.
    return (ItemLayoutLoginInfoBinding) DataBindingUtil.inflate(inflater, R.layout.item_layout_login_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLayoutLoginInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLayoutLoginInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Creates the views without a parent; the caller must attach the root.
    return (ItemLayoutLoginInfoBinding) DataBindingUtil.inflate(inflater, R.layout.item_layout_login_info, null, false, component);
  }

  public static ItemLayoutLoginInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemLayoutLoginInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated item_layout_login_info layout.
    return (ItemLayoutLoginInfoBinding) bind(component, view, R.layout.item_layout_login_info);
  }
}
