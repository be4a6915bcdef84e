/*
 * Gives typed access to adapter_match_filter_item: one public view, the status mark ivStatus, and
 * one variable, the MatchFilterItemBean in mObj. The inflate and bind overloads build or attach
 * the views through DataBindingUtil and cast the result. The subclass's setObj stores the bean and
 * schedules a rebind that writes icon, name and selection.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;
import net.brironor.bao.entity.match.MatchFilterItemBean;

/**
 * Binding for adapter_match_filter_item: a league with its icon, name and selection mark.
 */
public abstract class AdapterMatchFilterItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStatus;

  @Bindable
  protected MatchFilterItemBean mObj;

  protected AdapterMatchFilterItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStatus = ivStatus;
  }

  public abstract void setObj(@Nullable MatchFilterItemBean obj);

  @Nullable
  public MatchFilterItemBean getObj() {
    return mObj;
  }

  @NonNull
  public static AdapterMatchFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterMatchFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast throws ClassCastException if this layout's binding is another class.
    return (AdapterMatchFilterItemBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_match_filter_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMatchFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterMatchFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Without a parent the root is returned detached; the caller must attach it.
    return (AdapterMatchFilterItemBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_match_filter_item, null, false, component);
  }

  public static AdapterMatchFilterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterMatchFilterItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated adapter_match_filter_item layout.
    return (AdapterMatchFilterItemBinding) bind(component, view, R.layout.adapter_match_filter_item);
  }
}
