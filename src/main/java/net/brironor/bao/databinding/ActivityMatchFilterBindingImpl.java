/*
 * Concrete binding for activity_match_filter, whose only work is locating its views. The id table
 * maps indicator_container to slot 1 and viewpager to slot 2. mapBindings fills a three-slot array
 * from it, and the constructor hands slots 1 and 2 to the base class. No variables or observed
 * fields are declared, so executeBindings only clears the dirty flags.
 */
package net.brironor.bao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.brironor.bao.R;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.talnemex.bao.common.widget.MultipleStatusView;

public class ActivityMatchFilterBindingImpl extends ActivityMatchFilterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.indicator_container, 1);
        sViewsWithIds.put(R.id.viewpager, 2);
    }
    // views
    @NonNull
    private final MultipleStatusView mStatusView;

    public ActivityMatchFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMatchFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares zero observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (MagicIndicator) bindings[1]
            , (ViewPager) bindings[2]
            );
        // Slot 0 is the root view itself, cast to MultipleStatusView.
        this.mStatusView = (MultipleStatusView) bindings[0];
        this.mStatusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag; hasPendingBindings reports true from here until the next
                // executeBindings zeroes it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
