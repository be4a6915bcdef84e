/*
 * Gives typed access to the views of the fragment_match layout and holds a bindable
 * MatchPageModel, while a concrete subclass supplies setModel and the work of binding. The static
 * inflate overloads build a new view hierarchy from the layout. The bind overloads wrap a view
 * that is already inflated. Any overload called without a DataBindingComponent uses
 * DataBindingUtil's default component.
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

import de.hdodenhof.circleimageview.CircleImageView;

import net.brironor.bao.R;
import net.brironor.bao.ui.home.model.MatchPageModel;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentMatchBinding extends ViewDataBinding {
  @NonNull
  public final View barView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * getModel returns this field; the subclass's setModel writes it and decides whether a rebind
   * follows.
   */
  @Bindable
  protected MatchPageModel model;

  /**
   * The four views arrive already resolved from the inflated hierarchy. _localFieldCount tells the
   * base class how many observable slots the subclass tracks, which is 2 for
   * FragmentMatchBindingImpl.
   */
  protected FragmentMatchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View barView, MagicIndicator indicator, CircleImageView avatarView, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.indicator = indicator;
    this.avatarView = avatarView;
    this.viewPager = viewPager;
  }

  public abstract void setModel(@Nullable MatchPageModel model);

  @Nullable
  public MatchPageModel getModel() {
    return model;
  }

  @NonNull
  public static FragmentMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil chooses the binding class from the layout resource, so the cast holds only
    // while fragment_match maps to a subclass of this type.
    return (FragmentMatchBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_match, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null root with attachToRoot false gives a detached hierarchy, so the caller must add
    // getRoot() to a parent itself.
    return (FragmentMatchBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_match, null, false, bindingComponent);
  }

  public static FragmentMatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMatchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Unlike inflate, this creates no views: the given view must be the root of an inflated
    // fragment_match so that the layout id passed here matches it.
    return (FragmentMatchBinding)bind(bindingComponent, view, R.layout.fragment_match);
  }
}
