/*
 * Concrete binding for the portrait short-video layout. The public constructor walks the inflated
 * tree once to collect views into an indexed array, and the private constructor hands those
 * entries to the abstract parent. No variables or observable fields are bound, so the dirty-flag
 * cycle only records that a pass is pending and clears it when executeBindings runs.
 */
package net.brironor.bao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;

public class ActivityShortVideoPortraitBindingImpl extends ActivityShortVideoPortraitBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	static {
		sIncludes = null;
	}

	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new android.util.SparseIntArray();
		// Maps view ids to slots in the bindings array; slot 0 holds the root, so the count of 3
		// passed to mapBindings covers the root plus these two ids.
		sViewsWithIds.put(R.id.layout_detail, 1);
		sViewsWithIds.put(R.id.mIvBack, 2);
	}

	/**
	 * Starts with every bit set, so hasPendingBindings reports true from construction until the
	 * first executeBindings.
	 */
	private long mDirtyFlags = -1;

	public ActivityShortVideoPortraitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private ActivityShortVideoPortraitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, ((android.widget.FrameLayout)bindings[1])
			, ((android.widget.RelativeLayout)bindings[0]), ((android.widget.ImageView)bindings[2])
			);
		// The root's tag is reset once the view is held in a field; setRootTag then associates
		// this binding with the root so DataBindingUtil.getBinding can find it.
		this.rootLayout.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x1L;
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
		 // Accepts any variable id and reports it as set without storing anything.
		 return true; 
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copying and zeroing the flags under the lock makes hasPendingBindings false as soon as
		// this pass starts.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}
}
