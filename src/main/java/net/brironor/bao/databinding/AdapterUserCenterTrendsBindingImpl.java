/*
 * Fills one trends row from a TrendsBean. mapBindings locates the six tagged views, and the
 * constructor stores them, clears their tags and calls invalidateAll to schedule a first pass.
 * setObj stores the bean, sets dirty bit 0x1 and requests a rebind. executeBindings then takes the
 * flags and reads comment fields under null checks at each level. It writes the avatar, the body,
 * the parent quote with its visibility, the friendly time and the username. mDirtyFlags is shared
 * between the setters and the binding pass and is only read or written inside synchronized(this).
 */
package net.brironor.bao.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.talnemex.bao.common.utils.image.ImageShape;

import unnamed.BindingAdapters;
import unnamed.ImageBindingAdapter;

public class AdapterUserCenterTrendsBindingImpl extends AdapterUserCenterTrendsBinding {

    /**
     * Both tables are null: the layout includes no other layouts, and every view used here is
     * found by its binding tag, not by an id table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows it to 2.
     */
    private long mDirtyFlags = -1L;

    public AdapterUserCenterTrendsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots. The constructor below shows the order: 0 root LinearLayout, 1
        // avatar, 2 username, 3 time, 4 discuss html, 5 parent html.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AdapterUserCenterTrendsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (net.brironor.bao.view.htmlview.HtmlView) bindings[4]
                , (net.brironor.bao.view.htmlview.HtmlView) bindings[5]
                , (TextView) bindings[3], (TextView) bindings[2]
        );
        // Clears the tags mapBindings used to locate each view, leaving the views' tags empty once
        // binding is set up.
        this.avatarImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.discussHtml.setTag(null);
        this.parentHtml.setTag(null);
        this.timeText.setTag(null);
        this.usernameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is bit 0x2, the invalidate-all bit. executeBindings tests mask 0x3, so this bit or
            // the obj bit 0x1 causes a full refresh of every view.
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
        // Only variable id 1 (obj) is handled; any other id returns false and changes nothing. For
        // id 1, a value that is not a TrendsBean throws ClassCastException.
        if (1 == variableId) {
            setObj((net.brironor.bao.entity.user.TrendsBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setObj(@Nullable net.brironor.bao.entity.user.TrendsBean Obj) {
        // The field is written before the dirty bit is set and the rebind is requested, so the
        // pass that follows reads the new bean. notifyPropertyChanged(1) tells property listeners
        // that obj changed.
        this.obj = Obj;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setObj that runs during this pass
        // sets fresh bits and schedules another pass, so the change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String objCommentFigureurl = null;
        net.brironor.bao.entity.user.TrendsBean obj = this.obj;
        net.brironor.bao.entity.detail.DiscussBean objComment = null;
        java.lang.String objCommentCreatetime = null;
        java.lang.String dateTimeHelperFriendly_timeObjCommentCreatetime = null;
        java.lang.String objCommentDiscussContent = null;
        boolean stringEmptyObjCommentParentContent = false;
        net.brironor.bao.entity.detail.DiscussBean.ParentData objCommentParent = null;
        java.lang.String objCommentParentContent = null;
        java.lang.String objCommentUsername = null;
        int stringEmptyObjCommentParentContentViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {


            // When obj is null, or obj.comment is null, every read value stays null. The views
            // then get null text and the avatar loads with a null url, which blanks the row.
            if (obj != null) {
                // read obj.comment
                objComment = obj.comment;
            }


            if (objComment != null) {
                // read obj.comment.figureurl
                objCommentFigureurl = objComment.figureurl;
                // read obj.comment.createtime
                objCommentCreatetime = objComment.createtime;
                // read obj.comment.parent
                objCommentParent = objComment.parent;
                // read obj.comment.username
                objCommentUsername = objComment.username;
                // read obj.comment.DiscussContent
                objCommentDiscussContent = objComment.getDiscussContent();
            }


            // read DateTimeUtils.friendlyTime(obj.comment.createtime)
            dateTimeHelperFriendly_timeObjCommentCreatetime = unnamed.DateTimeUtils.friendlyTime(objCommentCreatetime);


            if (objCommentParent != null) {
                // read obj.comment.parent.content
                objCommentParentContent = objCommentParent.content;
            }


            // read TextUtils.isEmpty(obj.comment.parent.content)
            stringEmptyObjCommentParentContent = TextUtils.isEmpty(objCommentParentContent);
            // Bits 0x8 (empty parent) and 0x4 (parent present) are set only on the local copy and
            // are never written back to mDirtyFlags.
            if ((dirtyFlags & 0x3L) != 0) {
                if (stringEmptyObjCommentParentContent) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // read TextUtils.isEmpty(obj.comment.parent.content) ? View.GONE : View.VISIBLE
            stringEmptyObjCommentParentContentViewGONEViewVISIBLE = ((stringEmptyObjCommentParentContent) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Loads the avatar with no placeholder drawable, 0 for the int argument, a circular
            // crop and no corner type.
            ImageBindingAdapter.loadImageUrl(this.avatarImage, objCommentFigureurl,
                    (Drawable) null, 0, ImageShape.CIRCLE, (RoundedCornersTransformation.CornerType) null);
            BindingAdapters.setHtml(this.discussHtml, objCommentDiscussContent);
            // Visibility is applied before the html, so an empty parent quote is hidden rather
            // than shown as a blank block.
            this.parentHtml.setVisibility(stringEmptyObjCommentParentContentViewGONEViewVISIBLE);
            BindingAdapters.setHtml(this.parentHtml, objCommentParentContent);
            // Shows DateTimeUtils.friendlyTime of createtime rather than the raw string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, dateTimeHelperFriendly_timeObjCommentCreatetime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameText, objCommentUsername);
        }
    }
}
