/*
 * Declares the binding for the fragment_short_video_portrait layout, exposing its status view,
 * pager and refresh layout without any bindable variable. Each inflate and bind overload hands the
 * layout id to DataBindingUtil or ViewDataBinding.bind, and the overloads without a component use
 * the default binding component. The generated subclass locates the three views and passes them to
 * the constructor.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.brironor.bao.R;
import net.brironor.bao.view.video.ViewVisibleStateRecyclerViewPager;
import net.talnemex.bao.common.widget.MultipleStatusView;

public abstract class FragmentShortVideoPortraitBinding extends ViewDataBinding {
  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final ViewVisibleStateRecyclerViewPager viewPager;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  protected FragmentShortVideoPortraitBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, MultipleStatusView statusView, ViewVisibleStateRecyclerViewPager viewPager,
      SmartRefreshLayout refreshLayout) {
    // The local field count is forwarded to the base class, and the subclass passes 0 because
    // nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.statusView = statusView;
    this.viewPager = viewPager;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentShortVideoPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentShortVideoPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters and the view is returned
    // unattached.
    return DataBindingUtil.<FragmentShortVideoPortraitBinding>inflate(inflater, R.layout.fragment_short_video_portrait, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShortVideoPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentShortVideoPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the inflated root gets no layout parameters from a container.
    return DataBindingUtil.<FragmentShortVideoPortraitBinding>inflate(inflater, R.layout.fragment_short_video_portrait, null, false, component);
  }

  public static FragmentShortVideoPortraitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentShortVideoPortraitBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast assumes the view was inflated from fragment_short_video_portrait.
    return (FragmentShortVideoPortraitBinding)bind(component, view, R.layout.fragment_short_video_portrait);
  }
}
