/*
 * Declares the binding type for the activity_login_step2 layout. It holds the bindable
 * LoginStep2Model and leaves setModel to a subclass. Its static inflate and bind factories all go
 * through DataBindingUtil with that layout id, using the default component when none is passed.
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

import net.brironor.bao.ui.login.model.LoginStep2Model;

public abstract class ActivityLoginStep2Binding extends ViewDataBinding {
  /**
   * Written by the subclass's setModel and returned by getModel; null until a model is set.
   */
  @Bindable
   protected LoginStep2Model mModel;

  protected ActivityLoginStep2Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount sets how many observable slots the base class keeps for this binding.
    super(_bindingComponent, _root, _localFieldCount);
  }
  public abstract void setModel(@Nullable LoginStep2Model Model);

  @Nullable
  public LoginStep2Model getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityLoginStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forms without a component delegate to their component-taking overload with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityLoginStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityLoginStep2Binding)DataBindingUtil.<ActivityLoginStep2Binding>inflate(inflater, net.brironor.bao.R.layout.activity_login_step2, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityLoginStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityLoginStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return (ActivityLoginStep2Binding)DataBindingUtil.<ActivityLoginStep2Binding>inflate(inflater, net.brironor.bao.R.layout.activity_login_step2, null, false, bindingComponent);
  }
  public static ActivityLoginStep2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityLoginStep2Binding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an already inflated view instead of inflating a new one, matching it against the
    // activity_login_step2 layout id.
    return (ActivityLoginStep2Binding)bind(bindingComponent, view, net.brironor.bao.R.layout.activity_login_step2);
  }
}
