/*
 * Declares the binding for the video page layout: it exposes a spacer view, a MagicIndicator and a
 * ViewPager as final fields and holds the bindable VideoPageModel, with setModel left to a
 * subclass. Each inflate and bind overload resolves to R.layout.fragment_video, and the shorter
 * ones only add the default binding component.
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
import androidx.viewpager.widget.ViewPager;

import net.brironor.bao.R;
import net.brironor.bao.ui.home.model.VideoPageModel;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for fragment_video: status bar spacer, channel indicator and pager.
 */
public abstract class FragmentVideoBinding extends ViewDataBinding {
  @NonNull
  public final View barView;

  /**
   * MagicIndicator comes from the magicindicator library; like the other view fields, it is set
   * once in the constructor and never reassigned.
   */
  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Null until the subclass's setModel stores a model; getModel returns it unchanged.
   */
  @Bindable
  protected VideoPageModel mModel;

  protected FragmentVideoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View barView,
      MagicIndicator indicator,
      ViewPager viewPager) {
    // _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  public abstract void setModel(@Nullable VideoPageModel model);

  @Nullable
  public VideoPageModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on DataBindingUtil returning the binding type registered for
    // R.layout.fragment_video.
    return (FragmentVideoBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and no attach, the root comes back unattached for the caller to place.
    return (FragmentVideoBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_video, null, false, component);
  }

  public static FragmentVideoBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated fragment_video layout.
    return (FragmentVideoBinding) bind(component, view, R.layout.fragment_video);
  }
}
