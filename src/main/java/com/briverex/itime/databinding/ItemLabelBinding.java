/*
 * Gives typed access to the prefix image, tag text and check image of the item_label layout, plus
 * static helpers that inflate the layout or bind to a view built from it. Overloads lacking a
 * component supply DataBindingUtil's default. All of them end in inflateInternal or the base bind
 * with this layout's id.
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
 * Base binding for item_label.
 */
public abstract class ItemLabelBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgPrefix;

  @NonNull
  public final android.widget.TextView tvTag;

  @NonNull
  public final android.widget.ImageView imgCheck;

  /**
   * The subclass passes the three mapped views from slots 1 to 3, in the order prefix, tag, check.
   */
  protected ItemLabelBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgPrefix, android.widget.TextView tvTag, android.widget.ImageView imgCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPrefix = imgPrefix;
    this.tvTag = tvTag;
    this.imgCheck = imgCheck;
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view tree; nothing is added to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, the attach flag has no parent to act on.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLabelBinding>inflateInternal(inflater, R.layout.item_label, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLabelBinding>inflateInternal(inflater, R.layout.item_label, null, false, component);
  }

  public static ItemLabelBinding bind(@NonNull View view) {
    // Attaches to an already inflated item_label view rather than creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLabelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLabelBinding)bind(component, view, R.layout.item_label);
  }
}
