/*
 * Holds typed references to the two Material buttons of the dialog_pick_moment_empty layout and
 * offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Every inflate overload ends in inflateInternal with R.layout.dialog_pick_moment_empty.
 * Both bind overloads end in the base bind lookup with the same layout id. Where the caller gives
 * no binding component, the default one from DataBindingUtil is filled in. The concrete subclass
 * finds the views and tracks rebinds, and callers then read cancelButton and confirmButton.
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
 * Base binding for dialog_pick_moment_empty.
 */
public abstract class DialogPickMomentEmptyBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton cancelButton;

  @NonNull
  public final com.google.android.material.button.MaterialButton confirmButton;

  /**
   * Only subclasses call this. _localFieldCount goes straight to ViewDataBinding, which sizes its
   * slots for observed values from it, and each button field is set once here.
   */
  protected DialogPickMomentEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton cancelButton, com.google.android.material.button.MaterialButton confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @NonNull
  public static DialogPickMomentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the inflated root is not attached anywhere and receives no parent
    // layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPickMomentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPickMomentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root, so root must then be non-null
    // for LayoutInflater to succeed.
    return ViewDataBinding.<DialogPickMomentEmptyBinding>inflateInternal(inflater, R.layout.dialog_pick_moment_empty, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPickMomentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPickMomentEmptyBinding>inflateInternal(inflater, R.layout.dialog_pick_moment_empty, null, false, component);
  }

  public static DialogPickMomentEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPickMomentEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_pick_moment_empty, because the
    // base lookup picks the binding class by that layout id.
    return (DialogPickMomentEmptyBinding)bind(component, view, R.layout.dialog_pick_moment_empty);
  }
}
