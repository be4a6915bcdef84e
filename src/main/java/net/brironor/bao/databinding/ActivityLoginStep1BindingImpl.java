/*
 * Binds a LoginStep1Model to its layout's views. countryCode and the onClickCode handler go to
 * mboundView1, and phone is two-way with the mboundView2 edit text. agreed is two-way with
 * checkBox, and agreementText goes to the HtmlView through BindingAdapters.setHtml. mboundView3
 * gets the onClickNext handler and is enabled only while phone is non-empty. Setters and field
 * callbacks only OR bits into mDirtyFlags under the instance lock and request a rebind.
 * executeBindings then takes and clears those bits, and refreshes only the views whose masks
 * match. Two inverse listeners carry user edits back into the model's observable fields.
 */
package net.brironor.bao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.brironor.bao.R;

import unnamed.BindingAdapters;

/**
 * Views are written only in executeBindings and the constructor; setModel and the onChange
 * callbacks just record dirty bits.
 */
public class ActivityLoginStep1BindingImpl extends ActivityLoginStep1Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The single id entry puts R.id.mLlAgreement at slot 6 of the array mapBindings returns;
        // the constructor passes bindings[6] to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mLlAgreement, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final net.brironor.bao.view.htmlview.HtmlView mboundView5;
    // listeners
    private OnClickListenerImpl mModelOnClickNextAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mModelOnClickCodeAndroidViewViewOnClickListener;
    /**
     * Copies the checkbox's checked state into model.agreed. It reads mModel when it fires, so it
     * follows whichever model is current without being reattached. If the model or its agreed
     * field is null, the toggle is dropped.
     */
    private androidx.databinding.InverseBindingListener checkBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.agreed.get()
            //         is model.agreed.set((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox.isChecked();
            // model
            net.brironor.bao.ui.login.model.LoginStep1Model model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.agreed != null
            boolean modelAgreedJavaLangObjectNull = false;
            // model.agreed
            androidx.databinding.ObservableField<java.lang.Boolean> modelAgreed = null;
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                modelAgreed = model.agreed;
                modelAgreedJavaLangObjectNull = (modelAgreed) != (null);
                if (modelAgreedJavaLangObjectNull) {
                    modelAgreed.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the edit text into model.phone. For example, typing "13" gives getTextString "13",
     * then phone.set("13"). That field is observed in slot 1, so its change sets bit 0x2 and
     * refreshes the phone text and the mboundView3 enabled state. A null model or null phone field
     * drops the edit.
     */
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.phone.get()
            //         is model.phone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // model
            net.brironor.bao.ui.login.model.LoginStep1Model model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.phone
            androidx.databinding.ObservableField<java.lang.String> modelPhone = null;
            // model.phone != null
            boolean modelPhoneJavaLangObjectNull = false;
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                modelPhone = model.phone;
                modelPhoneJavaLangObjectNull = (modelPhone) != (null);
                if (modelPhoneJavaLangObjectNull) {
                    modelPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityLoginStep1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for seven slots, indices 0 to 6, which the private constructor reads
        // back as bindings[0] through bindings[6].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLoginStep1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 4 is the number of observable slots (0 to 3) later used by updateRegistration
        // and onFieldChange; bindings[4] and bindings[6] are handed to the superclass.
        super(bindingComponent, root, 4
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Each captured view has its tag cleared once its reference is held in a field.
        this.checkBox.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (net.brironor.bao.view.htmlview.HtmlView) bindings[5];
        this.mboundView5.setTag(null);
        // Links this binding to the root view so the binding can be found from that view later.
        setRootTag(root);
        // Without this first invalidation no initial pass would run, so values and inverse
        // listeners would never be applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the initial all-ones value with just 0x20.
                // 0x20 is part of every mask in executeBindings, so it alone refreshes every view.
                // It is also the only bit that reaches the block installing the inverse listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including a pending full refresh before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable this binding routes; any other id returns false and changes
        // nothing.
        if (2 == variableId) {
            setModel((net.brironor.bao.ui.login.model.LoginStep1Model) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable net.brironor.bao.ui.login.model.LoginStep1Model Model) {
        // The field is stored before the 0x10 bit is set. 0x10 appears in every model-derived
        // mask, so all four fields are re-read and re-registered and the click listeners are
        // re-pointed. The inverse listeners are not reinstalled, since they look up mModel
        // themselves.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 countryCode, 1 phone, 2 agreed,
        // 3 agreementText. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelCountryCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelCheck((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelAgreement((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only change id 0 marks the field dirty; other ids return false and leave mDirtyFlags
     * untouched. Bit 0x1 reaches only the countryCode read and the mboundView1 text.
     */
    private boolean onChangeModelCountryCode(androidx.databinding.ObservableField<java.lang.String> ModelCountryCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives both the edit text content and whether mboundView3 is enabled.
     */
    private boolean onChangeModelPhone(androidx.databinding.ObservableField<java.lang.String> ModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives only the checkbox's checked state.
     */
    private boolean onChangeModelCheck(androidx.databinding.ObservableField<java.lang.Boolean> ModelCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives only the HtmlView content.
     */
    private boolean onChangeModelAgreement(androidx.databinding.ObservableField<java.lang.String> ModelAgreement, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags inside the lock means a change that arrives while views
        // are being written sets fresh bits for another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean modelCheckGet = null;
        java.lang.String modelPhoneGet = null;
        java.lang.String modelCountryCodeGet = null;
        java.lang.String modelAgreementGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelCountryCode = null;
        OnClickListenerImpl1 modelOnClickCodeAndroidViewViewOnClickListener = null;
        OnClickListenerImpl modelOnClickNextAndroidViewViewOnClickListener = null;
        boolean androidTextUtilsIsEmptyModelPhoneGe = false;
        androidx.databinding.ObservableField<java.lang.String> modelAgreement = null;
        net.brironor.bao.ui.login.model.LoginStep1Model model = mModel;
        androidx.databinding.ObservableField<java.lang.Boolean> modelCheck = null;
        androidx.databinding.ObservableField<java.lang.String> modelPhone = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelCheckGet = false;

        // 0x3f is the union of all six bits; when none is set, no model field is read.
        if ((dirtyFlags & 0x3fL) != 0) {

                // 0x31 is countryCode 0x1 plus model 0x10 plus full refresh 0x20. After only
                // countryCode.set(...), dirtyFlags is 0x1, so this block and the mboundView1
                // setText are the only work done.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (model != null) {
                            // read model.countryCode
                            modelCountryCode = model.countryCode;
                        }
                        // Called even when model is null, passing null, which detaches slot 0 from
                        // any field it observed on a previous model.
                        updateRegistration(0, modelCountryCode);


                        if (modelCountryCode != null) {
                            // read model.countryCode.get()
                            modelCountryCodeGet = modelCountryCode.get();
                        }
                }
                // Derives the enabled state for mboundView3 from phone: null or "" gives false,
                // and "5" gives true.
                if ((dirtyFlags & 0x32L) != 0) {

                        if (model != null) {
                            // read model.phone
                            modelPhone = model.phone;
                        }
                        updateRegistration(1, modelPhone);


                        if (modelPhone != null) {
                            // read model.phone.get()
                            modelPhoneGet = modelPhone.get();
                        }


                        // read !TextUtils.isEmpty(model.phone.get())
                        androidTextUtilsIsEmptyModelPhoneGe = !android.text.TextUtils.isEmpty(modelPhoneGet);
                }
                // safeUnbox maps a null Boolean to false, so a missing model or unset agreed
                // leaves the checkbox unchecked.
                if ((dirtyFlags & 0x34L) != 0) {

                        if (model != null) {
                            // read model.agreed
                            modelCheck = model.agreed;
                        }
                        updateRegistration(2, modelCheck);


                        if (modelCheck != null) {
                            // read model.agreed.get()
                            modelCheckGet = modelCheck.get();
                        }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(model.agreed.get())
                        androidxDatabindingViewDataBindingSafeUnboxModelCheckGet = androidx.databinding.ViewDataBinding.safeUnbox(modelCheckGet);
                }
                // Only a model swap or full refresh re-points click handlers. Each listener object
                // is created once and reused. With a null model the locals stay null, and
                // setOnClickListener below clears both handlers.
                if ((dirtyFlags & 0x30L) != 0) {

                        if (model != null) {
                            // read model::onClickNext
                            modelOnClickNextAndroidViewViewOnClickListener = (((mModelOnClickNextAndroidViewViewOnClickListener == null) ? (mModelOnClickNextAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelOnClickNextAndroidViewViewOnClickListener).setValue(model));
                            // read model::onClickCode
                            modelOnClickCodeAndroidViewViewOnClickListener = (((mModelOnClickCodeAndroidViewViewOnClickListener == null) ? (mModelOnClickCodeAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mModelOnClickCodeAndroidViewViewOnClickListener).setValue(model));
                        }
                }
                // 0x38 is agreementText 0x8 plus the model and full-refresh bits.
                if ((dirtyFlags & 0x38L) != 0) {

                        if (model != null) {
                            // read model.agreementText
                            modelAgreement = model.agreementText;
                        }
                        updateRegistration(3, modelAgreement);


                        if (modelAgreement != null) {
                            // read model.agreementText.get()
                            modelAgreementGet = modelAgreement.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, androidxDatabindingViewDataBindingSafeUnboxModelCheckGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only for a full refresh, so listeners are attached once per invalidateAll. The
            // plain OnCheckedChangeListener is null, so toggles are reported only through the
            // inverse listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, (androidx.databinding.InverseBindingListener)checkBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelCountryCodeGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.mboundView1.setOnClickListener(modelOnClickCodeAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(modelOnClickNextAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelPhoneGet);
            // Uses the non-empty test on phone computed in the read pass.
            this.mboundView3.setEnabled(androidTextUtilsIsEmptyModelPhoneGe);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Receives null when the model or agreementText is null.
            BindingAdapters.setHtml(this.mboundView5, modelAgreementGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to; it is replaced whenever a model swap or full
         * refresh re-runs setValue.
         */
        private net.brironor.bao.ui.login.model.LoginStep1Model value;
        public OnClickListenerImpl setValue(net.brironor.bao.ui.login.model.LoginStep1Model value) {
            this.value = value;
            // Returning null for a null model lets the caller install no handler; the stored value
            // is still overwritten with null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the bound model's onClickNext.
            this.value.onClickNext(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private net.brironor.bao.ui.login.model.LoginStep1Model value;
        public OnClickListenerImpl1 setValue(net.brironor.bao.ui.login.model.LoginStep1Model value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the bound model's onClickCode.
            this.value.onClickCode(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.countryCode
        flag 1 (0x2L): model.phone
        flag 2 (0x4L): model.agreed
        flag 3 (0x8L): model.agreementText
        flag 4 (0x10L): model
        flag 5 (0x20L): null
    flag mapping end*/
}
