/*
 * Declares the registration screen's binding: fields for its plain views and for three kinds of
 * included input bindings, plus a bindable RegisterViewModel. The concrete subclass supplies
 * setViewModel and fills every field through the constructor, and getViewModel returns the value
 * last stored. Static inflate and bind overloads resolve to R.layout.activity_register, using the
 * default component from DataBindingUtil when none is passed.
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
 * Base binding for activity_register.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout contentContainer;

  @NonNull
  public final android.widget.TextView registerButton;

  /**
   * An included layout appears as its own binding object, so its inner views are reached through
   * it rather than directly from this class.
   */
  @NonNull
  public final IncludeLayoutAccountInputCodeBinding verifyCodeInput;

  @NonNull
  public final IncludeLayoutAccountPasswordBinding confirmPasswordInput;

  /**
   * passwordInput and confirmPasswordInput share one binding type, so they are two separate
   * instances of the same included layout.
   */
  @NonNull
  public final IncludeLayoutAccountPasswordBinding passwordInput;

  @NonNull
  public final IncludeLayoutAccountInputBinding phoneInput;

  @NonNull
  public final android.widget.ImageView backButton;

  @NonNull
  public final android.widget.TextView tvTitle;

  @Bindable
  protected com.briverex.itime.ui.account.register.RegisterViewModel viewModel;

  /**
   * Included bindings are passed in alongside the plain views, and all eight fields are fixed
   * here.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout contentContainer, android.widget.TextView registerButton, IncludeLayoutAccountInputCodeBinding verifyCodeInput, IncludeLayoutAccountPasswordBinding confirmPasswordInput, IncludeLayoutAccountPasswordBinding passwordInput, IncludeLayoutAccountInputBinding phoneInput, android.widget.ImageView backButton, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.registerButton = registerButton;
    this.verifyCodeInput = verifyCodeInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.passwordInput = passwordInput;
    this.phoneInput = phoneInput;
    this.backButton = backButton;
    this.tvTitle = tvTitle;
  }

  /**
   * Left abstract: the concrete subclass decides how a new view model is stored and rebound.
   */
  public abstract void setViewModel(@Nullable com.briverex.itime.ui.account.register.RegisterViewModel viewModel);

  /**
   * Returns null until a view model has been set.
   */
  @Nullable
  public com.briverex.itime.ui.account.register.RegisterViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the parentless overload, both with
    // R.layout.activity_register.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from activity_register.
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
