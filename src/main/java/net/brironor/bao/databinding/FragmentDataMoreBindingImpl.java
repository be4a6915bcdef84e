/*
 * Keeps tvSelect in step with a DataMoreModel. setModel, and changes to the model's observable
 * text and visible fields, set bits in mDirtyFlags. executeBindings later reads and clears those
 * bits and updates only the parts of tvSelect they cover. Field changes arrive through
 * onFieldChange, which sends local field 0 to the text handler and local field 1 to the visibility
 * handler. executeBindings renews both registrations with updateRegistration, so the fields of a
 * replaced model stop being observed.
 */
package net.brironor.bao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import net.brironor.bao.R;
import net.brironor.bao.ui.data.model.DataMoreModel;

/**
 * Dirty bits: 0x1 model.text changed, 0x2 model.visible changed, 0x4 model replaced,
 * 0x8 full rebind. The masks 0xd and 0xe pick the text and visibility paths.
 */
public class FragmentDataMoreBindingImpl extends FragmentDataMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tvSelect (slot 1) has no id entry because it is reached through its binding tag. Slots
        // 2 and 3 plus the root and slot 1 make the array size 4.
        sViewsWithIds.put(R.id.indicator, 2);
        // The constructor casts slot 3 to dataFragmentLayout and slot 2 to indicator, so these
        // numbers and those casts must match.
        sViewsWithIds.put(R.id.data_fragment, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentDataMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDataMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: slot 0 is model.text and slot 1 is
        // model.visible.
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[3]
            , (ScrollIndicatorView) bindings[2]
            , (TextView) bindings[1]
            );
        // Clears the lookup tag on tvSelect once the view is found, as is done for the root below.
        this.tvSelect.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x8, so the first executeBindings runs both the text path and the visibility path.
        // With a null model, that gives null text and GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside both masks, 0xd and 0xe. A full rebind therefore refreshes text
                // and visibility and re-registers both observers. This assignment also replaces
                // the all-ones starting value.
                mDirtyFlags = 0x8L;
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
        // 2 is the id this holder uses for model, the same id passed to notifyPropertyChanged. Any
        // other id is left unset and reported as false.
        if (2 == variableId) {
            // A non-null value of another type throws ClassCastException at this cast.
            setModel((DataMoreModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable DataMoreModel Model) {
        // The field is replaced before the bit is set, so a pass that takes the flags afterward
        // reads the new model.
        this.model = Model;
        synchronized(this) {
            // 0x4 is in both masks. Replacing the model, even with the same instance or with null,
            // recomputes text and visibility and moves both registrations.
            mDirtyFlags |= 0x4L;
        }
        // Notifies @Bindable listeners of property 2, then requestRebind schedules executeBindings
        // rather than running it inline.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls: 0 is model.text and 1 is model.visible.
        // Unknown ids return false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeModelSelect((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelSelectVisibility((ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelSelect(ObservableField<java.lang.String> ModelSelect, int fieldId) {
        // fieldId 0 is the whole-object change an ObservableField reports on set. Returning true
        // makes the parent schedule a rebind, and any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSelectVisibility(ObservableField<java.lang.Boolean> ModelSelectVisibility, int fieldId) {
        // Follows the same rule as the text handler but sets 0x2. Since 0x2 is outside 0xd, only
        // the visibility path runs.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change that arrives during this
            // pass sets a fresh bit and triggers another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelSelectGet = null;
        int modelSelectVisibilityViewVISIBLEViewGONE = 0;
        boolean modelSelectVisibilityGet = false;
        DataMoreModel model = this.model;
        androidx.databinding.ObservableField<java.lang.Boolean> modelSelectVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> modelSelect = null;

        // 0xf covers all four input bits. When none is set, both the reads and the view updates
        // are skipped.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd = 0x1|0x4|0x8, meaning text changed, the model was replaced, or a full rebind
            // was requested.
            if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    // read model.text
                    modelSelect = model.text;
                }
                // Called even when modelSelect is null, which drops any listener left on the
                // previous model's text field.
                updateRegistration(0, modelSelect);

                if (modelSelect != null) {
                    // read model.text.get()
                    modelSelectGet = modelSelect.get();
                }
            }
            // 0xe = 0x2|0x4|0x8. Example: when only visible changed, the flags are 0x2. Then 0x2 &
            // 0xd is 0, so the text is left alone, and 0x2 & 0xe is 2, so visibility is
            // recomputed.
            if ((dirtyFlags & 0xeL) != 0) {
                if (model != null) {
                    // read model.visible
                    modelSelectVisibility = model.visible;
                }
                // A null model or field is unboxed to false, so tvSelect becomes GONE.
                updateRegistration(1, modelSelectVisibility);

                // read model.visible.get()
                modelSelectVisibilityGet = ViewDataBinding.safeUnbox(modelSelectVisibility != null ? modelSelectVisibility.get() : null);
                if(modelSelectVisibilityGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }

                // read model.visible.get() ? View.VISIBLE : View.GONE
                modelSelectVisibilityViewVISIBLEViewGONE = ((modelSelectVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Text and visibility are applied separately, so a change to text alone leaves
        // visibility untouched.
        if ((dirtyFlags & 0xdL) != 0) {
            // Null text is written as well, which clears the view when the model or its field is
            // null.
            TextViewBindingAdapter.setText(this.tvSelect, modelSelectGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // GONE rather than INVISIBLE, so a hidden tvSelect takes no layout space.
            this.tvSelect.setVisibility(modelSelectVisibilityViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
