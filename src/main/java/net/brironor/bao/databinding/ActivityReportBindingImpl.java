/*
 * Maps the views of activity_report and binds nothing to them. It finds five views, passes four to
 * the base class and keeps the root status view itself. It registers no observables, setModel only
 * stores the model, and executeBindings only clears the dirty flags, so no view value is set from
 * the model here.
 */
package net.brironor.bao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;

public class ActivityReportBindingImpl extends ActivityReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.report_recyclerview, 1);
        sViewsWithIds.put(R.id.report_title_htmlView, 2);
        sViewsWithIds.put(R.id.report_reason_textview, 3);
        // Indexes 1 to 4 are found by id; index 0 is the root status view.
        sViewsWithIds.put(R.id.report_reason_editText, 4);
    }
    // views
    @NonNull
    private final net.talnemex.bao.common.widget.MultipleStatusView mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 means no observable slots, so there is nothing for onFieldChange to
        // track.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (net.brironor.bao.view.htmlview.HtmlView) bindings[2]
            );
        this.mboundView0 = (net.talnemex.bao.common.widget.MultipleStatusView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is in use, and it marks a full rebind.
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
        if (2 == variableId) {
            setModel((net.brironor.bao.ui.detail.model.ReportModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable net.brironor.bao.ui.detail.model.ReportModel Model) {
        // Stores the model without setting a dirty bit or requesting a rebind; getModel returns
        // this value.
        this.model = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Since nothing is bound from the model, taking the flags only resets
            // hasPendingBindings to false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
