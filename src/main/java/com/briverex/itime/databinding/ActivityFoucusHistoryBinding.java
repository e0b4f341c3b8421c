/*
 * Base binding for the activity_foucus_history layout. It holds the four views that the
 * implementation maps, a bindable ForgotViewModel, and static factories. The factories either
 * inflate the layout or bind an already inflated view, using DataBindingUtil's default component
 * unless one is passed in.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.itime.R;
import com.briverex.itime.ui.account.forgot.ForgotViewModel;

public abstract class ActivityFoucusHistoryBinding extends ViewDataBinding {
  /**
   * The views are public and final so the hosting screen can reach them directly; the constructor
   * sets them once from the mapped slots.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final TextView titleText;

  /**
   * Set through the implementation's setViewModel. getViewModel returns whatever was stored last,
   * or null.
   */
  @Bindable
  protected ForgotViewModel viewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the implementation uses; the
   * implementation passes 0.
   */
  protected ActivityFoucusHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout, ImageView closeImage, RecyclerView historyList,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.closeImage = closeImage;
    this.historyList = historyList;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable ForgotViewModel viewModel);

  @Nullable
  public ForgotViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityFoucusHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The shorter overloads add the default component and end in ViewDataBinding.inflateInternal
    // with activity_foucus_history.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFoucusHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFoucusHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_foucus_history, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityFoucusHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // to a parent itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_foucus_history, null, false, bindingComponent);
  }

  public static ActivityFoucusHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFoucusHistoryBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from activity_foucus_history.
    return (ActivityFoucusHistoryBinding)bind(bindingComponent, view, R.layout.activity_foucus_history);
  }
}
