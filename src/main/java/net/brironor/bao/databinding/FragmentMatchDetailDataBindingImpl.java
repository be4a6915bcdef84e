/*
 * Concrete binding for the data layout, whose root view is the view pager itself. It keeps the
 * usual dirty-flag bookkeeping, with invalidateAll marking a pass pending and executeBindings
 * clearing it. No view is updated from the model: setModel only records the reference, and
 * executeBindings just resets the flags.
 */
package net.brironor.bao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentMatchDetailDataBindingImpl extends FragmentMatchDetailDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no includes and no id-only views, mapBindings fills a one-element array holding the
        // root at index 0.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentMatchDetailDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentMatchDetailDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable slots because nothing here registers LiveData or observable fields.
        // The root, at index 0, is the SViewPager.
        super(bindingComponent, root, 0
            , (net.brironor.bao.view.viewpager.SViewPager) bindings[0]
            );
        // Clears the marker tag that mapBindings used to locate the root.
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a pending pass, so hasPendingBindings returns true until
                // executeBindings runs.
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
        // Id 2 is the model; any other id returns false. A value of the wrong type throws
        // ClassCastException.
        if (2 == variableId) {
            setModel((net.brironor.bao.ui.detail.model.MatchDetailDataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable net.brironor.bao.ui.detail.model.MatchDetailDataModel Model) {
        // Only the field is updated. No dirty bit is set and no rebind is requested, matching an
        // executeBindings that touches no views.
        this.model = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so every change callback reports false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the pending flags; nothing else runs during a pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
