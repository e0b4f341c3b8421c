/*
 * Holds final handles to the license dialog's three text views and its agree and disagree buttons.
 * Static methods create the binding either by inflating the dialog layout or by wrapping a view
 * that was already inflated. Every overload ends in inflateInternal or bind with
 * R.layout.dialog_agree_license, which picks the concrete binding.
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
 * Base binding for dialog_agree_license.
 */
public abstract class DialogAgreeLicenseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView txtViewLicense;

  @NonNull
  public final android.widget.TextView tvUserPolicy;

  @NonNull
  public final android.widget.TextView tvPrivacy;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnAgree;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnDisagree;

  /**
   * Stores the five views in the order the subclass passes them. Swapping two TextView arguments
   * would still compile but point the fields at the wrong views.
   */
  protected DialogAgreeLicenseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView txtViewLicense, android.widget.TextView tvUserPolicy, android.widget.TextView tvPrivacy, com.google.android.material.button.MaterialButton btnAgree, com.google.android.material.button.MaterialButton btnDisagree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtViewLicense = txtViewLicense;
    this.tvUserPolicy = tvUserPolicy;
    this.tvPrivacy = tvPrivacy;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
  }

  @NonNull
  public static DialogAgreeLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and the default component, equal to inflate(inflater, null, false).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAgreeLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAgreeLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAgreeLicenseBinding>inflateInternal(inflater, R.layout.dialog_agree_license, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogAgreeLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the inflated view gets no parent layout parameters until
    // it is added to a parent.
    return ViewDataBinding.<DialogAgreeLicenseBinding>inflateInternal(inflater, R.layout.dialog_agree_license, null, false, component);
  }

  public static DialogAgreeLicenseBinding bind(@NonNull View view) {
    // Wraps an existing view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAgreeLicenseBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogAgreeLicenseBinding)bind(component, view, R.layout.dialog_agree_license);
  }
}
