/*
 * Concrete binding for a header row that shows an ActivityItemBean's title and sub_title. setObj
 * and invalidateAll set a bit in mDirtyFlags and request a rebind; executeBindings later takes and
 * clears the flags under the lock and, when either of the two bits is set, copies both strings
 * into the two TextViews. The constructor maps the three views, clears their tags and ends with a
 * full invalidation, so the first pass binds even before an object is set.
 */
package net.brironor.bao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds an ActivityItemBean header row: its title and subtitle.
 */
public class AdapterActivityHeaderBindingImpl extends AdapterActivityHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/

    public AdapterActivityHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns three slots: index 0 is the root LinearLayout, and 1 and 2 are the
        // title and subtitle views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AdapterActivityHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Sets the null-bit flag and asks for a rebind, so the texts are written on the first pass
        // even if setObj is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with 0x2; that bit still passes the 0x3 test
                // in executeBindings.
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
        // Any other id is ignored and reported with false; a value for id 1 that is not an
        // ActivityItemBean fails the cast with ClassCastException.
        if (1 == variableId) {
            setObj((net.brironor.bao.entity.menu.ActivityItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable net.brironor.bao.entity.menu.ActivityItemBean Obj) {
        this.activityItem = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and reset together inside the lock, so a setObj that arrives during
            // binding leaves its bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.brironor.bao.entity.menu.ActivityItemBean obj = activityItem;
        java.lang.String objTitle = null;
        java.lang.String objSubTitle = null;

        // Example: after setObj(bean), mDirtyFlags is 0x1, 0x1 & 0x3 is nonzero, and bean.title
        // and bean.sub_title are written to the two views.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null bean leaves both strings null, so setObj(null) followed by a rebind
                // empties both TextViews.
                if (obj != null) {
                    // read obj.title
                    objTitle = obj.title;
                    // read obj.sub_title
                    objSubTitle = obj.sub_title;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, objTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, objSubTitle);
        }
    }
}
