/*
 * Typed binding for the activity_detail layout, exposing its FrameLayout and a DetailModel
 * variable. The static inflate and bind methods are the ways to obtain one: each overload without
 * a component fills in DataBindingUtil's default component and forwards to the overload that takes
 * one, which inflates or binds R.layout.activity_detail and casts the result. setModel is abstract
 * and left to a subclass; getModel returns whatever mModel currently holds.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;
import net.brironor.bao.ui.detail.model.DetailModel;

/**
 * Binding for activity_detail: the root FrameLayout that hosts the detail fragment, and the model.
 */
public abstract class ActivityDetailBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so it always refers to the view found at inflation.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @Bindable
  protected DetailModel mModel;

  protected ActivityDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }

  public abstract void setModel(@Nullable DetailModel model);

  @Nullable
  public DetailModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because the layout id passed is activity_detail; root only supplies layout
    // parameters unless attachToRoot is true.
    return (ActivityDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the root gets no layout parameters from a container until it
    // is added to one.
    return (ActivityDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_detail, null, false, component);
  }

  public static ActivityDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated activity_detail layout.
    return (ActivityDetailBinding) bind(component, view, R.layout.activity_detail);
  }
}
