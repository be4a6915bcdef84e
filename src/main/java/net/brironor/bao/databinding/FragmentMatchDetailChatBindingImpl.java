/*
 * Concrete chat binding that turns model changes into view updates through a bitmask of dirty
 * flags. setModel, invalidateAll and the reply LiveData callback each OR bits into mDirtyFlags
 * under this object's lock. executeBindings then takes and clears the mask and updates only the
 * views those bits affect. A tap on the reply text goes through the single OnClickListener
 * callback into _internalCallbackOnClick, which calls reply() on the current model. The included
 * refresh-background binding is invalidated, checked for pending work, given the lifecycle owner
 * and executed together with this one.
 */
package net.brironor.bao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;

import net.brironor.bao.generated.callback.OnClickListener;

public class FragmentMatchDetailChatBindingImpl extends FragmentMatchDetailChatBinding implements OnClickListener.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has 8 indexed slots, 0 to 7. The RelativeLayout at index 2 hosts one include
        // whose binding lands at index 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(2, 
            new String[] {"layout_base_refresh_bg_f8f8fc"},
            new int[] {4},
            new int[] {R.layout.layout_base_refresh_bg_f8f8fc});
        // Views that have ids but no expressions get indices 5, 6 and 7. They reach the base class
        // as the alert layout, the alert text and the app-bar offset.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.new_data_alert_rlyt, 5);
        sViewsWithIds.put(R.id.new_data_alert_tv, 6);
        sViewsWithIds.put(R.id.v_appbar_offset, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @Nullable
    private final net.brironor.bao.databinding.LayoutBaseRefreshBgF8f8fcBinding mboundView4;
    /**
     * Created once in the constructor and attached to replyText on the first binding pass.
     * Callback id 1 is the sourceId later passed to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentMatchDetailChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an 8-element array indexed by the slot numbers set up
        // in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentMatchDetailChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 reserves one observable slot, local field 0, for model.replyContent.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            , (net.brironor.bao.view.progress.DetailUpProgressView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (net.brironor.bao.databinding.LayoutBaseRefreshBgF8f8fcBinding) bindings[4];
        // Links the included binding to this one so that its rebinds run through this binding.
        setContainedBinding(this.mboundView4);
        this.replyText.setTag(null);
        this.progressView.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        mCallback2 = new OnClickListener(this, 1);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set. Because 0x4 & 0x7, 0x4 & 0x6 and 0x4 & 0x4 are all nonzero,
                // the first pass sets the text, the progress model and the click listener.
                mDirtyFlags = 0x4L;
        }
        // The included layout also gets a full first pass.
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this one.
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the model. Any other id returns false so the caller knows the variable was not
        // consumed, and a value of the wrong type throws ClassCastException on the cast.
        if (2 == variableId) {
            setModel((net.brironor.bao.ui.detail.model.MatchDetailChatModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable net.brironor.bao.ui.detail.model.MatchDetailChatModel Model) {
        this.model = Model;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read replyContent and re-register it (0x2 & 0x7) and
            // reset the progress model (0x2 & 0x6). It skips the listener (0x2 & 0x4 == 0).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner, or its LiveData-bound values would not be
        // observed.
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only registered observable, the replyContent LiveData;
                // changes in any other slot are ignored.
                return onChangeModelReplayContentLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelReplayContentLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> modelReplyContentLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 passes the 0x7 test but not 0x6 or 0x4, so a new reply value
                    // refreshes only the text. Returning true asks for a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means bits set while the views update
            // are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> modelReplyContentLiveData = null;
        java.lang.String modelReplyContentLiveDataGetValue = null;
        net.brironor.bao.ui.detail.model.MatchDetailChatModel model = this.model;

        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.replyContent
                    modelReplyContentLiveData = model.replyContent;
                }
                // Runs on every model change. When model is null, the null registration drops the
                // observer on the previous LiveData.
                updateLiveDataRegistration(0, modelReplyContentLiveData);


                // If the model or its LiveData is null, the text is set from a null value.
                if (modelReplyContentLiveData != null) {
                    // read model.replyContent.getValue()
                    modelReplyContentLiveDataGetValue = modelReplyContentLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only after invalidateAll, so the listener is attached once rather than on every
            // model change.
            this.replyText.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replyText, modelReplyContentLiveDataGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The progress view is given the model even when it is null.
            this.progressView.setModel(model);
        }
        // The included layout's bindings run after this layout's views are updated.
        executeBindingsOn(mboundView4);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The model is read at click time, so a click after setModel acts on the newest model.
        // sourceId is not checked because only callback 1 exists.
        net.brironor.bao.ui.detail.model.MatchDetailChatModel model = this.model;
        // model != null
        boolean modelJavaLangObjectNull = false;



        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.reply();
        }
    }
    /**
     * All bits start set, and the constructor's invalidateAll then replaces them with 0x4. Bit
     * meanings follow the mapping below.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.replyContent
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
