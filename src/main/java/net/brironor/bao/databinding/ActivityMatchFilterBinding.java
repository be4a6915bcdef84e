/*
 * Holds the match-filter screen's indicator and view pager, and offers factories that inflate or
 * bind the activity_match_filter layout. Overloads without a component delegate to ones that use
 * DataBindingUtil's default component. DataBindingUtil then builds the concrete binding, whose
 * constructor passes the two views up to this class. The bind methods wrap a view already inflated
 * from that layout instead of creating one.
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
import androidx.viewpager.widget.ViewPager;

import net.brironor.bao.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityMatchFilterBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator mIndicator;

  @NonNull
  public final ViewPager mViewPager;

  protected ActivityMatchFilterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator indicator, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIndicator = indicator;
    this.mViewPager = viewPager;
  }

  @NonNull
  public static ActivityMatchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMatchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityMatchFilterBinding) DataBindingUtil.inflate(inflater, R.layout.activity_match_filter, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityMatchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMatchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and unattached, so the caller must place the returned root view
    // itself.
    return (ActivityMatchFilterBinding) DataBindingUtil.inflate(inflater, R.layout.activity_match_filter, null, false, bindingComponent);
  }

  public static ActivityMatchFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMatchFilterBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityMatchFilterBinding)bind(bindingComponent, view, R.layout.activity_match_filter);
  }
}
