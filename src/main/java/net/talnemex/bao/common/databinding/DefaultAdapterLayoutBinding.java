/*
 * Abstract data-binding class for the default_adapter_layout row, holding one bindable item in
 * mObj. The static inflate overloads all end in DataBindingUtil.inflate with this layout's
 * resource id, filling in the default binding component when none is passed. The bind overloads
 * wrap a view that was already inflated from this layout. The concrete subclass supplies setObj,
 * which stores the item and schedules the rebind that shows it.
 */
package net.talnemex.bao.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.talnemex.bao.common.R;

/**
 * Binding for default_adapter_layout: a plain row that shows its item as text.
 */
public abstract class DefaultAdapterLayoutBinding extends ViewDataBinding {
  /**
   * The row's item, read by getObj and written through the subclass's setObj so that the change is
   * flagged for rebinding.
   */
  @Bindable
  protected Object mObj;

  protected DefaultAdapterLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setObj(@Nullable Object obj);

  @Nullable
  public Object getObj() {
    return mObj;
  }

  @NonNull
  public static DefaultAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DefaultAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // DataBindingUtil returns a ViewDataBinding; the cast relies on the resource id being this
    // binding's layout.
    return (DefaultAdapterLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.default_adapter_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DefaultAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DefaultAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the returned view is detached and the caller must add it to a container
    // itself.
    return (DefaultAdapterLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.default_adapter_layout, null, false, component);
  }

  /**
   * Uses the default component, as the other overloads without one do.
   */
  public static DefaultAdapterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DefaultAdapterLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated default_adapter_layout layout.
    return (DefaultAdapterLayoutBinding) bind(component, view, R.layout.default_adapter_layout);
  }
}
