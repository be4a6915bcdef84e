/*
 * Abstract binding for the avatar list item, holding the avatar and badge images, their two
 * containers and an AvatarBean. The static inflate and bind overloads all resolve the item_avatar
 * layout through DataBindingUtil, with either the default or a given component. The concrete
 * binding returned therefore depends on that layout, and callers only see this type.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;
import net.brironor.bao.entity.login.AvatarBean;

public abstract class ItemAvatarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView avatarImageView;

  @NonNull
  public final AppCompatImageView badgeImageView;

  @NonNull
  public final RelativeLayout avatarContainer;

  @NonNull
  public final RelativeLayout badgeContainer;

  /**
   * The field is named avatar while its accessors are getObj and setObj; getObj returns this
   * field, and setObj is left to the subclass.
   */
  @Bindable
  protected AvatarBean avatar;

  protected ItemAvatarBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView avatarImageView, AppCompatImageView badgeImageView,
      RelativeLayout avatarContainer, RelativeLayout badgeContainer) {
    // _localFieldCount is passed unchanged to ViewDataBinding, which sizes the subclass's observed
    // fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImageView = avatarImageView;
    this.badgeImageView = badgeImageView;
    this.avatarContainer = avatarContainer;
    this.badgeContainer = badgeContainer;
  }

  public abstract void setObj(@Nullable AvatarBean obj);

  @Nullable
  public AvatarBean getObj() {
    return avatar;
  }

  @NonNull
  public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil's process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false the parent only supplies layout params; with true the item is added
    // to it.
    return (ItemAvatarBinding) DataBindingUtil.inflate(inflater, R.layout.item_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent at all, so the item gets no layout params from one.
    return (ItemAvatarBinding) DataBindingUtil.inflate(inflater, R.layout.item_avatar, null, false, component);
  }

  public static ItemAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemAvatarBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an item_avatar layout for this cast to hold.
    return (ItemAvatarBinding)bind(component, view, R.layout.item_avatar);
  }
}
