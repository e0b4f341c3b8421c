/*
 * Declares the item_widget_preview binding around one bindable WidgetLayoutStyleConfig. The getter
 * is defined here, and the setter is left to the concrete class so that it can mark the binding
 * dirty. Static factories inflate the layout or attach to an existing view. Overloads without a
 * component use DataBindingUtil's default and end in inflateInternal or ViewDataBinding.bind with
 * R.layout.item_widget_preview.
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
 * Base binding for item_widget_preview.
 */
public abstract class ItemWidgetPreviewBinding extends ViewDataBinding {
  @Bindable
  protected com.briverex.itime.widget.base.WidgetLayoutStyleConfig config;

  /**
   * No view fields are kept here; the layout's views are held by the subclass.
   */
  protected ItemWidgetPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the value, flags the binding dirty and requests a rebind; null is
   * allowed.
   */
  public abstract void setConfig(@Nullable com.briverex.itime.widget.base.WidgetLayoutStyleConfig config);

  @Nullable
  public com.briverex.itime.widget.base.WidgetLayoutStyleConfig getConfig() {
    // Returns the last value given to setConfig, or null if none has been set.
    return config;
  }

  @NonNull
  public static ItemWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWidgetPreviewBinding>inflateInternal(inflater, R.layout.item_widget_preview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null root and no attachment.
    return ViewDataBinding.<ItemWidgetPreviewBinding>inflateInternal(inflater, R.layout.item_widget_preview, null, false, component);
  }

  public static ItemWidgetPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWidgetPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for item_widget_preview to this type.
    return (ItemWidgetPreviewBinding)bind(component, view, R.layout.item_widget_preview);
  }
}
