/*
 * Gives typed access to the container frame of activity_video_detail, plus static factories that
 * inflate that layout or attach to an already inflated view. Overloads without a component
 * argument forward DataBindingUtil's default component, and the subclass supplies the frame
 * through the protected constructor.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;

public abstract class ActivityVideoDetailBinding extends ViewDataBinding {
	@NonNull
	public final FrameLayout layoutContainer;

	/**
	 * Only the container frame is exposed here; the subclass keeps the root status view in a
	 * private field.
	 */
	protected ActivityVideoDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
			FrameLayout layoutContainer) {
		super(_bindingComponent, _root, _localFieldCount);
		this.layoutContainer = layoutContainer;
	}

	@NonNull
	public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable DataBindingComponent component) {

		// Returns the binding subclass DataBindingUtil maps to activity_video_detail; root and
		// attachToRoot keep their LayoutInflater meaning.
		return DataBindingUtil.<ActivityVideoDetailBinding>inflate(inflater, R.layout.activity_video_detail, root,
				attachToRoot, component);
	}

	@NonNull
	public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable DataBindingComponent component) {
		// Inflates detached, with no parent to supply layout params.
		return DataBindingUtil.<ActivityVideoDetailBinding>inflate(inflater, R.layout.activity_video_detail, null,
				false, component);
	}

	public static ActivityVideoDetailBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static ActivityVideoDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
		// Wraps an existing view from this layout instead of inflating.
		return (ActivityVideoDetailBinding)bind(component, view, R.layout.activity_video_detail);
	}
}
