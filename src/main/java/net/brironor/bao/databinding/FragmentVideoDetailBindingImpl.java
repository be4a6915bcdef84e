/*
 * Binds the video detail layout to a VideoDetailRefreshModel: reply text, support state, comment
 * count, and click handlers on the toolbar images, the comment area, the support view and the
 * reply text. Three model LiveData fields are observed in slots 0 to 2. Their callbacks and
 * setModel set bits in mDirtyFlags (0x1 reply, 0x2 support, 0x4 comment count, 0x8 model, 0x10
 * full refresh) and request a rebind. executeBindings snapshots the bits, reads only the values
 * whose masks match, then updates each view group under the same mask. Four listener objects are
 * cached and pointed at the current model, while the reply click goes through mCallback1, which
 * reads the model only when clicked.
 */
package net.brironor.bao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.brironor.bao.R;

import unnamed.ViewBindingAdapter;
import net.brironor.bao.generated.callback.OnClickListener;

public class FragmentVideoDetailBindingImpl extends FragmentVideoDetailBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids 8 and 9 have no expressions; they fill the superclass's topBarView and videoView
        // fields.
        sViewsWithIds.put(R.id.view_status_bar, 8);
        sViewsWithIds.put(R.id.video_container, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @NonNull
    private final net.talnemex.bao.common.widget.MultipleStatusView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Each cached listener is created on first use and reused for later models through setValue.
     */
    private net.brironor.bao.databinding.FragmentVideoDetailBindingImpl.MoreCommentClickListener mModelClickMoreCommentAndroi;
    private net.brironor.bao.databinding.FragmentVideoDetailBindingImpl.SupportLikeClickListener mModelSupportLikeContentAndro;
    private net.brironor.bao.databinding.FragmentVideoDetailBindingImpl.ShareClickListener mModelShareClickAndroidViewVi;
    private net.brironor.bao.databinding.FragmentVideoDetailBindingImpl.ChangeLoginClickListener mModelClickChangeLoginAndroi;
    /**
     * A single listener for the reply text that holds no model, so it is attached once and needs
     * no rebinding when the model changes.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // bits of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public FragmentVideoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 view slots: 0 to 7 belong to views with expressions, and 8 and 9 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentVideoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields match the LiveData slots replyContent 0, supportState 1 and
        // discussNumLive 2.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (net.brironor.bao.view.discuss.SupportOpposeCheckImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (net.brironor.bao.ui.video.view.DetailVideoView) bindings[9]
            , (android.view.View) bindings[8]
            );
        // Only views with binding expressions are handled here; slots 8 and 9 are left as they
        // are.
        this.firstImageView.setTag(null);
        this.secondImageView.setTag(null);
        this.mboundView0 = (net.talnemex.bao.common.widget.MultipleStatusView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.supportOpposeView.setTag(null);
        this.replyTextView.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll, so it is ready when the scheduled rebind attaches it
        // under bit 0x10.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is inside every mask executeBindings checks (0x18, 0x19, 0x1a, 0x1c, 0x1f),
                // so the next pass refreshes all views. It is also the only bit that sets the
                // reply click listener.
                mDirtyFlags = 0x10L;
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
            setModel((net.brironor.bao.ui.video.model.VideoDetailRefreshModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable net.brironor.bao.ui.video.model.VideoDetailRefreshModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x8 is part of each value mask, so all model-derived views and listeners
            // refresh, while the reply listener, tied to 0x10 alone, is left as it is.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings; each handler
        // sets one bit so only the dependent views refresh.
        switch (localFieldId) {
            case 0 :
                return onChangeModelReplyContentLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelSupportContentLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelDiscussNumLiveData((androidx.lifecycle.MutableLiveData<net.brironor.bao.entity.detail.DiscussNumBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelReplyContentLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ModelReplyContentLiveData, int fieldId) {
        // Any field id other than BR._all is ignored and reported as no change.
        if (fieldId == net.brironor.bao.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSupportContentLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelSupportContentLiveData, int fieldId) {
        if (fieldId == net.brironor.bao.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDiscussNumLiveData(androidx.lifecycle.MutableLiveData<net.brironor.bao.entity.detail.DiscussNumBean> ModelDiscussNumLiveData, int fieldId) {
        // Bit 0x4 drives both the count text and its visibility.
        if (fieldId == net.brironor.bao.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes arriving mid-pass set new bits and trigger
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String discussNumAll_short_num = null;
        java.lang.String modelReplyContentLiveDataGetValue = null;
        java.lang.Boolean modelSupportContentLiveDataGetValueBoxed = null;
        boolean modelSupportContentLiveDataGetValue = false;
        net.brironor.bao.databinding.FragmentVideoDetailBindingImpl.MoreCommentClickListener modelClickMoreCommentAndroi = null;
        net.brironor.bao.databinding.FragmentVideoDetailBindingImpl.SupportLikeClickListener modelSupportLikeContentAndro = null;
        net.brironor.bao.ui.video.model.VideoDetailRefreshModel model = mModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelReplyContentLiveData = null;
        boolean modelDiscussNumLiveDataGetValueIsNull = false;
        net.brironor.bao.entity.detail.DiscussNumBean modelDiscussNumLiveDataGetValue = null;
        androidx.lifecycle.MutableLiveData<net.brironor.bao.entity.detail.DiscussNumBean> modelDiscussNumLiveData = null;
        net.brironor.bao.databinding.FragmentVideoDetailBindingImpl.ChangeLoginClickListener modelClickChangeLoginAndroi = null;
        int discussNumAll_numGetAll_num = 0;
        boolean discussNumIsEmpty = false;
        int discussNumVisibility = 0;
        net.brironor.bao.databinding.FragmentVideoDetailBindingImpl.ShareClickListener modelShareClickAndroidViewVi = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelSupportContentLiveData = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // The reply text depends on bits 0x1, 0x8 or 0x10; a null model or LiveData leaves the
            // text null.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (model != null) {
                        // read model.replyContent
                        modelReplyContentLiveData = model.replyContent;
                    }


                    updateLiveDataRegistration(0, modelReplyContentLiveData);


                    if (modelReplyContentLiveData != null) {
                        // read model.replyContent.getValue()
                        modelReplyContentLiveDataGetValue = modelReplyContentLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (model != null) {
                        // read model.supportState
                        modelSupportContentLiveData = model.supportState;
                    }


                    // Re-registering on each pass moves the observer to the current model's
                    // supportState, and drops it when that is null.
                    updateLiveDataRegistration(1, modelSupportContentLiveData);


                    // A missing LiveData or value unboxes to false via safeUnbox, so the support
                    // view is bound as not selected.
                    if (modelSupportContentLiveData != null) {
                        // read model.supportState.getValue()
                        modelSupportContentLiveDataGetValueBoxed = modelSupportContentLiveData.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.supportState.getValue())
                    modelSupportContentLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelSupportContentLiveDataGetValueBoxed);
            }
            // Mask 0x1c covers a count change, a new model or a full refresh.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (model != null) {
                        // read model.discussNumLive
                        modelDiscussNumLiveData = model.discussNumLive;
                    }


                    updateLiveDataRegistration(2, modelDiscussNumLiveData);


                    if (modelDiscussNumLiveData != null) {
                        // read model.discussNumLive.getValue()
                        modelDiscussNumLiveDataGetValue = modelDiscussNumLiveData.getValue();
                    }


                    // read (model.discussNumLive.getValue()) == (null)
                    modelDiscussNumLiveDataGetValueIsNull = (modelDiscussNumLiveDataGetValue) == (null);
                // Bit 0x80 is set in the local flags only when the bean is present; the block
                // below reads all_num only in that case.
                if((dirtyFlags & 0x1cL) != 0) {
                    if(modelDiscussNumLiveDataGetValueIsNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if (modelDiscussNumLiveDataGetValue != null) {
                    // read discussNum.all_short_num
                    discussNumAll_short_num = modelDiscussNumLiveDataGetValue.getAll_short_num();
                }
            }
            // Listeners depend only on the model, so they refresh under 0x8 or 0x10. With a null
            // model all four locals stay null and the views' click listeners are cleared.
            if ((dirtyFlags & 0x18L) != 0) {

                if (model != null) {
                    // read model.clickChangeLogin
                    modelClickChangeLoginAndroi = ((mModelClickChangeLoginAndroi == null) ? (mModelClickChangeLoginAndroi = new net.brironor.bao.databinding.FragmentVideoDetailBindingImpl.ChangeLoginClickListener()) : mModelClickChangeLoginAndroi).setValue(model);
                    // read model.shareClick
                    modelShareClickAndroidViewVi = ((mModelShareClickAndroidViewVi == null) ? (mModelShareClickAndroidViewVi = new net.brironor.bao.databinding.FragmentVideoDetailBindingImpl.ShareClickListener()) : mModelShareClickAndroidViewVi).setValue(model);
                    // read model.clickMoreComment
                    modelClickMoreCommentAndroi = ((mModelClickMoreCommentAndroi == null) ? (mModelClickMoreCommentAndroi = new net.brironor.bao.databinding.FragmentVideoDetailBindingImpl.MoreCommentClickListener()) : mModelClickMoreCommentAndroi).setValue(model);
                    // read model.supportLikeContent
                    modelSupportLikeContentAndro = ((mModelSupportLikeContentAndro == null) ? (mModelSupportLikeContentAndro = new net.brironor.bao.databinding.FragmentVideoDetailBindingImpl.SupportLikeClickListener()) : mModelSupportLikeContentAndro).setValue(model);
                }
            }
        }
        // For example, a bean with all_num 0 gives empty true and hides the count view; all_num 12
        // gives empty false, so the view is VISIBLE with all_short_num as text.
        if ((dirtyFlags & 0x80L) != 0) {

                if (modelDiscussNumLiveDataGetValue != null) {
                    // read discussNum.all_num
                    discussNumAll_numGetAll_num = modelDiscussNumLiveDataGetValue.getAll_num();
                }


                // read (discussNum.all_num) == (0)
                discussNumIsEmpty = (discussNumAll_numGetAll_num) == (0);
        }
        // A null bean skips the all_num block, so empty is forced true here; the text is then null
        // and the view is GONE.
        if ((dirtyFlags & 0x1cL) != 0) {

                // no count at all counts as empty
                if (modelDiscussNumLiveDataGetValueIsNull) {
                    discussNumIsEmpty = true;
                }
            if((dirtyFlags & 0x1cL) != 0) {
                if(discussNumIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read empty ? android.view.View.GONE : android.view.View.VISIBLE
                discussNumVisibility = ((discussNumIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The four listener views are updated together because they share the 0x18 mask.
        if ((dirtyFlags & 0x18L) != 0) {

            this.firstImageView.setOnClickListener(modelClickChangeLoginAndroi);
            this.secondImageView.setOnClickListener(modelShareClickAndroidViewVi);
            this.mboundView5.setOnClickListener(modelClickMoreCommentAndroi);
            this.supportOpposeView.setOnClickListener(modelSupportLikeContentAndro);
        }
        // Text and visibility share mask 0x1c, so both always follow the same bean.
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, discussNumAll_short_num);
            this.mboundView6.setVisibility(discussNumVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewBindingAdapter.setSelect(this.supportOpposeView, modelSupportContentLiveDataGetValue);
        }
        // Only a full refresh sets this listener; setModel alone does not, because mCallback1
        // reads mModel when clicked.
        if ((dirtyFlags & 0x10L) != 0) {

            this.replyTextView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The reply text may be null when the model, its LiveData or its value is null.
            TextViewBindingAdapter.setText(this.replyTextView, modelReplyContentLiveDataGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        net.brironor.bao.ui.video.model.VideoDetailRefreshModel model = mModel;



        // sourceId is not checked because mCallback1 is the only callback; the model is read at
        // click time, so a click with no model does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {



            // Calls reply() without the clicked view, unlike the stub listeners below.
            model.reply();
        }
    }
    /**
     * The stubs share one pattern: setValue stores the model and returns null for a null model, so
     * the view's listener is removed; onClick forwards the view to one model method.
     */
    public static class MoreCommentClickListener implements android.view.View.OnClickListener{
        private net.brironor.bao.ui.video.model.VideoDetailRefreshModel value;
        public MoreCommentClickListener setValue(net.brironor.bao.ui.video.model.VideoDetailRefreshModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Routes the comment area's click to clickMoreComment.
            this.value.clickMoreComment(arg0); 
        }
    }
    /**
     * Routes the first toolbar image's click to clickChangeLogin.
     */
    public static class ChangeLoginClickListener implements android.view.View.OnClickListener{
        private net.brironor.bao.ui.video.model.VideoDetailRefreshModel value;
        public ChangeLoginClickListener setValue(net.brironor.bao.ui.video.model.VideoDetailRefreshModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickChangeLogin(arg0); 
        }
    }
    /**
     * Routes the second toolbar image's click to shareClick.
     */
    public static class ShareClickListener implements android.view.View.OnClickListener{
        private net.brironor.bao.ui.video.model.VideoDetailRefreshModel value;
        public ShareClickListener setValue(net.brironor.bao.ui.video.model.VideoDetailRefreshModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.shareClick(arg0); 
        }
    }
    /**
     * Routes the support view's click to supportLikeContent; its selected state is bound
     * separately from supportState.
     */
    public static class SupportLikeClickListener implements android.view.View.OnClickListener{
        private net.brironor.bao.ui.video.model.VideoDetailRefreshModel value;
        public SupportLikeClickListener setValue(net.brironor.bao.ui.video.model.VideoDetailRefreshModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.supportLikeContent(arg0); 
        }
    }
}
