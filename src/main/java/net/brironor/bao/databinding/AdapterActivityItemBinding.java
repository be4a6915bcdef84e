/*
 * Typed binding for adapter_activity_item: it keeps the RelativeLayout content view as a final
 * field and an ActivityItemBean variable named obj. Instances come from inflate, which builds the
 * layout, or bind, which wraps an existing root; overloads without a component forward
 * DataBindingUtil's default component, and the others cast the result for
 * R.layout.adapter_activity_item. setObj is abstract and left to a subclass; getObj returns mObj,
 * which is null until it is set.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;
import net.brironor.bao.entity.menu.ActivityItemBean;

/**
 * Binding for adapter_activity_item: an activity card with its cover, title and description.
 */
public abstract class AdapterActivityItemBinding extends ViewDataBinding {
  /**
   * Set once by the constructor and never reassigned.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @Bindable
  protected ActivityItemBean mObj;

  protected AdapterActivityItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlContent = rlContent;
  }

  public abstract void setObj(@Nullable ActivityItemBean obj);

  @Nullable
  public ActivityItemBean getObj() {
    return mObj;
  }

  @NonNull
  public static AdapterActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because the layout id is adapter_activity_item; passing a list parent with
    // attachToRoot false gives the row its layout parameters without adding it.
    return (AdapterActivityItemBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_activity_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Without a parent, the row gets no layout parameters from a list container.
    return (AdapterActivityItemBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_activity_item, null, false, component);
  }

  public static AdapterActivityItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterActivityItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated adapter_activity_item layout.
    return (AdapterActivityItemBinding) bind(component, view, R.layout.adapter_activity_item);
  }
}
