/*
 * Binds the item_settings_color layout to a drawable and a title and exposes its color seek bar,
 * image and text views as final fields. The static inflate overloads go through
 * ViewDataBinding.inflateInternal with this layout's id, and the bind overloads go through
 * ViewDataBinding.bind; both cast the result to this type. A subclass implements the abstract
 * setters that copy the values into the views.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.briverex.itime.R;

public abstract class ItemSettingsColorBinding extends ViewDataBinding {
  /**
   * No setter drives this seek bar, so callers configure it and observe its changes directly
   * through this field.
   */
  @NonNull
  public final ColorSeekBar colorSeekBar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @Bindable
  protected Drawable mDrawable;

  /**
   * ItemSettingsColorBindingImpl writes setTitle's argument here before it requests a rebind;
   * until then the field is null.
   */
  @Bindable
  protected String mTitle;

  protected ItemSettingsColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ColorSeekBar colorSeekBar, ImageView imageView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorSeekBar = colorSeekBar;
    this.imageView = imageView;
    this.titleView = titleView;
  }

  public abstract void setDrawable(@Nullable Drawable drawable);

  @Nullable
  public Drawable getDrawable() {
    return mDrawable;
  }

  public abstract void setTitle(@Nullable String title);

  /**
   * Returns the stored field unchanged, so it gives null when setTitle has not run.
   */
  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * With no parent given, the inflated root receives no container layout params; for rows inside a
   * parent, prefer the ViewGroup overload.
   */
  @NonNull
  public static ItemSettingsColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSettingsColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemSettingsColorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_settings_color,
        null, false, component);
  }

  /**
   * When attachToRoot is false, root is used only to build layout params, and the caller must add
   * the returned view to a parent.
   */
  @NonNull
  public static ItemSettingsColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSettingsColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemSettingsColorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_settings_color,
        root, attachToRoot, component);
  }

  /**
   * Attaches a binding to a view already inflated from item_settings_color rather than creating
   * new views.
   */
  public static ItemSettingsColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingsColorBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemSettingsColorBinding)ViewDataBinding.bind(component, view, R.layout.item_settings_color);
  }
}
