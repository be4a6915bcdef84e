/*
 * Binds the data page: the root MultipleStatusView comes from its tag in slot 0, and four views
 * come from ids in slots 1 to 4. setModel only stores the model. It sets no dirty bit and requests
 * no rebind, and executeBindings only clears the flags, so no view is updated from the model here.
 */
package net.brironor.bao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.brironor.bao.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentDataBindingImpl extends FragmentDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps ids to slots: barView to 1 (the divider field), mIvHead to 2 (head),
        // indicator_container to 3 (indicator) and viewpager to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barView, 1);
        sViewsWithIds.put(R.id.mIvHead, 2);
        sViewsWithIds.put(R.id.indicator_container, 3);
        sViewsWithIds.put(R.id.viewpager, 4);
    }

    @NonNull
    private final net.talnemex.bao.common.widget.MultipleStatusView mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four views named in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the parameter order: slot 3 feeds indicator and slot 2 feeds
        // head.
        super(bindingComponent, root, 0, (View) bindings[1], (MagicIndicator) bindings[3], (ImageView) bindings[2], (ViewPager) bindings[4]);
        this.mboundView0 = (net.talnemex.bao.common.widget.MultipleStatusView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 requests a full refresh, but no expressions read it, so the pass only resets
            // the flags.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 (model) is accepted; other ids return false.
        if (2 == variableId) {
            setModel((net.brironor.bao.ui.home.model.DataPageModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable net.brironor.bao.ui.home.model.DataPageModel Model) {
        // Stores the model only: nothing is notified and no rebind is requested.
        this.model = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock is all the pass does, which leaves
        // hasPendingBindings false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
