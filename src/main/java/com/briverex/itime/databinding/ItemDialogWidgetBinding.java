/*
 * Exposes the FrameLayout of the item_dialog_widget layout as container. The layout declares no
 * bindable variables, so the class is only a typed view holder. Its static factories inflate or
 * bind that layout with either the default or a given DataBindingComponent.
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
 * Base binding for item_dialog_widget.
 */
public abstract class ItemDialogWidgetBinding extends ViewDataBinding {
  /**
   * This field is final and assigned once from the view the subclass maps by id.
   */
  @NonNull
  public final android.widget.FrameLayout container;

  protected ItemDialogWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static ItemDialogWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the deprecated two-argument overload, which inflates with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDialogWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated view is added to root only when attachToRoot is true and root is non-null.
    return ViewDataBinding.<ItemDialogWidgetBinding>inflateInternal(inflater, R.layout.item_dialog_widget, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemDialogWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDialogWidgetBinding>inflateInternal(inflater, R.layout.item_dialog_widget, null, false, component);
  }

  public static ItemDialogWidgetBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_dialog_widget, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDialogWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDialogWidgetBinding)bind(component, view, R.layout.item_dialog_widget);
  }
}
