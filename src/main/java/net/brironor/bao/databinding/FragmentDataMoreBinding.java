/*
 * Holds the three views of fragment_data_more and the model that feeds tvSelect, with the same
 * inflate and bind factories as the other layouts. The model sits in a protected @Bindable field
 * that the subclass writes in setModel. getModel returns the last value set, or null before any
 * call. The factories delegate to DataBindingUtil with this layout's id, using the default
 * component when none is given.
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

import com.shizhefei.view.indicator.ScrollIndicatorView;

import net.brironor.bao.R;
import net.brironor.bao.ui.data.model.DataMoreModel;

/**
 * Holder for fragment_data_more. Unlike the list layouts it carries a DataMoreModel whose text
 * and visible fields drive tvSelect.
 */
public abstract class FragmentDataMoreBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setModel, which also sets a dirty bit and requests a rebind.
   * Assigning the field directly would change neither the views nor the observers.
   */
  @Bindable
  protected DataMoreModel model;

  @NonNull
  public final FrameLayout dataFragmentLayout;

  @NonNull
  public final ScrollIndicatorView indicator;

  @NonNull
  public final TextView tvSelect;

  /**
   * tvSelect is assigned here, and the subclass also writes its text and visibility on every
   * rebind.
   */
  protected FragmentDataMoreBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout dataFragmentLayout, ScrollIndicatorView indicator,
      TextView tvSelect) {
    // Passes _localFieldCount through. The subclass supplies 2, one for the text field and one for
    // the visible field.
    super(_bindingComponent, _root, _localFieldCount);
    this.dataFragmentLayout = dataFragmentLayout;
    this.indicator = indicator;
    this.tvSelect = tvSelect;
  }

  /**
   * Accepts null. The subclass then shows null text and hides tvSelect.
   */
  public abstract void setModel(@Nullable DataMoreModel model);

  @Nullable
  public DataMoreModel getModel() {
    // Returns the stored reference without reading any of its fields.
    return model;
  }

  @NonNull
  public static FragmentDataMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDataMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated tree is also
    // added to it.
    return DataBindingUtil.<FragmentDataMoreBinding>inflate(inflater, R.layout.fragment_data_more, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentDataMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDataMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching.
    return DataBindingUtil.<FragmentDataMoreBinding>inflate(inflater, R.layout.fragment_data_more, null, false, bindingComponent);
  }

  public static FragmentDataMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDataMoreBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The new holder has a null model until setModel is called, so its first rebind shows null
    // text with tvSelect hidden.
    return (FragmentDataMoreBinding)bind(bindingComponent, view, R.layout.fragment_data_more);
  }
}
