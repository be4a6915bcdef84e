/*
 * Puts a DiscussBean onto the five views of one comment row. setObj stores the bean, sets a dirty
 * bit and asks for a rebind; executeBindings later takes and clears the bits and, when a relevant
 * one is set, reads the avatar url, name, html text and time and writes them all in one pass.
 * mDirtyFlags is the only state the setter, invalidateAll and the binding pass share, and each
 * access to it is synchronized on this.
 */
package net.brironor.bao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a DiscussBean: avatar, user name, the comment text as html and its time.
 */
public class AdapterCommentBindingImpl extends AdapterCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // With no included layouts and no views found only by id, every bound view is located
        // through its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final net.brironor.bao.view.htmlview.HtmlView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/

    public AdapterCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 the root LinearLayout, 1 the avatar ImageView, 2 the name TextView, 3 the
        // HtmlView, 4 the time TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AdapterCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observable is watched and onFieldChange has nothing to react
        // to.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (net.brironor.bao.view.htmlview.HtmlView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit 0x2 is kept; it falls inside the 0x3 mask in
                // executeBindings, so the first pass writes every view even while obj is null.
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
        // Id 1 is obj; any other id returns false, so a caller can tell the variable does not
        // belong to this layout.
        if (1 == variableId) {
            setObj((net.brironor.bao.entity.detail.DiscussBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable net.brironor.bao.entity.detail.DiscussBean Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The field and its bit are set before the rebind is requested, so the scheduled pass
        // reads the new bean.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits under the lock means a setObj arriving during this pass
            // sets its bit again and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.brironor.bao.entity.detail.DiscussBean obj = mObj;
        java.lang.String objFigureurl = null;
        java.lang.String objUsername = null;
        java.lang.String objDiscussContent = null;
        java.lang.String objCreatetime = null;
        android.graphics.drawable.Drawable placeholderDrawablesGetAvatarPlaceHolder = null;

        // Example: after setObj the flags are 0x1, and 0x1 & 0x3 is 1, so the views are rewritten;
        // with flags 0 nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null bean leaves all four strings null, so the texts are cleared and
                // loadImageUrl gets a null url, while the avatar placeholder is still fetched.
                if (obj != null) {
                    // read obj.figureurl
                    objFigureurl = obj.figureurl;
                    // read obj.username
                    objUsername = obj.username;
                    // read obj.getDiscussContent()
                    objDiscussContent = obj.getDiscussContent();
                    // read obj.createtime
                    objCreatetime = obj.createtime;
                }
                // read PlaceholderDrawables.getAvatarPlaceHolder()
                placeholderDrawablesGetAvatarPlaceHolder = unnamed.PlaceholderDrawables.getAvatarPlaceHolder();
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            unnamed.ImageBindingAdapter.loadImageUrl(this.mboundView1, objFigureurl, placeholderDrawablesGetAvatarPlaceHolder, 0, net.talnemex.bao.common.utils.image.ImageShape.CIRCLE, (jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, objUsername);
            unnamed.BindingAdapters.setHtml(this.mboundView3, objDiscussContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, objCreatetime);
        }
    }
}
