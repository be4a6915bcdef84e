/*
 * Typed binding for activity_search: the FrameLayout container, the ClearEditText keyword field
 * and the cancel TextView as final fields, plus a SearchModel variable. It is created either by
 * inflate, which builds the layout, or by bind, which wraps an already inflated root; overloads
 * without a component forward DataBindingUtil's default component, and the others cast the
 * DataBindingUtil result for R.layout.activity_search. setModel is abstract and left to a
 * subclass.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;
import net.brironor.bao.ui.search.model.SearchModel;
import net.talnemex.bao.common.widget.ClearEditText;

/**
 * Binding for activity_search: the keyword field, the cancel text and the container of the
 * history or result page.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutContainer;

  /**
   * Typed as the common module's ClearEditText, so callers get that widget's own API without a
   * cast.
   */
  @NonNull
  public final ClearEditText editText;

  @NonNull
  public final TextView cancelText;

  @Bindable
  protected SearchModel mModel;

  /**
   * The views arrive in field order: container, edit text, cancel text; each is stored once and
   * never replaced.
   */
  protected ActivitySearchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutContainer,
      ClearEditText editText,
      TextView cancelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContainer = layoutContainer;
    this.editText = editText;
    this.cancelText = cancelText;
  }

  public abstract void setModel(@Nullable SearchModel model);

  @Nullable
  public SearchModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because the layout id is activity_search; with attachToRoot false, root only
    // supplies layout parameters.
    return (ActivitySearchBinding) DataBindingUtil.inflate(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent: the returned view is detached and has no container layout parameters yet.
    return (ActivitySearchBinding) DataBindingUtil.inflate(inflater, R.layout.activity_search, null, false, component);
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySearchBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated activity_search layout.
    return (ActivitySearchBinding) bind(component, view, R.layout.activity_search);
  }
}
