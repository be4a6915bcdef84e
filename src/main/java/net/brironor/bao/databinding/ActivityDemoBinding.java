/*
 * Binding base for activity_demo, which declares no variables and exposes no view fields. It only
 * supplies inflate and bind factories that resolve through DataBindingUtil with
 * R.layout.activity_demo, falling back to the default component when none is given.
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

public abstract class ActivityDemoBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 here, since nothing in this layout is observed.
   */
  protected ActivityDemoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot chooses whether the new tree is added to root or only takes layout parameters
   * from it.
   */
  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityDemoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_demo, root, attachToRoot, component);
  }

  /**
   * Inflation with no parent; the result is not attached anywhere.
   */
  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityDemoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_demo, null, false, component);
  }

  /**
   * Binds an existing activity_demo view tree without inflating anything.
   */
  public static ActivityDemoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDemoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivityDemoBinding)bind(component, view, R.layout.activity_demo);
  }
}
