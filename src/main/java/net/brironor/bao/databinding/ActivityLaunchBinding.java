/*
 * Typed binding for activity_launch, a layout with no bound views or variables, so the class only
 * adds static factories. inflate builds the layout and bind wraps an existing root view; overloads
 * without a component pass DataBindingUtil's default component on, and the others cast what
 * DataBindingUtil returns for R.layout.activity_launch.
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
 * Binding for activity_launch. The layout has only its root and no variables.
 */
public abstract class ActivityLaunchBinding extends ViewDataBinding {
  /**
   * Passes everything straight to ViewDataBinding; there are no view fields to fill.
   */
  protected ActivityLaunchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root supplies layout parameters, and the view is added to it only when attachToRoot is true.
    return (ActivityLaunchBinding) DataBindingUtil.inflate(inflater, R.layout.activity_launch, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Creates the view with no parent and without attaching it anywhere.
    return (ActivityLaunchBinding) DataBindingUtil.inflate(inflater, R.layout.activity_launch, null, false, component);
  }

  public static ActivityLaunchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLaunchBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated activity_launch layout.
    return (ActivityLaunchBinding) bind(component, view, R.layout.activity_launch);
  }
}
