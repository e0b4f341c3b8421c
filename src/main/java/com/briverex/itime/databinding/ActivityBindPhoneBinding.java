/*
 * Abstract binding for activity_bind_phone. It holds the submit button, four included input
 * layouts as nested bindings and a BindPhoneViewModel variable. The Impl subclass finds the views,
 * passes them to the constructor and implements setViewModel. Every inflate overload reaches
 * inflateInternal with this layout, and bind wraps a view that is already inflated.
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
 * Base binding for activity_bind_phone. Phone and verify-code inputs bound to the BindPhoneViewModel LiveData.
 */
public abstract class ActivityBindPhoneBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView submitButton;

  /**
   * Each included layout has its own binding, so its views are reached through that binding's
   * fields rather than through this class.
   */
  @NonNull
  public final IncludeLayoutAccountInputBinding includeAccountInput;

  @NonNull
  public final IncludeLayoutAccountInputCodeBinding includeCodeInput;

  @NonNull
  public final IncludeLayoutAccountPasswordBinding includePasswordInput;

  /**
   * The password and confirm-password inputs share one include binding type, so that layout
   * appears twice here.
   */
  @NonNull
  public final IncludeLayoutAccountPasswordBinding includeConfirmPasswordInput;

  /**
   * Set only through the subclass's setViewModel; it is null until then, and getViewModel returns
   * whatever was last set.
   */
  @Bindable
  protected com.briverex.itime.ui.account.bind.BindPhoneViewModel viewModel;

  protected ActivityBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView submitButton, IncludeLayoutAccountInputBinding includeAccountInput, IncludeLayoutAccountInputCodeBinding includeCodeInput, IncludeLayoutAccountPasswordBinding includePasswordInput, IncludeLayoutAccountPasswordBinding includeConfirmPasswordInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.includeAccountInput = includeAccountInput;
    this.includeCodeInput = includeCodeInput;
    this.includePasswordInput = includePasswordInput;
    this.includeConfirmPasswordInput = includeConfirmPasswordInput;
  }

  public abstract void setViewModel(@Nullable com.briverex.itime.ui.account.bind.BindPhoneViewModel viewModel);

  @Nullable
  public com.briverex.itime.ui.account.bind.BindPhoneViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindPhoneBinding>inflateInternal(inflater, R.layout.activity_bind_phone, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view gets no parent layout params and is not attached.
    return ViewDataBinding.<ActivityBindPhoneBinding>inflateInternal(inflater, R.layout.activity_bind_phone, null, false, component);
  }

  public static ActivityBindPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_bind_phone.
    return (ActivityBindPhoneBinding)bind(component, view, R.layout.activity_bind_phone);
  }
}
