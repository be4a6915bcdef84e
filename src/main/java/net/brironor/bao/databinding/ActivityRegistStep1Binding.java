/*
 * Declares the binding for activity_regist_step1: a bindable model property plus factories that
 * inflate or bind that layout. setModel is abstract, so the generated subclass can mark its flags
 * and request a rebind. getModel just returns the stored field, which is null until a model is
 * set. Overloads without a component fall back to DataBindingUtil's default one.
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
import net.brironor.bao.ui.login.model.RegistStep1Model;

public abstract class ActivityRegistStep1Binding extends ViewDataBinding {
  @Bindable
  protected RegistStep1Model mModel;

  protected ActivityRegistStep1Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the model and schedule a rebind; null is allowed.
   */
  public abstract void setModel(@Nullable RegistStep1Model model);

  @Nullable
  public RegistStep1Model getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityRegistStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegistStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityRegistStep1Binding) DataBindingUtil.inflate(inflater, R.layout.activity_regist_step1, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityRegistStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegistStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates unattached and without a parent; the caller places the root view.
    return (ActivityRegistStep1Binding) DataBindingUtil.inflate(inflater, R.layout.activity_regist_step1, null, false, bindingComponent);
  }

  public static ActivityRegistStep1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRegistStep1Binding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityRegistStep1Binding)bind(bindingComponent, view, R.layout.activity_regist_step1);
  }
}
