/*
 * Binds the news detail layout to a NewsDetailModel. The model's four LiveData fields drive the
 * title text, the related-news block, the comment count and the support toggle, and its methods
 * become click handlers for the close, share, more-comments and support views. Changes are
 * recorded as bits in mDirtyFlags by setModel, by invalidateAll and by the onChange handlers that
 * onFieldChange routes to. requestRebind then leads the base class to call executeBindings, which
 * takes and clears the bits, rereads only the parts they cover, re-registers the LiveData
 * observers and pushes the values into the views. A tap on the title goes through mCallback1 into
 * _internalCallbackOnClick, which reads the current model at the moment of the click.
 */
package net.brironor.bao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.brironor.bao.R;

/**
 * Implementing the callback Listener lets mCallback1 route title clicks back into
 * _internalCallbackOnClick on this binding.
 */
public class FragmentNewsDetailBindingImpl extends FragmentNewsDetailBinding implements net.brironor.bao.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 9 to 12 in the array
        // that mapBindings fills, and the lower slots hold the views that carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_content, 9);
        sViewsWithIds.put(R.id.webview, 10);
        sViewsWithIds.put(R.id.fl_content_bottom_function, 11);
        sViewsWithIds.put(R.id.recycleview, 12);
    }
    // views
    @NonNull
    private final net.talnemex.bao.common.widget.MultipleStatusView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    private ClickChangeLoginListener mModelClickChangeLoginAndroidViewViewOnClickListener;
    private ShareClickListener mModelShareClickAndroidViewViewOnClickListener;
    private MoreCommentClickListener mModelClickMoreCommentAndroidViewViewOnClickListener;
    private SupportLikeClickListener mModelSupportLikeContentAndroidViewViewOnClickListener;

    public FragmentNewsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, one slot for each view index from 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentNewsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of observed local fields, matching the LiveData ids 0 to 3 handled in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (net.brironor.bao.ui.detail.view.ContentBottomFunctionView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (net.brironor.bao.ui.detail.view.RelationNewsView) bindings[2]
            , (com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout) bindings[9]
            , (net.brironor.bao.view.discuss.SupportOpposeCheckTextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (net.talnemex.bao.common.widget.webview.BaseWebView) bindings[10]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.closeImage.setTag(null);
        this.shareImage.setTag(null);
        this.mboundView0 = (net.talnemex.bao.common.widget.MultipleStatusView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.relationNewsView.setTag(null);
        this.supportOpposeTextView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new net.brironor.bao.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first bind fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit. Every mask in executeBindings includes it, so all
                // views are rebound, and only this bit attaches the title click callback.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any change from the model, a LiveData or invalidateAll has not yet
            // been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the model variable, and any other id is reported as not set.
        if (2 == variableId) {
            setModel((net.brironor.bao.ui.detail.model.NewsDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable net.brironor.bao.ui.detail.model.NewsDetailModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x10 means the model instance changed. Every section in executeBindings includes it,
            // so all four LiveData fields are reread and re-registered and the click stubs are
            // repointed.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is replyContent, 1 is
        // supportState, 2 is discussNumLive and 3 is relatedNews. Returning true asks the base
        // class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelReplayContentLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelSupportContentLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelDiscussNumLiveData((androidx.lifecycle.MutableLiveData<net.brironor.bao.entity.detail.DiscussNumBean>) object, fieldId);
            case 3 :
                return onChangeModelRelationNewsLiveData((androidx.lifecycle.MutableLiveData<java.util.List<net.brironor.bao.entity.NewsBean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelReplayContentLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ModelReplayContentLiveData, int fieldId) {
        // Only fieldId 0, a change of the LiveData's value, counts. It sets bit 0x1, so the next
        // bind rereads replyContent and resets just the title text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSupportContentLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelSupportContentLiveData, int fieldId) {
        // Bit 0x2 reruns only the supportState section and the setSelect call.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDiscussNumLiveData(androidx.lifecycle.MutableLiveData<net.brironor.bao.entity.detail.DiscussNumBean> ModelDiscussNumLiveData, int fieldId) {
        // Bit 0x4 reruns only the comment-count section.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRelationNewsLiveData(androidx.lifecycle.MutableLiveData<java.util.List<net.brironor.bao.entity.NewsBean>> ModelRelationNewsLiveData, int fieldId) {
        // Bit 0x8 reruns only the related-news section.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a change that arrives during this
            // bind sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> modelReplayContentLiveData1 = null;
        net.brironor.bao.ui.detail.model.NewsDetailModel model = mModel;
        net.brironor.bao.entity.detail.DiscussNumBean modelDiscussNumLiveDataGetValue = null;
        java.util.List<net.brironor.bao.entity.NewsBean> modelRelationNewsLiveDataGetValue = null;
        androidx.lifecycle.MutableLiveData<net.brironor.bao.entity.detail.DiscussNumBean> modelDiscussNumLiveData = null;
        java.lang.String modelDiscussNumLiveDataGetValueAll_short_num = null;
        java.lang.String modelReplayContentLiveDataGetValue = null;
        android.view.View.OnClickListener modelClickChangeLoginAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener modelShareClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener modelClickMoreCommentAndroidViewViewOnClickListener = null;
        androidx.lifecycle.MutableLiveData<java.util.List<net.brironor.bao.entity.NewsBean>> modelRelationNewsLiveData = null;
        boolean modelSupportContentLiveDataGetValue = false;
        int relationNewsViewVisibleRelationNewsViewGoneRelationNewsViewVisible = 0;
        boolean modelDiscussNumLiveDataGetValueIsEmpty = false;
        boolean modelRelationNewsLiveDataGetValueIsEmpty = false;
        int modelDiscussNumLiveDataGetValueAllNum = 0;
        boolean modelDiscussNumLiveDataGetValueAllNumEmpty = false;
        boolean countDiscussViewGone = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelSupportContentLiveData = null;
        android.view.View.OnClickListener modelSupportLikeContentAndroidViewViewOnClickListener = null;
        int countDiscussViewVisible = 0;

        // 0x3f covers all six source bits, while the derived bits 0x40 to 0x800 are set only on
        // the local copy below.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 means replyContent changed, the model was replaced, or a full refresh was
            // requested.
            if ((dirtyFlags & 0x31L) != 0) {

                    // read model.replyContent
                    modelReplayContentLiveData1 = (model != null) ? model.replyContent : null;
                    // Points observer slot 0 at the current model's LiveData, so later value
                    // changes reach onFieldChange with id 0.
                    updateLiveDataRegistration(0, modelReplayContentLiveData1);


                    if (modelReplayContentLiveData1 != null) {
                        // read model.replyContent.getValue()
                        modelReplayContentLiveDataGetValue = modelReplayContentLiveData1.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    // read model.supportState
                    modelSupportContentLiveData = (model != null) ? model.supportState : null;
                    updateLiveDataRegistration(1, modelSupportContentLiveData);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.supportState.getValue())
                    modelSupportContentLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox((modelSupportContentLiveData != null) ? modelSupportContentLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    // read model.discussNumLive
                    modelDiscussNumLiveData = (model != null) ? model.discussNumLive : null;
                    updateLiveDataRegistration(2, modelDiscussNumLiveData);


                    if (modelDiscussNumLiveData != null) {
                        // read model.discussNumLive.getValue()
                        modelDiscussNumLiveDataGetValue = modelDiscussNumLiveData.getValue();
                    }


                    // read model.discussNumLive.getValue() == null
                    modelDiscussNumLiveDataGetValueIsEmpty = (modelDiscussNumLiveDataGetValue) == (null);
                // Records the outcome of the null check as derived bits: 0x800 when there is no
                // value and 0x400 when there is one. The 0x400 bit gates the all_num read further
                // down.
                if((dirtyFlags & 0x34L) != 0) {
                    if(modelDiscussNumLiveDataGetValueIsEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read model.discussNumLive.getValue().all_short_num
                    modelDiscussNumLiveDataGetValueAll_short_num = (modelDiscussNumLiveDataGetValue) != (null) ? modelDiscussNumLiveDataGetValue.getAll_short_num() : null;
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    // read model.relatedNews
                    modelRelationNewsLiveData = (model != null) ? model.relatedNews : null;
                    updateLiveDataRegistration(3, modelRelationNewsLiveData);


                    if (modelRelationNewsLiveData != null) {
                        // read model.relatedNews.getValue()
                        modelRelationNewsLiveDataGetValue = modelRelationNewsLiveData.getValue();
                    }


                    // read CollectionUtils.isEmpty(model.relatedNews.getValue())
                    modelRelationNewsLiveDataGetValueIsEmpty = unnamed.CollectionUtils.isEmpty((java.util.Collection) modelRelationNewsLiveDataGetValue);
                if((dirtyFlags & 0x38L) != 0) {
                    if(modelRelationNewsLiveDataGetValueIsEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read CollectionUtils.isEmpty(model.relatedNews.getValue()) ? View.GONE : View.VISIBLE
                    relationNewsViewVisibleRelationNewsViewGoneRelationNewsViewVisible = (modelRelationNewsLiveDataGetValueIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            // 0x30 means the click listeners depend only on which model is bound, not on any
            // LiveData value.
            if ((dirtyFlags & 0x30L) != 0) {


                // With a null model these locals stay null, so the four views below have their
                // click listeners removed.
                if (model != null) {
                    // read model::clickChangeLogin
                    modelClickChangeLoginAndroidViewViewOnClickListener = (((mModelClickChangeLoginAndroidViewViewOnClickListener == null) ? (mModelClickChangeLoginAndroidViewViewOnClickListener = new ClickChangeLoginListener()) : mModelClickChangeLoginAndroidViewViewOnClickListener).setValue(model));
                    // read model::shareClick
                    modelShareClickAndroidViewViewOnClickListener = (((mModelShareClickAndroidViewViewOnClickListener == null) ? (mModelShareClickAndroidViewViewOnClickListener = new ShareClickListener()) : mModelShareClickAndroidViewViewOnClickListener).setValue(model));
                    // read model::clickMoreComment
                    modelClickMoreCommentAndroidViewViewOnClickListener = (((mModelClickMoreCommentAndroidViewViewOnClickListener == null) ? (mModelClickMoreCommentAndroidViewViewOnClickListener = new MoreCommentClickListener()) : mModelClickMoreCommentAndroidViewViewOnClickListener).setValue(model));
                    // read model::supportLikeContent
                    modelSupportLikeContentAndroidViewViewOnClickListener = (((mModelSupportLikeContentAndroidViewViewOnClickListener == null) ? (mModelSupportLikeContentAndroidViewViewOnClickListener = new SupportLikeClickListener()) : mModelSupportLikeContentAndroidViewViewOnClickListener).setValue(model));
                }
            }
           // Reached only when discussNumLive held a value. For example, all_num 0 makes the empty
           // flag true and all_num 12 makes it false.
           if((dirtyFlags & 0x400L) != 0) {
                if(modelDiscussNumLiveDataGetValue != null) {
                    // read model.discussNumLive.getValue().all_num
                    modelDiscussNumLiveDataGetValueAllNum = modelDiscussNumLiveDataGetValue.getAll_num();
                }
                else {
                    modelDiscussNumLiveDataGetValueAllNum = 0;
                }


                // read model.discussNumLive.getValue().all_num == 0
                modelDiscussNumLiveDataGetValueAllNumEmpty = ((modelDiscussNumLiveDataGetValueAllNum) == (0));
            }
            // Worked cases: with no value the count is GONE and all_num is never read; with
            // all_num 0 it is GONE; with all_num 12 it is VISIBLE and shows all_short_num.
            if ((dirtyFlags & 0x34L) != 0) {

                    // the count is hidden when there is no value or the total is zero
                    countDiscussViewGone = modelDiscussNumLiveDataGetValueIsEmpty ? true : modelDiscussNumLiveDataGetValueAllNumEmpty;
                if((dirtyFlags & 0x34L) != 0) {
                    if(countDiscussViewGone) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    countDiscussViewVisible = (countDiscussViewGone) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
        }

        // View updates run only after every value has been computed. Each one is guarded by the
        // same mask that computed its inputs, so a single LiveData change touches only its own
        // views.
        if ((dirtyFlags & 0x31L) != 0) {

                // The title shows replyContent's current value, or null when the model or value is
                // absent.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelReplayContentLiveDataGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.closeImage.setOnClickListener(modelClickChangeLoginAndroidViewViewOnClickListener);
            this.shareImage.setOnClickListener(modelShareClickAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(modelClickMoreCommentAndroidViewViewOnClickListener);
            this.supportOpposeTextView.setOnClickListener(modelSupportLikeContentAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.mboundView1.setVisibility(relationNewsViewVisibleRelationNewsViewGoneRelationNewsViewVisible);
            // mboundView1 shows or hides the whole related block, while relationNewsView receives
            // the list and the model through BindingAdapters.setViewCellModel.
            unnamed.BindingAdapters.setViewCellModel(this.relationNewsView, modelRelationNewsLiveDataGetValue, model);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The text and the visibility of mboundView7 both come from discussNumLive.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, modelDiscussNumLiveDataGetValueAll_short_num);
            this.mboundView7.setVisibility(countDiscussViewVisible);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The selected state follows supportState, and clicks on the same view go to
            // supportLikeContent.
            unnamed.ViewBindingAdapter.setSelect(this.supportOpposeTextView, modelSupportContentLiveDataGetValue);
        }
        // Set only on a full refresh, because mCallback1 reads mModel when the click happens, so a
        // model change never needs this listener rebound.
        if ((dirtyFlags & 0x20L) != 0) {

            this.titleText.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    public static class MoreCommentClickListener implements android.view.View.OnClickListener{
        private net.brironor.bao.ui.detail.model.NewsDetailModel value;
        /**
         * Returns this stub for a non-null model and null otherwise, so a null model would leave
         * the view with no listener.
         */
        public MoreCommentClickListener setValue(net.brironor.bao.ui.detail.model.NewsDetailModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's clickMoreComment.
            this.value.clickMoreComment(arg0); 
        }
    }
    /**
     * Same pattern as the stub above, forwarding to shareClick.
     */
    public static class ShareClickListener implements android.view.View.OnClickListener{
        private net.brironor.bao.ui.detail.model.NewsDetailModel value;
        public ShareClickListener setValue(net.brironor.bao.ui.detail.model.NewsDetailModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.shareClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding the close image's clicks to clickChangeLogin.
     */
    public static class ClickChangeLoginListener implements android.view.View.OnClickListener{
        private net.brironor.bao.ui.detail.model.NewsDetailModel value;
        public ClickChangeLoginListener setValue(net.brironor.bao.ui.detail.model.NewsDetailModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickChangeLogin(arg0); 
        }
    }
    /**
     * Same pattern, forwarding the support view's clicks to supportLikeContent.
     */
    public static class SupportLikeClickListener implements android.view.View.OnClickListener{
        private net.brironor.bao.ui.detail.model.NewsDetailModel value;
        public SupportLikeClickListener setValue(net.brironor.bao.ui.detail.model.NewsDetailModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.supportLikeContent(arg0); 
        }
    }
    // Callback Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        net.brironor.bao.ui.detail.model.NewsDetailModel model = mModel;



        // sourceId is not checked because mCallback1, id 1, is the only callback. mModel is copied
        // to a local once so the null check and the call use the same instance.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            // With no model bound, a tap on the title does nothing.
            model.reply();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
