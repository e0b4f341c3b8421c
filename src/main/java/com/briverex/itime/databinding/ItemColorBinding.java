/*
 * Holds references to a colour item's three views and two nullable Boolean bindable flags, with
 * getters here and setters defined by a subclass. The static inflate and bind overloads supply the
 * default DataBindingComponent where none is given, and they all resolve against the item_color
 * layout.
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
 * Base binding for item_color. unselectedIndicator shows while deselected is true.
 */
public abstract class ItemColorBinding extends ViewDataBinding {
  /**
   * These view fields are final and set once in the constructor from the subclass's mapped views,
   * so they keep the same references for the binding's life.
   */
  @NonNull
  public final android.view.View colorView;

  @NonNull
  public final android.widget.TextView colorValue;

  @NonNull
  public final androidx.cardview.widget.CardView unselectedIndicator;

  /**
   * These are boxed Booleans, so null is a legal state; the subclass unboxes them with safeUnbox,
   * which reads null as false.
   */
  @Bindable
  protected java.lang.Boolean selected;

  @Bindable
  protected java.lang.Boolean deselected;

  /**
   * The views arrive in the order the subclass passes them from its bindings array.
   */
  protected ItemColorBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View colorView, android.widget.TextView colorValue, androidx.cardview.widget.CardView unselectedIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorView = colorView;
    this.colorValue = colorValue;
    this.unselectedIndicator = unselectedIndicator;
  }

  public abstract void setSelected(@Nullable java.lang.Boolean selected);

  @Nullable
  public java.lang.Boolean getSelected() {
    return selected;
  }

  public abstract void setDeselected(@Nullable java.lang.Boolean deselected);

  @Nullable
  public java.lang.Boolean getDeselected() {
    return deselected;
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the deprecated overload with the default component, inflating with no parent
    // and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_color; the new view is added to root only when attachToRoot is true
    // and root is non-null.
    return ViewDataBinding.<ItemColorBinding>inflateInternal(inflater, R.layout.item_color, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemColorBinding>inflateInternal(inflater, R.layout.item_color, null, false, component);
  }

  public static ItemColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemColorBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this view against item_color and casts it to this type.
    return (ItemColorBinding)bind(component, view, R.layout.item_color);
  }
}
