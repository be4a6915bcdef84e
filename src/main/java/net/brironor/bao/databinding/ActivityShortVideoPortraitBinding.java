/*
 * Holds typed references to three views of the portrait short-video layout: a detail frame, the
 * root relative layout and a back image. It also offers static factories that either inflate that
 * layout or attach to a view already inflated from it. Each factory without a component argument
 * passes DataBindingUtil's default component on to its fuller overload. The concrete subclass
 * supplies the view instances through the protected constructor.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;

public abstract class ActivityShortVideoPortraitBinding extends ViewDataBinding {
	@NonNull
	public final FrameLayout layoutDetail;

	@NonNull
	public final RelativeLayout rootLayout;

	@NonNull
	public final ImageView ivBack;

	/**
	 * Subclasses call this once the views have been located; the local field count is forwarded to
	 * the base class, which uses it for the number of observable fields it tracks.
	 */
	protected ActivityShortVideoPortraitBinding(DataBindingComponent _bindingComponent, View _root,
			int _localFieldCount, FrameLayout layoutDetail, RelativeLayout rootLayout, ImageView ivBack) {
		super(_bindingComponent, _root, _localFieldCount);
		this.layoutDetail = layoutDetail;
		this.rootLayout = rootLayout;
		this.ivBack = ivBack;
	}

	@NonNull
	public static ActivityShortVideoPortraitBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityShortVideoPortraitBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {

		// Inflates activity_short_video_portrait through DataBindingUtil, which builds the binding
		// subclass registered for that layout; root and attachToRoot keep their LayoutInflater
		// meaning.
		return DataBindingUtil.<ActivityShortVideoPortraitBinding>inflate(inflater,
				R.layout.activity_short_video_portrait, root, attachToRoot, component);
	}

	@NonNull
	public static ActivityShortVideoPortraitBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityShortVideoPortraitBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable DataBindingComponent component) {
		// Passes no parent and false, so the returned root view is not attached and gets no layout
		// params from a parent.
		return DataBindingUtil.<ActivityShortVideoPortraitBinding>inflate(inflater,
				R.layout.activity_short_video_portrait, null, false, component);
	}

	public static ActivityShortVideoPortraitBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static ActivityShortVideoPortraitBinding bind(@NonNull View view,
			@Nullable DataBindingComponent component) {
		// Wraps a view already inflated from this layout instead of inflating a new one, and casts
		// the result to this abstract type.
		return (ActivityShortVideoPortraitBinding)bind(component, view, R.layout.activity_short_video_portrait);
	}
}
