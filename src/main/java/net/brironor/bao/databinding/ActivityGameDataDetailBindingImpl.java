/*
 * Concrete binding for the game data detail layout. It maps the view tree into a four-slot array,
 * passes slots 1 to 3 to the base class and keeps slot 0 as the root LinearLayout. The model is
 * stored but drives no view: setModel neither marks a dirty bit nor requests a rebind, and
 * executeBindings only clears the flags.
 */
package net.brironor.bao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;

public class ActivityGameDataDetailBindingImpl extends ActivityGameDataDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match a cast in the private constructor: header cell 1,
        // progress list 2, lately-show view 3.
        sViewsWithIds.put(R.id.detail_header_cell, 1);
        sViewsWithIds.put(R.id.ll_progress_list, 2);
        sViewsWithIds.put(R.id.game_lately_show, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityGameDataDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size, slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityGameDataDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the base constructor's parameter order (header, lately-show,
        // progress list), which is why bindings[3] comes before bindings[2].
        super(bindingComponent, root, 0
            , (net.brironor.bao.ui.detail.view.DetailDataHeaderCell) bindings[1]
            , (net.brironor.bao.ui.detail.view.GameLatelyShowView) bindings[3]
            , (net.brironor.bao.ui.detail.view.GameProgressListView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets 0x2, so hasPendingBindings reports true until the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable id 2 is the only id accepted; any other id returns false.
        if (2 == variableId) {
            setModel((net.brironor.bao.ui.detail.model.GameDataMoreModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable net.brironor.bao.ui.detail.model.GameDataMoreModel Model) {
        // Only the field is updated; no rebind follows, because no view reads the model.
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
            // Clearing the flags under the lock is what makes hasPendingBindings return false
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // 0x2: everything invalidated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
