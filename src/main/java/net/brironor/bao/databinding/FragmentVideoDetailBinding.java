/*
 * Abstract binding for the video detail layout, exposing its id-carrying views as final fields and
 * the VideoDetailRefreshModel through a getter and an abstract setter. Every static inflate and
 * bind method resolves the same fragment_video_detail layout through DataBindingUtil. The concrete
 * binding returned is therefore chosen from that layout, and callers only see this type.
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
import net.brironor.bao.ui.video.model.VideoDetailRefreshModel;
import net.brironor.bao.ui.video.view.DetailVideoView;
import net.brironor.bao.view.discuss.SupportOpposeCheckImageView;

public abstract class FragmentVideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final SupportOpposeCheckImageView supportOpposeView;

  @NonNull
  public final TextView replyTextView;

  @NonNull
  public final DetailVideoView videoView;

  @NonNull
  public final View topBarView;

  /**
   * Written by the subclass's setModel, which also marks the bindings dirty and requests a rebind.
   */
  @Bindable
  protected VideoDetailRefreshModel mModel;

  protected FragmentVideoDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImageView, ImageView secondImageView,
      SupportOpposeCheckImageView supportOpposeView, TextView replyTextView,
      DetailVideoView videoView, View topBarView) {
    // _localFieldCount is the number of observable slots the subclass watches; the detail
    // implementation passes 3.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.supportOpposeView = supportOpposeView;
    this.replyTextView = replyTextView;
    this.videoView = videoView;
    this.topBarView = topBarView;
  }

  public abstract void setModel(@Nullable VideoDetailRefreshModel model);

  @Nullable
  public VideoDetailRefreshModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil's process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false the parent only supplies layout params; with true the inflated view
    // is added to it.
    return (FragmentVideoDetailBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_video_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attaching, so no parent layout params are applied to the
    // root.
    return (FragmentVideoDetailBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_video_detail, null, false, component);
  }

  public static FragmentVideoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentVideoDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds an already inflated view, which must be the root of a fragment_video_detail layout for
    // this cast to hold.
    return (FragmentVideoDetailBinding)bind(component, view, R.layout.fragment_video_detail);
  }
}
