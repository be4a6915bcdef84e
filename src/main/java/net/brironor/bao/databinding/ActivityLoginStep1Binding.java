/*
 * Base type for the first login step layout. It exposes a CheckBox and a LinearLayout as public
 * final fields, and it holds a bindable LoginStep1Model that only a subclass can set. The inflate
 * and bind overloads all target R.layout.activity_login_step1; those without a
 * DataBindingComponent pass the default component.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;
import net.brironor.bao.ui.login.model.LoginStep1Model;

public abstract class ActivityLoginStep1Binding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Returned by getModel; assigned only through the subclass's setModel.
   */
  @Bindable
  protected LoginStep1Model mModel;

  /**
   * The subclass passes the views already cast from its bindings array, in this parameter order.
   */
  protected ActivityLoginStep1Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, LinearLayout linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.linearLayout = linearLayout;
  }

  public abstract void setModel(@Nullable LoginStep1Model model);

  @Nullable
  public LoginStep1Model getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityLoginStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityLoginStep1Binding>inflate(inflater, R.layout.activity_login_step1, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityLoginStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, leaving the caller to add the root view.
    return DataBindingUtil.<ActivityLoginStep1Binding>inflate(inflater, R.layout.activity_login_step1, null, false, bindingComponent);
  }

  public static ActivityLoginStep1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoginStep1Binding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view already inflated from this layout and casts the result to this type.
    return (ActivityLoginStep1Binding)bind(bindingComponent, view, R.layout.activity_login_step1);
  }
}
