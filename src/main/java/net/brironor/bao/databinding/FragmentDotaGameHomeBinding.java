/*
 * Exposes the FakeViewPagerWrap content area, the ScrollIndicatorView and the RelativeLayout root
 * of fragment_dota_game_home as final typed fields. The static inflate overloads differ only in
 * whether a parent and an attach choice are passed and whether a DataBindingComponent is supplied.
 * When no component is given they fall back to DataBindingUtil's default, and all of them cast the
 * result of DataBindingUtil.inflate for that layout. bind does the same for a view that was
 * inflated earlier.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import net.brironor.bao.R;
import net.brironor.bao.view.FakeViewPagerWrap;

public abstract class FragmentDotaGameHomeBinding extends ViewDataBinding {
  @NonNull
  public final FakeViewPagerWrap flContent;

  @NonNull
  public final ScrollIndicatorView indicatorView;

  /**
   * mainLayout is the layout's root view itself; the subclass fills it from slot 0 of the bindings
   * array.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  protected FragmentDotaGameHomeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FakeViewPagerWrap flContent, ScrollIndicatorView indicatorView,
      RelativeLayout mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.indicatorView = indicatorView;
    this.mainLayout = mainLayout;
  }

  @NonNull
  public static FragmentDotaGameHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only
    // contributes layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDotaGameHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return (FragmentDotaGameHomeBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_dota_game_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDotaGameHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDotaGameHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached and with no parent, so the caller must add binding.getRoot() to a
    // container.
    return (FragmentDotaGameHomeBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_dota_game_home, null, false, component);
  }

  public static FragmentDotaGameHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDotaGameHomeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (FragmentDotaGameHomeBinding)bind(component, view, R.layout.fragment_dota_game_home);
  }
}
