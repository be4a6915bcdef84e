/*
 * Defines the binding type for the fragment_match_detail_chat layout, exposing the layout's views
 * as final fields together with the bindable chat model. Callers get an instance from the static
 * inflate overloads, which inflate the layout through DataBindingUtil, or from bind, which wraps a
 * view hierarchy already inflated from that layout. The object returned is the concrete subclass,
 * which implements setModel and pushes model values into the views.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;
import net.brironor.bao.ui.detail.model.MatchDetailChatModel;
import net.brironor.bao.view.progress.DetailUpProgressView;

public abstract class FragmentMatchDetailChatBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout newDataAlertLayout;

  @NonNull
  public final TextView newDataAlertText;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final View appbarOffset;

  @NonNull
  public final DetailUpProgressView progressView;

  /**
   * Written by the concrete setModel, which also notifies property id 2 so observers of this
   * binding see the new model.
   */
  @Bindable
  protected MatchDetailChatModel model;

  /**
   * The subclass passes views it has already located in the inflated hierarchy. _localFieldCount
   * is the number of observable slots it will register; the chat implementation passes 1.
   */
  protected FragmentMatchDetailChatBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout newDataAlertLayout, TextView newDataAlertText, TextView replyText,
      View appbarOffset, DetailUpProgressView progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newDataAlertLayout = newDataAlertLayout;
    this.newDataAlertText = newDataAlertText;
    this.replyText = replyText;
    this.appbarOffset = appbarOffset;
    this.progressView = progressView;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind. Null is accepted and
   * clears the values shown from the model.
   */
  public abstract void setModel(@Nullable MatchDetailChatModel model);

  @Nullable
  public MatchDetailChatModel getModel() {
    return model;
  }

  @NonNull
  public static FragmentMatchDetailChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMatchDetailChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil resolves the layout id to this layout's concrete
    // binding class. With attachToRoot true the inflated root is added to root; otherwise root
    // only supplies layout params.
    return (FragmentMatchDetailChatBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_match_detail_chat, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMatchDetailChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMatchDetailChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return (FragmentMatchDetailChatBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_match_detail_chat, null, false, component);
  }

  public static FragmentMatchDetailChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMatchDetailChatBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Expects a view that was inflated from fragment_match_detail_chat; the layout id tells the
    // binding lookup which class to build.
    return (FragmentMatchDetailChatBinding) bind(component, view, R.layout.fragment_match_detail_chat);
  }
}
