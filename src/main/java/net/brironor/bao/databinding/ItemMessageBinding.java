/*
 * Declares the typed handle for the item_message row, which holds two bindable variables: the
 * list-wide MessageModel and the per-row MessageBean. Getters return the held fields, and the
 * setters are left abstract for the implementing class to store, mark dirty and schedule a rebind.
 * Every static inflate and bind helper ends in DataBindingUtil or ViewDataBinding with the
 * item_message layout id. When the caller gives no DataBindingComponent, the default one is used.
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
import net.brironor.bao.entity.MessageBean;
import net.brironor.bao.ui.menu.model.MessageModel;

/**
 * Binding for item_message: one message row, bound from the row bean and the list model.
 */
public abstract class ItemMessageBinding extends ViewDataBinding {
  @Bindable
  protected MessageModel model;

  /**
   * Bean for this one row. getObj returns it, and it is null until a subclass assigns it.
   */
  @Bindable
  protected MessageBean obj;

  protected ItemMessageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable MessageModel model);

  @Nullable
  public MessageModel getModel() {
    return model;
  }

  public abstract void setObj(@Nullable MessageBean obj);

  @Nullable
  public MessageBean getObj() {
    return obj;
  }

  /**
   * Inflates against a parent; every inflate overload ends in one of the two forms that pass
   * R.layout.item_message.
   */
  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemMessageBinding) DataBindingUtil.inflate(inflater, R.layout.item_message, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the caller must add the root to a hierarchy. Without
   * a parent, the root's XML layout_ attributes are not turned into LayoutParams.
   */
  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemMessageBinding) DataBindingUtil.inflate(inflater, R.layout.item_message, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, using the default component.
   */
  public static ItemMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated item_message layout.
    return (ItemMessageBinding) bind(component, view, R.layout.item_message);
  }
}
