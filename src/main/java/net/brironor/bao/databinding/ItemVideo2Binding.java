/*
 * Declares the typed handle for the item_video2 row, which wraps a single CommonItemVideoView2.
 * The row is bound from a CommonVideoModel shared by the list and a NewsBean per row. Getters
 * return the held fields, while setters are abstract so the implementing class can mark dirty bits
 * and rebind. The inflate and bind helpers all pass R.layout.item_video2 to DataBindingUtil or
 * ViewDataBinding. They use the default component when none is given.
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
import net.brironor.bao.ui.home.model.CommonVideoModel;
import net.brironor.bao.view.CommonItemVideoView2;

/**
 * Binding for item_video2: one row of a video channel list.
 */
public abstract class ItemVideo2Binding extends ViewDataBinding {
  /**
   * Video cell found in the inflated tree. It is final, so it is the same view for the binding's
   * life.
   */
  @NonNull
  public final CommonItemVideoView2 contentView;

  @Bindable
  protected CommonVideoModel mModel;

  /**
   * Per-row news bean. It is null until a setter stores one.
   */
  @Bindable
  protected NewsBean mObj;

  /**
   * The subclass passes its tracked observable field count and the cell it mapped from the layout.
   */
  protected ItemVideo2Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CommonItemVideoView2 contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
  }

  public abstract void setModel(@Nullable CommonVideoModel model);

  @Nullable
  public CommonVideoModel getModel() {
    return mModel;
  }

  public abstract void setObj(@Nullable NewsBean obj);

  @Nullable
  public NewsBean getObj() {
    return mObj;
  }

  /**
   * Inflates against a parent; every inflate overload ends in one of the two forms that pass the
   * item_video2 id.
   */
  @NonNull
  public static ItemVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemVideo2Binding) DataBindingUtil.inflate(inflater, R.layout.item_video2, root, attachToRoot, component);
  }

  /**
   * Parentless inflate: the caller must attach the root, and its layout_ attributes are not
   * applied without a parent.
   */
  @NonNull
  public static ItemVideo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemVideo2Binding) DataBindingUtil.inflate(inflater, R.layout.item_video2, null, false, component);
  }

  /**
   * Wraps an already inflated row with the default component.
   */
  public static ItemVideo2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemVideo2Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated item_video2 layout.
    return (ItemVideo2Binding) bind(component, view, R.layout.item_video2);
  }
}
