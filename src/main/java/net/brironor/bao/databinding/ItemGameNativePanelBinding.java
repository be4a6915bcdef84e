/*
 * Declares the views of one game panel row. Each of the left and right sides has a hero and a logo
 * CircleImageView, a background, six numbered equip images plus an Ext one, an Mvp image, two
 * skill images, and hero-name, KDA and name texts; there is also one GameProgressBarView. The
 * views are public final fields set once in the constructor, so callers fill them directly; the
 * layout declares no variables and the binding carries no bean. Instances come from the static
 * inflate and bind methods for item_game_native_panel, each of which ends in
 * DataBindingUtil.inflate or the inherited bind and casts the result.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.brironor.bao.R;
import net.brironor.bao.view.progress.GameProgressBarView;

/**
 * Binding for item_game_native_panel: the two players of one row of the game panel. The adapter's
 * holder fills the views; the layout has no variables.
 */
public abstract class ItemGameNativePanelBinding extends ViewDataBinding {
  /**
   * Each side has a hero and a logo CircleImageView; all four are set by the constructor and never
   * reassigned.
   */
  @NonNull
  public final CircleImageView civLeftHero;

  @NonNull
  public final CircleImageView civLeftLogo;

  @NonNull
  public final CircleImageView civRightHero;

  @NonNull
  public final CircleImageView civRightLogo;

  /**
   * Background image of the left side; ivRightBg is its counterpart.
   */
  @NonNull
  public final ImageView ivLeftBg;

  /**
   * Equip images 1 to 6 on each side; the constructor takes them in that order, left side first.
   */
  @NonNull
  public final ImageView ivLeftEquip1;

  @NonNull
  public final ImageView ivLeftEquip2;

  @NonNull
  public final ImageView ivLeftEquip3;

  @NonNull
  public final ImageView ivLeftEquip4;

  @NonNull
  public final ImageView ivLeftEquip5;

  @NonNull
  public final ImageView ivLeftEquip6;

  /**
   * The extra equip image, separate from the six numbered ones.
   */
  @NonNull
  public final ImageView ivLeftEquipExt;

  @NonNull
  public final ImageView ivLeftMvp;

  /**
   * Two skill images per side, with ivLeftSkill1 before ivLeftSkill2 in the constructor.
   */
  @NonNull
  public final ImageView ivLeftSkill1;

  @NonNull
  public final ImageView ivLeftSkill2;

  @NonNull
  public final ImageView ivRightBg;

  @NonNull
  public final ImageView ivRightEquip1;

  @NonNull
  public final ImageView ivRightEquip2;

  @NonNull
  public final ImageView ivRightEquip3;

  @NonNull
  public final ImageView ivRightEquip4;

  @NonNull
  public final ImageView ivRightEquip5;

  @NonNull
  public final ImageView ivRightEquip6;

  @NonNull
  public final ImageView ivRightEquipExt;

  @NonNull
  public final ImageView ivRightMvp;

  @NonNull
  public final ImageView ivRightSkill1;

  @NonNull
  public final ImageView ivRightSkill2;

  /**
   * The subclass casts this view to GameProgressBarView, so a layout that uses another class here
   * fails with ClassCastException.
   */
  @NonNull
  public final GameProgressBarView moreProgressBarView;

  /**
   * Three texts per side: hero name, KDA and name.
   */
  @NonNull
  public final TextView tvLeftHeroName;

  @NonNull
  public final TextView tvLeftKda;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final TextView tvRightHeroName;

  @NonNull
  public final TextView tvRightKda;

  @NonNull
  public final TextView tvRightName;

  /**
   * Parameters follow the alphabetical order of the field names, and a subclass must pass each
   * view in the matching position; since many share the type ImageView, a swapped argument still
   * compiles but puts the wrong view in the field.
   */
  protected ItemGameNativePanelBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CircleImageView civLeftHero,
      CircleImageView civLeftLogo,
      CircleImageView civRightHero,
      CircleImageView civRightLogo,
      ImageView ivLeftBg,
      ImageView ivLeftEquip1,
      ImageView ivLeftEquip2,
      ImageView ivLeftEquip3,
      ImageView ivLeftEquip4,
      ImageView ivLeftEquip5,
      ImageView ivLeftEquip6,
      ImageView ivLeftEquipExt,
      ImageView ivLeftMvp,
      ImageView ivLeftSkill1,
      ImageView ivLeftSkill2,
      ImageView ivRightBg,
      ImageView ivRightEquip1,
      ImageView ivRightEquip2,
      ImageView ivRightEquip3,
      ImageView ivRightEquip4,
      ImageView ivRightEquip5,
      ImageView ivRightEquip6,
      ImageView ivRightEquipExt,
      ImageView ivRightMvp,
      ImageView ivRightSkill1,
      ImageView ivRightSkill2,
      GameProgressBarView moreProgressBarView,
      TextView tvLeftHeroName,
      TextView tvLeftKda,
      TextView tvLeftName,
      TextView tvRightHeroName,
      TextView tvRightKda,
      TextView tvRightName) {
    // _localFieldCount comes from the subclass; the panel's own subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.civLeftHero = civLeftHero;
    this.civLeftLogo = civLeftLogo;
    this.civRightHero = civRightHero;
    this.civRightLogo = civRightLogo;
    this.ivLeftBg = ivLeftBg;
    this.ivLeftEquip1 = ivLeftEquip1;
    this.ivLeftEquip2 = ivLeftEquip2;
    this.ivLeftEquip3 = ivLeftEquip3;
    this.ivLeftEquip4 = ivLeftEquip4;
    this.ivLeftEquip5 = ivLeftEquip5;
    this.ivLeftEquip6 = ivLeftEquip6;
    this.ivLeftEquipExt = ivLeftEquipExt;
    this.ivLeftMvp = ivLeftMvp;
    this.ivLeftSkill1 = ivLeftSkill1;
    this.ivLeftSkill2 = ivLeftSkill2;
    this.ivRightBg = ivRightBg;
    this.ivRightEquip1 = ivRightEquip1;
    this.ivRightEquip2 = ivRightEquip2;
    this.ivRightEquip3 = ivRightEquip3;
    this.ivRightEquip4 = ivRightEquip4;
    this.ivRightEquip5 = ivRightEquip5;
    this.ivRightEquip6 = ivRightEquip6;
    this.ivRightEquipExt = ivRightEquipExt;
    this.ivRightMvp = ivRightMvp;
    this.ivRightSkill1 = ivRightSkill1;
    this.ivRightSkill2 = ivRightSkill2;
    this.moreProgressBarView = moreProgressBarView;
    this.tvLeftHeroName = tvLeftHeroName;
    this.tvLeftKda = tvLeftKda;
    this.tvLeftName = tvLeftName;
    this.tvRightHeroName = tvRightHeroName;
    this.tvRightKda = tvRightKda;
    this.tvRightName = tvRightName;
  }

  /**
   * Uses the default component and passes the parent and attach flag through, for example
   * inflate(inflater, parent, false) to create a row without attaching it.
   */
  @NonNull
  public static ItemGameNativePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameNativePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast to this type holds only when the binding class for item_game_native_panel is this
    // one or a subclass of it.
    return (ItemGameNativePanelBinding) DataBindingUtil.inflate(inflater, R.layout.item_game_native_panel, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGameNativePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameNativePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attaching: the caller places the root view itself.
    return (ItemGameNativePanelBinding) DataBindingUtil.inflate(inflater, R.layout.item_game_native_panel, null, false, component);
  }

  public static ItemGameNativePanelBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemGameNativePanelBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated item_game_native_panel layout.
    return (ItemGameNativePanelBinding) bind(component, view, R.layout.item_game_native_panel);
  }
}
