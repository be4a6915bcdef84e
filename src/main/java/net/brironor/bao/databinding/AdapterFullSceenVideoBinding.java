/*
 * Gives typed access to adapter_full_sceen_video: one named view, contentView, and two variables,
 * the NewsBean row in mObj and the CommonVideoProtraitModel in mModel. Inflate and bind go through
 * DataBindingUtil and cast the result to this class. The subclass's setModel and setObj store the
 * values and schedule a rebind that hands both to contentView together.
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
 * Binding for adapter_full_sceen_video: one full-screen portrait video page.
 */
public abstract class AdapterFullSceenVideoBinding extends ViewDataBinding {
  @NonNull
  public final CommonItemVideoPortaitView contentView;

  @Bindable
  protected CommonVideoProtraitModel mModel;

  @Bindable
  protected NewsBean mObj;

  protected AdapterFullSceenVideoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CommonItemVideoPortaitView contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
  }

  /**
   * Implemented to store the model, flag it dirty and request a rebind; assign through this rather
   * than the field.
   */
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

  @NonNull
  public static AdapterFullSceenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterFullSceenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Throws ClassCastException if the binding made for this layout is not of this class.
    return (AdapterFullSceenVideoBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_full_sceen_video, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterFullSceenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterFullSceenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent the returned root is detached, and the caller adds it to a hierarchy.
    return (AdapterFullSceenVideoBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_full_sceen_video, null, false, component);
  }

  public static AdapterFullSceenVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterFullSceenVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated adapter_full_sceen_video layout.
    return (AdapterFullSceenVideoBinding) bind(component, view, R.layout.adapter_full_sceen_video);
  }
}
