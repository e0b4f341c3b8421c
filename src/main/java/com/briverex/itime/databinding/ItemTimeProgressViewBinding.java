/*
 * Provides creation entry points for item_time_progress_view, whose binding exposes no child views
 * and no variables, only the root through getRoot(). Overloads without a component use
 * DataBindingUtil's default. They pass R.layout.item_time_progress_view to inflateInternal or
 * ViewDataBinding.bind.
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
 * Base binding for item_time_progress_view. Placeholder row that MomentsListAdapter wraps when a holder has no binding.
 */
public abstract class ItemTimeProgressViewBinding extends ViewDataBinding {
  /**
   * Only the root is kept, through the base class; there are no view fields to fill.
   */
  protected ItemTimeProgressViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemTimeProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTimeProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root; with false, root is used only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTimeProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTimeProgressViewBinding>inflateInternal(inflater, R.layout.item_time_progress_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemTimeProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and no attachment leave the view detached for the caller to place.
    return ViewDataBinding.<ItemTimeProgressViewBinding>inflateInternal(inflater, R.layout.item_time_progress_view, null, false, component);
  }

  public static ItemTimeProgressViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTimeProgressViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library return the binding registered for item_time_progress_view.
    return (ItemTimeProgressViewBinding)bind(component, view, R.layout.item_time_progress_view);
  }
}
