/*
 * Base binding for the activity_label_config layout. It holds a ComposeView, a floating action
 * button, a close image and a title as public fields, plus a bindable TodayInHistoryViewModel. Its
 * static factories either inflate the layout or bind an existing view, using DataBindingUtil's
 * default component unless one is passed in.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briverex.itime.R;
import com.briverex.itime.ui.inhistory.TodayInHistoryViewModel;

public abstract class ActivityLabelConfigBinding extends ViewDataBinding {
  /**
   * The views are public and final; the constructor fills them once from the slots mapped by the
   * implementation.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView titleText;

  /**
   * Written by the implementation's setViewModel and returned by getViewModel; it may be null.
   */
  @Bindable
  protected TodayInHistoryViewModel viewModel;

  /**
   * _localFieldCount is the number of observable slots the implementation uses; here the
   * implementation passes 0.
   */
  protected ActivityLabelConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView, FloatingActionButton fab, ImageView closeImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.fab = fab;
    this.closeImage = closeImage;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable TodayInHistoryViewModel viewModel);

  @Nullable
  public TodayInHistoryViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityLabelConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // The short overloads add the default component and end in ViewDataBinding.inflateInternal
    // with activity_label_config.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLabelConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLabelConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_label_config, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityLabelConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attach, so the caller places the returned root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_label_config, null, false, bindingComponent);
  }

  public static ActivityLabelConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLabelConfigBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only for a view inflated from activity_label_config.
    return (ActivityLabelConfigBinding)bind(bindingComponent, view, R.layout.activity_label_config);
  }
}
