/*
 * Declares the views of the item_pick_pomodoro layout as public fields, plus the static ways to
 * obtain a binding for it; it has no bindable variable. Each overload without a component argument
 * passes DataBindingUtil's default component to the overload that calls
 * ViewDataBinding.inflateInternal or bind with R.layout.item_pick_pomodoro.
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
 * Base binding for item_pick_pomodoro.
 */
public abstract class ItemPickPomodoroBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout container;

  @NonNull
  public final android.widget.TextView tvHint;

  @NonNull
  public final android.widget.ImageView imgCheck;

  protected ItemPickPomodoroBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout container, android.widget.TextView tvHint, android.widget.ImageView imgCheck) {
    // The view references are assigned once here and are final, so they always point to the views
    // of this one inflated tree.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tvHint = tvHint;
    this.imgCheck = imgCheck;
  }

  @NonNull
  public static ItemPickPomodoroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root layout parameters in the layout are dropped and the
    // view stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPickPomodoroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPickPomodoroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPickPomodoroBinding>inflateInternal(inflater, R.layout.item_pick_pomodoro, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemPickPomodoroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPickPomodoroBinding>inflateInternal(inflater, R.layout.item_pick_pomodoro, null, false, component);
  }

  public static ItemPickPomodoroBinding bind(@NonNull View view) {
    // For a view already inflated from item_pick_pomodoro; bind picks the binding by that layout
    // id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPickPomodoroBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPickPomodoroBinding)bind(component, view, R.layout.item_pick_pomodoro);
  }
}
