/*
 * Declares the views of the fragment_lol_game_home layout and the factory methods for it. inflate
 * creates the layout through DataBindingUtil. bind wraps an existing root view. Overloads without
 * a DataBindingComponent use the default one. The layout-specific subclass passes the located
 * views into the protected constructor, which stores them in the public final fields.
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

import net.brironor.bao.view.FakeViewPagerWrap;

public abstract class FragmentLolGameHomeBinding extends ViewDataBinding {
    @NonNull
    public final FakeViewPagerWrap viewPager;
    @NonNull
    public final ScrollIndicatorView indicatorView;
    @NonNull
    public final RelativeLayout rootLayout;
   /**
    * The views come from the subclass's lookup and are stored once; the root here is a
    * RelativeLayout.
    */
   protected FragmentLolGameHomeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
         , FakeViewPagerWrap viewPager
         , ScrollIndicatorView indicatorView
         , RelativeLayout rootLayout
) {
      super(bindingComponent, root, localFieldCount);
      this.viewPager = viewPager;
      this.indicatorView = indicatorView;
      this.rootLayout = rootLayout;
   }

    @NonNull
    public static FragmentLolGameHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLolGameHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated layout is added to root; the binding always
        // refers to the layout's own root view.
        return (FragmentLolGameHomeBinding) DataBindingUtil.<FragmentLolGameHomeBinding>inflate(inflater, net.brironor.bao.R.layout.fragment_lol_game_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLolGameHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLolGameHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching; the caller is responsible for placing
        // the root view.
        return (FragmentLolGameHomeBinding) DataBindingUtil.<FragmentLolGameHomeBinding>inflate(inflater, net.brironor.bao.R.layout.fragment_lol_game_home, null, false, bindingComponent);
    }
    public static FragmentLolGameHomeBinding bind(@NonNull View view) {
        // Uses the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLolGameHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id is passed so the binding type matching fragment_lol_game_home is created;
        // the view must be that layout's root.
        return (FragmentLolGameHomeBinding)bind(bindingComponent, view, net.brironor.bao.R.layout.fragment_lol_game_home);
    }
}
