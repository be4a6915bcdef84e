/*
 * Binding base for the activity_comment_detail layout: it exposes the share image, the support
 * image and the reply text as final fields, and holds a CommentDetailModel variable. The inflate
 * and bind factories all resolve through DataBindingUtil with R.layout.activity_comment_detail,
 * using the default component when none is passed. How a new model reaches these views is left to
 * the concrete subclass.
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
import net.brironor.bao.ui.detail.model.CommentDetailModel;
import net.brironor.bao.view.discuss.SupportOpposeCheckImageView;

public abstract class ActivityCommentDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView shareImage;

  /**
   * Custom image view whose selected state and click listener the subclass sets from the model.
   */
  @NonNull
  public final SupportOpposeCheckImageView supportImage;

  @NonNull
  public final TextView replyText;

  @Bindable
  protected CommentDetailModel mModel;

  protected ActivityCommentDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView shareImage, SupportOpposeCheckImageView supportImage,
      TextView replyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareImage = shareImage;
    this.supportImage = supportImage;
    this.replyText = replyText;
  }

  public abstract void setModel(@Nullable CommentDetailModel model);

  @Nullable
  public CommentDetailModel getModel() {
    return mModel;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false uses root only for layout parameters.
   */
  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityCommentDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_comment_detail, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent and no attachment.
   */
  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityCommentDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_comment_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_comment_detail instead of creating new views.
   */
  public static ActivityCommentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCommentDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivityCommentDetailBinding)bind(component, view, R.layout.activity_comment_detail);
  }
}
