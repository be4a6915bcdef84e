/*
 * Defines the binding type for the fragment_match_detail_data layout, exposing its single
 * SViewPager and a bindable data model. The static inflate overloads inflate that layout through
 * DataBindingUtil, and bind wraps an existing view already inflated from it. In each case the
 * result is the concrete subclass, which supplies setModel.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.view.viewpager.SViewPager;

import net.brironor.bao.R;
import net.brironor.bao.ui.detail.model.MatchDetailDataModel;

public abstract class FragmentMatchDetailDataBinding extends ViewDataBinding {
  @NonNull
  public final SViewPager viewPager;

  /**
   * Set through the concrete setModel; getModel returns whatever was stored last, including null.
   */
  @Bindable
  protected MatchDetailDataModel model;

  /**
   * The subclass passes the view pager it found in the inflated hierarchy; in the concrete class
   * the pager is the layout's root.
   */
  protected FragmentMatchDetailDataBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  /**
   * Implemented by the concrete binding; nothing in this class reads the model.
   */
  public abstract void setModel(@Nullable MatchDetailDataModel model);

  @Nullable
  public MatchDetailDataModel getModel() {
    return model;
  }

  @NonNull
  public static FragmentMatchDetailDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMatchDetailDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil maps the layout id to this layout's concrete binding
    // class. With attachToRoot true the pager is added to root.
    return (FragmentMatchDetailDataBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_match_detail_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMatchDetailDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMatchDetailDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the caller attaches getRoot() itself and no parent layout
    // params are applied.
    return (FragmentMatchDetailDataBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_match_detail_data, null, false, component);
  }

  public static FragmentMatchDetailDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMatchDetailDataBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must come from fragment_match_detail_data, since the layout id selects the binding
    // class to build.
    return (FragmentMatchDetailDataBinding) bind(component, view, R.layout.fragment_match_detail_data);
  }
}
