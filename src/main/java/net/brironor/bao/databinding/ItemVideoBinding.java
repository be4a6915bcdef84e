/*
 * Declares the typed handle for the item_video row, which holds a single CommonItemVideoView cell.
 * The row binds from a BaseNewsCommonModel shared by the list and a NewsBean per row. Getters
 * return the held fields, and setters are abstract so the implementing class can mark them dirty
 * and schedule a rebind. Every inflate and bind helper passes R.layout.item_video to
 * DataBindingUtil or ViewDataBinding. The default DataBindingComponent is used whenever none is
 * supplied.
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
import net.brironor.bao.ui.home.model.BaseNewsCommonModel;
import net.brironor.bao.view.CommonItemVideoView;

/**
 * Binding for item_video: one video row of a news list, bound from the row bean and the list
 * model.
 */
public abstract class ItemVideoBinding extends ViewDataBinding {
  /**
   * Video cell in the row, taken from the inflated tree by the subclass. It is final and never
   * reassigned.
   */
  @NonNull
  public final CommonItemVideoView videoView;

  @Bindable
  protected BaseNewsCommonModel model;

  /**
   * Per-row news bean. getObj returns null until a subclass stores one.
   */
  @Bindable
  protected NewsBean obj;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the cell comes from
   * the subclass's layout mapping.
   */
  protected ItemVideoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CommonItemVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoView = videoView;
  }

  public abstract void setModel(@Nullable BaseNewsCommonModel model);

  @Nullable
  public BaseNewsCommonModel getModel() {
    return model;
  }

  public abstract void setObj(@Nullable NewsBean obj);

  @Nullable
  public NewsBean getObj() {
    return obj;
  }

  /**
   * Inflates against a parent; every inflate overload ends in one of the two forms that pass the
   * item_video id.
   */
  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemVideoBinding) DataBindingUtil.inflate(inflater, R.layout.item_video, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach. The caller adds the root itself, and its layout_
   * attributes are not applied before that.
   */
  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemVideoBinding) DataBindingUtil.inflate(inflater, R.layout.item_video, null, false, component);
  }

  /**
   * Wraps an already inflated row with the default component.
   */
  public static ItemVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated item_video layout.
    return (ItemVideoBinding) bind(component, view, R.layout.item_video);
  }
}
