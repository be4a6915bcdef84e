/*
 * Declares the views of the fragment_kog_game_home layout and the factory methods that create or
 * attach a binding for it. The inflate overloads inflate the layout through DataBindingUtil. The
 * bind overloads wrap a view that already exists. Overloads without a DataBindingComponent use
 * DataBindingUtil's default component. The layout-specific subclass fills the three view fields
 * through the protected constructor.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import net.brironor.bao.view.FakeViewPagerWrap;

public abstract class FragmentKogGameHomeBinding extends ViewDataBinding {
    @NonNull
    public final FakeViewPagerWrap viewPager;
    @NonNull
    public final ScrollIndicatorView indicatorView;
    @NonNull
    public final LinearLayout rootLayout;
   /**
    * The subclass passes the views it found in the layout; they are stored once and never
    * reassigned.
    */
   protected FragmentKogGameHomeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
         , FakeViewPagerWrap viewPager
         , ScrollIndicatorView indicatorView
         , LinearLayout rootLayout
) {
      super(bindingComponent, root, localFieldCount);
      this.viewPager = viewPager;
      this.indicatorView = indicatorView;
      this.rootLayout = rootLayout;
   }

    @NonNull
    public static FragmentKogGameHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentKogGameHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true the inflated layout is added to root; either way the returned
        // binding refers to this layout's root view.
        return (FragmentKogGameHomeBinding) DataBindingUtil.<FragmentKogGameHomeBinding>inflate(inflater, net.brironor.bao.R.layout.fragment_kog_game_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentKogGameHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload using the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentKogGameHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (FragmentKogGameHomeBinding) DataBindingUtil.<FragmentKogGameHomeBinding>inflate(inflater, net.brironor.bao.R.layout.fragment_kog_game_home, null, false, bindingComponent);
    }
    public static FragmentKogGameHomeBinding bind(@NonNull View view) {
        // Uses the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentKogGameHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a fragment_kog_game_home layout, because the layout id is
        // passed so the matching binding type is created.
        return (FragmentKogGameHomeBinding)bind(bindingComponent, view, net.brironor.bao.R.layout.fragment_kog_game_home);
    }
}
