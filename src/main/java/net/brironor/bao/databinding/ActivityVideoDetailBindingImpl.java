/*
 * Concrete binding for activity_video_detail. The tree is scanned once into a two-slot array, with
 * slot 0 the root status view and slot 1 the container frame found by id. No variables are bound,
 * so the dirty-flag cycle only marks a pass as pending and clears it.
 */
package net.brironor.bao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;

public class ActivityVideoDetailBindingImpl extends ActivityVideoDetailBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	static {
		sIncludes = null;
	}

	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new android.util.SparseIntArray();
		// The container is the only id-mapped view; with the root in slot 0 this gives the size 2
		// passed to mapBindings.
		sViewsWithIds.put(R.id.layout_container, 1);
	}

	@NonNull
	private final net.talnemex.bao.common.widget.MultipleStatusView statusView;

	/**
	 * All bits are set, so a pass is reported pending until executeBindings first runs.
	 */
	private long mDirtyFlags = -1;

	public ActivityVideoDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private ActivityVideoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, ((android.widget.FrameLayout)bindings[1]));
		this.statusView = ((net.talnemex.bao.common.widget.MultipleStatusView)bindings[0]);
		// The root's tag is reset after mapping, and setRootTag then associates this binding with
		// the root view.
		this.statusView.setTag(null);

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
		 // Reports success for any id without storing the variable.
		 return true; 
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copying and zeroing under the lock makes hasPendingBindings false once this pass starts.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}
}
