/*
 * Abstract binding for the activity_report layout. It holds the four views the layout exposes and
 * a nullable ReportModel, and it leaves setModel to the concrete subclass. The static inflate
 * methods build the view tree through DataBindingUtil, with or without a parent. The bind methods
 * attach a binding to a view that is already inflated. Each overload without a component argument
 * passes DataBindingUtil's default component.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.brironor.bao.R;
import net.brironor.bao.ui.detail.model.ReportModel;
import net.brironor.bao.view.htmlview.HtmlView;

public abstract class ActivityReportBinding extends ViewDataBinding {
  @NonNull
  public final EditText reasonEditText;

  @NonNull
  public final TextView reasonTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HtmlView titleHtmlView;

  @Bindable
  protected ReportModel model;

  /**
   * The view references are final and are set once here, from the array the subclass gets from
   * mapBindings.
   */
  protected ActivityReportBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText reasonEditText, TextView reasonTextView, RecyclerView recyclerView,
      HtmlView titleHtmlView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reasonEditText = reasonEditText;
    this.reasonTextView = reasonTextView;
    this.recyclerView = recyclerView;
    this.titleHtmlView = titleHtmlView;
  }

  /**
   * The subclass decides whether setting the model marks anything dirty or schedules a rebind.
   */
  public abstract void setModel(@Nullable ReportModel model);

  @Nullable
  public ReportModel getModel() {
    return model;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; the returned binding is the same
    // object either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityReportBinding) DataBindingUtil.inflate(inflater, R.layout.activity_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent, the layout params of the layout's root element are not resolved against
    // any container.
    return (ActivityReportBinding) DataBindingUtil.inflate(inflater, R.layout.activity_report, null, false, component);
  }

  public static ActivityReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityReportBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id selects the binding type for the view, and the cast expects that to be this
    // layout's binding.
    return (ActivityReportBinding)bind(component, view, R.layout.activity_report);
  }
}
