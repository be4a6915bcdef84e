/*
 * Typed binding for activity_main: nine final fields for the drawer, divider, bottom bar, four tab
 * texts, pager and the binding of the included menu layout, plus a MainPageModel variable. Objects
 * come from the static inflate methods, which build the layout, or from bind, which wraps an
 * existing root; overloads without a component forward DataBindingUtil's default component, and
 * the others cast the result for R.layout.activity_main. The constructor just stores the views;
 * setModel is abstract and left to a subclass.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import net.brironor.bao.view.viewpager.SViewPager;

import net.brironor.bao.R;
import net.brironor.bao.ui.home.model.MainPageModel;

/**
 * Binding for activity_main: the drawer with the included menu, the page pager and the four
 * bottom tabs.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final View navDivider;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * A binding object rather than a view: the menu's own views are reached through its fields.
   */
  @NonNull
  public final FragmentMenuBinding layoutMenu;

  @NonNull
  public final LinearLayout navBar;

  /**
   * Tab fields are declared in alphabetical order, and the constructor parameters follow that
   * order, so a caller must pass tabForth second among the tabs.
   */
  @NonNull
  public final TextView tabFirst;

  @NonNull
  public final TextView tabForth;

  @NonNull
  public final TextView tabSecond;

  @NonNull
  public final TextView tabThird;

  @NonNull
  public final SViewPager viewPager;

  @Bindable
  protected MainPageModel mModel;

  /**
   * Arguments are assigned by position; swapping two TextViews of the same type would still
   * compile and bind the wrong tab.
   */
  protected ActivityMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View navDivider,
      DrawerLayout drawerLayout,
      FragmentMenuBinding layoutMenu,
      LinearLayout navBar,
      TextView tabFirst,
      TextView tabForth,
      TextView tabSecond,
      TextView tabThird,
      SViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navDivider = navDivider;
    this.drawerLayout = drawerLayout;
    this.layoutMenu = layoutMenu;
    this.navBar = navBar;
    this.tabFirst = tabFirst;
    this.tabForth = tabForth;
    this.tabSecond = tabSecond;
    this.tabThird = tabThird;
    this.viewPager = viewPager;
  }

  public abstract void setModel(@Nullable MainPageModel model);

  @Nullable
  public MainPageModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because the layout id is activity_main; root gives layout parameters and is
    // the parent only when attachToRoot is true.
    return (ActivityMainBinding) DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityMainBinding) DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated activity_main layout.
    return (ActivityMainBinding) bind(component, view, R.layout.activity_main);
  }
}
