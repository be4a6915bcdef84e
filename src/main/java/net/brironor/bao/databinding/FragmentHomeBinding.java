/*
 * Declares the typed binding for fragment_home. It exposes nine views of the page as final fields
 * and holds a HomePageModel slot. The constructor stores the views its subclass found, in the
 * order given. getModel returns whatever setModel last stored, and null before that. Static
 * inflate overloads create the layout through DataBindingUtil, with the default component unless
 * one is passed, and bind wraps an existing root. Each casts the result to this type, which holds
 * only for the fragment_home layout.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import net.brironor.bao.R;
import net.brironor.bao.ui.home.model.HomePageModel;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for fragment_home: title bar with the avatar (menu), search and feedback, the channel
 * indicator with its channel button, and the pager.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only generic View calls are available on it.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageButton channelButton;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * A CircleImageView; this class attaches no listener to it.
   */
  @NonNull
  public final CircleImageView menuButton;

  /**
   * Exposed as a container, so changes to it affect every child of the bar.
   */
  @NonNull
  public final LinearLayout titleBar;

  /**
   * Exposed as a container holding the indicator row.
   */
  @NonNull
  public final RelativeLayout tabBar;

  /**
   * Both text views share the AppCompatTextView type.
   */
  @NonNull
  public final AppCompatTextView tvFeedback;

  @NonNull
  public final AppCompatTextView tvSearch;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Null until setModel stores a value.
   */
  @Bindable
  protected HomePageModel mModel;

  /**
   * The nine view arguments are assigned one to one in declaration order. tvFeedback and tvSearch
   * share a type, so swapping them would compile but wire the wrong view.
   */
  protected FragmentHomeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View statusBarView,
      ImageButton channelButton,
      MagicIndicator magicIndicator,
      CircleImageView menuButton,
      LinearLayout titleBar,
      RelativeLayout tabBar,
      AppCompatTextView tvFeedback,
      AppCompatTextView tvSearch,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusBarView = statusBarView;
    this.channelButton = channelButton;
    this.magicIndicator = magicIndicator;
    this.menuButton = menuButton;
    this.titleBar = titleBar;
    this.tabBar = tabBar;
    this.tvFeedback = tvFeedback;
    this.tvSearch = tvSearch;
    this.viewPager = viewPager;
  }

  /**
   * Left abstract; the concrete binding decides how a new model reaches the views.
   */
  public abstract void setModel(@Nullable HomePageModel model);

  @Nullable
  public HomePageModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the view is added to root; the returned binding is the same either
    // way.
    return (FragmentHomeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the caller must attach the view, and no parent layout params
    // apply.
    return (FragmentHomeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated fragment_home layout.
    return (FragmentHomeBinding) bind(component, view, R.layout.fragment_home);
  }
}
