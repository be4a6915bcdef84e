/*
 * Gives typed references to the fifteen views of fragment_match_detail, from the collapsing app
 * bar and toolbar down to the pager, and holds a bindable MatchDetailModel. The static inflate
 * overloads create a new hierarchy, the bind overloads wrap one that is already inflated, and the
 * overloads without a component use DataBindingUtil's default. The concrete subclass provides
 * setModel and fills every field through the protected constructor.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.brironor.bao.R;
import net.brironor.bao.ui.detail.model.MatchDetailModel;
import net.brironor.bao.ui.detail.view.MatchChannelDispatchView;
import net.brironor.bao.ui.detail.view.MatchDetailTitleView;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.talnemex.bao.common.widget.MultipleStatusView;

public abstract class FragmentMatchDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final MagicIndicator indicator;

  /**
   * FragmentMatchDetailBindingImpl sets the click listener on this button from the model, and does
   * the same for feedbackButton and moreButton.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final ImageButton feedbackButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final RelativeLayout titleBarLayout;

  /**
   * FragmentMatchDetailBindingImpl passes this view the current DetailInfoBean and the model
   * through BindingAdapters.setViewCellModel; titleView receives the same pair.
   */
  @NonNull
  public final MatchChannelDispatchView channelDispatchView;

  @NonNull
  public final MatchDetailTitleView titleView;

  /**
   * No binding expression in FragmentMatchDetailBindingImpl touches this view; it is exposed only
   * through this field.
   */
  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Shows the nav_info of the current DetailInfoBean, which FragmentMatchDetailBindingImpl writes.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * getModel returns this field; the subclass's setModel writes it and marks its bit as dirty.
   */
  @Bindable
  protected MatchDetailModel model;

  /**
   * The parameter order must match the subclass's super call, which passes entries of the bindings
   * array by index. Swapping two parameters of the same type, such as the three ImageButtons,
   * would compile but wire the wrong views.
   */
  protected FragmentMatchDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar,
      MagicIndicator indicator, ImageButton backButton, ImageView backgroundView,
      ImageButton feedbackButton, ImageView iconView, ImageButton moreButton,
      RelativeLayout titleBarLayout, MatchChannelDispatchView channelDispatchView,
      MatchDetailTitleView titleView, MultipleStatusView statusView, Toolbar toolbar,
      TextView titleText, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.indicator = indicator;
    this.backButton = backButton;
    this.backgroundView = backgroundView;
    this.feedbackButton = feedbackButton;
    this.iconView = iconView;
    this.moreButton = moreButton;
    this.titleBarLayout = titleBarLayout;
    this.channelDispatchView = channelDispatchView;
    this.titleView = titleView;
    this.statusView = statusView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  public abstract void setModel(@Nullable MatchDetailModel model);

  @Nullable
  public MatchDetailModel getModel() {
    return model;
  }

  @NonNull
  public static FragmentMatchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMatchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With a non-null root and attachToRoot true, the hierarchy is added to root as it is
    // inflated.
    return (FragmentMatchDetailBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_match_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMatchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMatchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached, so the caller must add getRoot() to a parent itself.
    return (FragmentMatchDetailBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_match_detail, null, false, bindingComponent);
  }

  public static FragmentMatchDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMatchDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated fragment_match_detail, so that the layout id
    // matches.
    return (FragmentMatchDetailBinding)bind(bindingComponent, view, R.layout.fragment_match_detail);
  }
}
