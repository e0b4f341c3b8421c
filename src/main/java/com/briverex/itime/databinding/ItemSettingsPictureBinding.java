/*
 * Declares the binding type for the item_settings_picture layout. It exposes the layout's views as
 * final fields and keeps five bindable values in protected fields that a subclass fills through
 * the abstract setters. Each getter returns its field as it stands. The static inflate overloads
 * call ViewDataBinding.inflateInternal with this layout's id, and the bind overloads call
 * ViewDataBinding.bind; both cast the result to this type.
 */
package com.briverex.itime.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.briverex.itime.R;
import com.briverex.itime.bean.ImageSwatch;

/**
 * Holds twelve views of item_settings_picture, including a ShapeableImageView and the root
 * ConstraintLayout, with five bindable values: title, subtitle, image, selected and swatch.
 */
public abstract class ItemSettingsPictureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView cornerImage;

  @NonNull
  public final ImageView shadowImage;

  /**
   * The only view typed as ShapeableImageView, so callers that need its shape or stroke API use
   * this field rather than the plain ImageView fields.
   */
  @NonNull
  public final ShapeableImageView pictureView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final ImageView imgPreview;

  /**
   * The three color options are typed as plain View, so any view class can back them in the
   * layout. Callers must cast before using a subclass API.
   */
  @NonNull
  public final View colorOptionA;

  @NonNull
  public final View colorOptionB;

  @NonNull
  public final View colorOptionC;

  @NonNull
  public final TextView pickButton;

  /**
   * Like the other bindable fields, this stays null until a subclass setter stores a value.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mSubtitle;

  @Bindable
  protected Drawable mImage;

  /**
   * Boxed, so it can be null as well as true or false.
   */
  @Bindable
  protected Boolean mSelected;

  @Bindable
  protected ImageSwatch mSwatch;

  /**
   * View arguments arrive in field order: preview, badge, corner, shadow, picture, root, label,
   * imgPreview, colorOptionA, colorOptionB, colorOptionC, pickButton.
   * Callers passing them positionally must keep that order.
   */
  protected ItemSettingsPictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView previewImage, ImageView badgeImage, ImageView cornerImage, ImageView shadowImage,
      ShapeableImageView pictureView, ConstraintLayout rootLayout, TextView labelView,
      ImageView imgPreview, View colorOptionA, View colorOptionB, View colorOptionC,
      TextView pickButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewImage = previewImage;
    this.badgeImage = badgeImage;
    this.cornerImage = cornerImage;
    this.shadowImage = shadowImage;
    this.pictureView = pictureView;
    this.rootLayout = rootLayout;
    this.labelView = labelView;
    this.imgPreview = imgPreview;
    this.colorOptionA = colorOptionA;
    this.colorOptionB = colorOptionB;
    this.colorOptionC = colorOptionC;
    this.pickButton = pickButton;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return mSubtitle;
  }

  public abstract void setImage(@Nullable Drawable image);

  @Nullable
  public Drawable getImage() {
    return mImage;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  /**
   * Returns the boxed field. Unboxing the result to boolean before any value is set throws a
   * NullPointerException, because the field starts as null.
   */
  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  public abstract void setSwatch(@Nullable ImageSwatch swatch);

  /**
   * Returns the stored swatch reference as it stands, or null when none has been set.
   */
  @Nullable
  public ImageSwatch getSwatch() {
    return mSwatch;
  }

  /**
   * Inflates with no parent, so the root receives no container layout params.
   */
  @NonNull
  public static ItemSettingsPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSettingsPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemSettingsPictureBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_settings_picture,
        null, false, component);
  }

  /**
   * With attachToRoot false, root only supplies layout params, and the caller still has to add the
   * returned view.
   */
  @NonNull
  public static ItemSettingsPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSettingsPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemSettingsPictureBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_settings_picture,
        root, attachToRoot, component);
  }

  /**
   * Creates the binding over a view that was already inflated from item_settings_picture, rather
   * than inflating new views.
   */
  public static ItemSettingsPictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingsPictureBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemSettingsPictureBinding)ViewDataBinding.bind(component, view, R.layout.item_settings_picture);
  }
}
