/*
 * Concrete activity_attention binding with no bound expressions: it maps one view, the root
 * FrameLayout, keeps the model variable and tracks a dirty-flag word that each rebind only clears.
 * Setting the model neither marks a bit nor requests a rebind, since no view reads it.
 */
package net.brironor.bao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.ui.menu.model.AttentionModel;

public class ActivityAttentionBindingImpl extends ActivityAttentionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Id 2 goes to setModel through a cast, so an object of another type throws
     * ClassCastException. Any other id returns false to tell the caller the variable is not part
     * of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2: variable id of "model"
        if (2 == variableId) {
            setModel((AttentionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable AttentionModel Model) {
        this.mModel = Model;
    }

    /**
     * mapBindings fills a one-slot array from the tagged views under root; slot 0 is the root
     * FrameLayout.
     */
    public ActivityAttentionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1,
            sIncludes, sViewsWithIds));
    }
    private ActivityAttentionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
        );
        // The tag consumed by mapBindings is cleared; setRootTag then marks the root with this
        // binding so a later bind call finds it, and invalidateAll schedules the first pass.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The flags are replaced rather than ORed, so the all-ones start value becomes the single bit
     * 0x2 before the first pass.
     */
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

    /**
     * A local field count of 0 means nothing is observed, so every change notification is
     * declined.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Only copies and zeroes the flags under the lock. No view is written, so afterwards
     * hasPendingBindings reports false until invalidateAll runs again.
     */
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
}
