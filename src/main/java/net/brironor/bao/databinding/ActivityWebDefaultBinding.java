/*
 * Holds typed references to the progress bar, full-screen video frame, swipe-refresh layout and
 * nested-scroll web view of activity_web_default, plus a bindable WebModel read through getModel.
 * Static factories inflate that layout or attach to an existing view, and the overloads without a
 * component forward DataBindingUtil's default component. The concrete subclass fills the view
 * fields through the protected constructor and implements setModel.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.brironor.bao.R;
import net.brironor.bao.base.WebModel;
import net.brironor.bao.webview.NestedScrollWebView;

public abstract class ActivityWebDefaultBinding extends ViewDataBinding {
	@NonNull
	public final ProgressBar progressBar;

	@NonNull
	public final FrameLayout videoFullView;

	@NonNull
	public final SwipeRefreshLayout swipeRefreshLayout;

	@NonNull
	public final NestedScrollWebView webView;

	/**
	 * Last value given to setModel; null until a model is set.
	 */
	@Bindable
	protected WebModel mModel;

	/**
	 * The subclass passes these views in parameter order, taken from its mapped slots 4, 1, 2 and
	 * 3, so changing the order here requires matching casts there.
	 */
	protected ActivityWebDefaultBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
			ProgressBar progressBar, FrameLayout videoFullView, SwipeRefreshLayout swipeRefreshLayout,
			NestedScrollWebView webView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.progressBar = progressBar;
		this.videoFullView = videoFullView;
		this.swipeRefreshLayout = swipeRefreshLayout;
		this.webView = webView;
	}

	/**
	 * Each implementation decides whether setting a model schedules any view update; the one for
	 * this layout only stores it.
	 */
	public abstract void setModel(@Nullable WebModel model);

	@Nullable
	public WebModel getModel() {
		return mModel;
	}

	@NonNull
	public static ActivityWebDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityWebDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable DataBindingComponent component) {

		// DataBindingUtil returns the binding class registered for activity_web_default, cast to
		// this type.
		return DataBindingUtil.<ActivityWebDefaultBinding>inflate(inflater, R.layout.activity_web_default, root,
				attachToRoot, component);
	}

	@NonNull
	public static ActivityWebDefaultBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityWebDefaultBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable DataBindingComponent component) {
		// No parent and no attachment, so the caller places the returned root view.
		return DataBindingUtil.<ActivityWebDefaultBinding>inflate(inflater, R.layout.activity_web_default, null, false,
				component);
	}

	public static ActivityWebDefaultBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static ActivityWebDefaultBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
		// Attaches to a view already inflated from this layout.
		return (ActivityWebDefaultBinding)bind(component, view, R.layout.activity_web_default);
	}
}
