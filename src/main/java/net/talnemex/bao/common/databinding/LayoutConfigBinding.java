/*
 * Abstract binding for layout_config, which declares no variables and no views with ids, so this
 * class adds no fields. It only offers static inflate overloads that go through DataBindingUtil
 * with this layout's resource id, using the default component when none is passed. It also offers
 * bind overloads for a view already inflated from this layout.
 */
package net.talnemex.bao.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.talnemex.bao.common.R;

/**
 * Binding for layout_config. The layout has only its root and no variables.
 */
public abstract class LayoutConfigBinding extends ViewDataBinding {
  protected LayoutConfigBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, as every overload without one does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (LayoutConfigBinding) DataBindingUtil.inflate(inflater, R.layout.layout_config, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passing null as the parent with attachToRoot false returns a detached root that the caller
    // must add to a container.
    return (LayoutConfigBinding) DataBindingUtil.inflate(inflater, R.layout.layout_config, null, false, component);
  }

  public static LayoutConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutConfigBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated layout_config layout.
    return (LayoutConfigBinding) bind(component, view, R.layout.layout_config);
  }
}
