/*
 * Holds the views of the data page, built from the layout fragment_data: a divider view, a
 * MagicIndicator tab strip, a head ImageView, a ViewPager and a bindable DataPageModel. The
 * inflate overloads pass that layout id to DataBindingUtil, defaulting the component, and cast the
 * result. The bind overloads wrap a view that is already inflated. FragmentDataBindingImpl
 * supplies the views and setModel.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.brironor.bao.R;
import net.brironor.bao.ui.home.model.DataPageModel;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentDataBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final MagicIndicator indicator;
    @NonNull
    public final ImageView head;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Written only by setModel in the subclass; getModel returns null until then.
     */
    @Bindable
    protected DataPageModel model;

    protected FragmentDataBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                  View divider, MagicIndicator indicator, ImageView head, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.indicator = indicator;
        this.head = head;
        this.viewPager = viewPager;
    }

    public abstract void setModel(@Nullable DataPageModel model);

    @Nullable
    public DataPageModel getModel() {
        return model;
    }

    @NonNull
    public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Passes root and attachToRoot to the inflater; the cast relies on fragment_data being
        // mapped to a subclass of this type.
        return (FragmentDataBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_data, root,
                attachToRoot, component);
    }

    @NonNull
    public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable DataBindingComponent component) {
        // Inflated without a parent and not attached; the caller adds the result where it belongs.
        return (FragmentDataBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_data, null, false, component);
    }

    public static FragmentDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDataBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Binds an already inflated fragment_data view instead of creating one.
        return (FragmentDataBinding) bind(component, view, R.layout.fragment_data);
    }
}
