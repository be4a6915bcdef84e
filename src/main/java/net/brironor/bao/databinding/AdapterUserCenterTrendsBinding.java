/*
 * Describes the view holder for one row of a user's trends list, built from the layout
 * adapter_user_center_trends. It exposes the row's five views as final fields and keeps the bound
 * TrendsBean as a bindable property. The static inflate and bind methods hand the layout id to
 * DataBindingUtil or ViewDataBinding and cast the result to this type.
 * AdapterUserCenterTrendsBindingImpl implements setObj and copies the bean's values into the
 * views. A caller inflates or binds first and then calls setObj; the views change on the next
 * rebind pass.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;
import net.brironor.bao.entity.user.TrendsBean;
import net.brironor.bao.view.htmlview.HtmlView;

public abstract class AdapterUserCenterTrendsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final HtmlView discussHtml;
    @NonNull
    public final HtmlView parentHtml;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView usernameText;
    /**
     * The row's current bean. Only setObj in the subclass assigns it, and getObj returns it
     * unchanged, so it is null until setObj is called.
     */
    @Bindable
    protected TrendsBean obj;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots to track; the subclass
     * passes 0 because the bean is read as plain fields and not observed.
     */
    protected AdapterUserCenterTrendsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                             ImageView avatarImage, HtmlView discussHtml, HtmlView parentHtml, TextView timeText,
                                             TextView usernameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.discussHtml = discussHtml;
        this.parentHtml = parentHtml;
        this.timeText = timeText;
        this.usernameText = usernameText;
    }

    public abstract void setObj(@Nullable TrendsBean obj);

    @Nullable
    public TrendsBean getObj() {
        return obj;
    }

    @NonNull
    public static AdapterUserCenterTrendsBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, so any binding adapters come from
        // whatever component DataBindingUtil currently holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterUserCenterTrendsBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast holds only while adapter_user_center_trends is mapped to a subclass of this
        // type; root and attachToRoot are passed straight through to the inflater.
        return (AdapterUserCenterTrendsBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_user_center_trends, root,
                attachToRoot, component);
    }

    @NonNull
    public static AdapterUserCenterTrendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterUserCenterTrendsBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable DataBindingComponent component) {
        // Inflates with a null parent and attachToRoot false, so the row is returned detached and
        // the caller must add it to a container.
        return (AdapterUserCenterTrendsBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_user_center_trends, null, false, component);
    }

    public static AdapterUserCenterTrendsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view that is already inflated from adapter_user_center_trends instead of inflating a
     * new one.
     */
    public static AdapterUserCenterTrendsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (AdapterUserCenterTrendsBinding) bind(component, view, R.layout.adapter_user_center_trends);
    }
}
