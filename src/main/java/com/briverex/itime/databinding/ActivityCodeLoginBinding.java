/*
 * Exposes the code-login screen's views, including two nested bindings for the account and
 * verification-code input blocks, together with the CodeLoginViewModel that feeds them. Callers
 * inflate or bind through the static factories and then pass a model to setViewModel. The concrete
 * subclass marks itself dirty there, so the next rebind pushes the model's LiveData into the
 * included blocks. getViewModel returns the last model stored.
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

import com.briverex.itime.R;
import com.briverex.itime.ui.account.login.CodeLoginViewModel;

public abstract class ActivityCodeLoginBinding extends ViewDataBinding {
  @Bindable
  protected CodeLoginViewModel viewModel;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView submitButton;

  /**
   * These are nested bindings rather than plain views, each with its own variables and rebinding,
   * driven from the outer binding.
   */
  @NonNull
  public final IncludeLayoutAccountInputCodeBinding includeCodeInput;

  @NonNull
  public final IncludeLayoutAccountInputBinding includeAccountInput;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  /**
   * Receives the views and nested bindings already found by a subclass; _localFieldCount sizes the
   * base class's table of observed objects.
   */
  protected ActivityCodeLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentLayout, TextView submitButton,
      IncludeLayoutAccountInputCodeBinding includeCodeInput,
      IncludeLayoutAccountInputBinding includeAccountInput, ImageView backButton,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.submitButton = submitButton;
    this.includeCodeInput = includeCodeInput;
    this.includeAccountInput = includeAccountInput;
    this.backButton = backButton;
    this.titleText = titleText;
  }

  /**
   * The implementation stores the model and requests a rebind. Null is accepted and leaves the
   * inputs bound to null LiveData.
   */
  public abstract void setViewModel(@Nullable CodeLoginViewModel viewModel);

  @Nullable
  public CodeLoginViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only takes layout
    // parameters from it.
    return ViewDataBinding.<ActivityCodeLoginBinding>inflateInternal(inflater, R.layout.activity_code_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCodeLoginBinding>inflateInternal(inflater, R.layout.activity_code_login, null, false, component);
  }

  public static ActivityCodeLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityCodeLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the binding machinery check the view and choose the matching
    // implementation.
    return (ActivityCodeLoginBinding)bind(component, view, R.layout.activity_code_login);
  }
}
