/*
 * Declares the binding contract for the item_settings_seekbar_2 layout. It holds the seek bar view
 * and five bindable values (icon, title, min, max, value). The getters live here, and the
 * implementing class supplies the setters together with the view updates. The static inflate and
 * bind methods create or attach a binding for that layout. The shorter overloads add the default
 * binding component and pass through to the deprecated forms, which call into the data binding
 * library.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.itime.R;

/**
 * Base binding for item_settings_seekbar_2.
 */
public abstract class ItemSettingsSeekbar2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.SeekBar seekBar;

  @Bindable
  protected android.graphics.drawable.Drawable icon;

  @Bindable
  protected java.lang.String title;

  /**
   * Boxed, so it can be null, and a null min means no lower bound is applied when the value label
   * is built.
   */
  @Bindable
  protected java.lang.Integer min;

  @Bindable
  protected java.lang.Integer max;

  /**
   * Unlike min and max this is a primitive, so it starts at 0 and can never hold null.
   */
  @Bindable
  protected int value;

  protected ItemSettingsSeekbar2Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.SeekBar seekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBar = seekBar;
  }

  public abstract void setIcon(@Nullable android.graphics.drawable.Drawable icon);

  @Nullable
  public android.graphics.drawable.Drawable getIcon() {
    return icon;
  }

  public abstract void setTitle(@Nullable java.lang.String title);

  @Nullable
  public java.lang.String getTitle() {
    return title;
  }

  public abstract void setMin(@Nullable java.lang.Integer min);

  @Nullable
  public java.lang.Integer getMin() {
    return min;
  }

  public abstract void setMax(@Nullable java.lang.Integer max);

  @Nullable
  public java.lang.Integer getMax() {
    return max;
  }

  public abstract void setValue(int value);

  @Nullable
  public int getValue() {
    return value;
  }

  @NonNull
  public static ItemSettingsSeekbar2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add the root view to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSettingsSeekbar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root supplies layout parameters and, when attachToRoot is true, also receives the
    // inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingsSeekbar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSettingsSeekbar2Binding>inflateInternal(inflater, R.layout.item_settings_seekbar_2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSettingsSeekbar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSettingsSeekbar2Binding>inflateInternal(inflater, R.layout.item_settings_seekbar_2, null, false, component);
  }

  public static ItemSettingsSeekbar2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingsSeekbar2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSettingsSeekbar2Binding)bind(component, view, R.layout.item_settings_seekbar_2);
  }
}
