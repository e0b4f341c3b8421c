/*
 * Declares the today-in-history screen's binding: a date text view, a recycler view and a bindable
 * TodayInHistoryViewModel. The concrete subclass fills the two view fields in its constructor and
 * implements setViewModel. Static inflate and bind overloads resolve to
 * R.layout.activity_today_in_history, using the default component when none is given.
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
 * Base binding for activity_today_in_history.
 */
public abstract class ActivityTodayInHistoryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView dateText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * The subclass reads this in executeBindings and in its switch listener; it stays null until
   * setViewModel runs.
   */
  @Bindable
  protected com.briverex.itime.ui.inhistory.TodayInHistoryViewModel viewModel;

  /**
   * The switch in this layout gets no field here; only these two views are public.
   */
  protected ActivityTodayInHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView dateText, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable com.briverex.itime.ui.inhistory.TodayInHistoryViewModel viewModel);

  @Nullable
  public com.briverex.itime.ui.inhistory.TodayInHistoryViewModel getViewModel() {
    // Returns the stored field directly; nothing is derived from the views.
    return viewModel;
  }

  @NonNull
  public static ActivityTodayInHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTodayInHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTodayInHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTodayInHistoryBinding>inflateInternal(inflater, R.layout.activity_today_in_history, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTodayInHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no layout parameters come from a container.
    return ViewDataBinding.<ActivityTodayInHistoryBinding>inflateInternal(inflater, R.layout.activity_today_in_history, null, false, component);
  }

  public static ActivityTodayInHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTodayInHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_today_in_history.
    return (ActivityTodayInHistoryBinding)bind(component, view, R.layout.activity_today_in_history);
  }
}
