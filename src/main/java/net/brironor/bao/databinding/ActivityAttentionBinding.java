/*
 * Binding base for the activity_attention layout: it exposes the layout's FrameLayout, holds an
 * AttentionModel variable and offers static factories. Every inflate overload ends in
 * DataBindingUtil.inflate with R.layout.activity_attention, substituting the default binding
 * component when the caller gives none. The bind overloads wrap a view tree that already exists,
 * and whether setting the model reaches any view is decided by the concrete subclass.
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
import net.brironor.bao.ui.menu.model.AttentionModel;

public abstract class ActivityAttentionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @Bindable
  protected AttentionModel mModel;

  protected ActivityAttentionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }

  public abstract void setModel(@Nullable AttentionModel model);

  @Nullable
  public AttentionModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  public static ActivityAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityAttentionBinding) DataBindingUtil.inflate(inflater, R.layout.activity_attention, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view takes no layout parameters from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static ActivityAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityAttentionBinding) DataBindingUtil.inflate(inflater, R.layout.activity_attention, null, false, component);
  }

  /**
   * For a view already inflated from activity_attention: nothing new is inflated, the existing
   * tree is wrapped.
   */
  public static ActivityAttentionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAttentionBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivityAttentionBinding)bind(component, view, R.layout.activity_attention);
  }
}
