/*
 * Holds the icon and title views of item_share_item and offers static ways to either inflate that
 * layout or attach to a view already inflated from it. Each overload without a component argument
 * fills in DataBindingUtil's default component and passes down to the next overload. All paths end
 * in inflateInternal or ViewDataBinding.bind with R.layout.item_share_item, and the result is cast
 * to this abstract type.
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
 * Base binding for item_share_item.
 */
public abstract class ItemShareItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The subclass passes in views it has already located in the layout, and both fields are final,
   * so they stay fixed for the binding's life.
   */
  protected ItemShareItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivIcon, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShareItemBinding>inflateInternal(inflater, R.layout.item_share_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null root and no attachment, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<ItemShareItemBinding>inflateInternal(inflater, R.layout.item_share_item, null, false, component);
  }

  public static ItemShareItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShareItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build, and the result is cast to this type.
    return (ItemShareItemBinding)bind(component, view, R.layout.item_share_item);
  }
}
