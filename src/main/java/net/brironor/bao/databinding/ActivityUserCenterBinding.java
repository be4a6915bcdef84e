/*
 * Exposes typed references to ten views of the user-center screen, together with a bindable
 * UserModel variable. Static inflate and bind factories create the binding for
 * activity_user_center or attach it to an existing view. Each overload without a component
 * delegates with DataBindingUtil's default component. The subclass fills the view fields through
 * the protected constructor and implements setModel to store the model and schedule the updates
 * that depend on it.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.brironor.bao.R;
import net.brironor.bao.ui.user.model.UserModel;
import net.brironor.bao.ui.user.view.UserCenterHeaderView;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.talnemex.bao.common.widget.MultipleStatusView;

public abstract class ActivityUserCenterBinding extends ViewDataBinding {
	@NonNull
	public final AppBarLayout appBarLayout;

	@NonNull
	public final CollapsingToolbarLayout collapsingToolbar;

	@NonNull
	public final MagicIndicator indicator;

	/**
	 * Holds the value last passed to setModel; getModel returns it directly and it is null before
	 * any model is set.
	 */
	@Bindable
	protected UserModel mModel;

	@NonNull
	public final ImageButton backButton;

	@NonNull
	public final LinearLayout titleBarLayout;

	@NonNull
	public final MultipleStatusView statusView;

	@NonNull
	public final Toolbar toolbar;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final UserCenterHeaderView headerView;

	@NonNull
	public final ViewPager viewPager;

	/**
	 * The subclass passes views in the order of these parameters, which differs from their slots
	 * in its mapped array, so reordering parameters here needs matching changes to the subclass's
	 * cast list.
	 */
	protected ActivityUserCenterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
			AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar, MagicIndicator indicator,
			ImageButton backButton, LinearLayout titleBarLayout, MultipleStatusView statusView, Toolbar toolbar,
			TextView titleText, UserCenterHeaderView headerView, ViewPager viewPager) {
		super(_bindingComponent, _root, _localFieldCount);
		this.appBarLayout = appBarLayout;
		this.collapsingToolbar = collapsingToolbar;
		this.indicator = indicator;
		this.backButton = backButton;
		this.titleBarLayout = titleBarLayout;
		this.statusView = statusView;
		this.toolbar = toolbar;
		this.titleText = titleText;
		this.headerView = headerView;
		this.viewPager = viewPager;
	}

	/**
	 * The user-center implementation marks the model dirty, notifies observers and requests a
	 * rebind that updates the back button listener and the header view.
	 */
	public abstract void setModel(@Nullable UserModel model);

	@Nullable
	public UserModel getModel() {
		return mModel;
	}

	@NonNull
	public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable DataBindingComponent component) {

		// DataBindingUtil picks the binding class registered for activity_user_center and returns
		// it cast to this type.
		return DataBindingUtil.<ActivityUserCenterBinding>inflate(inflater, R.layout.activity_user_center, root,
				attachToRoot, component);
	}

	@NonNull
	public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable DataBindingComponent component) {
		// Inflates with no parent and without attaching, leaving the caller to place the root
		// view, for example with setContentView.
		return DataBindingUtil.<ActivityUserCenterBinding>inflate(inflater, R.layout.activity_user_center, null, false,
				component);
	}

	public static ActivityUserCenterBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static ActivityUserCenterBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
		// Attaches to a view already inflated from activity_user_center instead of inflating anew.
		return (ActivityUserCenterBinding)bind(component, view, R.layout.activity_user_center);
	}
}
