/*
 * Shows one country row: it holds a CountryCodeBean set through setObj and, on the next rebind,
 * copies its country and code fields into the row's two TextViews. mDirtyFlags records why a
 * rebind is due: bit 0x1 means a new bean and bit 0x2 means a full refresh. setObj and
 * invalidateAll set bits and request a rebind, and executeBindings takes and clears the bits under
 * the object's lock before writing to the views. The bean's fields are read once per rebind and
 * are not observed, so a change made in place shows only after setObj or invalidateAll.
 */
package net.brironor.bao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a CountryCodeBean row: the country name and its code.
 */
public class ItemCountryCodeBindingImpl extends ItemCountryCodeBinding {

    /**
     * Null, so mapBindings is given no included layouts and no id-to-slot table for this row.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/

    public ItemCountryCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 3 view slots: slot 0 is the RelativeLayout root, and slots 1 and 2
        // are the country and code TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemCountryCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields, since nothing in the bean is watched, and passes slot 0
        // as the root layout that the base class holds in mRlRoot.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.mRlRoot.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is set, so the first rebind never meets a null view;
        // until then mDirtyFlags holds every bit, so hasPendingBindings already reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2 alone; the 0x3 mask in executeBindings treats this
                // like a new bean and rewrites both texts.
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
        // Id 1 is the only variable accepted; a non-null value that is not a CountryCodeBean makes
        // the cast throw ClassCastException, while null is accepted.
        if (1 == variableId) {
            setObj((net.brironor.bao.entity.CountryCodeBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable net.brironor.bao.entity.CountryCodeBean Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // The bit is ORed in under the lock, so a set that lands while executeBindings runs is
            // kept for the next pass and not lost.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 1 as setVariable, so property listeners hear of the new bean; the views
        // change only later, in executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step; any bit set afterwards survives for the
        // next rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mObj once into a local, so both texts come from the same bean even if setObj runs
        // meanwhile.
        net.brironor.bao.entity.CountryCodeBean obj = mObj;
        java.lang.String objCountry = null;
        java.lang.String objCode = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null bean both strings stay null, so both TextViews are given null.
                if (obj != null) {
                    // read obj.country
                    objCountry = obj.country;
                    // read obj.code
                    objCode = obj.code;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, objCountry);
            // Both texts share one check: flags of 0x1 from setObj or 0x2 from invalidateAll pass
            // the 0x3 mask and both views are written, while flags of 0 write nothing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, objCode);
        }
    }
}
