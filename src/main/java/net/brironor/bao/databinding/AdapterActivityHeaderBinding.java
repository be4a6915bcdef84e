/*
 * Exposes the title and subtitle text views of adapter_activity_header and a bindable
 * ActivityItemBean. Static factories inflate the layout or attach to an existing view. Overloads
 * without a component use DataBindingUtil's default component. The subclass fills the text views
 * through the protected constructor and implements setObj.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;
import net.brironor.bao.entity.menu.ActivityItemBean;

public abstract class AdapterActivityHeaderBinding extends ViewDataBinding {
	@NonNull
	public final TextView titleText;

	/**
	 * Returned by getObj; it stays null until a subclass assigns it.
	 */
	@Bindable
	protected ActivityItemBean activityItem;

	@NonNull
	public final TextView subtitleText;

	/**
	 * Subclasses call this after locating both text views; the local field count is passed on to
	 * the base class.
	 */
	protected AdapterActivityHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
			TextView titleText, TextView subtitleText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}

	/**
	 * The accessor pair is named Obj while the field is activityItem; getObj returns the field
	 * directly, so a subclass's setObj must assign activityItem for getObj to reflect it.
	 */
	public abstract void setObj(@Nullable ActivityItemBean activityItem);
	@Nullable
	public ActivityItemBean getObj() {
		return activityItem;
	}
	@NonNull
	public static AdapterActivityHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static AdapterActivityHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable DataBindingComponent component) {

		// In an adapter, passing the parent with attachToRoot false gives the row its layout
		// params without adding it to the parent.
		return DataBindingUtil.<AdapterActivityHeaderBinding>inflate(inflater, R.layout.adapter_activity_header, root,
				attachToRoot, component);
	}

	@NonNull
	public static AdapterActivityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static AdapterActivityHeaderBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable DataBindingComponent component) {
		// With no parent, the layout params declared on the layout's root element are not applied
		// to the returned view.
		return DataBindingUtil.<AdapterActivityHeaderBinding>inflate(inflater, R.layout.adapter_activity_header, null,
				false, component);
	}

	public static AdapterActivityHeaderBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static AdapterActivityHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
		// Wraps a row view already inflated from this layout, for instance when a holder reuses
		// its view.
		return (AdapterActivityHeaderBinding)bind(component, view, R.layout.adapter_activity_header);
	}
}
