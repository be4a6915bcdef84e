/*
 * Exposes the left-side chat message layout as a typed binding with six views found by id: avatar,
 * user name, time, the comment container, the HTML comment view and an extra ratio image. The
 * layout declares no variables, so the binding only gives typed access to the views, and the chat
 * adapter fills them itself. The inflate and bind overloads reach DataBindingUtil with the default
 * or a given component.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;
import net.brironor.bao.view.RatioImageView;
import net.brironor.bao.view.htmlview.ScaleHtmlView;

/**
 * Binding for adapter_chat_left: a chat room message on the left side (avatar, name, time, bubble).
 * The chat adapter fills the views itself; the layout has no variables.
 */
public abstract class AdapterChatLeftBinding extends ViewDataBinding {
  /**
   * The message's extra image view, a RatioImageView.
   */
  @NonNull
  public final RatioImageView ivOpImg;

  /**
   * The sender's avatar.
   */
  @NonNull
  public final ImageView ivUserPic;

  /**
   * Container around the comment content.
   */
  @NonNull
  public final LinearLayout llComment;

  /**
   * The message body, shown by a ScaleHtmlView.
   */
  @NonNull
  public final ScaleHtmlView tvComment;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUsername;

  /**
   * The subclass passes the views in this parameter order; each cast there must line up with its
   * parameter.
   */
  protected AdapterChatLeftBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RatioImageView ivOpImg,
      ImageView ivUserPic,
      LinearLayout llComment,
      ScaleHtmlView tvComment,
      TextView tvTime,
      TextView tvUsername) {
    // No local observable fields are passed up as long as the subclass gives 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOpImg = ivOpImg;
    this.ivUserPic = ivUserPic;
    this.llComment = llComment;
    this.tvComment = tvComment;
    this.tvTime = tvTime;
    this.tvUsername = tvUsername;
  }

  @NonNull
  public static AdapterChatLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on the default component; inflation happens in the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterChatLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (AdapterChatLeftBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_chat_left, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterChatLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterChatLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached, with no parent ViewGroup.
    return (AdapterChatLeftBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_chat_left, null, false, component);
  }

  public static AdapterChatLeftBinding bind(@NonNull View view) {
    // Binds to an already inflated root using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterChatLeftBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated adapter_chat_left layout.
    return (AdapterChatLeftBinding) bind(component, view, R.layout.adapter_chat_left);
  }
}
