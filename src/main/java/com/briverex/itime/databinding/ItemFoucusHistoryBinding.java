/*
 * Gives typed access to the duration text view of the item_foucus_history layout, plus static
 * entry points that create or wrap that layout. Every inflate overload ends in inflateInternal
 * with this layout's id, and the short forms fill in DataBindingUtil's default component. bind
 * goes through the base class with the same id.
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
 * Base binding for item_foucus_history.
 */
public abstract class ItemFoucusHistoryBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor. Callers set its content directly, because this binding
   * exposes no variables.
   */
  @NonNull
  public final android.widget.TextView tvDuration;

  protected ItemFoucusHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDuration = tvDuration;
  }

  @NonNull
  public static ItemFoucusHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent and attachToRoot false,
    // so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFoucusHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with true, the new root is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFoucusHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFoucusHistoryBinding>inflateInternal(inflater, R.layout.item_foucus_history, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemFoucusHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFoucusHistoryBinding>inflateInternal(inflater, R.layout.item_foucus_history, null, false, component);
  }

  public static ItemFoucusHistoryBinding bind(@NonNull View view) {
    // Wraps a view inflated earlier from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFoucusHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFoucusHistoryBinding)bind(component, view, R.layout.item_foucus_history);
  }
}
