/*
 * Binds the feedback screen to a FeedbackDataModel. The constructor maps the view tree into a
 * seven-slot array and keeps the root frame and the attach-log text view from it. It also creates
 * two click listeners and schedules a full rebind. Setting the model marks bit 0x1 and requests a
 * rebind; executeBindings then moves the model's text watcher onto the content edit box, and on a
 * full invalidation (bit 0x2) it attaches both click listeners. A click comes back through
 * _internalCallbackOnClick with its source id and is forwarded to the model that is current at
 * that moment.
 */
package net.brironor.bao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;

import net.brironor.bao.generated.callback.OnClickListener;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no bound expressions get the fixed slots 4 to 6; slots 0 to 3
        // hold the root and the views read in the constructor.
        sViewsWithIds.put(R.id.ll_type_parent, 4);
        sViewsWithIds.put(R.id.adater_flow_type, 5);
        sViewsWithIds.put(R.id.rv_img, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.TextView attachLogView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener publishClickListener;
    @Nullable
    private final android.view.View.OnClickListener attachLogClickListener;

    public ActivityFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, slots 0 through 6, so it must grow if a slot above
        // 6 is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.talnemex.bao.common.widget.AdapterFlowLayout) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Each view taken from the bindings array has its tag reset to null once its slot has been
        // read.
        this.contentEdit.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.attachLogView = (android.widget.TextView) bindings[2];
        this.attachLogView.setTag(null);
        this.btnSubmit.setTag(null);
        setRootTag(root);
        // listeners
        publishClickListener = new OnClickListener(this, 2);
        attachLogClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is dropped; that does no harm
                // because executeBindings tests 0x1 and 0x2 together through the 0x3 mask.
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
        // Variable id 2 is the only id this binding accepts; any other id returns false and
        // changes nothing.
        if (2 == variableId) {
            setModel((net.brironor.bao.ui.menu.model.FeedbackDataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable net.brironor.bao.ui.menu.model.FeedbackDataModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // This notifies property id 2, the same id that setVariable dispatches on.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.brironor.bao.ui.menu.model.FeedbackDataModel model = mModel;
        android.text.TextWatcher modelContentWatcherAttrChanged = null;
        // Either a model change or a full invalidation re-reads the watcher; a null model leaves
        // it null, which detaches the old watcher without attaching a new one.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                modelContentWatcherAttrChanged = model.contentWatcher;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The previous watcher is removed first so the edit box holds at most one model
            // watcher. For example, with model A and then model B, A's watcher is removed, B's is
            // added, and mOldContentWatcher becomes B's. Without this step both watchers would
            // keep firing.
            if (mOldContentWatcher != null) {
                this.contentEdit.removeTextChangedListener(mOldContentWatcher);
            }
            if (modelContentWatcherAttrChanged != null) {
                this.contentEdit.addTextChangedListener(modelContentWatcherAttrChanged);
            }
            mOldContentWatcher = modelContentWatcherAttrChanged;
        }
        // The click listeners do not depend on the model, so they are set only on a full
        // invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            this.attachLogView.setOnClickListener(attachLogClickListener);
            this.btnSubmit.setOnClickListener(publishClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        switch (sourceId) {
            case 1: {
                // The model is read at click time, so a click after setModel(null) does nothing.
                net.brironor.bao.ui.menu.model.FeedbackDataModel model = mModel;
                if (model != null) {
                    model.onCLickAttachLogView(view);
                }
                break;
            }
            case 2: {
                net.brironor.bao.ui.menu.model.FeedbackDataModel model = mModel;
                if (model != null) {
                    model.onClickPublish(view);
                }
                break;
            }
            default:
                break;
        }
    }
    // 0x1: model changed, 0x2: everything invalidated
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // The watcher last attached to contentEdit, so it can be removed before attaching another.
    @Nullable
    private android.text.TextWatcher mOldContentWatcher;
}
