/*
 * Binds a RegistStep2Model to its layout. The text view at index 1 is enabled from the model's
 * avatarSelected observable and sends clicks to onClickNext; the status view and recycler view go
 * to the base class. setModel and onFieldChange each set a bit in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits and updates only the views whose inputs
 * are dirty. Bit 0x1 is the observed field, 0x2 the model and 0x4 a full rebind.
 */
package net.brironor.bao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;

public class ActivityRegistStep2BindingImpl extends ActivityRegistStep2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the recycler view is looked up by id, into slot 2 of the bindings array;
        // mapBindings fills slots 0 and 1 from the layout itself.
        sViewsWithIds.put(R.id.recyclerview, 2);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    private NextClickListener mModelGoNextAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityRegistStep2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns three views, indexed as
        // sViewsWithIds and the layout define.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityRegistStep2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding watches; slot 0 is the model's
        // avatarSelected field.
        super(bindingComponent, root, 1
            , (net.talnemex.bao.common.widget.MultipleStatusView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        // Tags are cleared once the views have been mapped.
        this.mboundView1.setTag(null);
        this.mStatusView.setTag(null);
        setRootTag(root);
        // Queues the first full bind through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed in: 0x4 is inside every mask
                // executeBindings tests, so this bit alone rebinds every view.
                mDirtyFlags = 0x4L;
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
        // Variable id 2 is the model; any other id returns false so the caller knows it was not
        // applied.
        if (2 == variableId) {
            setModel((net.brironor.bao.ui.login.model.RegistStep2Model) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable net.brironor.bao.ui.login.model.RegistStep2Model Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners that variable 2 changed, then schedules the rebind that applies it.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelGoHome((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelGoHome(androidx.databinding.ObservableField<java.lang.Boolean> ModelGoHome, int fieldId) {
        // Field id 0 means the whole observable changed; other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a change that arrives while views are
        // being updated sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean ModelGoHomeGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> ModelGoHome = null;
        net.brironor.bao.ui.login.model.RegistStep2Model model = mModel;
        boolean modelGoHomeEnabled = false;
        NextClickListener nextClickListener = null;

        // Example: a change to avatarSelected alone sets 0x1, which passes this 0x7 test but fails
        // the 0x6 tests below, so only the enabled state is refreshed and the click listener stays
        // as it is.
        if ((dirtyFlags & 0x7L) != 0) {


            if (model != null) {
                ModelGoHome = model.avatarSelected;
            }
            // Points slot 0 at the current model's field, or at null when there is no model, so
            // that later changes reach onFieldChange.
            updateRegistration(0, ModelGoHome);


            if (ModelGoHome != null) {
                ModelGoHomeGet = ModelGoHome.get();
            }


            // A null model, null field or null value all unbox to false, leaving the text view
            // disabled.
            modelGoHomeEnabled = androidx.databinding.ViewDataBinding.safeUnbox(ModelGoHomeGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (model != null) {
                    // One listener instance is kept and re-pointed at each new model rather than
                    // being allocated on every bind.
                    nextClickListener = (((mModelGoNextAndroidViewViewOnClickListener == null) ? (mModelGoNextAndroidViewViewOnClickListener = new NextClickListener()) : mModelGoNextAndroidViewViewOnClickListener).setValue(model));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView1.setOnClickListener(nextClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setEnabled(modelGoHomeEnabled);
        }
    }
    /**
     * Sends clicks to the model's onClickNext. setValue returns null for a null model, so no
     * handler is attached when there is no model.
     */
    public static class NextClickListener implements android.view.View.OnClickListener{
        private net.brironor.bao.ui.login.model.RegistStep2Model value;
        public NextClickListener setValue(net.brironor.bao.ui.login.model.RegistStep2Model value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickNext(arg0); 
        }
    }
}
