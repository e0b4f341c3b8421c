/*
 * Declares the touch area view, the countdown view and the bindable overlap countdown view model
 * for the overlap countdown layout. Static factories build the binding either by inflating that
 * layout or by attaching to an inflated view. The non-deprecated overloads pass DataBindingUtil's
 * default component to the deprecated ones, which alone name the layout resource. setViewModel is
 * left to the concrete subclass, which fills both final view fields through the protected
 * constructor.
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
 * Base binding for overlap_countdown_view.
 */
public abstract class OverlapCountdownViewBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View touchArea;

  @NonNull
  public final com.briverex.itime.ui.text.CountdownView countdownView;

  /**
   * Null until setViewModel runs; the subclass reads it on each binding pass to reach the moment
   * LiveData.
   */
  @Bindable
  protected com.briverex.itime.ui.overlap.OverlapCountdownViewModel viewModel;

  protected OverlapCountdownViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View touchArea, com.briverex.itime.ui.text.CountdownView countdownView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.touchArea = touchArea;
    this.countdownView = countdownView;
  }

  public abstract void setViewModel(@Nullable com.briverex.itime.ui.overlap.OverlapCountdownViewModel viewModel);

  @Nullable
  public com.briverex.itime.ui.overlap.OverlapCountdownViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static OverlapCountdownViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OverlapCountdownViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OverlapCountdownViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OverlapCountdownViewBinding>inflateInternal(inflater, R.layout.overlap_countdown_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OverlapCountdownViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OverlapCountdownViewBinding>inflateInternal(inflater, R.layout.overlap_countdown_view, null, false, component);
  }

  public static OverlapCountdownViewBinding bind(@NonNull View view) {
    // Looks up the binding by this layout's resource id and casts the result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OverlapCountdownViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (OverlapCountdownViewBinding)bind(component, view, R.layout.overlap_countdown_view);
  }
}
