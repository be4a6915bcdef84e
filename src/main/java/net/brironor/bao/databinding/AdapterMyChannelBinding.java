/*
 * Declares the typed binding for the adapter_my_channel layout. It exposes the delete icon, the
 * icon frame and the name text view as final fields, and holds a nullable label item as its bound
 * variable. The static inflate and bind overloads pass adapter_my_channel to DataBindingUtil,
 * which builds or attaches the view tree and returns the matching subclass. Callers then supply
 * the item through setObj.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.entity.config.CommonSectionConfigBean;

public abstract class AdapterMyChannelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final FrameLayout layoutIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Holds the item last passed to setObj. getObj returns it unchanged, including null.
   */
  @Bindable
  protected CommonSectionConfigBean.CustomLabelItemBean mObj;

  /**
   * The subclass passes in the three views, taken from its bindings array, so these fields are
   * final and assigned once per binding.
   */
  protected AdapterMyChannelBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDelete, FrameLayout layoutIcon, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.layoutIcon = layoutIcon;
    this.tvName = tvName;
  }

  public abstract void setObj(@Nullable CommonSectionConfigBean.CustomLabelItemBean Obj);

  @Nullable
  public CommonSectionConfigBean.CustomLabelItemBean getObj() {
    return mObj;
  }

  @NonNull
  public static AdapterMyChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterMyChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // attachToRoot follows LayoutInflater. With true the row is added to root; with false, root
    // only supplies layout params.
    return DataBindingUtil.<AdapterMyChannelBinding>inflate(inflater, net.brironor.bao.R.layout.adapter_my_channel, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMyChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterMyChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the XML layout_ attributes of the root get no parent params to resolve
    // against until the caller adds the view somewhere.
    return DataBindingUtil.<AdapterMyChannelBinding>inflate(inflater, net.brironor.bao.R.layout.adapter_my_channel, null, false, component);
  }

  public static AdapterMyChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterMyChannelBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds only when view was inflated from adapter_my_channel.
    return (AdapterMyChannelBinding)bind(component, view, net.brironor.bao.R.layout.adapter_my_channel);
  }
}
