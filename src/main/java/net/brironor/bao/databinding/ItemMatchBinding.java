/*
 * Declares the binding type for the item_match layout. It holds the layout's CommonItemMatchView
 * child, two bindable variables (a CommonMatchModel and a HotMatchBean), and static factories that
 * inflate or attach that layout. Every factory ends in DataBindingUtil with R.layout.item_match
 * and casts the result to this type. Callers therefore get a concrete subclass, and its setters
 * push values into itemView on the next rebind.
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
import net.brironor.bao.entity.HotMatchBean;
import net.brironor.bao.ui.match.model.CommonMatchModel;
import net.brironor.bao.view.CommonItemMatchView;

public abstract class ItemMatchBinding extends ViewDataBinding {
  /**
   * Child view taken from the layout and handed in by the subclass constructor; it is assigned
   * once and never reassigned.
   */
  @NonNull
  public final CommonItemMatchView itemView;

  /**
   * Last model given to the subclass setModel; it is null until one is set.
   */
  @Bindable
  protected CommonMatchModel mModel;

  /**
   * Last HotMatchBean given to the subclass setObj; it is null until one is set.
   */
  @Bindable
  protected HotMatchBean mObj;

  protected ItemMatchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CommonItemMatchView itemView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemView = itemView;
  }

  public abstract void setModel(@Nullable CommonMatchModel model);

  @Nullable
  public CommonMatchModel getModel() {
    return mModel;
  }

  public abstract void setObj(@Nullable HotMatchBean obj);

  @Nullable
  public HotMatchBean getObj() {
    return mObj;
  }

  /**
   * Forwards with the default component. With attachToRoot true the inflated view is added to
   * root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static ItemMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return (ItemMatchBinding) DataBindingUtil.inflate(inflater, R.layout.item_match, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root has no parent layout
   * parameters.
   */
  @NonNull
  public static ItemMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemMatchBinding) DataBindingUtil.inflate(inflater, R.layout.item_match, null, false, component);
  }

  /**
   * Binds a view that was already inflated from item_match instead of inflating a new one.
   */
  public static ItemMatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMatchBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemMatchBinding)bind(component, view, R.layout.item_match);
  }
}
