/*
 * Exposes the follow-item layout as a typed binding holding one FollowItemBean plus two views
 * found by id. The static inflate and bind methods create or attach the binding through
 * DataBindingUtil. The subclass's setObj drives the bound values, while callers use tvFollow and
 * layoutContainer directly, for example to attach click handling. The three-argument and
 * one-argument inflate overloads pass on the default component, so only the two overloads that
 * take a component reach DataBindingUtil.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;
import net.brironor.bao.entity.menu.FollowItemBean;

/**
 * Binding for adapter_attention_right_item: a followable game or team with its follow button.
 */
public abstract class AdapterAttentionRightItemBinding extends ViewDataBinding {
  /**
   * The row container, found by id; no expression writes to it.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  /**
   * The follow button; its text and selected state are set by binding, while the field stays
   * available for listeners.
   */
  @NonNull
  public final TextView tvFollow;

  /**
   * The bound item; read back through getObj.
   */
  @Bindable
  protected FollowItemBean mObj;

  protected AdapterAttentionRightItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutContainer,
      TextView tvFollow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContainer = layoutContainer;
    this.tvFollow = tvFollow;
  }

  /**
   * Implementations store the value, flag it dirty and schedule a rebind.
   */
  public abstract void setObj(@Nullable FollowItemBean obj);

  @Nullable
  public FollowItemBean getObj() {
    return mObj;
  }

  @NonNull
  public static AdapterAttentionRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on the default component; the four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterAttentionRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (AdapterAttentionRightItemBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_attention_right_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterAttentionRightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterAttentionRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent; the caller must add the root view to a container.
    return (AdapterAttentionRightItemBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_attention_right_item, null, false, component);
  }

  public static AdapterAttentionRightItemBinding bind(@NonNull View view) {
    // Binds an existing root view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterAttentionRightItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated adapter_attention_right_item layout.
    return (AdapterAttentionRightItemBinding) bind(component, view, R.layout.adapter_attention_right_item);
  }
}
