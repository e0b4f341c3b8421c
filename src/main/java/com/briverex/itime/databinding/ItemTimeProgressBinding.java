/*
 * Exposes the four circular percent bars of item_time_progress (today, week, month, year) and
 * static ways to create the binding, either by inflating that layout or by attaching to a view
 * already inflated from it. Every overload that lacks a component supplies DataBindingUtil's
 * default. Each one ends in inflateInternal or ViewDataBinding.bind with
 * R.layout.item_time_progress. inflateWithGroup is a second name for the three-argument inflate
 * and requires a non-null parent.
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
 * Base binding for item_time_progress.
 */
public abstract class ItemTimeProgressBinding extends ViewDataBinding {
  @NonNull
  public final com.rtugeek.percentprogressbar.CircularPercentProgressBar todayProgress;

  @NonNull
  public final com.rtugeek.percentprogressbar.CircularPercentProgressBar weekProgress;

  @NonNull
  public final com.rtugeek.percentprogressbar.CircularPercentProgressBar monthProgress;

  @NonNull
  public final com.rtugeek.percentprogressbar.CircularPercentProgressBar yearProgress;

  /**
   * The subclass passes the four bars in the order today, week, month, year. They are final, so
   * one binding always refers to the same widgets.
   */
  protected ItemTimeProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, com.rtugeek.percentprogressbar.CircularPercentProgressBar todayProgress, com.rtugeek.percentprogressbar.CircularPercentProgressBar weekProgress, com.rtugeek.percentprogressbar.CircularPercentProgressBar monthProgress, com.rtugeek.percentprogressbar.CircularPercentProgressBar yearProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.todayProgress = todayProgress;
    this.weekProgress = weekProgress;
    this.monthProgress = monthProgress;
    this.yearProgress = yearProgress;
  }

  @NonNull
  public static ItemTimeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTimeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates into parent (the TimeProgressView itself) and attaches when attachToParent is true. */
  @NonNull
  public static ItemTimeProgressBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Delegates unchanged, so it behaves exactly like the three-argument inflate, including the
    // default component.
    return inflate(inflater, parent, attachToParent);
  }

  @NonNull
  @Deprecated
  public static ItemTimeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTimeProgressBinding>inflateInternal(inflater, R.layout.item_time_progress, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemTimeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy.
    return ViewDataBinding.<ItemTimeProgressBinding>inflateInternal(inflater, R.layout.item_time_progress, null, false, component);
  }

  public static ItemTimeProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTimeProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding registered for item_time_progress.
    return (ItemTimeProgressBinding)bind(component, view, R.layout.item_time_progress);
  }
}
