/*
 * Holds the moment-picker dialog's chip group, list and cancel and confirm buttons as final
 * fields. Static factories inflate R.layout.dialog_pick_moment or bind to a view already built
 * from it. The short overloads add DataBindingUtil's default component and forward; the deprecated
 * ones call the runtime, which returns the concrete binding for that layout id.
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
 * Base binding for dialog_pick_moment.
 */
public abstract class DialogPickMomentBinding extends ViewDataBinding {
  /**
   * This class neither adds nor reads chips.
   */
  @NonNull
  public final com.google.android.material.chip.ChipGroup groupLabel;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.google.android.material.button.MaterialButton cancelButton;

  @NonNull
  public final com.google.android.material.button.MaterialButton confirmButton;

  /**
   * The parameter order must match the subclass's slot order: chip group, list, cancel, confirm.
   */
  protected DialogPickMomentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.chip.ChipGroup groupLabel, androidx.recyclerview.widget.RecyclerView recyclerView, com.google.android.material.button.MaterialButton cancelButton, com.google.android.material.button.MaterialButton confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupLabel = groupLabel;
    this.recyclerView = recyclerView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @NonNull
  public static DialogPickMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPickMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPickMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view joins root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<DialogPickMomentBinding>inflateInternal(inflater, R.layout.dialog_pick_moment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPickMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPickMomentBinding>inflateInternal(inflater, R.layout.dialog_pick_moment, null, false, component);
  }

  public static DialogPickMomentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPickMomentBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an existing view tree instead of inflating.
    return (DialogPickMomentBinding)bind(component, view, R.layout.dialog_pick_moment);
  }
}
