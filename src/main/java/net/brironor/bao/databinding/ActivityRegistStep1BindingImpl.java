/*
 * Keeps the first registration step's name field and next button in sync with a RegistStep1Model.
 * setModel sets bit 2, and a change to the observed username sets bit 1. executeBindings takes the
 * flags under the lock, re-registers slot 0 on the current username field, writes its text into
 * the edit and enables the button from it. In the other direction, the inverse listener writes
 * each edit into username, which fires the observer and leads to another pass. The adapter's
 * setText leaves the edit alone when its text is unchanged, which keeps that round trip from
 * looping.
 */
package net.brironor.bao.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.brironor.bao.ui.login.model.RegistStep1Model;

/**
 * Two-way binds the name edit to model.username. The next button is enabled only for a non-empty name,
 * and its clicks go to model.onClickNext.
 */
public class ActivityRegistStep1BindingImpl extends ActivityRegistStep1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no id table, the three views are found by their binding tags alone, in slots 0 to
        // 2.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private OnClickListenerImpl mModelOnClickNextListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener mNameEditTextAttrChanged = new InverseBindingListener() {
        // Runs on every text change and pushes the edit's text into model.username. The input is
        // dropped when there is no model or no name field.
        @Override
        public void onChange() {
            // Inverse of model.username.get()
            //         is model.username.set((java.lang.String) callbackArg)
            String callbackArg0 = TextViewBindingAdapter.getTextString(mNameEdit);
            // localize variables for thread safety
            // model
            RegistStep1Model model = mModel;
            // model.username
            ObservableField<String> modelName = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.username != null
            boolean modelNameJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                modelName = model.username;

                modelNameJavaLangObjectNull = (modelName) != (null);
                if (modelNameJavaLangObjectNull) {
                    // set notifies the slot 0 registration, so onChangeModelName marks bit 1 and a
                    // rebind follows.
                    modelName.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final AppCompatEditText mNameEdit;
    @NonNull
    private final AppCompatTextView mNextButton;

    /**
     * mapBindings fills 3 slots: 0 is the root layout, 1 is the name edit and 2 is the next
     * button.
     */
    public ActivityRegistStep1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityRegistStep1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: slot 0 is model.username.
        super(bindingComponent, root, 1
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mNameEdit = (AppCompatEditText) bindings[1];
        this.mNameEdit.setTag(null);
        this.mNextButton = (AppCompatTextView) bindings[2];
        this.mNextButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 alone gives a full pass: it is in the 0x7 mask, so text and enabled state
                // are recomputed, and it also attaches the text watcher.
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
        // 2 is the id of the "model" variable
        if (2 == variableId) {
            setModel((RegistStep1Model) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable RegistStep1Model Model) {
        // Bit 2 falls in both masks: 0x7 re-reads username, and 0x6 rebuilds the click listener
        // for the new model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 1 is in 0x7 but not in 0x6, so a username change rewrites the text and enabled state
     * without touching the click listener.
     */
    private boolean onChangeModelName(ObservableField<String> ModelName, int fieldId) {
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
        // Copying and zeroing under the lock keeps changes made during this pass as bits for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelNameGet = null;
        OnClickListenerImpl modelOnClickNextAndroidViewViewOnClickListener = null;
        RegistStep1Model model = mModel;
        ObservableField<String> modelName = null;
        boolean modelNameGetNotEmpty = false;

        if ((dirtyFlags & 0x7L) != 0) {

                // With a null model the listener stays null, so the setOnClickListener call below
                // clears the button's listener.
                if ((dirtyFlags & 0x6L) != 0 && model != null) {
                    // read model::onClickNext
                    OnClickListenerImpl listener = mModelOnClickNextListener;
                    if (listener == null) {
                        listener = new OnClickListenerImpl();
                        mModelOnClickNextListener = listener;
                    }
                    modelOnClickNextAndroidViewViewOnClickListener = listener.setValue(model);
                }


                if (model != null) {
                    // read model.username
                    modelName = model.username;
                }
                // Slot 0 moves observation to the new model.username, or stops it when the field is
                // null.
                updateRegistration(0, modelName);


                if (modelName != null) {
                    // read model.username.get()
                    modelNameGet = modelName.get();
                }


                // read !TextUtils.isEmpty(model.username.get())
                modelNameGetNotEmpty = !TextUtils.isEmpty(modelNameGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.mNameEdit, modelNameGet);
            // Example: a null username, or no model at all, leaves modelNameGet null and disables
            // the button; a name such as "abc" enables it.
            this.mNextButton.setEnabled(modelNameGetNotEmpty);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full invalidation, because the listener reads mModel at each
            // change and so needs no reattaching when the model is replaced.
            TextViewBindingAdapter.setTextWatcher(this.mNameEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mNameEditTextAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mNextButton.setOnClickListener(modelOnClickNextAndroidViewViewOnClickListener);
        }
    }

    // Forwards clicks to RegistStep1Model.onClickNext
    public static class OnClickListenerImpl implements View.OnClickListener {
        private RegistStep1Model value;

        /**
         * Returning null for a null model lets the caller pass the result straight to
         * setOnClickListener, where it clears the listener.
         */
        public OnClickListenerImpl setValue(RegistStep1Model value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClickNext(view);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.username
        flag 1 (0x2L): model
        flag 2 (0x3L): null
    flag mapping end*/
}
