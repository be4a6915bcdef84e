/*
 * Gives typed access to the divider and text view of layout_report_item and declares one bindable
 * String, item, with an abstract setItem left to a subclass and getItem to read it back. The
 * static overloads without a component forward with DataBindingUtil.getDefaultComponent(), and the
 * rest pass R.layout.layout_report_item to the data binding library and cast the result to this
 * type.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;

public abstract class LayoutReportItemBinding extends ViewDataBinding {

  /**
   * Protected so a subclass's setItem can store it; getItem returns it as is, null until set.
   */
  @Bindable
  protected String item;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView itemText;

  /**
   * The view arguments are stored once in final fields, so they cannot be swapped after
   * construction.
   */
  protected LayoutReportItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.itemText = itemText;
  }

  public abstract void setItem(@Nullable String item);

  @Nullable
  public String getItem() {
    return item;
  }

  @NonNull
  public static LayoutReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated item is added to root; with false root only supplies
    // layout parameters.
    return (LayoutReportItemBinding) DataBindingUtil.inflate(inflater, R.layout.layout_report_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached, with no parent, as an adapter might before adding the view itself.
    return (LayoutReportItemBinding) DataBindingUtil.inflate(inflater, R.layout.layout_report_item, null, false, component);
  }

  public static LayoutReportItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutReportItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps an already inflated view of layout_report_item instead of inflating a new one.
    return (LayoutReportItemBinding) bind(component, view, R.layout.layout_report_item);
  }
}
