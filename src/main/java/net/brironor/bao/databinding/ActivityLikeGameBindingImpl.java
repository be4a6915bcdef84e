/*
 * Binds the liked-games layout to a LikeGameModel. The constructor maps a three-slot array: slot 0
 * is the MultipleStatusView root, slot 1 is the text view and slot 2 is the list. It creates one
 * click listener and schedules a full rebind. On a full invalidation, executeBindings puts that
 * listener on the text view. A click then calls the current model's onClickGotoHome, and nothing
 * happens if the model is null.
 */
package net.brironor.bao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;

import net.brironor.bao.generated.callback.OnClickListener;

public class ActivityLikeGameBindingImpl extends ActivityLikeGameBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the list gets a fixed slot; the text view takes slot 1 because the constructor
        // reads it as a bound view.
        sViewsWithIds.put(R.id.rv_item, 2);
    }
    // views
    @NonNull
    private final net.talnemex.bao.common.widget.MultipleStatusView statusView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener gotoHomeClickListener;

    public ActivityLikeGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size, slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityLikeGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.statusView = (net.talnemex.bao.common.widget.MultipleStatusView) bindings[0];
        this.statusView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        gotoHomeClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable id 2 is the only id accepted; other ids return false.
        if (2 == variableId) {
            setModel((net.brironor.bao.ui.menu.model.LikeGameModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable net.brironor.bao.ui.menu.model.LikeGameModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 marks a model change; executeBindings does nothing with it because only 0x2
            // gates the listener.
            mDirtyFlags |= 0x1L;
        }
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
        net.brironor.bao.ui.menu.model.LikeGameModel model = mModel;
        // The listener does not depend on the model, so it is attached only when everything is
        // invalidated.
        if ((dirtyFlags & 0x2L) != 0) {
            this.textView.setOnClickListener(gotoHomeClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // The model is read when the click happens, so a later setModel takes effect without
        // rebinding.
        net.brironor.bao.ui.menu.model.LikeGameModel model = mModel;
        if (model != null) {
            model.onClickGotoHome();
        }
    }
    // 0x1: model changed, 0x2: everything invalidated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
