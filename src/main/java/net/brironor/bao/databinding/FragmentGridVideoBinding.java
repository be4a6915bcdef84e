/*
 * Declares the typed binding for fragment_grid_video. It gives direct access to a plain View, a
 * MagicIndicator, an AppCompatTextView and a ViewPager, plus a GridVideoPageModel slot. The four
 * views are fixed when the subclass calls the constructor. The model is set later through setModel
 * and read back unchanged by getModel. Instances come from the static inflate and bind factories,
 * which cast what DataBindingUtil returns for the fragment_grid_video layout.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.brironor.bao.R;
import net.brironor.bao.ui.home.model.GridVideoPageModel;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for fragment_grid_video: status bar spacer, channel indicator, feedback text and pager.
 */
public abstract class FragmentGridVideoBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only generic View calls are available on it without a cast.
   */
  @NonNull
  public final View barView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Null until setModel runs; the subclass writes it there.
   */
  @Bindable
  protected GridVideoPageModel mModel;

  /**
   * The view arguments are assigned one to one, and none is checked for null.
   */
  protected FragmentGridVideoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View barView,
      MagicIndicator indicator,
      AppCompatTextView titleView,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.indicator = indicator;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  /**
   * Left abstract, so the concrete binding can pair storing the model with its dirty bits and
   * rebind request.
   */
  public abstract void setModel(@Nullable GridVideoPageModel model);

  @Nullable
  public GridVideoPageModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentGridVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGridVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the view is added to root.
    return (FragmentGridVideoBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_grid_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGridVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGridVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the caller must attach the view, and no parent layout params
    // apply.
    return (FragmentGridVideoBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_grid_video, null, false, component);
  }

  public static FragmentGridVideoBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentGridVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated fragment_grid_video layout.
    return (FragmentGridVideoBinding) bind(component, view, R.layout.fragment_grid_video);
  }
}
