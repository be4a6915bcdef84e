/*
 * Declares the typed handle for the item_recent_brow row, a single RecentBrowItemView cell. The
 * row binds from a RecentBrowModel shared by the list and a RecentBrowBean per row. Getters read
 * the held fields, while setters are abstract so the implementing class can mark dirty bits and
 * rebind. The inflate and bind helpers all pass R.layout.item_recent_brow to DataBindingUtil or
 * ViewDataBinding. They fall back to the default component when none is given.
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
import net.brironor.bao.entity.RecentBrowBean;
import net.brironor.bao.ui.menu.model.RecentBrowModel;
import net.brironor.bao.view.RecentBrowItemView;

/**
 * Binding for item_recent_brow: one recently browsed page.
 */
public abstract class ItemRecentBrowBinding extends ViewDataBinding {
  /**
   * Cell view taken from the inflated tree by the subclass constructor. It is final, so it stays
   * the same view for the binding's whole life.
   */
  @NonNull
  public final RecentBrowItemView itemView;

  @Bindable
  protected RecentBrowModel mModel;

  /**
   * Per-row bean. It is null until a setter stores one.
   */
  @Bindable
  protected RecentBrowBean mObj;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The subclass passes
   * in the cell it found while mapping the layout.
   */
  protected ItemRecentBrowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecentBrowItemView itemView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemView = itemView;
  }

  public abstract void setModel(@Nullable RecentBrowModel model);

  @Nullable
  public RecentBrowModel getModel() {
    return mModel;
  }

  public abstract void setObj(@Nullable RecentBrowBean obj);

  @Nullable
  public RecentBrowBean getObj() {
    return mObj;
  }

  /**
   * Inflates against a parent; every inflate overload ends in one of the two forms that pass the
   * item_recent_brow id.
   */
  @NonNull
  public static ItemRecentBrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRecentBrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemRecentBrowBinding) DataBindingUtil.inflate(inflater, R.layout.item_recent_brow, root, attachToRoot, component);
  }

  /**
   * Parentless inflate: the root is not attached, and its layout_ attributes get no LayoutParams
   * until it is added somewhere.
   */
  @NonNull
  public static ItemRecentBrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRecentBrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemRecentBrowBinding) DataBindingUtil.inflate(inflater, R.layout.item_recent_brow, null, false, component);
  }

  /**
   * Wraps an already inflated row, using the default component.
   */
  public static ItemRecentBrowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRecentBrowBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated item_recent_brow layout.
    return (ItemRecentBrowBinding) bind(component, view, R.layout.item_recent_brow);
  }
}
