/*
 * Concrete binding for activity_web_default. Construction maps a five-slot view array, with the
 * root relative layout at slot 0 and four views found by id, passes them to the parent and
 * requests a first pass. The WebModel variable is accepted through setVariable and setModel.
 * setModel only stores it, and executeBindings just clears the pending flags, so no view here
 * reads the model.
 */
package net.brironor.bao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;

public class ActivityWebDefaultBindingImpl extends ActivityWebDefaultBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	static {
		sIncludes = null;
	}

	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new android.util.SparseIntArray();
		// Ids map to slots 1 through 4; slot 0 is the root, giving the size 5 passed to
		// mapBindings.
		sViewsWithIds.put(R.id.video_fullView, 1);
		sViewsWithIds.put(R.id.web_swipeRefreshLayout, 2);
		sViewsWithIds.put(R.id.web_webView, 3);
		sViewsWithIds.put(R.id.pb_progress, 4);
	}

	@NonNull
	private final android.widget.RelativeLayout rootLayout;

	/**
	 * Starts fully set, so a pass is pending until executeBindings runs.
	 */
	private long mDirtyFlags = -1;

	public ActivityWebDefaultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private ActivityWebDefaultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, ((android.widget.ProgressBar)bindings[4])
			, ((android.widget.FrameLayout)bindings[1])
			, ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout)bindings[2])
			, ((net.brironor.bao.webview.NestedScrollWebView)bindings[3]));
		this.rootLayout = ((android.widget.RelativeLayout)bindings[0]);
		// The root's tag is reset before setRootTag associates this binding with it.
		this.rootLayout.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Sets the invalidate-all bit 0x2; executeBindings clears it without acting on it.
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
		// Id 2 is the only one accepted; any other id returns false and leaves the model
		// untouched.
		if (2 == variableId) {
			setModel((net.brironor.bao.base.WebModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setModel(@Nullable net.brironor.bao.base.WebModel Model) {
		// Stores the model without changing the dirty flags or notifying observers, so
		// hasPendingBindings is unaffected.
		this.mModel = Model;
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
	}
}
