/*
 * Declares the typed handle for the item_video3 row, which holds a single
 * CommonItemVideoPortaitView cell. The row is bound from a CommonVideoProtraitModel shared by the
 * list and a NewsBean per row. Getters return the held fields, and setters are abstract so the
 * implementing class can mark dirty bits and schedule a rebind. The inflate and bind helpers all
 * pass R.layout.item_video3 to DataBindingUtil or ViewDataBinding. They fall back to the default
 * component when none is given.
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
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.ui.home.model.CommonVideoProtraitModel;
import net.brironor.bao.view.CommonItemVideoPortaitView;

/**
 * Binding for item_video3: one row of a portrait video list.
 */
public abstract class ItemVideo3Binding extends ViewDataBinding {
  /**
   * Portrait video cell from the inflated tree. It is final and assigned once in the constructor.
   */
  @NonNull
  public final CommonItemVideoPortaitView contentView;

  @Bindable
  protected CommonVideoProtraitModel mModel;

  /**
   * Per-row news bean. It is null until a setter stores one.
   */
  @Bindable
  protected NewsBean mObj;

  /**
   * The subclass passes its tracked observable field count and the cell it mapped from the layout.
   */
  protected ItemVideo3Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CommonItemVideoPortaitView contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
  }

  public abstract void setModel(@Nullable CommonVideoProtraitModel model);

  @Nullable
  public CommonVideoProtraitModel getModel() {
    return mModel;
  }

  public abstract void setObj(@Nullable NewsBean obj);

  @Nullable
  public NewsBean getObj() {
    return mObj;
  }

  /**
   * Inflates against a parent; every inflate overload ends in one of the two forms that pass the
   * item_video3 id.
   */
  @NonNull
  public static ItemVideo3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVideo3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemVideo3Binding) DataBindingUtil.inflate(inflater, R.layout.item_video3, root, attachToRoot, component);
  }

  /**
   * Parentless inflate: the root is not attached, and its layout_ attributes wait until a parent
   * adds it.
   */
  @NonNull
  public static ItemVideo3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVideo3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemVideo3Binding) DataBindingUtil.inflate(inflater, R.layout.item_video3, null, false, component);
  }

  /**
   * Wraps an already inflated row, using the default component.
   */
  public static ItemVideo3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemVideo3Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated item_video3 layout.
    return (ItemVideo3Binding) bind(component, view, R.layout.item_video3);
  }
}
