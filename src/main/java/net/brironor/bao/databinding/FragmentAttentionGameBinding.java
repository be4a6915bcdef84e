/*
 * Holds the views of the followed-games screen, built from the layout fragment_attention_game: a
 * left label list, a right game list and a bindable AttentionGameModel. The inflate overloads pass
 * that layout id to DataBindingUtil, defaulting the component, and cast the result. The bind
 * overloads wrap a view that is already inflated. FragmentAttentionGameBindingImpl implements
 * setModel and shows the model's sort label.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.brironor.bao.R;
import net.brironor.bao.ui.menu.model.AttentionGameModel;

public abstract class FragmentAttentionGameBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView leftLabels;
    @NonNull
    public final RecyclerView rightGameList;
    /**
     * Assigned only by setModel in the subclass; getModel returns null until that call.
     */
    @Bindable
    protected AttentionGameModel model;

    protected FragmentAttentionGameBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                           RecyclerView leftLabels, RecyclerView rightGameList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftLabels = leftLabels;
        this.rightGameList = rightGameList;
    }

    public abstract void setModel(@Nullable AttentionGameModel model);

    @Nullable
    public AttentionGameModel getModel() {
        return model;
    }

    @NonNull
    public static FragmentAttentionGameBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAttentionGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Passes root and attachToRoot to the inflater; the cast relies on fragment_attention_game
        // mapping to a subclass of this type.
        return (FragmentAttentionGameBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_attention_game, root,
                attachToRoot, component);
    }

    @NonNull
    public static FragmentAttentionGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAttentionGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflated detached (null parent, attachToRoot false), so the caller attaches the result.
        return (FragmentAttentionGameBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_attention_game, null, false, component);
    }

    public static FragmentAttentionGameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAttentionGameBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Binds an existing fragment_attention_game view instead of inflating a new one.
        return (FragmentAttentionGameBinding) bind(component, view, R.layout.fragment_attention_game);
    }
}
