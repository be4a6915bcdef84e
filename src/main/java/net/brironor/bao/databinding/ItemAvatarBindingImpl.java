/*
 * Shows one AvatarBean in the avatar item layout: setObj stores the bean, sets dirty bit 0x1 and
 * requests a rebind. Later, executeBindings reads the bean's url and hands it to
 * ImageBindingAdapter.loadImageUrl together with the avatar placeholder and a circle shape. The
 * layout observes no fields, so only setObj and invalidateAll trigger a pass.
 */
package net.brironor.bao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;

/**
 * Binds an AvatarBean: the avatar image, loaded round from its url.
 */
public class ItemAvatarBindingImpl extends ItemAvatarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id get slots 2 and 3 of the four-slot bindings array; slots 0 and 1 are
        // filled without an id mapping.
        sViewsWithIds.put(R.id.mRlAvatar, 2);
        sViewsWithIds.put(R.id.mIvSelect, 3);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/

    public ItemAvatarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of binding slots, 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemAvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing here is observed, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.avatarImageView.setTag(null);
        this.badgeContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-pass bit; the single mask 0x3 in executeBindings covers it, so
                // the first pass loads the image even when no bean is set.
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
        // 1 is the variable id for obj; other ids are left unset and reported as false.
        if (1 == variableId) {
            setObj((net.brironor.bao.entity.login.AvatarBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable net.brironor.bao.entity.login.AvatarBean Obj) {
        // Stored in avatar, the field declared by ItemAvatarBinding, which executeBindings reads.
        this.avatar = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because no LiveData or observable is registered, so it always reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock lets a setObj that arrives during the
            // pass schedule a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.brironor.bao.entity.login.AvatarBean obj = avatar;
        java.lang.String objUrl = null;
        android.graphics.drawable.Drawable placeholderDrawablesGetAvatarPlaceHolder = null;

        // With a null bean the url stays null and is passed on as null; the placeholder is fetched
        // again on every pass.
        if ((dirtyFlags & 0x3L) != 0) {
                if (obj != null) {
                    // read obj.url
                    objUrl = obj.getUrl();
                }
                // read PlaceholderDrawables.getAvatarPlaceHolder()
                placeholderDrawablesGetAvatarPlaceHolder = unnamed.PlaceholderDrawables.getAvatarPlaceHolder();
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            unnamed.ImageBindingAdapter.loadImageUrl(this.avatarImageView, objUrl, placeholderDrawablesGetAvatarPlaceHolder, 0, net.talnemex.bao.common.utils.image.ImageShape.CIRCLE, (jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType) null);
        }
    }
}
