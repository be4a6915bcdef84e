/*
 * Builds the concrete holder for fragment_data_list. mapBindings fills an 8-slot array from the
 * root and the seven ids in the static table, and the private constructor casts those slots into
 * the parent's fields. No variables are bound and no fields are observed, so a rebind only clears
 * the dirty flag. The root LinearLayout is kept privately in mboundView0, separate from the
 * RelativeLayout exposed as rootLayout.
 */
package net.brironor.bao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.brironor.bao.R;
import net.talnemex.bao.common.widget.MultipleStatusView;

public class FragmentDataListBindingImpl extends FragmentDataListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the bindings array, and the constructor's casts must use the same
        // numbers. Example: mTvSelect is slot 7 and becomes tvYear, and mLlSelect is slot 6 and
        // becomes llYear.
        sViewsWithIds.put(R.id.multistateview, 1);
        sViewsWithIds.put(R.id.mRlRoot, 2);
        sViewsWithIds.put(R.id.refreshlayout, 3);
        sViewsWithIds.put(R.id.recycleview, 4);
        sViewsWithIds.put(R.id.mFlHead, 5);
        sViewsWithIds.put(R.id.mLlSelect, 6);
        sViewsWithIds.put(R.id.mTvSelect, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentDataListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 covers slot 0 for the root and slots 1 to 7 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDataListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the layout gives a view a different type than
        // listed here, for example if mRlRoot were no longer a RelativeLayout.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[7]
            , (MultipleStatusView) bindings[1]
            , (RecyclerView) bindings[4]
            , (SmartRefreshLayout) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the tag used to locate the root. setRootTag then links this holder to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the holder dirty and schedules the first rebind, which here only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 stands for a full rebind. This layout has no finer bits, and
                // this assignment replaces the all-ones starting value.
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
        boolean variableSet = true;
            // Nothing is assigned, and any id returns true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered here, so a change never needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the flags to zero under the lock. With no bound expressions, no view is
            // touched afterward.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
