/*
 * Builds the concrete holder for fragment_data_group and hands the found views to the abstract
 * parent. The public constructor walks the view tree once through mapBindings, filling an 8-slot
 * array: slot 0 is the root LinearLayout and slots 1 to 7 come from the id table. The private
 * constructor then casts each slot into its field. The layout binds no variables and observes no
 * fields, so invalidateAll, hasPendingBindings and executeBindings only record and clear a pending
 * rebind.
 */
package net.brironor.bao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.brironor.bao.R;
import net.talnemex.bao.common.widget.MultipleStatusView;

public class FragmentDataGroupBindingImpl extends FragmentDataGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is the slot where mapBindings stores the view with that id, and the private
        // constructor reads the same slots, so the table and the casts must change together.
        // Example: the recycleview view lands in slot 7 and becomes recyclerView.
        sViewsWithIds.put(R.id.multistateview, 1);
        sViewsWithIds.put(R.id.mLlRoot, 2);
        sViewsWithIds.put(R.id.mLlHeader, 3);
        sViewsWithIds.put(R.id.mLlSelect, 4);
        sViewsWithIds.put(R.id.mTvSelect, 5);
        sViewsWithIds.put(R.id.refreshlayout, 6);
        sViewsWithIds.put(R.id.recycleview, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentDataGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 is the root in slot 0 plus the seven id slots. A slot number of 8 or more would
        // fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDataGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no fields are observed, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (MultipleStatusView) bindings[1]
            , (RecyclerView) bindings[7]
            , (SmartRefreshLayout) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root. setRootTag then stores
        // this holder on the root, so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, so hasPendingBindings reports true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough because 0x1 is the only bit this layout
                // uses. The field's all-ones initial value is replaced here during construction.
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
            // This layout has no variables, so every id is reported as set and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so a concurrent invalidateAll is either
            // consumed now or leaves its bit for the next pass. No expressions are bound, so
            // nothing is written to the views.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
