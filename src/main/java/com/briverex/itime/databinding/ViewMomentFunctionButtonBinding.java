/*
 * Declares the icon view and seven bindable inputs for a moment function button: title, icon and
 * left icon resources, left-icon visibility, tint color, and a checkable/checked pair. Static
 * factories build the binding by inflating the view_moment_function_button layout or by attaching
 * to an already inflated view. The component-free overloads forward DataBindingUtil's default
 * component. Each setter is abstract and supplied by the concrete subclass, and each getter
 * returns the last value set, which is null until then.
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
 * Base binding for view_moment_function_button.
 */
public abstract class ViewMomentFunctionButtonBinding extends ViewDataBinding {
  /**
   * Assigned once by the protected constructor; the subclass tints this view and sets its image.
   */
  @NonNull
  public final android.widget.ImageView imgIcon;

  @Bindable
  protected java.lang.String title;

  /**
   * Holds a drawable resource id; the subclass skips null and 0 instead of clearing the image.
   */
  @Bindable
  protected java.lang.Integer icon;

  @Bindable
  protected java.lang.Integer leftIcon;

  /**
   * A null value is read as false, which hides the left icon.
   */
  @Bindable
  protected java.lang.Boolean showLeftIcon;

  @Bindable
  protected java.lang.Integer color;

  /**
   * checkable and checked take effect only together: the root is activated when both are true.
   */
  @Bindable
  protected java.lang.Boolean checkable;

  @Bindable
  protected java.lang.Boolean checked;

  protected ViewMomentFunctionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
  }

  public abstract void setTitle(@Nullable java.lang.String title);

  @Nullable
  public java.lang.String getTitle() {
    return title;
  }

  public abstract void setIcon(@Nullable java.lang.Integer icon);

  @Nullable
  public java.lang.Integer getIcon() {
    return icon;
  }

  public abstract void setLeftIcon(@Nullable java.lang.Integer leftIcon);

  @Nullable
  public java.lang.Integer getLeftIcon() {
    return leftIcon;
  }

  public abstract void setShowLeftIcon(@Nullable java.lang.Boolean showLeftIcon);

  @Nullable
  public java.lang.Boolean getShowLeftIcon() {
    return showLeftIcon;
  }

  public abstract void setColor(@Nullable java.lang.Integer color);

  @Nullable
  public java.lang.Integer getColor() {
    return color;
  }

  public abstract void setCheckable(@Nullable java.lang.Boolean checkable);

  @Nullable
  public java.lang.Boolean getCheckable() {
    return checkable;
  }

  public abstract void setChecked(@Nullable java.lang.Boolean checked);

  @Nullable
  public java.lang.Boolean getChecked() {
    return checked;
  }

  @NonNull
  public static ViewMomentFunctionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMomentFunctionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMomentFunctionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMomentFunctionButtonBinding>inflateInternal(inflater, R.layout.view_moment_function_button, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewMomentFunctionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewMomentFunctionButtonBinding>inflateInternal(inflater, R.layout.view_moment_function_button, null, false, component);
  }

  public static ViewMomentFunctionButtonBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this layout and casts the result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMomentFunctionButtonBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewMomentFunctionButtonBinding)bind(component, view, R.layout.view_moment_function_button);
  }
}
