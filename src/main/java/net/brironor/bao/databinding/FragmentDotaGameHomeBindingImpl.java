/*
 * Concrete binding for fragment_dota_game_home. mapBindings walks the view tree once, placing the
 * indicator and the content wrapper by id and the root in slot 0, and the constructor hands all
 * three to the parent's public fields. There are no variables, so a rebind only clears the single
 * dirty flag.
 */
package net.brironor.bao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;

public class FragmentDotaGameHomeBindingImpl extends FragmentDotaGameHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These ids fill slots 1 and 2; slot 0 is the root, so 3 is the size passed to
        // mapBindings.
        sViewsWithIds.put(R.id.indicator_view, 1);
        sViewsWithIds.put(R.id.fl_content, 2);
    }

    public FragmentDotaGameHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentDotaGameHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.brironor.bao.view.FakeViewPagerWrap) bindings[2]
            , (com.shizhefei.view.indicator.ScrollIndicatorView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Here the root is the public mainLayout field, so its tag is cleared through that field
        // rather than through a private root reference.
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several
        // invalidations before the next frame cost one pass.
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
            return variableSet;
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
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
