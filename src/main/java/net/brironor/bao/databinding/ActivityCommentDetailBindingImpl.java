/*
 * Binds the comment detail screen to a CommentDetailModel: the model's three LiveData fields drive
 * the reply text, the support image's selected state and a comment-count label, while four views
 * forward clicks to model methods. Changes arrive through setModel or through LiveData observers
 * registered under local ids 0 to 2. Each change sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes the flags under the lock and, for each group of bits, re-reads only
 * the affected LiveData, re-registers its observer and updates the views that depend on it.
 */
package net.brironor.bao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.ui.detail.model.CommentDetailModel;
import net.brironor.bao.view.discuss.SupportOpposeCheckImageView;
import net.talnemex.bao.common.widget.MultipleStatusView;

import net.brironor.bao.generated.callback.OnClickListener;
import unnamed.ViewBindingAdapter;

/**
 * Implements OnClickListener.Listener so replyText's OnClickListener can route clicks back into
 * _internalCallbackOnClick with source id 1.
 */
public class ActivityCommentDetailBindingImpl extends ActivityCommentDetailBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final MultipleStatusView mboundView0;
    /**
     * The LinearLayout in slot 1 only has its binding tag cleared; no expression writes to it.
     */
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Comment-count label: its text, visibility and click listener are all set in executeBindings.
     */
    @NonNull
    private final TextView mboundView4;
    /**
     * Created once in the constructor with source id 1 and attached to replyText only on a full
     * invalidation. It reads the model at click time instead of capturing it.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    // listeners
    @Nullable
    private OnClickListenerImpl mModelMoreCommentAndroidViewViewOnClickListener;
    /**
     * Listener holders are created lazily on the first pass with bit 0x8 or 0x10 and reused
     * afterwards; setValue swaps in the current model each time.
     */
    @Nullable
    private OnClickListenerImpl1 mModelShareClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mModelSupportLikeContentAndroidViewViewOnClickListener;

    /**
     * Id 2 is the model and is cast to CommentDetailModel; any other id returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2: variable id of "model"
        if (2 == variableId) {
            setModel((CommentDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x8 so the next pass re-reads all three LiveData fields and re-attaches the click
     * holders, reports property id 2 to observers, then schedules the rebind. The bit is set
     * before requestRebind so the pass sees it.
     */
    @Override
    public void setModel(@Nullable CommentDetailModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Six slots are mapped, indices 0 to 5, one for each tagged view in the layout.
     */
    public ActivityCommentDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
            sIncludes, sViewsWithIds));
    }
    /**
     * Slot order follows the layout tags: 5 shareImage, 3 supportImage, 2 replyText, 0 the root
     * status view, 1 the LinearLayout, 4 the count label. The 3 passed up is the number of
     * observed LiveData fields.
     */
    private ActivityCommentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (ImageView) bindings[5]
            , (SupportOpposeCheckImageView) bindings[3]
            , (TextView) bindings[2]
        );
        // Each view's binding tag is cleared once it has been taken from the bindings array.
        this.shareImage.setTag(null);
        this.supportImage.setTag(null);
        this.replyText.setTag(null);
        mboundView0 = (MultipleStatusView) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);
        mboundView4 = (TextView) bindings[4];
        mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets only bit 0x10. Every group tested in executeBindings includes it, so a full pass
     * recomputes every view and also attaches mCallback5, which no other bit does.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True from a change until the pass that clears the flags.
     */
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
     * Local ids match the updateLiveDataRegistration calls: 0 replyContent, 1 supportState, 2
     * discussNumLive. An unknown id returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelReplayContentLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelSupportContentLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelDiscussNumLiveData((androidx.lifecycle.MutableLiveData<net.brironor.bao.entity.detail.DiscussNumBean>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the LiveData value as a whole changed. It sets bit 0x1 and returns true so
     * a rebind follows; any other field id is ignored.
     */
    private boolean onChangeModelReplayContentLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ModelReplayContentLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern as the reply observer, with bit 0x2 for the support state.
     */
    private boolean onChangeModelSupportContentLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelSupportContentLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern as the reply observer, with bit 0x4 for the comment counts.
     */
    private boolean onChangeModelDiscussNumLiveData(androidx.lifecycle.MutableLiveData<net.brironor.bao.entity.detail.DiscussNumBean> ModelDiscussNumLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The flags are copied and zeroed under the lock, so a change that arrives during the pass
     * sets fresh bits and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelReplayContentLiveDataValue = null;
        boolean modelSupportContentLiveDataValueJavaLangBooleanFalse = false;
        net.brironor.bao.entity.detail.DiscussNumBean modelDiscussNumLiveDataValue = null;
        net.brironor.bao.ui.detail.model.CommentDetailModel model = mModel;
        java.lang.String allShortNumModelDiscussNumLiveDataValueAllShortNum = null;
        int allNumModelDiscussNumLiveDataValueAllNum = 0;
        androidx.lifecycle.MutableLiveData<net.brironor.bao.entity.detail.DiscussNumBean> modelDiscussNumLiveData = null;
        java.lang.Boolean modelSupportContentLiveDataValue = null;
        boolean discussNumJavaLangObjectNull = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelReplayContentLiveData = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelSupportContentLiveData = null;
        boolean allNumModelDiscussNumLiveDataValueAllNumZero = false;

        // 0x1f covers bits 0x1 through 0x10. With none of them set, no LiveData is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is a reply change, a new model or a full pass. The registration runs even with
            // a null model, so the observer follows whichever LiveData the current model holds.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (model != null) {
                        // read model.replyContent
                        modelReplayContentLiveData = model.replyContent;
                    }
                    updateLiveDataRegistration(0, modelReplayContentLiveData);


                    if (modelReplayContentLiveData != null) {
                        // read LiveData<String>.getValue()
                        modelReplayContentLiveDataValue = modelReplayContentLiveData.getValue();
                    }
            }
            // 0x1a is a support change, a new model or a full pass.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (model != null) {
                        // read model.supportState
                        modelSupportContentLiveData = model.supportState;
                    }
                    updateLiveDataRegistration(1, modelSupportContentLiveData);


                    // A null LiveData or null value stays null here, and safeUnbox then turns it
                    // into false.
                    if (modelSupportContentLiveData != null) {
                        // read LiveData<Boolean>.getValue()
                        modelSupportContentLiveDataValue = modelSupportContentLiveData.getValue();
                    }


                    // read safeUnbox(LiveData<Boolean>.getValue())
                    modelSupportContentLiveDataValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(modelSupportContentLiveDataValue);
            }
            // 0x1c is a count change, a new model or a full pass; it also settles which branch the
            // visibility test needs.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (model != null) {
                        // read model.discussNumLive
                        modelDiscussNumLiveData = model.discussNumLive;
                    }
                    updateLiveDataRegistration(2, modelDiscussNumLiveData);


                    if (modelDiscussNumLiveData != null) {
                        // read LiveData<DiscussNumBean>.getValue()
                        modelDiscussNumLiveDataValue = modelDiscussNumLiveData.getValue();
                    }


                    // read LiveData<DiscussNumBean>.getValue() == null
                    discussNumJavaLangObjectNull = (modelDiscussNumLiveDataValue) == (null);
                // 0x80 is set only when a bean exists and gates the all_num read below. These
                // extra bits exist only in the local copy and never reach mDirtyFlags.
                if((dirtyFlags & 0x1cL) != 0) {
                    if(discussNumJavaLangObjectNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }




                    // Without a bean, all_short_num stays null and the label is given null text.
                    if (modelDiscussNumLiveDataValue != null) {
                        // read LiveData<DiscussNumBean>.getValue().all_short_num
                        allShortNumModelDiscussNumLiveDataValueAllShortNum = modelDiscussNumLiveDataValue.getAll_short_num();
                    }
            }
        }
        // all_num is read only when a bean exists. Otherwise it stays 0, but the null test alone
        // already hides the label.
        if ((dirtyFlags & 0x80L) != 0) {

                if (modelDiscussNumLiveDataValue != null) {
                    // read LiveData<DiscussNumBean>.getValue().all_num
                    allNumModelDiscussNumLiveDataValueAllNum = modelDiscussNumLiveDataValue.getAll_num();
                }


                // read LiveData<DiscussNumBean>.getValue().all_num == 0
                allNumModelDiscussNumLiveDataValueAllNumZero = (allNumModelDiscussNumLiveDataValueAllNum) == (0);
        }

        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, allShortNumModelDiscussNumLiveDataValueAllShortNum);
            // The label is hidden when there is no bean or all_num is 0. A bean with all_num 0
            // gives GONE; one with all_num 12 gives VISIBLE, showing its all_short_num text.
            this.mboundView4.setVisibility((((discussNumJavaLangObjectNull) ? (true) : (allNumModelDiscussNumLiveDataValueAllNumZero))) ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        // Only on a full invalidation. A new model needs no re-attachment here because the
        // callback reads mModel on each click.
        if ((dirtyFlags & 0x10L) != 0) {

            this.replyText.setOnClickListener(mCallback5);
        }
        // On a new model or a full pass each holder receives the current model. setValue returns
        // null for a null model, which clears the view's listener.
        if ((dirtyFlags & 0x18L) != 0) {

            this.shareImage.setOnClickListener(((mModelShareClickAndroidViewViewOnClickListener == null) ? (mModelShareClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mModelShareClickAndroidViewViewOnClickListener).setValue(model));
            this.mboundView4.setOnClickListener(((mModelMoreCommentAndroidViewViewOnClickListener == null) ? (mModelMoreCommentAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelMoreCommentAndroidViewViewOnClickListener).setValue(model));
            this.supportImage.setOnClickListener(((mModelSupportLikeContentAndroidViewViewOnClickListener == null) ? (mModelSupportLikeContentAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mModelSupportLikeContentAndroidViewViewOnClickListener).setValue(model));
        }
        // The unboxed support value is passed to ViewBindingAdapter.setSelect for the support
        // image.
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewBindingAdapter.setSelect(this.supportImage, modelSupportContentLiveDataValueJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replyText, modelReplayContentLiveDataValue);
        }
    }
    /**
     * Holder that forwards a click on the count label to onClickMoreComment of the stored model.
     * onClick dereferences value unchecked; for a null model setValue returns null, so the holder
     * is not what gets attached.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private net.brironor.bao.ui.detail.model.CommentDetailModel value;
        public OnClickListenerImpl setValue(net.brironor.bao.ui.detail.model.CommentDetailModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickMoreComment(arg0);
        }
    }
    /**
     * Same holder pattern; forwards shareImage clicks to shareClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private net.brironor.bao.ui.detail.model.CommentDetailModel value;
        public OnClickListenerImpl1 setValue(net.brironor.bao.ui.detail.model.CommentDetailModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.shareClick(arg0);
        }
    }
    /**
     * Same holder pattern; forwards supportImage clicks to supportLikeContent.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private net.brironor.bao.ui.detail.model.CommentDetailModel value;
        public OnClickListenerImpl2 setValue(net.brironor.bao.ui.detail.model.CommentDetailModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.supportLikeContent(arg0);
        }
    }
    /**
     * Reached from mCallback5, the only callback, so sourceId is not checked. The model is read at
     * click time and reply() runs only when one is set, so a click before setModel does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        net.brironor.bao.ui.detail.model.CommentDetailModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            model.reply();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
