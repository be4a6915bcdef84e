/*
 * Binds a UserModel to the user-center views. setModel stores the model, marks flag 0x1 dirty and
 * requests a rebind; executeBindings later reads the model to wire the back button and hand the
 * model to the header view. Construction maps an eleven-slot view array, resets the tags of the
 * views found by tag, and calls invalidateAll, whose flag 0x2 forces a first full pass. Clicks go
 * through one reused BackClickListener that forwards to the current model's onClickBack.
 */
package net.brironor.bao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;

public class ActivityUserCenterBindingImpl extends ActivityUserCenterBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	static {
		sIncludes = null;
	}

	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new android.util.SparseIntArray();
		// Only views without binding expressions are looked up by id here. Slot 0 (the root), slot
		// 1 (the header view) and slot 2 (the back button) are filled through their binding tags,
		// giving 11 slots in all.
		sViewsWithIds.put(R.id.multistateview, 3);
		sViewsWithIds.put(R.id.app_bar_layout, 4);
		sViewsWithIds.put(R.id.ctl_toolbar_content, 5);
		sViewsWithIds.put(R.id.toolbar, 6);
		sViewsWithIds.put(R.id.indicator_container, 7);
		sViewsWithIds.put(R.id.viewpager, 8);
		sViewsWithIds.put(R.id.layout_title_bar, 9);
		sViewsWithIds.put(R.id.tv_title, 10);
	}

	@NonNull
	private final android.widget.FrameLayout rootLayout;
	/**
	 * Created on the first pass that has a non-null model and reused afterwards, so later rebinds
	 * allocate no new listener.
	 */
	private BackClickListener mOnClickListener;

	/**
	 * All bits are set until the first pass, so hasPendingBindings is true right after
	 * construction.
	 */
	private long mDirtyFlags = -1;

	public ActivityUserCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
	}

	private ActivityUserCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, ((com.google.android.material.appbar.AppBarLayout)bindings[4])
			, ((com.google.android.material.appbar.CollapsingToolbarLayout)bindings[5])
			, ((net.lucode.hackware.magicindicator.MagicIndicator)bindings[7])
			, ((android.widget.ImageButton)bindings[2]), ((android.widget.LinearLayout)bindings[9])
			, ((net.talnemex.bao.common.widget.MultipleStatusView)bindings[3])
			, ((androidx.appcompat.widget.Toolbar)bindings[6])
			, ((android.widget.TextView)bindings[10])
			, ((net.brironor.bao.ui.user.view.UserCenterHeaderView)bindings[1])
			, ((androidx.viewpager.widget.ViewPager)bindings[8]));
		// mapBindings located these views through their tags; the tags are reset to null once the
		// views are held in fields.
		this.backButton.setTag(null);
		this.rootLayout = ((android.widget.FrameLayout)bindings[0]);
		this.rootLayout.setTag(null);
		this.headerView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Sets only the full-invalidation bit 0x2; because executeBindings tests the mask
				// 0x3, this alone re-applies every model-dependent view.
				mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// 2 is the same id setModel passes to notifyPropertyChanged; any other id returns false
		// and leaves the model unchanged.
		if (2 == variableId) {
			setModel((net.brironor.bao.ui.user.model.UserModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setModel(@Nullable net.brironor.bao.ui.user.model.UserModel Model) {
		this.mModel = Model;
		synchronized(this) {
			// Sets the model bit under the lock so a pass copying the flags cannot lose it; for
			// example, flags 0 become 0x1, which the 0x3 mask in executeBindings catches.
			mDirtyFlags |= 0x1L;
		}
		// Notifies observers of this binding before the rebind is scheduled, so they see the
		// change even while the view update is still pending.
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		net.brironor.bao.ui.user.model.UserModel model = mModel;
		BackClickListener modelOnClickAndroidxDatabindingViewBindingAdapterViewOnClickListener = null;

		// After setModel alone the flags are 0x1, after construction 0x2, and 0x3 masked with
		// either is non-zero, so both run this branch; with flags 0 nothing is touched.
		if ((dirtyFlags & 0x3L) != 0) {

			if (model != null) {
				// read model::onClickBack
				if(mOnClickListener == null) {
					mOnClickListener = new BackClickListener();
				}
				// The same listener instance is repointed at the latest model, so a button already
				// holding it calls the new model without being re-registered.
				mOnClickListener.setValue(model);
			}
			// A null model yields a null listener, which removes the back button's click handler.
			modelOnClickAndroidxDatabindingViewBindingAdapterViewOnClickListener = (model == null) ? null : mOnClickListener
			;
		}
		if ((dirtyFlags & 0x3L) != 0) {

			this.backButton.setOnClickListener(modelOnClickAndroidxDatabindingViewBindingAdapterViewOnClickListener);
			// The header view receives the current model, or null, on every pass that reaches this
			// branch.
			this.headerView.setModel(model);
		}
	}

	/**
	 * Adapts View.OnClickListener to the model's onClickBack, keeping a single model reference set
	 * through setValue.
	 */
	public static class BackClickListener implements android.view.View.OnClickListener{
		private net.brironor.bao.ui.user.model.UserModel value;
		public BackClickListener setValue(net.brironor.bao.ui.user.model.UserModel value) {
			this.value = value;
			// Returns null for a null model so the result can be used directly as the listener to
			// install.
			return value == null ? null : this;
		}
		@Override
		public void onClick(android.view.View arg0) {
			this.value.onClickBack(arg0); 
		}
	}
	/* flag mapping
		flag 0 (0x1L): model
		flag 1 (0x2L): null
	flag mapping end*/
}
