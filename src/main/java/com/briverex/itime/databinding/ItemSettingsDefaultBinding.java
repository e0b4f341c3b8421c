/*
 * Binds the item_settings_default layout to three bindable values, a subtitle, an icon and a
 * title, and exposes the two text views, the icon view and the root ConstraintLayout as final
 * fields. The static inflate overloads reach ViewDataBinding.inflateInternal with this layout's
 * id, and the bind overloads reach ViewDataBinding.bind; each casts the result to this type. A
 * subclass implements the abstract setters that store each value and push it into its view.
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

import com.briverex.itime.R;

public abstract class ItemSettingsDefaultBinding extends ViewDataBinding {
  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView iconView;

  /**
   * This is the layout's root view, the same view that getRoot returns in
   * ItemSettingsDefaultBindingImpl, so callers can style or attach listeners to the whole row
   * through it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleView;

  /**
   * ItemSettingsDefaultBindingImpl stores the subtitle here; the field stays null until
   * setSubtitle is called.
   */
  @Bindable
  protected String mSubtitle;

  @Bindable
  protected Drawable mIcon;

  @Bindable
  protected String mTitle;

  protected ItemSettingsDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subtitleView, ImageView iconView, ConstraintLayout rootLayout, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return mSubtitle;
  }

  public abstract void setIcon(@Nullable Drawable icon);

  /**
   * Returns the icon field directly, or null when no icon has been set.
   */
  @Nullable
  public Drawable getIcon() {
    return mIcon;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Inflates with no parent, so the root carries no layout params from a container.
   */
  @NonNull
  public static ItemSettingsDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSettingsDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemSettingsDefaultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_settings_default,
        null, false, component);
  }

  /**
   * With attachToRoot false, root only shapes the layout params; the caller still adds the
   * returned view.
   */
  @NonNull
  public static ItemSettingsDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSettingsDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemSettingsDefaultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_settings_default,
        root, attachToRoot, component);
  }

  /**
   * Binds to an existing view inflated from item_settings_default instead of inflating a new one.
   */
  public static ItemSettingsDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingsDefaultBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemSettingsDefaultBinding)ViewDataBinding.bind(component, view, R.layout.item_settings_default);
  }
}
