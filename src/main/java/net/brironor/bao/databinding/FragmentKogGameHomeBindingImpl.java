/*
 * Holds the fragment_kog_game_home layout's views with no bound variables and no observed data.
 * The constructor locates the root, the indicator view and the fl_content container and hands them
 * to the base class fields. invalidateAll and executeBindings only set and clear a single dirty
 * bit, because there are no expressions to evaluate.
 */
package net.brironor.bao.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import net.brironor.bao.view.FakeViewPagerWrap;

public class FragmentKogGameHomeBindingImpl extends FragmentKogGameHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 1 is the indicator view and slot 2 is fl_content; slot 0 is the root, found through its
     * tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(net.brironor.bao.R.id.indicator_view, 1);
        sViewsWithIds.put(net.brironor.bao.R.id.fl_content, 2);
    }

    /**
     * Starts at -1 so the binding reports pending work until the first pass clears it.
     */
    private long mDirtyFlags = -1L;

    public FragmentKogGameHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots, covering indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentKogGameHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields; the view with id fl_content fills the viewPager field.
        super(bindingComponent, root, 0
                , (FakeViewPagerWrap) bindings[2]
                , (ScrollIndicatorView) bindings[1]
                , (LinearLayout) bindings[0]
        );
        // Clears the binding tag on the root layout after mapBindings has used it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag; it just marks the binding as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // There are no variables to store, and true is returned whatever id is passed.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags is the whole pass, because no view has a bound value.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
