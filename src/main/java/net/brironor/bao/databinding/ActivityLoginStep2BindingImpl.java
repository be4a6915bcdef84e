/*
 * Binds a LoginStep2Model to seven views. tipText goes to mboundView1, and code is two-way with
 * the mboundView2 edit text. resendText, resendEnabled and onClickSendCode drive mboundView3.
 * mboundView4 runs onClickNext and is enabled only while code is non-empty. agreed sets the
 * mboundView5 checkbox, and agreementText fills the HtmlView. Model swaps and observable field
 * changes set bits in mDirtyFlags under the instance lock, and executeBindings consumes them so
 * only views whose masks match are refreshed. One inverse listener writes the typed code back into
 * the model.
 */
package net.brironor.bao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.BindingAdapters;

public class ActivityLoginStep2BindingImpl extends ActivityLoginStep2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is located by id alone; all seven entries of the bindings array are bound views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final android.widget.CheckBox mboundView5;
    @NonNull
    private final net.brironor.bao.view.htmlview.HtmlView mboundView6;
    // listeners
    private OnClickListenerImpl1 mModelOnClickSendCodeAndroidViewViewOnClickListener;
    private OnClickListenerImpl mModelOnClickNextAndroidViewViewOnClickListener;
    /**
     * Copies the edit text into model.code, reading mModel at the moment of the edit. The write
     * makes slot 4 report a change, which sets bit 0x10 and refreshes the code text and the
     * mboundView4 enabled state. A null model or null code field drops the edit.
     */
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.code.get()
            //         is model.code.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // model
            net.brironor.bao.ui.login.model.LoginStep2Model model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.code != null
            boolean modelCodeJavaLangObjectNull = false;
            // model.code
            androidx.databinding.ObservableField<java.lang.String> modelCode = null;
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                modelCode = model.code;
                modelCodeJavaLangObjectNull = (modelCode) != (null);
                if (modelCodeJavaLangObjectNull) {
                    modelCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityLoginStep2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6, one per bound view read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLoginStep2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable slots, 0 to 5, one per model field watched through updateRegistration.
        super(bindingComponent, root, 6
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.CheckBox) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (net.brironor.bao.view.htmlview.HtmlView) bindings[6];
        this.mboundView6.setTag(null);
        // Links this binding to the root so it can be retrieved from that view later.
        setRootTag(root);
        // Queues the first full pass; without it the views would show nothing from the model and
        // the text watcher would never be attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x80, which every mask in executeBindings includes. Only
                // this bit reaches the text-watcher block, so that watcher is installed only after
                // invalidateAll.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any set bit, including the initial all-ones value before the constructor's
            // invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false with no effect.
        if (2 == variableId) {
            setModel((net.brironor.bao.ui.login.model.LoginStep2Model) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable net.brironor.bao.ui.login.model.LoginStep2Model Model) {
        // Bit 0x40 is in every mask except the one for the text watcher. A new model therefore
        // re-reads and re-registers all six fields and re-points both click handlers.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match updateRegistration: 0 resendText, 1 tipText, 2 agreed, 3
        // resendEnabled, 4 code, 5 agreementText. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelSendCode((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 1 :
                return onChangeModelMsgTip((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelCheck((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelCodeEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelAgreement((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange method marks its own bit only for change id 0 and returns false otherwise, so
     * no rebind is triggered. Bit 0x1 refreshes only the mboundView3 text.
     */
    private boolean onChangeModelSendCode(androidx.databinding.ObservableField<android.text.SpannableString> ModelSendCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 refreshes only the mboundView1 text.
     */
    private boolean onChangeModelMsgTip(androidx.databinding.ObservableField<java.lang.String> ModelMsgTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes only the mboundView5 checked state.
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
     * Bit 0x8 alone matches only the 0xc8 masks. For example, resendEnabled.set(false) makes
     * dirtyFlags 0x8, and the only views work is mboundView3.setEnabled(false).
     */
    private boolean onChangeModelCodeEnable(androidx.databinding.ObservableField<java.lang.Boolean> ModelCodeEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes the edit text and the mboundView4 enabled state.
     */
    private boolean onChangeModelCode(androidx.databinding.ObservableField<java.lang.String> ModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 refreshes only the HtmlView.
     */
    private boolean onChangeModelAgreement(androidx.databinding.ObservableField<java.lang.String> ModelAgreement, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together under the lock keeps a change made during this
        // pass for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.SpannableString modelResendTextGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelResendEnabled = null;
        java.lang.Boolean modelCheckGet = null;
        java.lang.Boolean modelResendEnabledGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelResendEnabledGet = false;
        androidx.databinding.ObservableField<java.lang.String> modelTipText = null;
        java.lang.String modelCodeGet = null;
        boolean androidTextUtilsIsEmptyModelCodeGet = false;
        java.lang.String modelAgreementGet = null;
        androidx.databinding.ObservableField<android.text.SpannableString> modelResendText = null;
        androidx.databinding.ObservableField<java.lang.String> modelCode = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelCheck = null;
        OnClickListenerImpl1 modelOnClickSendCodeAndroidViewViewOnClickListener = null;
        java.lang.String modelTipTextGet = null;
        net.brironor.bao.ui.login.model.LoginStep2Model model = mModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelCheckGet = false;
        androidx.databinding.ObservableField<java.lang.String> modelAgreement = null;
        OnClickListenerImpl modelOnClickNextAndroidViewViewOnClickListener = null;

        // 0xff covers all eight bits; if none is set, nothing is read or written.
        if ((dirtyFlags & 0xffL) != 0) {
                // 0xc0 means only a model swap or full refresh. Both listener objects are
                // allocated once and then re-pointed at the current model. With a null model the
                // locals stay null, and the handlers are cleared below.
                if ((dirtyFlags & 0xc0L) != 0) {
                        if (model != null) {
                            // read model::onClickSendCode
                            modelOnClickSendCodeAndroidViewViewOnClickListener = (((mModelOnClickSendCodeAndroidViewViewOnClickListener == null) ? (mModelOnClickSendCodeAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mModelOnClickSendCodeAndroidViewViewOnClickListener).setValue(model));
                            // read model::onClickNext
                            modelOnClickNextAndroidViewViewOnClickListener = (((mModelOnClickNextAndroidViewViewOnClickListener == null) ? (mModelOnClickNextAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelOnClickNextAndroidViewViewOnClickListener).setValue(model));
                        }
                }
                if ((dirtyFlags & 0xc1L) != 0) {

                        if (model != null) {
                            // read model.resendText
                            modelResendText = model.resendText;
                        }
                        // A null model passes null here, detaching slot 0 from the previous
                        // model's resendText.
                        updateRegistration(0, modelResendText);


                        if (modelResendText != null) {
                            // read model.resendText.get()
                            modelResendTextGet = modelResendText.get();
                        }
                }
                if ((dirtyFlags & 0xc2L) != 0) {

                        if (model != null) {
                            // read model.tipText
                            modelTipText = model.tipText;
                        }
                        updateRegistration(1, modelTipText);


                        if (modelTipText != null) {
                            // read model.tipText.get()
                            modelTipTextGet = modelTipText.get();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {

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
                // safeUnbox turns a null resendEnabled into false, so mboundView3 is disabled when
                // the model or value is missing.
                if ((dirtyFlags & 0xc8L) != 0) {

                        if (model != null) {
                            // read model.resendEnabled
                            modelResendEnabled = model.resendEnabled;
                        }
                        updateRegistration(3, modelResendEnabled);


                        if (modelResendEnabled != null) {
                            // read model.resendEnabled.get()
                            modelResendEnabledGet = modelResendEnabled.get();
                        }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(model.resendEnabled.get())
                        androidxDatabindingViewDataBindingSafeUnboxModelResendEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(modelResendEnabledGet);
                }
                // Enabled state for mboundView4: null or "" gives false, and "4821" gives true.
                if ((dirtyFlags & 0xd0L) != 0) {

                        if (model != null) {
                            // read model.code
                            modelCode = model.code;
                        }
                        updateRegistration(4, modelCode);


                        if (modelCode != null) {
                            // read model.code.get()
                            modelCodeGet = modelCode.get();
                        }


                        // read !TextUtils.isEmpty(model.code.get())
                        androidTextUtilsIsEmptyModelCodeGet = !android.text.TextUtils.isEmpty(modelCodeGet);
                }
                // 0xe0 is agreementText 0x20 plus the model and full-refresh bits.
                if ((dirtyFlags & 0xe0L) != 0) {

                        if (model != null) {
                            // read model.agreementText
                            modelAgreement = model.agreementText;
                        }
                        updateRegistration(5, modelAgreement);


                        if (modelAgreement != null) {
                            // read model.agreementText.get()
                            modelAgreementGet = modelAgreement.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelTipTextGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelCodeGet);
            // Uses the non-empty test on code computed in the read pass.
            this.mboundView4.setEnabled(androidTextUtilsIsEmptyModelCodeGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Attached only on a full refresh. The listener looks up mModel itself, so a later
            // setModel does not need to reattach it.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelResendTextGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // mboundView3 gets its handler, text and enabled state from three different masks, so
            // each can change independently.
            this.mboundView3.setOnClickListener(modelOnClickSendCodeAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(modelOnClickNextAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.mboundView3.setEnabled(androidxDatabindingViewDataBindingSafeUnboxModelResendEnabledGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // A null model or null agreed gives false here, leaving the checkbox unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView5, androidxDatabindingViewDataBindingSafeUnboxModelCheckGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Receives null when the model or agreementText is null.
            BindingAdapters.setHtml(this.mboundView6, modelAgreementGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Model receiving clicks; overwritten each time a model swap or full refresh calls
         * setValue.
         */
        private net.brironor.bao.ui.login.model.LoginStep2Model value;
        public OnClickListenerImpl setValue(net.brironor.bao.ui.login.model.LoginStep2Model value) {
            this.value = value;
            // Returns null for a null model so no click handler is installed, though the stored
            // value still becomes null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's onClickNext.
            this.value.onClickNext(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private net.brironor.bao.ui.login.model.LoginStep2Model value;
        public OnClickListenerImpl1 setValue(net.brironor.bao.ui.login.model.LoginStep2Model value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's onClickSendCode.
            this.value.onClickSendCode(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.resendText
        flag 1 (0x2L): model.tipText
        flag 2 (0x4L): model.agreed
        flag 3 (0x8L): model.resendEnabled
        flag 4 (0x10L): model.code
        flag 5 (0x20L): model.agreementText
        flag 6 (0x40L): model
        flag 7 (0x80L): null
    flag mapping end*/
}
