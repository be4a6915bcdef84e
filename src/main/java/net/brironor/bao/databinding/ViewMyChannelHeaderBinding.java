/*
 * Typed binding for view_my_channel_header. It exposes the header's two TextViews as public fields
 * so the caller can set the tip and action texts itself. The inflate and bind overloads all
 * resolve to the same layout resource and cast the result. The concrete subclass passes the mapped
 * views to the protected constructor.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;

/**
 * Binding for view_my_channel_header: the "my channels" title with its tip and the edit action.
 * The adapter sets the texts; no variables.
 */
public abstract class ViewMyChannelHeaderBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so a binding always points at the views of the layout
   * it was built from.
   */
  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvMyChannelTip;

  /**
   * The parameter order is tvAction, then tvMyChannelTip. A subclass must pass its mapped views in
   * this order, whatever their order in the layout.
   */
  protected ViewMyChannelHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView tvAction,
      TextView tvMyChannelTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAction = tvAction;
    this.tvMyChannelTip = tvMyChannelTip;
  }

  @NonNull
  public static ViewMyChannelHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMyChannelHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ViewMyChannelHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.view_my_channel_header, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMyChannelHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMyChannelHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false returns a detached root; the caller adds it to a
    // container later.
    return (ViewMyChannelHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.view_my_channel_header, null, false, component);
  }

  public static ViewMyChannelHeaderBinding bind(@NonNull View view) {
    // Uses the app-wide default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewMyChannelHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated view_my_channel_header layout.
    return (ViewMyChannelHeaderBinding) bind(component, view, R.layout.view_my_channel_header);
  }
}
