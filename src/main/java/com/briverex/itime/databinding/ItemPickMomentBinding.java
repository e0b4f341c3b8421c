/*
 * Declares the views of the item_pick_moment layout as public fields, plus the static ways to
 * obtain a binding for it. It has no bindable variable, so a binding only hands out direct
 * references to its views. The overloads without a component pass DataBindingUtil's default
 * component to the overloads that call ViewDataBinding.inflateInternal or bind with
 * R.layout.item_pick_moment.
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
 * Base binding for item_pick_moment.
 */
public abstract class ItemPickMomentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout container;

  @NonNull
  public final android.widget.ImageView imgMoment;

  @NonNull
  public final android.widget.TextView tvHint;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.ImageView imgCheck;

  protected ItemPickMomentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout container, android.widget.ImageView imgMoment, android.widget.TextView tvHint, android.widget.TextView tvTime, android.widget.ImageView imgCheck) {
    // _localFieldCount is forwarded for the subclass, which decides how many observable slots
    // exist.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imgMoment = imgMoment;
    this.tvHint = tvHint;
    this.tvTime = tvTime;
    this.imgCheck = imgCheck;
  }

  @NonNull
  public static ItemPickMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPickMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPickMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. When attachToRoot is true and
    // root is non-null, the view is added to root.
    return ViewDataBinding.<ItemPickMomentBinding>inflateInternal(inflater, R.layout.item_pick_moment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemPickMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPickMomentBinding>inflateInternal(inflater, R.layout.item_pick_moment, null, false, component);
  }

  public static ItemPickMomentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPickMomentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding mapper which binding class to build for view.
    return (ItemPickMomentBinding)bind(component, view, R.layout.item_pick_moment);
  }
}
