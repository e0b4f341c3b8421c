/*
 * Declares the bindable pomodoro view model for the overlap time-usage layout. Static factories
 * build the binding by inflating that layout or by attaching to an inflated view. No public view
 * fields are exposed, because the concrete subclass keeps its one text view private. The overloads
 * without a component argument forward DataBindingUtil's default component to the deprecated
 * overloads, which name the layout resource.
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
 * Base binding for overlap_time_usage_view. Shows the pomodoro view model's time string.
 */
public abstract class OverlapTimeUsageViewBinding extends ViewDataBinding {
  /**
   * Stays null until setViewModel is called; the subclass treats null as having no time text.
   */
  @Bindable
  protected com.briverex.itime.ui.overlap.OverlapPomodoroViewModel viewModel;

  protected OverlapTimeUsageViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.briverex.itime.ui.overlap.OverlapPomodoroViewModel viewModel);

  @Nullable
  public com.briverex.itime.ui.overlap.OverlapPomodoroViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static OverlapTimeUsageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component overload, which inflates with a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OverlapTimeUsageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OverlapTimeUsageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OverlapTimeUsageViewBinding>inflateInternal(inflater, R.layout.overlap_time_usage_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OverlapTimeUsageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OverlapTimeUsageViewBinding>inflateInternal(inflater, R.layout.overlap_time_usage_view, null, false, component);
  }

  public static OverlapTimeUsageViewBinding bind(@NonNull View view) {
    // Resolves the binding by this layout's resource id and casts it to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OverlapTimeUsageViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (OverlapTimeUsageViewBinding)bind(component, view, R.layout.overlap_time_usage_view);
  }
}
