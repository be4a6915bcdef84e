/*
 * Holds the views of the activity center screen, built from the layout fragment_activity_center:
 * one RecyclerView field and a bindable ActivityCenterModel. The inflate overloads pass that
 * layout id to DataBindingUtil, with the default component unless one is given, and cast the
 * result. The bind overloads attach to a view that is already inflated. setModel is left to
 * FragmentActivityCenterBindingImpl.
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
import androidx.recyclerview.widget.RecyclerView;

import net.brironor.bao.R;
import net.brironor.bao.ui.menu.model.ActivityCenterModel;

public abstract class FragmentActivityCenterBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView activityList;
    /**
     * Set only through setModel in the subclass; getModel returns null until then.
     */
    @Bindable
    protected ActivityCenterModel model;

    protected FragmentActivityCenterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                            RecyclerView activityList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityList = activityList;
    }

    public abstract void setModel(@Nullable ActivityCenterModel model);

    @Nullable
    public ActivityCenterModel getModel() {
        return model;
    }

    @NonNull
    public static FragmentActivityCenterBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentActivityCenterBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Passes root and attachToRoot to the inflater and relies on fragment_activity_center
        // being mapped to a subclass of this type for the cast.
        return (FragmentActivityCenterBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_activity_center, root,
                attachToRoot, component);
    }

    @NonNull
    public static FragmentActivityCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentActivityCenterBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable DataBindingComponent component) {
        // A null parent with attachToRoot false returns a detached hierarchy that the caller must
        // place itself.
        return (FragmentActivityCenterBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_activity_center, null, false, component);
    }

    public static FragmentActivityCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentActivityCenterBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps an existing view inflated from fragment_activity_center instead of creating a new
        // one.
        return (FragmentActivityCenterBinding) bind(component, view, R.layout.fragment_activity_center);
    }
}
