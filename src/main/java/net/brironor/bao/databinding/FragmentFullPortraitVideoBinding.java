/*
 * Binds fragment_full_portrait_video to a FullVideoPageModel variable and exposes its
 * MagicIndicator, full-video FrameLayout, title text view and ViewPager as final fields set by the
 * subclass constructor. Code gets an instance through one of the static inflate or bind overloads.
 * Each overload resolves to DataBindingUtil with this layout and falls back to the default
 * DataBindingComponent when none is given. The caller then supplies a model through setModel,
 * which the subclass implements; getModel returns the last model set, or null.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.brironor.bao.R;
import net.brironor.bao.ui.home.model.FullVideoPageModel;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentFullPortraitVideoBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final FrameLayout fullVideoContainer;

  @NonNull
  public final AppCompatTextView videoTitleTv;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Kept on the abstract type so getModel can read it; only a subclass's setModel assigns it.
   */
  @Bindable
  protected FullVideoPageModel mModel;

  protected FragmentFullPortraitVideoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, MagicIndicator magicIndicator, FrameLayout fullVideoContainer,
      AppCompatTextView videoTitleTv, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.fullVideoContainer = fullVideoContainer;
    this.videoTitleTv = videoTitleTv;
    this.viewPager = viewPager;
  }

  public abstract void setModel(@Nullable FullVideoPageModel model);

  @Nullable
  public FullVideoPageModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentFullPortraitVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFullPortraitVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated tree is added under root; with false, root is used only
    // for layout params.
    return (FragmentFullPortraitVideoBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_full_portrait_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFullPortraitVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFullPortraitVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached with no parent, for callers that place the root view themselves.
    return (FragmentFullPortraitVideoBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_full_portrait_video, null, false, component);
  }

  public static FragmentFullPortraitVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFullPortraitVideoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Valid only for a view inflated from fragment_full_portrait_video, as the cast assumes.
    return (FragmentFullPortraitVideoBinding)bind(component, view, R.layout.fragment_full_portrait_video);
  }
}
