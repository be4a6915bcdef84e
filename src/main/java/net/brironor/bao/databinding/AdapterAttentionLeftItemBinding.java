/*
 * Exposes the follow-group label layout as a typed binding holding one FollowBean. The static
 * inflate and bind methods create or attach the binding through DataBindingUtil with either the
 * default or a given component. Callers then hand it data through setObj, which the concrete
 * subclass implements. The three-argument and one-argument inflate overloads pass on the default
 * component, so only the two overloads that take a component reach DataBindingUtil.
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
import net.brironor.bao.entity.menu.FollowBean;

/**
 * Binding for adapter_attention_left_item: one follow group label of the left list.
 */
public abstract class AdapterAttentionLeftItemBinding extends ViewDataBinding {
  /**
   * The current bound group; written only by the subclass's setObj and read back by getObj.
   */
  @Bindable
  protected FollowBean mObj;

  protected AdapterAttentionLeftItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind; null is allowed.
   */
  public abstract void setObj(@Nullable FollowBean obj);

  @Nullable
  public FollowBean getObj() {
    // Returns the reference last passed to setObj, or null before any call.
    return mObj;
  }

  @NonNull
  public static AdapterAttentionLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterAttentionLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the new view is added to root; with false root only supplies layout
    // parameters.
    return (AdapterAttentionLeftItemBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_attention_left_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterAttentionLeftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterAttentionLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the returned root view is not attached anywhere.
    return (AdapterAttentionLeftItemBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_attention_left_item, null, false, component);
  }

  public static AdapterAttentionLeftItemBinding bind(@NonNull View view) {
    // Uses the default component, as the one-argument inflate does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterAttentionLeftItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated adapter_attention_left_item layout.
    return (AdapterAttentionLeftItemBinding) bind(component, view, R.layout.adapter_attention_left_item);
  }
}
