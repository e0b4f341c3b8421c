/*
 * Binds the item_settings_alpha layout to two bindable values, a drawable and a title, and exposes
 * the seek bar, image and text views as final fields. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id, and every bind overload ends in
 * ViewDataBinding.bind; both results are cast to this type. The abstract setters are implemented
 * by a subclass, which pushes the values into the views.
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

import com.rtugeek.android.colorseekbar.AlphaSeekBar;
import com.briverex.itime.R;

public abstract class ItemSettingsAlphaBinding extends ViewDataBinding {
  /**
   * No setter feeds the seek bar, so callers read it and listen to it directly through this field.
   */
  @NonNull
  public final AlphaSeekBar alphaSeekBar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  /**
   * ItemSettingsAlphaBindingImpl stores the value passed to setDrawable here before it schedules a
   * rebind; the field stays null until then.
   */
  @Bindable
  protected Drawable mDrawable;

  @Bindable
  protected String mTitle;

  protected ItemSettingsAlphaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AlphaSeekBar alphaSeekBar, ImageView imageView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alphaSeekBar = alphaSeekBar;
    this.imageView = imageView;
    this.titleView = titleView;
  }

  public abstract void setDrawable(@Nullable Drawable drawable);

  /**
   * Returns the field as it stands, so it gives null when no drawable has been set.
   */
  @Nullable
  public Drawable getDrawable() {
    return mDrawable;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; inside a list or
   * other parent, use the ViewGroup overload.
   */
  @NonNull
  public static ItemSettingsAlphaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSettingsAlphaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemSettingsAlphaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_settings_alpha,
        null, false, component);
  }

  /**
   * With attachToRoot false, root only supplies layout params, and the caller must still add the
   * returned root view itself.
   */
  @NonNull
  public static ItemSettingsAlphaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSettingsAlphaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemSettingsAlphaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_settings_alpha,
        root, attachToRoot, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static ItemSettingsAlphaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingsAlphaBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemSettingsAlphaBinding)ViewDataBinding.bind(component, view, R.layout.item_settings_alpha);
  }
}
